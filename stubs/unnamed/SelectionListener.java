/* Stand-in for the phone UI toolkit. */
package unnamed;

public interface SelectionListener {

    void selectionChanged(int oldSelected, int newSelected);
}
