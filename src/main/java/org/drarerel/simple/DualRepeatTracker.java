/*
 * Draws each list item through the default renderer, except the selected one, which gets a shared
 * row holding two scrolling labels. When the row is drawn for the list's selected index, any label
 * whose text overflows starts its ticker, and the renderer registers itself as animated with the
 * list's form. The form then calls animate, which steps both labels and repaints the remembered
 * list. Calling reset returns both labels to their start.
 */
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

    private ScrollStepCounter nameLine = new ScrollStepCounter(false);

    /**
     * Set only when a ticker starts; until then animate moves nothing.
     */
    private List animatedList;

    /**
     * One container is reused for every selected cell, so each call returns the same component.
     */
    private Container row = new Container(new BoxLayout(2));

    private ScrollStepCounter valuesLine = new ScrollStepCounter(false);


    /**
     * Constructor.
     */
    public DualRepeatTracker() {
        super(false);

        this.nameLine.setCellRenderer(true);
        this.valuesLine.setCellRenderer(true);
        this.valuesLine.getStyle().setBgTransparency(0);
        this.valuesLine.setFocus(true);
        row.addComponent(nameLine);
        row.addComponent(valuesLine);
    }

    /**
     * Сброс.
     */
    public void reset() {
        valuesLine.reset();
        nameLine.reset();
    }

    /**
     * Scrolls both lines and repaints the list when one of them moved.
     */
    public boolean animate() {
        // Skips stepping until a ticker has started, and while the list is off its form.
        if (animatedList != null && animatedList.getComponentForm() != null) {
            if (nameLine.isTickerRunning() && nameLine.animate()) {

                animatedList.repaint();
            }

            if (valuesLine.isTickerRunning() && valuesLine.animate()) {
                animatedList.repaint();
            }
        }

        // The result comes from the superclass, not from whether either line moved.
        return super.animate();
    }

    public Component getListCellRendererComponent(final List list, final Object value, final int index, final boolean isSelected) {

        Product product = (Product) value;

        // Only a selected row gets the two-line layout. Otherwise the default renderer draws the
        // value.
        if (isSelected) {

            nameLine.getListCellRendererComponent(list, product.getName(), index, isSelected);
            // For protein 5, fat 3, carbs 20 and index 40 the text is "Б:5 Ж:3 У:20 ГИ:40".
            valuesLine.getListCellRendererComponent(list, "Б:" + product.getProtein() + " Ж:" + product.getFat() + " У:" + product.getCarbs() + " ГИ:" + product.getGlycemicIndex(), index, isSelected);

            // Tickers change only for the list's real selected index, not for any cell merely
            // rendered as selected.
            if (index == list.getSelectedIndex()) {

                if (nameLine.shouldTickerStart()) {
                    if (!nameLine.isTickerRunning()) {
                        this.animatedList = list;

                        animatedList.getComponentForm().registerAnimated(this);
                        nameLine.startTicker(Display.getInstance().getLookAndFeel().getTickerSpeed(), true);
                    }
                } else {
                    // Text that now fits stops scrolling.
                    if (nameLine.isTickerRunning()) {
                        nameLine.stopTicker();
                    }
                }

                if (valuesLine.shouldTickerStart()) {
                    if (!valuesLine.isTickerRunning()) {
                        this.animatedList = list;

                        animatedList.getComponentForm().registerAnimated(this);
                        valuesLine.startTicker(Display.getInstance().getLookAndFeel().getTickerSpeed(), true);
                    }
                } else {
                    if (valuesLine.isTickerRunning()) {
                        valuesLine.stopTicker();
                    }
                }
            }

            return row;
        } else {
            return super.getListCellRendererComponent(list, value, index, isSelected);
        }

    }

}
