/* Stand-in for the phone UI toolkit: how buttons are drawn and how fast tickers run. */
package unnamed;

public class LookAndFeel {

    /** @return milliseconds between animation ticks */
    public int getTickerSpeed() {
        return 50;
    }

    public void drawButton(Graphics g, Button b) {
        b.drawContent(g, b.getCurrentImage());
    }

    public Dimension getButtonPreferredSize(Button b) {
        return b.contentSize(b.getCurrentImage());
    }
}
