/* Stand-in for the phone UI toolkit: the first refresh of a PreviewPanel. */
package unnamed;

final class PreviewRefresh implements Runnable {

    private final PreviewPanel panel;

    PreviewRefresh(PreviewPanel panel) {
        this.panel = panel;
    }

    public void run() {
        panel.refresh(false);
    }
}
