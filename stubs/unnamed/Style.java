/* Stand-in for the phone UI toolkit: colours, font, border and background of a component. */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Vector;

public final class Style {

    /** The background cut to a rounded border, kept by Border. */
    WeakReference cachedImage;

    private int fgColor;
    private int bgColor;
    private int bgTransparency = 0xFF;
    private Font font = Font.getDefaultFont();
    private Border border;
    private Painter bgPainter;
    private Image bgImage;
    private int paddingLeft = 2;
    private final Vector listeners = new Vector();

    Style(int fgColor, int bgColor) {
        this.fgColor = fgColor;
        this.bgColor = bgColor;
    }

    public int getFgColor() {
        return fgColor;
    }

    /** @return the background colour */
    public int getColor() {
        return bgColor;
    }

    public int getBgTransparency() {
        return bgTransparency;
    }

    public void setBgTransparency(int transparency) {
        // This and setBgPainter tell no style listeners here, unlike the toolkit's Style, which
        // notifies them on every change.
        bgTransparency = transparency;
    }

    /** @return the background alpha as a byte: -1 opaque, 0 transparent */
    public int getAlpha() {
        return (byte) bgTransparency;
    }

    public Font getFont() {
        return font;
    }

    public Border getBorder() {
        return border;
    }

    public void setBorder(Border border) {
        this.border = border;
        changed();
    }

    public Painter getBgPainter() {
        return bgPainter;
    }

    public void setBgPainter(Painter painter) {
        bgPainter = painter;
    }

    public Image getImage() {
        return bgImage;
    }

    public void setImage(Image image, boolean keepSize) {
        bgImage = image;
    }

    /** @return 0: the background is the colour; image and gradient modes are not set here */
    public int getMode() {
        return 0;
    }

    public int getStartColor() {
        return bgColor;
    }

    public int getEndColor() {
        return bgColor;
    }

    public int[] getGradientColors() {
        return new int[0];
    }

    public float[] getGradientFractions() {
        return new float[0];
    }

    public int getGradientCycle() {
        return 0;
    }

    public int getAlignment() {
        return 0;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public void setPaddingLeft(int padding) {
        paddingLeft = padding;
        changed();
    }

    public void addStyleListener(Component c) {
        listeners.addElement(c);
    }

    public void removeStyleListener(Component c) {
        listeners.removeElement(c);
    }

    private void changed() {
        for (int i = 0; i < listeners.size(); i++) {
            ((Component) listeners.elementAt(i)).setShouldCalcPreferredSize(true);
        }
    }
}
