/* Stand-in for the phone UI toolkit: a piece of a GroupLayout (component cell, group or gap)
 * with its sizes along axis 1 (horizontal) and 2 (vertical), cached until reset. */
package unnamed;

abstract class LayoutItem {

    /** Minimum, preferred and maximum along axis 1, then along axis 2; -1 until asked. */
    private final int[] sizes = {-1, -1, -1, -1, -1, -1};

    final int getMinimumSize(int axis) {
        return size(axis, 0);
    }

    final int getPreferredSize(int axis) {
        return size(axis, 1);
    }

    final int getMaximumSize(int axis) {
        return size(axis, 2);
    }

    private int size(int axis, int type) {
        int i = (axis - 1) * 3 + type;
        if (sizes[i] < 0) {
            sizes[i] = type == 0 ? minimumSize(axis) : type == 1 ? preferredSize(axis) : maximumSize(axis);
        }
        return sizes[i];
    }

    abstract int minimumSize(int axis);

    abstract int preferredSize(int axis);

    abstract int maximumSize(int axis);

    /** Gives the item size pixels from origin along axis. */
    abstract void place(int axis, int origin, int size);

    boolean isResizable(int axis) {
        return getMinimumSize(axis) != getMaximumSize(axis);
    }

    /** @return -1: no baseline */
    int getBaseline() {
        return -1;
    }

    int getBaselineBehavior() {
        return 0;
    }

    void reset() {
        for (int i = 0; i < sizes.length; i++) {
            sizes[i] = -1;
        }
    }
}
