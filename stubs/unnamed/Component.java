/* Stand-in for the phone UI toolkit: the base of everything on a form. Bounds are screen
 * coordinates; the form lays everything out again before it paints. */
package unnamed;

import java.util.Hashtable;

public class Component implements Animation {

    private int x;
    private int y;
    private int width;
    private int height;
    private String uiid;
    private Style style;
    private Container parent;
    private boolean focusable;
    private boolean focus;
    private boolean enabled = true;
    private boolean cellRenderer;
    private Dimension preferredSize;
    private final Hashtable clientProperties = new Hashtable();

    public Component() {
        setUIID("Component");
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    final void setBounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public String getUIID() {
        return uiid;
    }

    /** Takes the theme's style for the id. */
    public void setUIID(String id) {
        uiid = id;
        style = UIManager.getInstance().getComponentStyle(id, "");
        style.addStyleListener(this);
        setShouldCalcPreferredSize(true);
    }

    public Style getStyle() {
        return style;
    }

    /** @return a style with the colours of newer and the border and painter of older */
    Style mergeStyle(Style older, Style newer) {
        Style merged = new Style(newer.getFgColor(), newer.getColor());
        merged.setBgTransparency(older.getBgTransparency());
        merged.setBorder(older.getBorder());
        merged.setBgPainter(older.getBgPainter());
        return merged;
    }

    protected void refreshTheme(String id) {
        style = mergeStyle(style, UIManager.getInstance().getComponentStyle(id, ""));
        setShouldCalcPreferredSize(true);
    }

    public Container getParent() {
        return parent;
    }

    final void setParent(Container parent) {
        this.parent = parent;
    }

    /** @return the form this component is on, or null */
    public Form getComponentForm() {
        Component c = this;
        while (c != null && !(c instanceof Form)) {
            c = c.parent;
        }
        return (Form) c;
    }

    public Object getClientProperty(String key) {
        return clientProperties.get(key);
    }

    public void putClientProperty(String key, Object value) {
        clientProperties.put(key, value);
    }

    public boolean isFocusable() {
        return focusable && enabled;
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public boolean hasFocus() {
        return focus;
    }

    /** Draws the component as focused or not; renderers use it for the selected row. */
    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    public void requestFocus() {
        Form form = getComponentForm();
        if (form != null) {
            form.setFocused(this);
        }
    }

    void onFocusGained() {
    }

    void onFocusLost() {
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCellRenderer(boolean cellRenderer) {
        this.cellRenderer = cellRenderer;
    }

    /** The selection of a selection component; plain components have none. */
    public Object getSelection() {
        return null;
    }

    /** There is no pointer dragging here. */
    void clearDrag() {
    }

    void setDragActivated(boolean dragActivated) {
    }

    void checkAnimation() {
    }

    void fireAction() {
    }

    public boolean animate() {
        return false;
    }

    public void repaint() {
        // Asks for the whole screen here; the toolkit repaints only this component's area.
        if (!cellRenderer) {
            Display.getInstance().repaint();
        }
    }

    public void keyPressed(int keyCode) {
    }

    public void keyReleased(int keyCode) {
    }

    public void setShouldCalcPreferredSize(boolean shouldCalc) {
        if (shouldCalc) {
            preferredSize = null;
        }
    }

    /** @return the content's size, without padding and border */
    protected Dimension calcPreferredSize() {
        return new Dimension(0, 0);
    }

    /** @return the space between the bounds and the content on the left */
    final int getLeftInset() {
        return getStyle().getPaddingLeft() + getFrames();
    }

    /** @return the space between the bounds and the content on the other sides */
    final int getFrames() {
        Border border = getStyle().getBorder();
        return 1 + (border == null ? 0 : border.getFrames());
    }

    public Dimension getPreferredSize() {
        if (preferredSize == null) {
            Dimension d = calcPreferredSize();
            preferredSize = new Dimension(d.getWidth() + getLeftInset() + getFrames(), d.getHeight() + 2 * getFrames());
        }
        return preferredSize;
    }

    public int getPreferredW() {
        return getPreferredSize().getWidth();
    }

    public int getPreferredH() {
        return getPreferredSize().getHeight();
    }

    final int foreground() {
        return focus ? UIManager.getInstance().getSelectedFgColor() : getStyle().getFgColor();
    }

    /** Background, content, then border, clipped to the bounds. */
    void paintComponent(Graphics g) {
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipW = g.getClipWidth();
        int clipH = g.getClipHeight();
        g.clipRect(x, y, width, height);
        if (g.getClipWidth() > 0 && g.getClipHeight() > 0) {
            Style s = getStyle();
            if (s.getBgPainter() != null) {
                s.getBgPainter().paint(g, new Rect(x, y, width, height));
            } else {
                g.setColor(focus ? UIManager.getInstance().getSelectedBgColor() : s.getColor());
                g.fillTranslucentRect(x, y, width, height, s.getAlpha());
            }
            g.setColor(foreground());
            g.setFont(s.getFont());
            paint(g);
            Border border = s.getBorder();
            if (border != null) {
                g.setColor(foreground());
                if (border.hasInset()) {
                    border.drawInto(g, this);
                }
                border.drawOutline(g, this);
            }
        }
        g.setClip(clipX, clipY, clipW, clipH);
    }

    public void paint(Graphics g) {
    }
}
