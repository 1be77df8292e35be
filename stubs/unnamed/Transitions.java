/* Stand-in for the phone UI toolkit: a form transition. Forms switch at once. */
package unnamed;

public final class Transitions {

    private Transitions() {
    }

    public static Transitions create(int duration) {
        return new Transitions();
    }
}
