/* Stand-in for the phone UI toolkit: a one-line field typed on the keypad by multi-tap.
 * A key whose input-mode string has several chars types the first; the same key again within
 * a second replaces it by the next. When the text was changed, FIRE or losing the focus tells
 * the action listeners. */
package unnamed;

import java.util.Hashtable;

public class TextField extends Label {

    private static final long MULTI_TAP_MS = 1000;

    private static final Hashtable inputModes = new Hashtable();
    private static int inputModeKey = -1;
    private static String[] inputModeOrder = new String[0];
    private static String clearText = "Clear";

    private final EventDispatcher listeners = new EventDispatcher();
    private int mode;
    private int pendingKey = -1;
    private int pendingIndex;
    private long pendingTime;
    private boolean changed;

    public TextField() {
        setUIID("TextField");
        setFocusable(true);
        getStyle().setBorder(Border.ofFrame(1));
    }

    /** @param table Integer key code to the String of chars the key types */
    public static void addInputMode(String name, Hashtable table, boolean upcase) {
        inputModes.put(name, table);
    }

    public static void setInputModeKey(int key) {
        inputModeKey = key;
    }

    public static void setInputModeOrder(String[] order) {
        inputModeOrder = order;
    }

    public static void setClearText(String text) {
        clearText = text;
    }

    static String getClearText() {
        return clearText;
    }

    /** @param constraint 5: a decimal number, which the input mode's chars already give */
    public void setConstraint(int constraint) {
    }

    public void addActionListener(ActionListener listener) {
        listeners.addListener(listener);
    }

    public void keyPressed(int keyCode) {
        if (keyCode == inputModeKey) {
            mode = inputModeOrder.length == 0 ? 0 : (mode + 1) % inputModeOrder.length;
            pendingKey = -1;
            return;
        }
        Hashtable table = inputModeOrder.length == 0 ? null : (Hashtable) inputModes.get(inputModeOrder[mode]);
        String chars = table == null ? null : (String) table.get(new Integer(keyCode));
        if (chars == null && keyCode >= '0' && keyCode <= '9') {
            chars = String.valueOf((char) keyCode);
        }
        if (chars == null) {
            return;
        }
        long now = System.currentTimeMillis();
        String text = getText();
        if (keyCode == pendingKey && now - pendingTime < MULTI_TAP_MS) {
            pendingIndex = (pendingIndex + 1) % chars.length();
            text = text.substring(0, text.length() - 1);
        } else {
            pendingIndex = 0;
        }
        setText(text + chars.charAt(pendingIndex));
        pendingKey = chars.length() > 1 ? keyCode : -1;
        pendingTime = now;
        changed = true;
    }

    public void keyReleased(int keyCode) {
        if (keyCode < 0 && Display.getInstance().getGameAction(keyCode) == Form.FIRE) {
            commit();
        }
    }

    void onFocusLost() {
        commit();
    }

    /** Deletes the last char. */
    void deleteChar() {
        String text = getText();
        if (text.length() > 0) {
            setText(text.substring(0, text.length() - 1));
            pendingKey = -1;
            changed = true;
        }
    }

    private void commit() {
        pendingKey = -1;
        if (changed) {
            changed = false;
            listeners.fireActionEvent(new ActionEvent(this));
        }
    }

    public void paint(Graphics g) {
        super.paint(g);
        if (hasFocus()) {
            int x = getX() + getLeftInset() + getStyle().getFont().stringWidth(getText());
            g.drawLine(x, getY() + getFrames(), x, getY() + getHeight() - getFrames() - 1);
        }
    }
}
