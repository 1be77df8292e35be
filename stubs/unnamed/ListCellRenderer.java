/* Stand-in for the phone UI toolkit. */
package unnamed;

public interface ListCellRenderer {

    Component getListCellRendererComponent(List list, Object value, int index, boolean isSelected);
}
