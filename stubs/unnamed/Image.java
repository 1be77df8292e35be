/* Stand-in for the phone UI toolkit: an image over lcdui's. */
package unnamed;

import java.io.IOException;

public final class Image {

    final javax.microedition.lcdui.Image image;

    private Image(javax.microedition.lcdui.Image image) {
        this.image = image;
    }

    /** @throws IOException when the resource is missing or not an image */
    public static Image createImage(String path) throws IOException {
        return new Image(javax.microedition.lcdui.Image.createImage(path));
    }

    public static Image createImage(int[] argb, int width, int height) {
        return new Image(javax.microedition.lcdui.Image.createRGBImage(argb, width, height, true));
    }

    /** A mutable image filled with color. */
    public static Image create(int width, int height, int color) {
        Image img = new Image(javax.microedition.lcdui.Image.createImage(width, height));
        Graphics g = img.getGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        return img;
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }

    public int[] getRGB() {
        int[] argb = new int[getWidth() * getHeight()];
        getRGB(argb, 0, 0, 0, getWidth(), getHeight());
        return argb;
    }

    public void getRGB(int[] argb, int offset, int x, int y, int width, int height) {
        image.getRGB(argb, offset, width, x, y, width, height);
    }

    /** Drawing on a mutable image. */
    public Graphics getGraphics() {
        return new Graphics(image.getGraphics());
    }

    public Image scale(int width, int height) {
        int[] src = getRGB();
        int[] dst = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                dst[y * width + x] = src[(y * getHeight() / height) * getWidth() + x * getWidth() / width];
            }
        }
        return createImage(dst, width, height);
    }

    /** Turned clockwise by 90, 180 or 270 degrees. */
    public Image rotate(int degrees) {
        int w = getWidth();
        int h = getHeight();
        int[] src = getRGB();
        boolean quarter = degrees % 180 != 0;
        int[] dst = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = src[y * w + x];
                if (degrees == 90) {
                    dst[x * h + (h - 1 - y)] = p;
                } else if (degrees == 180) {
                    dst[(h - 1 - y) * w + (w - 1 - x)] = p;
                } else if (degrees == 270) {
                    dst[(w - 1 - x) * h + y] = p;
                } else {
                    dst[y * w + x] = p;
                }
            }
        }
        return quarter ? createImage(dst, h, w) : createImage(dst, w, h);
    }

    /** Images here are still. */
    public boolean isAnimation() {
        return false;
    }
}
