/* Stand-in for the phone UI toolkit: rows drawn by a renderer; UP and DOWN move the
 * selection, FIRE tells the action listeners. */
package unnamed;

public class List extends Component {

    private final ListModel model;
    private final EventDispatcher listeners = new EventDispatcher();
    private ListCellRenderer renderer = new DefaultListCellRenderer(false);
    private int scrollY;

    public List(ListModel model) {
        this.model = model;
        setUIID("List");
        setFocusable(true);
    }

    public ListModel getModel() {
        return model;
    }

    public void setRenderer(ListCellRenderer renderer) {
        this.renderer = renderer;
    }

    public void addSelectionListener(SelectionListener listener) {
        model.addSelectionListener(listener);
    }

    public void addActionListener(ActionListener listener) {
        listeners.addListener(listener);
    }

    public int getSelectedIndex() {
        return model.getSelectedIndex();
    }

    /** The selected row shows the focus, not the whole list. */
    public void setFocus(boolean focus) {
    }

    public void keyPressed(int keyCode) {
        int action = Display.getInstance().getGameAction(keyCode);
        int index = model.getSelectedIndex() + (action == Form.DOWN ? 1 : action == Form.UP ? -1 : 0);
        if (index != model.getSelectedIndex() && index >= 0 && index < model.getSize()) {
            model.setSelectedIndex(index);
            repaint();
        }
    }

    public void keyReleased(int keyCode) {
        if (Display.getInstance().getGameAction(keyCode) == Form.FIRE) {
            listeners.fireActionEvent(new ActionEvent(this));
        }
    }

    /**
     * The renderer's component for row index, sized to the row width (and laid out when it is
     * a container) before it is asked again, so that it knows its width.
     */
    private Component cell(int index, int width) {
        Component c = renderer.getListCellRendererComponent(this, model.getItemAt(index), index, index == model.getSelectedIndex());
        if (c.getWidth() != width) {
            c.setBounds(getX(), getY(), width, c.getPreferredH());
            if (c instanceof Container) {
                ((Container) c).doLayout();
            }
            c = renderer.getListCellRendererComponent(this, model.getItemAt(index), index, index == model.getSelectedIndex());
        }
        return c;
    }

    protected Dimension calcPreferredSize() {
        int w = 0;
        int h = 0;
        for (int i = 0; i < model.getSize(); i++) {
            Component c = renderer.getListCellRendererComponent(this, model.getItemAt(i), i, false);
            w = Math.max(w, c.getPreferredW());
            h += c.getPreferredH();
        }
        return new Dimension(w, h);
    }

    public void paint(Graphics g) {
        int width = getWidth() - getLeftInset() - getFrames();
        int top = getY() + getFrames();
        int bottom = getY() + getHeight() - getFrames();
        int y = top - scrollY;
        for (int i = 0; i < model.getSize(); i++) {
            int h = cell(i, width).getPreferredH();
            if (i == model.getSelectedIndex()) {
                scrollY += Math.max(0, y + h - bottom) - Math.max(0, top - y);
            }
            y += h;
        }
        y = top - scrollY;
        for (int i = 0; i < model.getSize(); i++) {
            Component c = cell(i, width);
            c.setBounds(getX() + getLeftInset(), y, width, c.getPreferredH());
            if (c instanceof Container) {
                ((Container) c).doLayout();
            }
            if (i == model.getSelectedIndex()) {
                g.setColor(UIManager.getInstance().getSelectedBgColor());
                g.fillRect(c.getX(), y, width, c.getHeight());
            }
            c.paintComponent(g);
            y += c.getHeight();
        }
    }
}
