package org.drarerel.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

import unnamed.Container;
import unnamed.List;
import unnamed.ListCellRenderer;

public class TickerTest {

    /** The shift of the selected row's first line, as the popup's renderer draws it. */
    private static int shift(final List list) throws Exception {
        Field f = List.class.getDeclaredField("renderer");
        f.setAccessible(true);
        final ListCellRenderer renderer = (ListCellRenderer) f.get(list);
        final int[] shift = new int[1];
        Phone.onUi(new Runnable() {
            public void run() {
                int i = list.getSelectedIndex();
                Container row = (Container) renderer.getListCellRendererComponent(list, list.getModel().getItemAt(i), i, true);
                shift[0] = ((ScrollStepCounter) row.getComponentAt(0)).getShiftText();
            }
        });
        return shift[0];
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
        Phone.keys(Phone.FIRE);
        List list = Phone.all(List.class).get(0);
        assertEquals(0, shift(list));
        Thread.sleep(1500);
        assertTrue(shift(list) < 0);

        Phone.keys(Phone.DOWN);
        assertEquals(0, shift(list));
        Phone.keys(Phone.UP);
        Thread.sleep(200);
        assertEquals(0, shift(list));
        Thread.sleep(1500);
        assertTrue(shift(list) < 0);
    }
}
