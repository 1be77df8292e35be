/*
 * A focusable label that fires action events when pressed and released by pointer or by the FIRE
 * key, switching image and style by a state value: 0 focused or released, 1 pressed, 2 unfocused.
 * pressed sets state 1 and released sets it back to 0 and calls fireAction, each only while
 * enabled. When built from a Command, the command is both a listener and the action dispatched to
 * the form unless a listener consumes the event. The pressed style is taken lazily from the theme
 * and stays registered for style changes.
 */
package unnamed;

public final class Button extends Label {

    private EventDispatcher handlers;
    private Image pressedImage;
    private Image normalImage;
    /**
     * Set only by the Command constructor; when null, fireAction uses the button itself as the
     * event source.
     */
    private Command action;
    private Style pressedStyle;
    /**
     * 0 focused or released, 1 pressed, 2 unfocused; starts at 2.
     */
    private int state;

    public Button() {
        this("");
    }

    public Button(String text) {
        this(text, null);
    }

    public Button(Command command) {
        this(command.getCommandName(), command.getIcon());
        addActionListener(command);
        action = command;
    }

    private Button(String text, Image icon) {
        super(text);
        handlers = new EventDispatcher();
        state = 2;
        setUIID("Button");
        setFocusable(true);
        setIcon(icon);
        // Both image slots start as the icon; getCurrentImage still falls back to the icon if a
        // slot is null.
        pressedImage = icon;
        normalImage = icon;
    }

    final void onFocusGained() {
        super.onFocusGained();
        state = 0;
    }

    final void onFocusLost() {
        super.onFocusLost();
        state = 2;
    }

    public final Image getPressedImage() {
        return pressedImage;
    }

    public final Image getNormalImage() {
        return normalImage;
    }

    final void checkAnimation() {
        super.checkAnimation();
        // Either image being animated is enough to register the button with its form; with no form
        // nothing is registered.
        if ((pressedImage != null && pressedImage.isAnimation() || normalImage != null && normalImage.isAnimation())) {
            Form form = getComponentForm();
            if (form != null) {
                form.registerAnimated(this);
            }
        }
    }

    public final void addActionListener(ActionListener listener) {
        handlers.addListener(listener);
    }

    public final Image getCurrentImage() {
        Image image = null;
        // State 2 always shows the plain icon; states 0 and 1 use their own image when set.
        switch (state) {
            case 0:
                image = normalImage;
                if (image == null) {
                    image = getIcon();
                }
                break;

            case 1:
                image = pressedImage;
                if (image == null) {
                    image = getIcon();
                }
                break;

            case 2:
                image = getIcon();
                break;
        }
        return image;
    }

    final void fireAction() {
        super.fireAction();
        if (action != null) {
            // The command is the event source; listeners see the event first and consuming it
            // stops the form from dispatching the command.
            ActionEvent event = new ActionEvent(action);
            handlers.fireActionEvent(event);
            if (!event.isConsumed()) {
                Form form = getComponentForm();
                if (form != null) {
                    form.dispatchCommand(action);
                }
            }
        } else {
            handlers.fireActionEvent(new ActionEvent(this));
        }
    }

    final void pressed() {
        if (isEnabled()) {
            state = 1;
            repaint();
        }
    }

    final void released() {
        if (isEnabled()) {
            state = 0;
            repaint();
            fireAction();
        }
    }

    public final void keyPressed(int keyCode) {
        // Only the FIRE game action presses or releases the button.
        if (Display.getInstance().getGameAction(keyCode) == Form.FIRE) {
            pressed();
        }
    }

    public final void keyReleased(int keyCode) {
        if (Display.getInstance().getGameAction(keyCode) == Form.FIRE) {
            released();
        }
    }

    /**
     * Held keys do not repeat the action.
     */
    public final void keyRepeated(int keyCode) {
    }

    protected final void fireClicked() {
        // Going through both steps fires the action once, provided the button is enabled.
        pressed();
        released();
    }

    protected final boolean isSelectableInteraction() {
        return true;
    }

    public final void pointerHover(int x[], int y[]) {
        requestFocus();
    }

    public final void pointerHoverReleased(int x[], int y[]) {
        requestFocus();
    }

    public final void pointerPressed(int x, int y) {
        // Drag data from an earlier gesture is cleared before the press is recorded.
        clearDrag();
        setDragActivated(false);
        pressed();
    }

    public final void pointerReleased(int x, int y) {
        released();
    }

    protected final void dragInitiated() {
        // Starting a drag drops the pressed state back to 0 and repaints, without firing the
        // action.
        if (isEnabled()) {
            state = 0;
            repaint();
        }
    }

    public final void paint(Graphics g) {
        UIManager.getInstance().getLookAndFeel().drawButton(g, this);
    }

    protected final Dimension calcPreferredSize() {
        return UIManager.getInstance().getLookAndFeel().getButtonPreferredSize(this);
    }

    protected final Border getBorder() {
        return getStyle().getBorder();
    }

    public final Style getPressedStyle() {
        // Built once from the theme's press style; a background painter is added only when the
        // theme gave none.
        if (pressedStyle == null) {
            pressedStyle = UIManager.getInstance().getComponentStyle(getUIID(), "press");
            pressedStyle.addStyleListener(this);
            if (pressedStyle.getBgPainter() == null) {
                pressedStyle.setBgPainter(new BackgroundPainter(this));
            }
        }
        return pressedStyle;
    }

    public final void setPressedStyle(Style style) {
        // The listener moves from the old style to the new one; style must not be null, since
        // addStyleListener is called on it.
        if (pressedStyle != null) {
            pressedStyle.removeStyleListener(this);
        }
        pressedStyle = style;
        pressedStyle.addStyleListener(this);
        if (pressedStyle.getBgPainter() == null) {
            pressedStyle.setBgPainter(new BackgroundPainter(this));
        }
        setShouldCalcPreferredSize(true);
        checkAnimation();
    }

    protected final void refreshTheme(String id) {
        // Only an already-created pressed style is refreshed, merged with the theme's press style
        // for id.
        if (pressedStyle != null) {
            setPressedStyle(mergeStyle(pressedStyle, UIManager.getInstance().getComponentStyle(id, "press")));
        }
        super.refreshTheme(id);
    }

    public final Style getStyle() {
        // While pressed, getBorder and every other caller of getStyle get the pressed style.
        if (state == 1) {
            return getPressedStyle();
        } else {
            return super.getStyle();
        }
    }

    public final Command getCommand() {
        return action;
    }
}
