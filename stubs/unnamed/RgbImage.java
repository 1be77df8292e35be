/* Stand-in for the phone UI toolkit: ARGB pixels drawn as they are. */
package unnamed;

public final class RgbImage {

    final int[] pixels;
    final int width;
    final int height;

    public RgbImage(int[] pixels, int width, int height) {
        this.pixels = pixels;
        this.width = width;
        this.height = height;
    }
}
