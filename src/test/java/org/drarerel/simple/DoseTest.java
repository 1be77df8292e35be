/*
 * Drives the main form through Phone key presses as a user would, then reads what the fields and
 * labels show. enter clears the focused field, types text, confirms with FIRE and returns the
 * field's text afterwards. The first test types a weight, picks a product, types an expression
 * into another field and sets k1, k2 and ХЕ before checking the dose labels. The second test
 * checks how a field cleans, evaluates and rounds what is typed.
 */
package org.drarerel.simple;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import unnamed.TextField;

public class DoseTest {

    /** Empties the focused field with the clear soft key, types text and presses FIRE. */
    private static String enter(String text) throws Exception {
        TextField field = (TextField) Phone.form().getFocused();
        // Each RIGHT_SOFT removes text from the field. If it never empties, this loop does not
        // end.
        while (field.getText().length() > 0) {
            Phone.keys(Phone.RIGHT_SOFT);
        }
        Phone.type(text);
        Phone.keys(Phone.FIRE);
        return field.getText();
    }

    @Test
    public void dosesForTypedWeightsAndSettings() throws Exception {
        Phone.start(true);
        Phone.keys(Phone.DOWN);
        assertEquals("200", enter("200"));
        for (int i = 0; i < 7; i++) {
            Phone.keys(Phone.DOWN);
        }
        Phone.keys(Phone.FIRE, Phone.DOWN, Phone.FIRE);
        assertEquals("Хлеб белый", Phone.all(unnamed.ComboBox.class).get(4).getSelectedItem().toString());
        Phone.keys(Phone.DOWN);
        Phone.type("30+20");
        Phone.keys(Phone.DOWN);
        List<TextField> fields = Phone.all(TextField.class);
        // Moving the focus away with DOWN evaluates the typed "30+20" in place.
        assertEquals("50", fields.get(4).getText());
        Phone.focus("k1");
        assertEquals("1.5", enter("1.5"));
        Phone.focus("k2");
        enter("1");
        Phone.focus("ХЕ");
        assertEquals("12.0", enter("12"));
        // carbohydrate 21 + 23.35 g, protein 6.2 + 3.8 g, fat 4.4 + 0.45 g
        assertEquals("5.5", Phone.textAfter("Б"));
        // Б is 1.5 * 44.35 / 12 = 5.54, shown as 5.5. With k2 at 1, М adds 4 * 10 / 100 = 0.4 from
        // protein and 9 * 4.85 / 100 = 0.44 from fat, giving 0.84, shown as 0.8.
        assertEquals("0.8", Phone.textAfter("М"));
        // С adds the unrounded parts, 5.54 + 0.84 = 6.38, so it shows 6.4, not 5.5 + 0.8.
        assertEquals("6.4", Phone.textAfter("С"));
        // 44.35 g of carbohydrate at 12 g per bread unit is 3.70.
        assertEquals("3.7", Phone.textAfter("XE"));
        assertEquals("", fields.get(1).getText());
    }

    @Test
    public void fieldsAreCleanedEvaluatedAndRounded() throws Exception {
        Phone.start(true);
        Phone.keys(Phone.DOWN);
        // The calculator alone rejects "2+++3", so the field collapses the repeated operators
        // before evaluating.
        assertEquals("5", enter("2+++3"));
        assertEquals("14", enter("2+3*4"));
        // An unbalanced parenthesis on either side is repaired, although the calculator throws on
        // both forms.
        assertEquals("5", enter("(2+3"));
        assertEquals("5", enter("2+3)"));
        // The weight field rounds to whole numbers, so 3.5 becomes 4. A negative result, a
        // division by zero and a trailing operator all show 0.
        assertEquals("4", enter("7/2"));
        assertEquals("0", enter("2-5"));
        assertEquals("0", enter("5/0"));
        assertEquals("0", enter("2+"));
        Phone.focus("k1");
        // k1 keeps two decimals, so 2.346 becomes 2.35. The doubled dot in "2..5" is reduced to
        // one.
        assertEquals("2.35", enter("2.346"));
        assertEquals("2.5", enter("2..5"));
    }
}
