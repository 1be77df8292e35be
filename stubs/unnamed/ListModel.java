/* Stand-in for the phone UI toolkit: the items of a list and which one is selected. */
package unnamed;

import java.util.Vector;

public class ListModel {

    private final Vector items;
    private final Vector selectionListeners = new Vector();
    private int selected;

    public ListModel(Vector items) {
        this.items = items;
    }

    public Object getItemAt(int index) {
        return index >= 0 && index < items.size() ? items.elementAt(index) : null;
    }

    public int getSize() {
        return items.size();
    }

    public int getSelectedIndex() {
        return selected;
    }

    /** Selects index and tells the selection listeners (old, new). */
    public void setSelectedIndex(int index) {
        int old = selected;
        selected = index;
        for (int i = 0; i < selectionListeners.size(); i++) {
            ((SelectionListener) selectionListeners.elementAt(i)).selectionChanged(old, index);
        }
    }

    public void addSelectionListener(SelectionListener listener) {
        selectionListeners.addElement(listener);
    }
}
