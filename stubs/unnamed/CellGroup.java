/* Stand-in for the phone UI toolkit: a group of layout items whose sizes combine. */
package unnamed;

import java.util.Vector;

abstract class CellGroup extends LayoutItem {

    /** The largest size a group takes. */
    static final int GROWS = 32767;

    final Vector children = new Vector();

    CellGroup(GroupLayout owner) {
    }

    CellGroup add(LayoutItem item) {
        children.addElement(item);
        return this;
    }

    final LayoutItem getItem(int index) {
        return (LayoutItem) children.elementAt(index);
    }

    abstract int combineSizes(int sizeA, int sizeB);

    /** @param type 0 minimum, 1 preferred, 2 maximum */
    int computeSize(int axis, int type) {
        int size = 0;
        for (int i = 0; i < children.size(); i++) {
            LayoutItem item = getItem(i);
            int s = type == 0 ? item.getMinimumSize(axis) : type == 1 ? item.getPreferredSize(axis) : item.getMaximumSize(axis);
            size = i == 0 ? s : combineSizes(size, s);
        }
        return Math.min(size, GROWS);
    }

    int minimumSize(int axis) {
        return computeSize(axis, 0);
    }

    int preferredSize(int axis) {
        return computeSize(axis, 1);
    }

    int maximumSize(int axis) {
        return computeSize(axis, 2);
    }

    final void place(int axis, int origin, int size) {
        layoutItems(axis, origin, size);
    }

    abstract void layoutItems(int axis, int origin, int size);

    abstract void collectCells(int rows, Vector cols, Vector footers, Vector rowCols, Vector cells, boolean vertScroll);

    void reset() {
        super.reset();
        for (int i = 0; i < children.size(); i++) {
            getItem(i).reset();
        }
    }
}
