/* Stand-in for the phone UI toolkit: places components by a horizontal (axis 1) and a
 * vertical (axis 2) group of groups. */
package unnamed;

import java.util.Vector;

public class GroupLayout extends Layout {

    private final Container host;
    private boolean autoCreateGaps;
    private CellGroup horizontal;
    private CellGroup vertical;

    public GroupLayout(Container host) {
        this.host = host;
    }

    public void setAutoCreateGaps(boolean autoCreateGaps) {
        this.autoCreateGaps = autoCreateGaps;
    }

    boolean getAutoCreateGaps() {
        return autoCreateGaps;
    }

    /** A parallel group: its items side by side across the axis, top-aligned. */
    public LayoutGroup createParallelGroup() {
        return new LayoutGroup(this, 0, true);
    }

    public SequentialGroup createSequentialGroup() {
        return new SequentialGroup(this);
    }

    public void setHorizontalGroup(CellGroup group) {
        horizontal = collect(group);
    }

    public void setVerticalGroup(CellGroup group) {
        vertical = collect(group);
    }

    /** Collecting the cells puts the automatic gaps in. */
    private static CellGroup collect(CellGroup group) {
        group.collectCells(0, new Vector(), new Vector(), new Vector(), new Vector(), false);
        return group;
    }

    /** A component in a group belongs to the host container. */
    void addToHost(Component c) {
        if (c.getParent() != host) {
            host.addComponent(c);
        }
    }

    void layoutContainer(Container parent, int x, int y, int width, int height) {
        horizontal.reset();
        vertical.reset();
        horizontal.place(1, x, width);
        vertical.place(2, y, height);
    }

    Dimension getPreferredSize(Container parent) {
        horizontal.reset();
        vertical.reset();
        return new Dimension(horizontal.getPreferredSize(1), vertical.getPreferredSize(2));
    }
}
