/* Stand-in for the phone UI toolkit: a fixed gap between the items of a sequential group. */
package unnamed;

import java.util.Vector;

final class ColumnSelector extends LayoutItem {

    /** The gap that setAutoCreateGaps puts between neighbours. */
    static final int AUTO_GAP = 2;

    private final int gap;

    ColumnSelector(int gap) {
        this.gap = gap;
    }

    /** A fixed gap does not depend on the cells around it. */
    void addCell(LayoutCell cell, int rows) {
    }

    void collectRows(Vector rowCols) {
        rowCols.addElement(this);
    }

    int minimumSize(int axis) {
        return gap;
    }

    int preferredSize(int axis) {
        return gap;
    }

    int maximumSize(int axis) {
        return gap;
    }

    void place(int axis, int origin, int size) {
    }
}
