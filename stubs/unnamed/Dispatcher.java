/* Stand-in for the phone UI toolkit: runs work later on the event thread; only PreviewPanel
 * uses it. */
package unnamed;

final class Dispatcher {

    private static final Dispatcher INSTANCE = new Dispatcher();

    static Dispatcher getInstance() {
        return INSTANCE;
    }

    void schedule(Runnable work) {
        Display.getInstance().callSerially(work);
    }
}
