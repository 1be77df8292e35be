/* Stand-in for the phone UI toolkit: a form transition. Forms switch at once; the value is kept. */
package unnamed;

public final class Transitions {

    private final int duration;

    private Transitions(int duration) {
        this.duration = duration;
    }

    public static Transitions create(int duration) {
        return new Transitions(duration);
    }
}
