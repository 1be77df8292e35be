/*
 * Tests the menu that LEFT_SOFT opens. RIGHT_SOFT backs out of both the menu and the About form.
 * Choosing exit saves k1, k2, ХЕ and the selected products for a start that keeps the record
 * stores.
 */
package org.drarerel.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import unnamed.ComboBox;
import unnamed.TextArea;

public class MenuTest {

    @Test
    public void menuOpensAboutAndBothGoBack() throws Exception {
        Phone.start(true);
        Phone.keys(Phone.LEFT_SOFT);
        assertEquals("Menu", Phone.title());
        Phone.keys(Phone.RIGHT_SOFT);
        assertEquals("DCJ simple", Phone.title());

        // Two DOWN presses reach the third entry, О программе.
        Phone.keys(Phone.LEFT_SOFT, Phone.DOWN, Phone.DOWN, Phone.FIRE);
        assertEquals("О программе", Phone.title());
        TextArea text = Phone.all(TextArea.class).get(0);
        assertFalse(text.isFocusable());
        Phone.keys(Phone.RIGHT_SOFT);
        assertEquals("DCJ simple", Phone.title());
    }

    @Test
    public void exitSavesTheSettingsForTheNextStart() throws Exception {
        Phone.start(true);
        Phone.focus("k1");
        // Three presses clear the default "1.0", one character each; "10.0" below needs four.
        Phone.keys(Phone.RIGHT_SOFT, Phone.RIGHT_SOFT, Phone.RIGHT_SOFT);
        Phone.type("2.5");
        Phone.focus("ХЕ");
        Phone.keys(Phone.RIGHT_SOFT, Phone.RIGHT_SOFT, Phone.RIGHT_SOFT, Phone.RIGHT_SOFT);
        Phone.type("12");
        // The values were typed without pressing FIRE, yet exit still saves them.
        Phone.exit();

        Phone.start(false);
        assertEquals("2.5", Phone.textAfter("k1"));
        // k2 was never touched, so it keeps its default.
        assertEquals("0.0", Phone.textAfter("k2"));
        assertEquals("12.0", Phone.textAfter("ХЕ"));
        assertEquals("Лагман", Phone.all(ComboBox.class).get(0).getSelectedItem().toString());
    }
}
