/* Stand-in for the phone UI toolkit: places a container's children. */
package unnamed;

public abstract class Layout {

    /** Places the children of parent in the area x, y, width, height. */
    abstract void layoutContainer(Container parent, int x, int y, int width, int height);

    /** @return the size the children need */
    abstract Dimension getPreferredSize(Container parent);
}
