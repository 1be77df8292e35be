/* Stand-in for the phone UI toolkit: the content of a PreviewPanel, the smallest form that
 * compiles; no job reaches it. */
package unnamed;

public class cb {

    private Menu selection;

    static cb forSelection(Menu menu) {
        return null;
    }

    static int getPreferredHeight(Menu menu) {
        return 0;
    }

    boolean isReady() {
        return selection != null;
    }

    void setSelection(Menu menu) {
        selection = menu;
    }

    void update() {
    }
}
