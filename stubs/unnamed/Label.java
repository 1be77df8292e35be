/* Stand-in for the phone UI toolkit: a line of text with an optional icon, which can be
 * shifted sideways (ticker). */
package unnamed;

public class Label extends Component {

    private String text;
    private Image icon;
    private int alignment = 1;
    private int shiftText;
    private boolean tickerRunning;

    public Label() {
        this("");
    }

    public Label(String text) {
        this.text = text;
        setUIID("Label");
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        setShouldCalcPreferredSize(true);
        repaint();
    }

    public Image getIcon() {
        return icon;
    }

    public void setIcon(Image icon) {
        this.icon = icon;
        setShouldCalcPreferredSize(true);
    }

    /** @param alignment 4 centres the content, anything else keeps it left */
    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    /** Moves the text sideways by shift pixels. */
    public void setShiftText(int shift) {
        shiftText = shift;
    }

    /**
     * The delay and direction are ignored and only a flag is kept; unlike the toolkit's Label,
     * nothing here shifts the text on its own.
     */
    public void startTicker(long delay, boolean rightToLeft) {
        tickerRunning = true;
    }

    public void stopTicker() {
        tickerRunning = false;
        shiftText = 0;
    }

    public boolean isTickerRunning() {
        return tickerRunning;
    }

    /** @return true when the text is wider than the space inside the label */
    public boolean shouldTickerStart() {
        int inner = getWidth() - getLeftInset() - getFrames() - iconWidth(icon);
        return inner > 0 && getStyle().getFont().stringWidth(text) > inner;
    }

    private static int iconWidth(Image img) {
        return img == null ? 0 : img.getWidth() + 2;
    }

    protected Dimension calcPreferredSize() {
        return contentSize(icon);
    }

    final Dimension contentSize(Image img) {
        Font font = getStyle().getFont();
        return new Dimension(iconWidth(img) + font.stringWidth(text),
                Math.max(font.getHeight(), img == null ? 0 : img.getHeight()));
    }

    public void paint(Graphics g) {
        drawContent(g, icon);
    }

    /** Draws img and the text, shifted by the shift text. */
    final void drawContent(Graphics g, Image img) {
        int left = getX() + getLeftInset();
        if (alignment == 4) {
            left = Math.max(left, getX() + (getWidth() - contentSize(img).getWidth()) / 2);
        }
        int top = getY() + getFrames();
        if (img != null) {
            g.drawImage(img, left, top + (getHeight() - 2 * getFrames() - img.getHeight()) / 2);
        }
        g.drawString(text, left + iconWidth(img) + shiftText, top);
    }
}
