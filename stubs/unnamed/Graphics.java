/* Stand-in for the phone UI toolkit: drawing on the phone's screen or on an image, over lcdui's Graphics. */
package unnamed;

public final class Graphics {

    private static final int TOP_LEFT = javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT;

    private final javax.microedition.lcdui.Graphics g;
    private Font font = Font.getDefaultFont();

    Graphics(javax.microedition.lcdui.Graphics g) {
        this.g = g;
    }

    public int getColor() {
        return g.getColor();
    }

    public void setColor(int color) {
        g.setColor(color & 0xFFFFFF);
    }

    public void setFont(Font font) {
        this.font = font;
    }

    public void drawString(String str, int x, int y) {
        char[] chars = str.toCharArray();
        font.drawChars(this, chars, 0, chars.length, x, y);
    }

    void drawChars(javax.microedition.lcdui.Font f, char[] data, int offset, int length, int x, int y) {
        g.setFont(f);
        g.drawChars(data, offset, length, x, y, TOP_LEFT);
    }

    public int getClipX() {
        return g.getClipX();
    }

    public int getClipY() {
        return g.getClipY();
    }

    public int getClipWidth() {
        return g.getClipWidth();
    }

    public int getClipHeight() {
        return g.getClipHeight();
    }

    public void clipRect(int x, int y, int width, int height) {
        g.clipRect(x, y, width, height);
    }

    public void setClip(int x, int y, int width, int height) {
        g.setClip(x, y, width, height);
    }

    public void fillRect(int x, int y, int width, int height) {
        g.fillRect(x, y, width, height);
    }

    public void drawRect(int x, int y, int width, int height) {
        g.drawRect(x, y, width, height);
    }

    public void drawLine(int x1, int y1, int x2, int y2) {
        g.drawLine(x1, y1, x2, y2);
    }

    public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        g.fillRoundRect(x, y, width, height, arcWidth, arcHeight);
    }

    public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        g.drawRoundRect(x, y, width, height, arcWidth, arcHeight);
    }

    public void drawImage(Image img, int x, int y) {
        g.drawImage(img.image, x, y, TOP_LEFT);
    }

    public void drawRgbImage(RgbImage img, int x, int y) {
        g.drawRGB(img.pixels, 0, img.width, x, y, img.width, img.height, true);
    }

    public void lighten(int amount) {
        shift(amount);
    }

    public void darken(int amount) {
        shift(-amount);
    }

    private void shift(int amount) {
        int color = getColor();
        int shifted = 0;
        for (int bits = 0; bits < 24; bits += 8) {
            int c = Math.max(0, Math.min(255, ((color >> bits) & 0xFF) + amount));
            shifted |= c << bits;
        }
        setColor(shifted);
    }

    /** Fills with colours running from start to end, left to right or top to bottom. */
    public void fillGradient(int start, int end, int x, int y, int width, int height, boolean horizontal) {
        int steps = horizontal ? width : height;
        for (int i = 0; i < steps; i++) {
            int color = 0;
            for (int bits = 0; bits < 24; bits += 8) {
                int from = (start >> bits) & 0xFF;
                int to = (end >> bits) & 0xFF;
                color |= (from + (to - from) * i / steps) << bits;
            }
            setColor(color);
            if (horizontal) {
                g.drawLine(x + i, y, x + i, y + height - 1);
            } else {
                g.drawLine(x, y + i, x + width - 1, y + i);
            }
        }
    }

    /** Fills top to bottom through start, each of colors at its fraction of the height, and end. */
    public void fillMultiGradient(int start, int end, int x, int y, int width, int height, int[] colors, float[] fractions, int cycle) {
        int from = start;
        int top = 0;
        for (int i = 0; i <= colors.length; i++) {
            int to = i < colors.length ? colors[i] : end;
            int bottom = i < colors.length ? (int) (height * fractions[i]) : height;
            fillGradient(from, to, x, y + top, width, bottom - top, false);
            from = to;
            top = bottom;
        }
    }

    /** Fills in the current colour at alpha (0 nothing, 0xFF or -1 opaque). */
    public void fillTranslucentRect(int x, int y, int width, int height, int alpha) {
        int a = alpha & 0xFF;
        if (a == 0xFF) {
            g.fillRect(x, y, width, height);
        } else if (a != 0 && width > 0) {
            int[] row = new int[width];
            for (int i = 0; i < width; i++) {
                row[i] = (a << 24) | (getColor() & 0xFFFFFF);
            }
            for (int j = 0; j < height; j++) {
                g.drawRGB(row, 0, width, x, y + j, width, 1, true);
            }
        }
    }
}
