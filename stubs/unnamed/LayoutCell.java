/* Stand-in for the phone UI toolkit: a component in a GroupLayout group. A size of -1 is
 * the component's preferred size. */
package unnamed;

final class LayoutCell extends LayoutItem {

    private final Component component;
    private final int min;
    private final int pref;
    private final int max;

    LayoutCell(GroupLayout owner, Component component, int min, int pref, int max) {
        this.component = component;
        this.min = min;
        this.pref = pref;
        this.max = max;
        owner.addToHost(component);
    }

    int preferredSize(int axis) {
        if (pref >= 0) {
            return pref;
        }
        return axis == 1 ? component.getPreferredW() : component.getPreferredH();
    }

    int minimumSize(int axis) {
        return min >= 0 ? min : getPreferredSize(axis);
    }

    int maximumSize(int axis) {
        return max >= 0 ? max : getPreferredSize(axis);
    }

    void place(int axis, int origin, int size) {
        if (axis == 1) {
            component.setX(origin);
            component.setWidth(size);
        } else {
            component.setY(origin);
            component.setHeight(size);
        }
    }

    boolean isVisible() {
        return component.getParent() != null;
    }
}
