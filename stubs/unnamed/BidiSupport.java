/* Stand-in for the phone UI toolkit: right-to-left text, which this program does not use. */
package unnamed;

final class BidiSupport {

    private static final BidiSupport INSTANCE = new BidiSupport();

    static BidiSupport getInstance() {
        return INSTANCE;
    }

    boolean isEnabled() {
        return false;
    }

    boolean isRightToLeft(char c) {
        return c >= 0x0590 && c <= 0x08FF;
    }

    String reorder(String text) {
        return new StringBuffer(text).reverse().toString();
    }
}
