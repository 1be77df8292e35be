package unnamed;

/**
 * Settings of one dose calculation.
 */
public final class Factors {

    /** Insulin units per bread unit. */
    private final float k1;
    /** Insulin units per protein-fat unit (100 kcal). */
    private final float k2;
    /** Grams of carbohydrate in one bread unit. */
    private final float breadUnitGrams;

    /** @param third not used by the calculation */
    public Factors(float k1, float k2, float third, float breadUnitGrams) {
        // Values are stored as given, with no range checks. Zero or negative factors pass straight
        // into the doses.
        this.k1 = k1;
        this.k2 = k2;
        this.breadUnitGrams = breadUnitGrams;
    }

    public final float getK1() {
        return k1;
    }

    public final float getK2() {
        return k2;
    }

    /**
     * @param ignored not used
     * @return grams of carbohydrate in one bread unit
     */
    public final float getBreadUnitGrams(boolean ignored) {
        return breadUnitGrams;
    }
}
