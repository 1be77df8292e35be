package unnamed;

/**
 * Options of one dose calculation. The program uses the defaults only.
 */
public final class DoseOptions {
}
