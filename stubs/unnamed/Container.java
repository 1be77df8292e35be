/* Stand-in for the phone UI toolkit: components placed by a layout; a scrollable container
 * scrolls its content vertically. */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

public class Container extends Component {

    private final Vector components = new Vector();
    private final Hashtable constraints = new Hashtable();
    private Layout layout;
    private boolean scrollable;
    private int scrollY;

    public Container() {
        // The toolkit's no-argument Container starts with a FlowLayout; this stub starts with a
        // BoxLayout instead.
        this(new BoxLayout(2));
    }

    public Container(Layout layout) {
        this.layout = layout;
        setUIID("Container");
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
    }

    public void addComponent(Component c) {
        addComponent(components.size(), c);
    }

    public void addComponent(Object constraint, Component c) {
        constraints.put(c, constraint);
        addComponent(c);
    }

    /**
     * Package-private here, unlike the toolkit, where inserting at an index is public.
     */
    void addComponent(int index, Component c) {
        components.insertElementAt(c, index);
        c.setParent(this);
        setShouldCalcPreferredSize(true);
    }

    /**
     * Package-private here, while the toolkit's removeComponent is public, so code outside this
     * package cannot take a child out.
     */
    void removeComponent(Component c) {
        components.removeElement(c);
        c.setParent(null);
        setShouldCalcPreferredSize(true);
    }

    public int getComponentCount() {
        return components.size();
    }

    public Component getComponentAt(int index) {
        return (Component) components.elementAt(index);
    }

    int getComponentIndex(Component c) {
        return components.indexOf(c);
    }

    Object getConstraint(Component c) {
        return constraints.get(c);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public boolean isScrollable() {
        return scrollable;
    }

    public void setShouldCalcPreferredSize(boolean shouldCalc) {
        super.setShouldCalcPreferredSize(shouldCalc);
        if (shouldCalc && getParent() != null) {
            getParent().setShouldCalcPreferredSize(true);
        }
    }

    protected Dimension calcPreferredSize() {
        return layout.getPreferredSize(this);
    }

    /** Places the children inside the bounds, then lays out the child containers. */
    void doLayout() {
        int x = getX() + getLeftInset();
        int y = getY() + getFrames();
        int w = getWidth() - getLeftInset() - getFrames();
        int h = getHeight() - 2 * getFrames();
        if (scrollable) {
            int contentH = layout.getPreferredSize(this).getHeight();
            scrollY = Math.max(0, Math.min(scrollY, contentH - h));
            y -= scrollY;
            h = Math.max(h, contentH);
        }
        layout.layoutContainer(this, x, y, w, h);
        for (int i = 0; i < components.size(); i++) {
            if (getComponentAt(i) instanceof Container) {
                ((Container) getComponentAt(i)).doLayout();
            }
        }
    }

    /** Scrolls so that c, a component inside, shows; returns true when it scrolled. */
    boolean scrollToShow(Component c) {
        int top = getY() + getFrames();
        int bottom = getY() + getHeight() - getFrames();
        int old = scrollY;
        if (c.getY() + c.getHeight() > bottom) {
            scrollY += c.getY() + c.getHeight() - bottom;
        }
        int shiftedTop = c.getY() - (scrollY - old);
        if (shiftedTop < top) {
            scrollY -= top - shiftedTop;
        }
        return scrollY != old;
    }

    public void paint(Graphics g) {
        for (int i = 0; i < components.size(); i++) {
            getComponentAt(i).paintComponent(g);
        }
    }
}
