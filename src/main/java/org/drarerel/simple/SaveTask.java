package org.drarerel.simple;

/**
 * Runnable that only calls buildUi on the application.
 */
final class SaveTask implements Runnable {

    /** Application reference. */
    private final org.drarerel.simple.DCJsimple app;

    /**
     * Constructor.
     * @param app ссылка на приложение.
     */
    SaveTask(final org.drarerel.simple.DCJsimple app) {
        this.app = app;
    }

    public void run() {
        DCJsimple.buildUi(app);
    }
}
