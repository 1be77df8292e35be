package org.drarerel.simple;

/**
 * Runnable that only calls buildUi on the application.
 */
final class SaveTask implements Runnable {

    /** Application reference. */
    private final DCJsimple app;

    /**
     * Constructor.
     * @param app ссылка на приложение.
     */
    SaveTask(final DCJsimple app) {
        this.app = app;
    }

    public void run() {
        DCJsimple.buildUi(app);
    }
}
