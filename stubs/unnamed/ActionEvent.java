/* Stand-in for the phone UI toolkit: an event and the object it came from. */
package unnamed;

public class ActionEvent {

    private final Object source;

    public ActionEvent(Object source) {
        this.source = source;
    }

    public Object getSource() {
        return source;
    }

    /** @return the source when it is a command, else null */
    public Command getCommand() {
        return source instanceof Command ? (Command) source : null;
    }

    /** Nothing here consumes an event, so every listener hears it. */
    public boolean isConsumed() {
        return false;
    }
}
