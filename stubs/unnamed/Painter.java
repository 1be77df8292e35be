/* Stand-in for the phone UI toolkit. */
package unnamed;

public interface Painter {

    void paint(Graphics g, Rect rect);
}
