/* Stand-in for the phone UI toolkit: a soft-key or menu command. */
package unnamed;

public class Command implements ActionListener {

    private final String name;
    private final int id;

    public Command(String name) {
        this(name, 0);
    }

    public Command(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getCommandName() {
        return name;
    }

    /** Commands carry no icon here. */
    public Image getIcon() {
        return null;
    }

    /** Runs when the command is chosen, before the form's command listeners. */
    public void actionPerformed(ActionEvent evt) {
    }

    public String toString() {
        return name;
    }
}
