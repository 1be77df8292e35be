/* Stand-in for the phone UI toolkit: a form over the one shown before; any of its commands
 * goes back to that form. */
package unnamed;

public class Dialog extends Form {

    private Form previous;

    public Dialog(String title) {
        super(title);
        setLayout(new BorderLayout());
        setScrollable(false);
    }

    /** Shows text with an OK command, and a cancel command when cancelText is given. */
    public static void show(String title, String text, String okText, String cancelText) {
        TextArea body = new TextArea(text, 3, 20);
        body.setEditable(false);
        Command[] commands = cancelText == null
                ? new Command[]{new Command(okText)}
                : new Command[]{new Command(okText), new Command(cancelText)};
        showDialog(title, body, commands, 0, null);
    }

    /** @param type 3 for an error; all types look alike here */
    public static void showDialog(String title, Component body, Command[] commands, int type, Image icon) {
        Dialog d = new Dialog(title);
        d.addComponent("Center", body);
        for (int i = 0; i < commands.length; i++) {
            d.addCommand(commands[i]);
        }
        if (commands.length > 1) {
            d.setBackCommand(commands[commands.length - 1]);
        }
        d.show();
    }

    public void show() {
        if (Display.getInstance().getCurrent() != this) {
            previous = Display.getInstance().getCurrent();
        }
        super.show();
    }

    /** Goes back to the form shown before. */
    public void dispose() {
        if (previous != null) {
            previous.show();
        }
    }

    public void dispatchCommand(Command cmd) {
        dispose();
        super.dispatchCommand(cmd);
    }
}
