/* Stand-in for the phone UI toolkit: a font over lcdui's. */
package unnamed;

public class Font {

    private static Font defaultFont;

    private final javax.microedition.lcdui.Font font;

    /**
     * Always wraps the lcdui default font; the toolkit's Font can also create system fonts of
     * other faces, styles and sizes.
     */
    protected Font() {
        font = javax.microedition.lcdui.Font.getDefaultFont();
    }

    public static Font getDefaultFont() {
        if (defaultFont == null) {
            defaultFont = new Font();
        }
        return defaultFont;
    }

    public int getHeight() {
        return font.getHeight();
    }

    public int stringWidth(String str) {
        return font.stringWidth(str);
    }

    void drawChars(Graphics g, char[] data, int offset, int length, int x, int y) {
        g.drawChars(font, data, offset, length, x, y);
    }
}
