/* Stand-in for the phone UI toolkit: an event and the object it came from. */
package unnamed;

public class ActionEvent {

    private final Object source;
    private boolean consumed;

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

    public void consume() {
        consumed = true;
    }

    public boolean isConsumed() {
        return consumed;
    }
}
