/* Stand-in for the phone UI toolkit: whether animations run; only PreviewPanel uses it. */
package unnamed;

final class Settings {

    private static final Settings INSTANCE = new Settings();

    private boolean animated = true;

    static Settings getInstance() {
        return INSTANCE;
    }

    boolean isAnimated() {
        return animated;
    }

    void setAnimated(boolean animated) {
        this.animated = animated;
    }
}
