/* Stand-in for the phone UI toolkit: hands an event to its listeners in order until one consumes it. */
package unnamed;

import java.util.Vector;

public final class EventDispatcher {

    private final Vector listeners = new Vector();

    public void addListener(ActionListener listener) {
        listeners.addElement(listener);
    }

    public void fireActionEvent(ActionEvent evt) {
        for (int i = 0; i < listeners.size() && !evt.isConsumed(); i++) {
            ((ActionListener) listeners.elementAt(i)).actionPerformed(evt);
        }
    }
}
