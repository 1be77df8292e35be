/* Stand-in for the phone UI toolkit: shows the selected item; FIRE opens a popup list over
 * the same model, and choosing there tells the action listeners. */
package unnamed;

/**
 * Extends Component here, whereas the toolkit's ComboBox extends List, so List methods such as
 * setSelectedIndex cannot be called on it.
 */
public class ComboBox extends Component implements ActionListener {

    private final ListModel model;
    private final EventDispatcher listeners = new EventDispatcher();
    private Dialog popup;

    public ComboBox(ListModel model) {
        this.model = model;
        setUIID("ComboBox");
        setFocusable(true);
        getStyle().setBorder(Border.ofFrame(1));
    }

    public Object getSelectedItem() {
        return model.getItemAt(model.getSelectedIndex());
    }

    public void addActionListener(ActionListener listener) {
        listeners.addListener(listener);
    }

    protected List createPopupList() {
        return new List(model);
    }

    public void keyReleased(int keyCode) {
        if (Display.getInstance().getGameAction(keyCode) == Form.FIRE) {
            popup = new Dialog("");
            List list = createPopupList();
            list.addActionListener(this);
            popup.addComponent("Center", list);
            popup.show();
        }
    }

    /** A row was chosen in the popup. */
    public void actionPerformed(ActionEvent evt) {
        popup.dispose();
        listeners.fireActionEvent(new ActionEvent(this));
    }

    private String text() {
        return getSelectedItem() == null ? "" : getSelectedItem().toString();
    }

    protected Dimension calcPreferredSize() {
        Font font = getStyle().getFont();
        return new Dimension(font.stringWidth(text()) + font.getHeight(), font.getHeight());
    }

    public void paint(Graphics g) {
        int arrow = getStyle().getFont().getHeight();
        int right = getX() + getWidth() - getFrames();
        int top = getY() + getFrames();
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipW = g.getClipWidth();
        int clipH = g.getClipHeight();
        g.clipRect(getX(), getY(), getWidth() - arrow - getFrames(), getHeight());
        g.drawString(text(), getX() + getLeftInset(), top);
        g.setClip(clipX, clipY, clipW, clipH);
        for (int i = 0; i < arrow / 3; i++) {
            g.drawLine(right - arrow + 2 + i, top + arrow / 3 + i, right - 2 - i, top + arrow / 3 + i);
        }
    }
}
