package org.drarerel.simple;

import unnamed.BoxLayout;
import unnamed.Component;
import unnamed.Container;
import unnamed.DefaultListCellRenderer;
import unnamed.Display;
import unnamed.List;
import unnamed.Product;

/**
 * Renders a product as two lines, its name and its nutrition values,
 * each scrolling when it does not fit.
 */
final class DualRepeatTracker  extends DefaultListCellRenderer {

    private ScrollStepCounter primaryCounter = new ScrollStepCounter(false);

    private List scrollBar;

    /**
     * This one container is returned for every selected row. Its two labels are refilled on each
     * render call.
     */
    private Container rowModel = new Container(new BoxLayout(2));

    private ScrollStepCounter secondaryCounter = new ScrollStepCounter(false);


    /**
     * Constructor.
     */
    public DualRepeatTracker() {
        super(false);

        this.primaryCounter.setCellRenderer(true);
        this.secondaryCounter.setCellRenderer(true);
        this.secondaryCounter.getStyle().setBgTransparency(0);
        this.secondaryCounter.setFocus(true);
        rowModel.addComponent(primaryCounter);
        rowModel.addComponent(secondaryCounter);
    }

    /**
     * Сброс.
     */
    public void reset() {
        secondaryCounter.reset();
        primaryCounter.reset();
    }

    /**
     * Scrolls both lines and repaints the list when one of them moved.
     */
    public boolean animate() {
        // Moves the text only while the list stored at the last ticker start is still on a form.
        // Either line moving triggers a repaint.
        if (scrollBar != null && scrollBar.getComponentForm() != null) {
            if (primaryCounter.isTickerRunning() && primaryCounter.animate()) {

                scrollBar.repaint();
            }

            if (secondaryCounter.isTickerRunning() && secondaryCounter.animate()) {
                scrollBar.repaint();
            }
        }

        return super.animate();
    }

    public Component getListCellRendererComponent(final List scroller, final Object value, final int par3, final boolean par4) {

        // Every value must be a Product, or this cast throws.
        Product rowValue = (Product) value;

        // Only when par4 is true does the row get the two-line layout. Otherwise the default
        // renderer draws the value.
        if (par4) {

            primaryCounter.getListCellRendererComponent(scroller, rowValue.getName(), par3, par4);
            // The second line joins the four values by string concatenation under the labels Б, Ж,
            // У and ГИ.
            secondaryCounter.getListCellRendererComponent(scroller, "Б:" + rowValue.getProtein() + " Ж:" + rowValue.getFat() + " У:" + rowValue.getCarbs() + " ГИ:" + rowValue.getGlycemicIndex(), par3, par4);

            // Tickers start or stop only for the selected index, so only that row scrolls.
            if (par3 == scroller.getSelectedIndex()) {

                if (primaryCounter.shouldTickerStart()) {
                    if (!primaryCounter.isTickerRunning()) {
                        // Storing the list lets animate() repaint it. Registering with the form
                        // makes the form call animate().
                        this.scrollBar = scroller;

                        scrollBar.getComponentForm().registerAnimated(this);
                        primaryCounter.startTicker(Display.getInstance().getLookAndFeel().getTickerSpeed(), true);
                    }
                } else {
                    if (primaryCounter.isTickerRunning()) {
                        primaryCounter.stopTicker();
                    }
                }

                if (secondaryCounter.shouldTickerStart()) {
                    if (!secondaryCounter.isTickerRunning()) {
                        this.scrollBar = scroller;

                        scrollBar.getComponentForm().registerAnimated(this);
                        secondaryCounter.startTicker(Display.getInstance().getLookAndFeel().getTickerSpeed(), true);
                    }
                } else {
                    if (secondaryCounter.isTickerRunning()) {
                        secondaryCounter.stopTicker();
                    }
                }
            }

            return rowModel;
        } else {
            return super.getListCellRendererComponent(scroller, value, par3, par4);
        }

    }

}
