/*
 * Checks that a selected popup row whose name is wider than the list scrolls sideways. shift
 * builds the selected row's renderer component on the event thread and reads the private shiftText
 * of its first label. The test imports a meal with a long first name, opens the list, and expects
 * the shift to stay at 0 at first and turn negative after a wait. The shift returns to 0 whenever
 * the selection moves.
 */
package org.drarerel.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import unnamed.Container;
import unnamed.Label;
import unnamed.List;
import unnamed.ListCellRenderer;

public class TickerTest {

    /** The shift of the selected row's first line, as the popup's renderer draws it. */
    private static int shift(final List list) throws Exception {
        // The renderer is private to List, so it is read by reflection.
        final ListCellRenderer renderer = (ListCellRenderer) Phone.field(list, List.class, "renderer");
        final Container[] row = new Container[1];
        Phone.onUi(new Runnable() {
            public void run() {
                int i = list.getSelectedIndex();
                // Renders the row as selected, since only the selected row's text moves.
                row[0] = (Container) renderer.getListCellRendererComponent(list, list.getModel().getItemAt(i), i, true);
            }
        });
        // onUi waits for the runnable, so row[0] is filled by the time it is read here.
        return ((Integer) Phone.field(row[0].getComponentAt(0), Label.class, "shiftText")).intValue();
    }

    @Test
    public void wideLineOfSelectedRowScrollsAndRestartsOnNewSelection() throws Exception {
        final DCJsimple midlet = Phone.start(true);
        Phone.putFile("c/meal.txt", "<meal>\nОчень длинное название продукта для прокрутки 1 2 3 50\n"
                + "Чай 0 0 1 10\n</meal>");
        Phone.onUi(new Runnable() {
            public void run() {
                midlet.loadProductFromFile("file:///c/meal.txt");
            }
        });
        Phone.settle();
        // FIRE opens the popup list of the focused combo box, whose first row is the long name.
        Phone.keys(Phone.FIRE);
        List list = Phone.all(List.class).get(0);
        assertEquals(0, shift(list));
        Thread.sleep(1500);
        assertTrue(shift(list) < 0);

        Phone.keys(Phone.DOWN);
        assertEquals(0, shift(list));
        Phone.keys(Phone.UP);
        Thread.sleep(200);
        // Coming back to the long row restarts the scroll from 0, and 200 ms is still too early
        // for it to move.
        assertEquals(0, shift(list));
        Thread.sleep(1500);
        assertTrue(shift(list) < 0);
    }
}
