/* Stand-in for the phone UI toolkit: items one after another along the axis. */
package unnamed;

import java.util.Vector;

public final class SequentialGroup extends CellGroup {

    private final GroupLayout owner;

    SequentialGroup(GroupLayout owner) {
        super(owner);
        this.owner = owner;
    }

    public SequentialGroup addComponent(Component c) {
        return addComponent(c, -1, -1, -1);
    }

    public SequentialGroup addComponent(Component c, int min, int pref, int max) {
        add(new LayoutCell(owner, c, min, pref, max));
        return this;
    }

    public SequentialGroup addGroup(CellGroup group) {
        add(group);
        return this;
    }

    public SequentialGroup addGap(int size) {
        add(new ColumnSelector(size));
        return this;
    }

    int combineSizes(int sizeA, int sizeB) {
        return sizeA + sizeB;
    }

    /**
     * Starts from the preferred sizes, then spreads the difference over the items that can grow
     * (or shrink), within their limits.
     */
    void layoutItems(int axis, int origin, int size) {
        int n = children.size();
        int[] sizes = new int[n];
        int total = 0;
        for (int i = 0; i < n; i++) {
            sizes[i] = getItem(i).getPreferredSize(axis);
            total += sizes[i];
        }
        while (total != size) {
            int open = 0;
            for (int i = 0; i < n; i++) {
                if (total < size ? sizes[i] < getItem(i).getMaximumSize(axis) : sizes[i] > getItem(i).getMinimumSize(axis)) {
                    open++;
                }
            }
            if (open == 0) {
                break;
            }
            int share = (size - total) / open;
            if (share == 0) {
                share = size > total ? 1 : -1;
            }
            for (int i = 0; i < n && total != size; i++) {
                int s = Math.max(getItem(i).getMinimumSize(axis), Math.min(getItem(i).getMaximumSize(axis), sizes[i] + share));
                total += s - sizes[i];
                sizes[i] = s;
            }
        }
        for (int i = 0; i < n; i++) {
            getItem(i).place(axis, origin, sizes[i]);
            origin += sizes[i];
        }
    }

    /** Puts a gap between neighbours when the layout creates gaps, then collects the cells. */
    void collectCells(int rows, Vector cols, Vector footers, Vector rowCols, Vector cells, boolean vertScroll) {
        for (int i = children.size() - 1; i > 0 && owner.getAutoCreateGaps(); i--) {
            if (!(getItem(i) instanceof ColumnSelector) && !(getItem(i - 1) instanceof ColumnSelector)) {
                children.insertElementAt(new ColumnSelector(ColumnSelector.AUTO_GAP), i);
            }
        }
        for (int i = 0; i < children.size(); i++) {
            if (getItem(i) instanceof CellGroup) {
                ((CellGroup) getItem(i)).collectCells(rows, cols, footers, rowCols, cells, vertScroll);
            } else if (getItem(i) instanceof LayoutCell) {
                cells.addElement(getItem(i));
            }
        }
    }
}
