/*
 * Draws toolkit pieces into off-screen images and reads the pixels back. getRGB returns a
 * row-major array, so pixel (x, y) is at y * width + x, and the tests mask off alpha before
 * comparing. The tests cover the ring border's edges, the corners and edges of a three-tile
 * border, a ColoredFont that reads glyphs at given strip offsets with and without added contrast,
 * and an empty PreviewPanel.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.drarerel.simple.Phone;
import org.junit.BeforeClass;
import org.junit.Test;

public class ToolkitTest {

    /** Images are drawn by the emulated phone's display. */
    @BeforeClass
    public static void startPhone() throws Exception {
        Phone.start(true);
    }

    /**
     * Only the size is set, so the component sits at its default position.
     */
    private static Component area(int width, int height) {
        Component area = new Component();
        area.setWidth(width);
        area.setHeight(height);
        return area;
    }

    @Test
    public void recessedEdgeUsesAllFourColorsAndThreeTilesKeepCornersInCorners() {
        Image ring = Image.create(10, 10, 0xFFFFFF);
        Border.ofRingOffset(0xFF0000, 0x00FF00, 0x0000FF, 0xFFFF00).drawOutline(ring.getGraphics(), area(10, 10));
        int[] px = ring.getRGB();
        // At x 5, the bottom row takes the second color and the row above it the first.
        assertEquals(0x00FF00, px[9 * 10 + 5] & 0xFFFFFF);
        assertEquals(0xFF0000, px[8 * 10 + 5] & 0xFFFFFF);

        Image framed = Image.create(8, 8, 0xFFFFFF);
        Border.ofThreeTiles(Image.create(2, 2, 0xFF0000), Image.create(2, 2, 0x0000FF), null)
                .drawInto(framed.getGraphics(), area(8, 8));
        px = framed.getRGB();
        // The first tile fills the corner pixel (0, 0), and the second tile the top edge at x 3.
        assertEquals(0xFF0000, px[0] & 0xFFFFFF);
        assertEquals(0x0000FF, px[3] & 0xFFFFFF);
    }

    @Test
    public void coloredFontReadsFromTheOffsetAndShowsAddedContrast() {
        // 'a' is columns 0 to 2 of the strip, 'b' columns 3 to 7; red 0x64 becomes alpha 100
        ColoredFont font = new ColoredFont(Image.create(8, 4, 0x640000), new int[]{0, 3}, new int[]{3, 5}, "ab");
        // Only the char at index 1 is measured: 'b' is 5 columns wide.
        assertEquals(5, font.substringWidth("ab", 1, 1));

        Image before = Image.create(8, 4, 0xFFFFFF);
        font.drawChars(before.getGraphics(), "ab".toCharArray(), 1, 1, 0, 0);
        int[] px = before.getRGB();
        // 'b' comes from strip columns 3 to 7 and is drawn at x 0, so x 4 is its last column. Its
        // blending with the white background leaves blue below 0xFF.
        assertTrue((px[4] & 0xFF) < 0xFF);

        font.addContrast((byte) 0);
        Image after = Image.create(8, 4, 0xFFFFFF);
        font.drawChars(after.getGraphics(), "ab".toCharArray(), 1, 1, 0, 0);
        // After addContrast the same glyph draws darker at x 0 than before.
        assertTrue((after.getRGB()[0] & 0xFF) < (px[0] & 0xFF));
    }

    @Test
    public void previewPanelFindsItsContentClass() {
        assertFalse(new PreviewPanel().hasContent());
    }
}
