/*
 * Checks what a fresh start shows: the title, the six default products in the combo boxes in focus
 * order, the default factors, and "===" in the result labels before anything is typed.
 */
package org.drarerel.simple;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import unnamed.ComboBox;

public class StartTest {

    @Test
    public void startShowsTheMainFormWithDefaults() throws Exception {
        Phone.start(true);
        assertEquals("DCJ simple", Phone.title());
        List<String> products = new ArrayList<String>();
        for (ComboBox c : Phone.all(ComboBox.class)) {
            products.add(c.getSelectedItem().toString());
        }
        assertEquals(Arrays.asList("Лагман", "Вареная гречка", "Бефстроганов (R)", "Мясной салат",
                "Хлеб черный", "Сахар"), products);
        // k1 defaults to 1.0 and k2 to 0.0, and 10 g make one bread unit.
        assertEquals("1.0", Phone.textAfter("k1"));
        assertEquals("0.0", Phone.textAfter("k2"));
        assertEquals("10.0", Phone.textAfter("ХЕ"));
        assertEquals("===", Phone.textAfter("Б"));
        assertEquals("===", Phone.textAfter("XE"));
    }
}
