/* Stand-in for the phone UI toolkit: children in a row (axis 1) or a column (axis 2), each
 * at its preferred length and the full breadth. */
package unnamed;

public class BoxLayout extends Layout {

    private final int axis;

    public BoxLayout(int axis) {
        this.axis = axis;
    }

    void layoutContainer(Container parent, int x, int y, int width, int height) {
        for (int i = 0; i < parent.getComponentCount(); i++) {
            Component c = parent.getComponentAt(i);
            if (axis == 2) {
                c.setBounds(x, y, width, c.getPreferredH());
                y += c.getPreferredH();
            } else {
                c.setBounds(x, y, c.getPreferredW(), height);
                x += c.getPreferredW();
            }
        }
    }

    Dimension getPreferredSize(Container parent) {
        int length = 0;
        int breadth = 0;
        for (int i = 0; i < parent.getComponentCount(); i++) {
            Component c = parent.getComponentAt(i);
            length += axis == 2 ? c.getPreferredH() : c.getPreferredW();
            breadth = Math.max(breadth, axis == 2 ? c.getPreferredW() : c.getPreferredH());
        }
        return axis == 2 ? new Dimension(breadth, length) : new Dimension(length, breadth);
    }
}
