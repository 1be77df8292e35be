/* Stand-in for the phone UI toolkit. */
package unnamed;

public final class Rect {

    private final int x;
    private final int y;
    private final Dimension size;

    public Rect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.size = new Dimension(width, height);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public Dimension getSize() {
        return size;
    }
}
