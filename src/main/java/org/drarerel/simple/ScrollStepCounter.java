package org.drarerel.simple;

import unnamed.DefaultListCellRenderer;
import unnamed.Display;

/**
 * Renderer label that scrolls its text back and forth when the text width plus
 * {@link ScrollStepCounter#textMargin} pixels exceeds the label width.
 */
public final class ScrollStepCounter extends DefaultListCellRenderer {

    /** Запас в пикселях к ширине текста. */
    private static int textMargin = 10;

    /** Шаг и направление сдвига. */
    private int direction = -2;

    /** Число тиков паузы перед сдвигом. */
    private int pauseTicks = 15;

    /** Счетчик тиков паузы. */
    private int pauseCount = 0;

    /** Текущий сдвиг текста. */
    private int offset = 0;

    /** Интервал тика в мс. */
    private long intervalMs = Display.getInstance().getLookAndFeel().getTickerSpeed();

    /** Время последнего тика. */
    private long lastTickMs = -1;

    /**
     * Constructor.
     * @param actionTaken не используется.
     */
    public ScrollStepCounter(final boolean actionTaken) {
        super(false);
    }


    /**
     * Puts the text back unshifted, restarts the pause and sets the movement to leftward.
     */
    public void reset() {
        offset = 0;
        pauseCount = 0;
        direction = -2;
    }

    public void startTicker(final long interval, final boolean rightToLeft) {
        super.startTicker(interval, rightToLeft);
        // Records the interval and the start time, so the first move waits one full interval.
        this.intervalMs = interval;
        lastTickMs  = System.currentTimeMillis();
    }


    public boolean animate() {

        // Scrolls only when the label width is below text width plus textMargin. For example,
        // width 100 and text 95 gives 100 < 105, so it scrolls.
        if (getWidth() < getStyle().getFont().stringWidth(getText()) + textMargin) {

            if (shouldTickerStart()) {

                // A negative lastTickMs means no tick yet, so the clock starts now.
                if (lastTickMs < 0) {
                    lastTickMs = System.currentTimeMillis();
                }

                if (System.currentTimeMillis() - lastTickMs >= intervalMs) {

                    // Counts the whole intervals elapsed, so a late frame moves further. With 50
                    // ms and 160 ms elapsed, that is 3 ticks, or 6 pixels at step 2.
                    int ticks = (int) ((System.currentTimeMillis() - lastTickMs) / intervalMs);
                    lastTickMs = System.currentTimeMillis();

                    // Waits pauseTicks ticks at each end before moving.
                    if (pauseCount < pauseTicks) {
                        pauseCount++;
                    } else {
                        // Reverses at the left limit while moving left, or at offset 0 while
                        // moving right. The pause then starts again.
                        if ((direction < 0 && -offset >= getStyle().getFont().stringWidth(getText()) + textMargin - getWidth()) || (offset >= 0 && direction > 0)) {
                            pauseCount = 0;
                            direction = -direction;
                        } else {
                            offset += direction * ticks;

                            // Keeps offset within [width - textWidth - textMargin, 0]. For width
                            // 100 and text 120, that is -30 to 0.
                            if (offset > 0) {
                                offset = 0;
                            } else if (-offset >= getStyle().getFont().stringWidth(getText()) + textMargin - getWidth()) {
                                offset = getWidth() - getStyle().getFont().stringWidth(getText()) - textMargin;
                            }
                        }
                    }
                }
            } else {
                reset();
            }
            setShiftText(offset);
        } else {
            // Text that fits returns false and leaves the offset unchanged.
            return false;
        }

        return shouldTickerStart();
    }
}
