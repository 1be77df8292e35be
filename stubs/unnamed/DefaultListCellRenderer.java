/* Stand-in for the phone UI toolkit: draws a list row as a label with the value's text. */
package unnamed;

public class DefaultListCellRenderer extends Label implements ListCellRenderer {

    public DefaultListCellRenderer(boolean showNumbers) {
        // showNumbers is ignored here; the toolkit numbers the rows when it is true.
        super("");
        setCellRenderer(true);
    }

    public Component getListCellRendererComponent(List list, Object value, int index, boolean isSelected) {
        setText(value == null ? "" : value.toString());
        setFocus(isSelected);
        return this;
    }
}
