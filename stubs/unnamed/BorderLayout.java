/* Stand-in for the phone UI toolkit: a "North" component at its preferred height on top,
 * the "Center" component in the rest. */
package unnamed;

public class BorderLayout extends Layout {

    private static Component find(Container parent, String constraint) {
        for (int i = 0; i < parent.getComponentCount(); i++) {
            if (constraint.equals(parent.getConstraint(parent.getComponentAt(i)))) {
                return parent.getComponentAt(i);
            }
        }
        return null;
    }

    /**
     * In this stub, components under any constraint other than "North" or "Center" get no bounds,
     * whereas a full border layout also places South, East and West.
     */
    void layoutContainer(Container parent, int x, int y, int width, int height) {
        Component north = find(parent, "North");
        Component center = find(parent, "Center");
        int northH = 0;
        if (north != null) {
            northH = Math.min(height, north.getPreferredH());
            north.setBounds(x, y, width, northH);
        }
        if (center != null) {
            center.setBounds(x, y + northH, width, height - northH);
        }
    }

    Dimension getPreferredSize(Container parent) {
        int w = 0;
        int h = 0;
        String[] places = {"North", "Center"};
        for (int i = 0; i < places.length; i++) {
            Component c = find(parent, places[i]);
            if (c != null) {
                w = Math.max(w, c.getPreferredW());
                h += c.getPreferredH();
            }
        }
        return new Dimension(w, h);
    }
}
