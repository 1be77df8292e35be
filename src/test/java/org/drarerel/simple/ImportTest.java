/*
 * Tests importing meal files made of <meal> blocks. Each line in a block holds a name and four
 * numbers, with either comma or dot decimals and CRLF or LF line ends. An import that succeeds
 * replaces the combo boxes' groups with one group per block, named after its first product, and
 * the groups survive a restart. The first test goes through the menu and the file tree. importFile
 * skips the tree and calls loadProductFromFile on the event thread.
 */
package org.drarerel.simple;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import unnamed.Button;
import unnamed.ComboBox;

public class ImportTest {

    /**
     * Any component that is not a Button is cast to ComboBox, so only those two types may be
     * passed.
     */
    private static List<String> shown(Class<?> type) {
        List<String> texts = new ArrayList<String>();
        for (Object c : Phone.all(type)) {
            texts.add(c instanceof Button ? ((Button) c).getText() : ((ComboBox) c).getSelectedItem().toString());
        }
        return texts;
    }

    @Test
    public void importFromTheTreeReplacesTheGroupsForGood() throws Exception {
        // Clears the emulated file system, so the tree holds only the files written here.
        Phone.delete(new File(Phone.HOME, "filesystem"));
        Phone.putFile("c/food/meal.txt", "<meal>\r\nРис 2,4 0,3 25,1 70\r\nЧай 0 0 1 10\r\n</meal>\r\n"
                + "<meal>\nГречка 4.2 1.0 22.7 40\n</meal>\n<meal>\nМед 0,8 0 80,3 90\n</meal>\n");
        // other.txt never appears in the tree, because only files named DCJsimple.MEALFILE are
        // listed. Its Сыр group therefore never arrives.
        Phone.putFile("c/food/other.txt", "<meal>\nСыр 20 25 0 0\n</meal>\n");
        Phone.start(true);
        Phone.keys(Phone.LEFT_SOFT, Phone.DOWN, Phone.FIRE);
        assertEquals("Импорт", Phone.title());
        assertEquals(Arrays.asList("c"), shown(Button.class));

        Phone.keys(Phone.LEFT_SOFT);
        assertEquals("Импорт помощь", Phone.title());
        Phone.keys(Phone.RIGHT_SOFT);
        assertEquals("Импорт", Phone.title());

        // FIRE opens c, DOWN moves to food and FIRE opens it, which adds each level's entries
        // below it.
        Phone.keys(Phone.FIRE, Phone.DOWN, Phone.FIRE);
        assertEquals(Arrays.asList("c", "food", "meal.txt"), shown(Button.class));
        // Choosing the leaf imports the file and returns to the main form.
        Phone.keys(Phone.DOWN, Phone.FIRE);
        List<String> groups = Arrays.asList("Рис", "Гречка", "Мед");
        assertEquals("DCJ simple", Phone.title());
        assertEquals(groups, shown(ComboBox.class));

        Phone.exit();
        // start(false) keeps the record stores, so these groups must come from saved state.
        Phone.start(false);
        assertEquals(groups, shown(ComboBox.class));
    }

    /** Starts afresh and imports the file at path below the roots, as choosing its leaf does. */
    private static void importFile(final String path, String text) throws Exception {
        final DCJsimple midlet = Phone.start(true);
        Phone.putFile(path, text);
        Phone.onUi(new Runnable() {
            public void run() {
                // The load runs on the event thread, and onUi rethrows anything it throws as an
                // AssertionError.
                midlet.loadProductFromFile("file:///" + path);
            }
        });
        Phone.settle();
    }

    @Test
    public void fileWithoutMealBlockLeavesTheGroups() throws Exception {
        importFile("c/plain/meal.txt", "Гречка 4.2 1.0 22.7 40\n");
        // A file without a <meal> block leaves the six default groups untouched.
        assertEquals(6, Phone.all(ComboBox.class).size());
        assertEquals("Лагман", shown(ComboBox.class).get(0));
    }

    @Test
    public void emptyMealBlockGivesAGroupThatAddsNothing() throws Exception {
        importFile("c/empty/meal.txt", "<meal>\nМед 0 0 80 90\n</meal>\n<meal>\nпусто\n</meal>\n");
        // The "пусто" block yields a second group with nothing selected.
        assertEquals(null, Phone.all(ComboBox.class).get(1).getSelectedItem());
        Phone.keys(Phone.DOWN);
        Phone.type("100");
        Phone.keys(Phone.DOWN);
        // 100 g of Мед carries 80 g of carbohydrate, which is 8.0 bread units at the default 10 g.
        // The empty group adds nothing to that.
        assertEquals("8.0", Phone.textAfter("XE"));
    }
}
