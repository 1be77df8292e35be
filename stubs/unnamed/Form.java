/* Stand-in for the phone UI toolkit: a screen with a title bar, its content and a soft-key
 * bar. UP and DOWN move the focus, the soft keys run commands, other keys go to the focused
 * component. */
package unnamed;

import java.util.Vector;

/**
 * The form itself holds the components here, whereas the toolkit's Form puts them in a separate
 * content pane below a title component, so getContentPane is not available.
 */
public class Form extends Container {

    static final int SOFT_LEFT = -6;
    static final int SOFT_RIGHT = -7;
    static final int UP = 1;
    static final int DOWN = 6;
    static final int FIRE = 8;

    /**
     * Final and without a setter here, while the toolkit's Form lets the title change through
     * setTitle.
     */
    private final String title;
    private final Vector commands = new Vector();
    private final EventDispatcher commandListeners = new EventDispatcher();
    private final Vector animations = new Vector();
    private Command backCommand;
    private Component focused;
    private boolean cyclicFocus = true;
    private MenuItemAction menuCommand;

    public Form() {
        this("");
    }

    public Form(String title) {
        this.title = title;
        setUIID("Form");
        setScrollable(true);
    }

    public void addCommand(Command cmd) {
        commands.addElement(cmd);
    }

    public void setBackCommand(Command cmd) {
        backCommand = cmd;
    }

    public void addCommandListener(ActionListener listener) {
        commandListeners.addListener(listener);
    }

    public void setCyclicFocus(boolean cyclic) {
        cyclicFocus = cyclic;
    }

    /** Forms switch at once. */
    public void setTransitionOutAnimator(Transitions transition) {
    }

    public void registerAnimated(Animation animation) {
        if (!animations.contains(animation)) {
            animations.addElement(animation);
        }
    }

    /** Moves the registered animations; true when one moved. */
    public boolean animate() {
        boolean moved = false;
        for (int i = 0; i < animations.size(); i++) {
            moved |= ((Animation) animations.elementAt(i)).animate();
        }
        return moved;
    }

    /** Becomes the current form; the first focusable component takes the focus. */
    public void show() {
        Display.getInstance().setCurrent(this);
        if (focused == null) {
            Vector all = focusables(this, new Vector());
            if (!all.isEmpty()) {
                setFocused((Component) all.elementAt(0));
            }
        }
    }

    public Component getFocused() {
        return focused;
    }

    void setFocused(Component c) {
        if (c == focused) {
            return;
        }
        Component old = focused;
        focused = c;
        if (old != null) {
            old.setFocus(false);
            old.onFocusLost();
        }
        if (c != null) {
            c.setFocus(true);
            c.onFocusGained();
            layoutForm();
            for (Container p = c.getParent(); p != null; p = p.getParent()) {
                if (p.isScrollable() && p.scrollToShow(c)) {
                    layoutForm();
                }
            }
        }
        repaint();
    }

    private static Vector focusables(Container c, Vector found) {
        for (int i = 0; i < c.getComponentCount(); i++) {
            Component child = c.getComponentAt(i);
            if (child.isFocusable()) {
                found.addElement(child);
            }
            if (child instanceof Container) {
                focusables((Container) child, found);
            }
        }
        return found;
    }

    /** The command's own action, then the form's command listeners unless it was consumed. */
    public void dispatchCommand(Command cmd) {
        ActionEvent evt = new ActionEvent(cmd);
        cmd.actionPerformed(evt);
        if (!evt.isConsumed()) {
            commandListeners.fireActionEvent(evt);
        }
    }

    /** @return the one command that is not the back command, the menu for several, or null */
    Command getLeftCommand() {
        Vector others = new Vector();
        for (int i = 0; i < commands.size(); i++) {
            if (commands.elementAt(i) != backCommand) {
                others.addElement(commands.elementAt(i));
            }
        }
        if (others.size() == 1) {
            return (Command) others.elementAt(0);
        }
        if (others.size() > 1 && menuCommand == null) {
            menuCommand = new MenuItemAction(new Menu(this, others), "Menu", 1);
        }
        return others.isEmpty() ? null : menuCommand;
    }

    /** @return the label of the right soft key: clear for a focused field with text, else back */
    String getRightLabel() {
        if (focused instanceof TextField && ((TextField) focused).getText().length() > 0) {
            return TextField.getClearText();
        }
        return backCommand == null ? null : backCommand.getCommandName();
    }

    public void keyPressed(int keyCode) {
        if (keyCode == SOFT_LEFT) {
            Command left = getLeftCommand();
            if (left == menuCommand && left != null) {
                left.actionPerformed(new ActionEvent(left));
            } else if (left != null) {
                dispatchCommand(left);
            }
        } else if (keyCode == SOFT_RIGHT) {
            if (focused instanceof TextField && ((TextField) focused).getText().length() > 0) {
                ((TextField) focused).deleteChar();
            } else if (backCommand != null) {
                dispatchCommand(backCommand);
            }
        } else {
            int action = keyCode < 0 || !(focused instanceof TextField) ? Display.getInstance().getGameAction(keyCode) : 0;
            if ((action == UP || action == DOWN) && !(focused instanceof List)) {
                moveFocus(action == DOWN ? 1 : -1);
            } else if (focused != null) {
                focused.keyPressed(keyCode);
            }
        }
        repaint();
    }

    public void keyReleased(int keyCode) {
        if (keyCode != SOFT_LEFT && keyCode != SOFT_RIGHT && focused != null) {
            focused.keyReleased(keyCode);
        }
        repaint();
    }

    private void moveFocus(int step) {
        Vector all = focusables(this, new Vector());
        if (all.isEmpty()) {
            return;
        }
        int i = all.indexOf(focused) + step;
        if (i < 0 || i >= all.size()) {
            if (!cyclicFocus) {
                return;
            }
            i = (i + all.size()) % all.size();
        }
        setFocused((Component) all.elementAt(i));
    }

    /** The content fills the screen between the title bar and the soft-key bar. */
    final void layoutForm() {
        Display d = Display.getInstance();
        int bar = barHeight();
        setBounds(0, bar, d.getDisplayWidth(), d.getDisplayHeight() - 2 * bar);
        doLayout();
    }

    private int barHeight() {
        return getStyle().getFont().getHeight() + 4;
    }

    final void paintScreen(Graphics g) {
        layoutForm();
        Display d = Display.getInstance();
        int w = d.getDisplayWidth();
        int h = d.getDisplayHeight();
        int bar = barHeight();
        UIManager ui = UIManager.getInstance();
        g.setClip(0, 0, w, h);
        g.setFont(getStyle().getFont());
        g.setColor(ui.getSelectedBgColor());
        g.fillRect(0, 0, w, bar);
        g.fillRect(0, h - bar, w, bar);
        g.setColor(ui.getSelectedFgColor());
        g.drawString(title, Math.max(2, (w - getStyle().getFont().stringWidth(title)) / 2), 2);
        Command left = getLeftCommand();
        if (left != null) {
            g.drawString(left.getCommandName(), 2, h - bar + 2);
        }
        String right = getRightLabel();
        if (right != null) {
            g.drawString(right, w - 2 - getStyle().getFont().stringWidth(right), h - bar + 2);
        }
        paintComponent(g);
    }
}
