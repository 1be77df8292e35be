/* Stand-in for the phone UI toolkit: shows the current form on the phone's screen through
 * the implementation canvas, and moves the current form's animations on a timer. All of it runs
 * on the MIDP event thread. */
package unnamed;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.midlet.MIDlet;

public final class Display {

    private static Display instance;

    private final javax.microedition.lcdui.Display display;
    private final Canvas canvas;
    private final Timer timer = new Timer();
    private Form current;

    private Display(MIDlet midlet) {
        display = javax.microedition.lcdui.Display.getDisplay(midlet);
        canvas = ImplementationFactory.getInstance().createImplementation();
        display.setCurrent(canvas);
    }

    public static void init(MIDlet midlet) {
        if (instance != null) {
            instance.timer.cancel();
        }
        instance = new Display(midlet);
        final Runnable animator = new Runnable() {
            public void run() {
                Form form = instance.current;
                if (form != null && form.animate()) {
                    form.repaint();
                }
            }
        };
        // Animations are stepped at the look and feel's ticker speed, while the toolkit drives
        // them from its own event loop at the display's frame rate.
        long tick = instance.getLookAndFeel().getTickerSpeed();
        instance.timer.schedule(new TimerTask() {
            public void run() {
                instance.callSerially(animator);
            }
        }, tick, tick);
    }

    public static Display getInstance() {
        return instance;
    }

    /** Runs r on the event thread after the events already waiting. */
    public void callSerially(Runnable r) {
        // The toolkit runs its own event dispatch thread; here the work is queued on the MIDP
        // event thread through lcdui's callSerially instead.
        display.callSerially(r);
    }

    public int getGameAction(int keyCode) {
        return canvas.getGameAction(keyCode);
    }

    public LookAndFeel getLookAndFeel() {
        return UIManager.getInstance().getLookAndFeel();
    }

    public Form getCurrent() {
        return current;
    }

    void setCurrent(Form form) {
        current = form;
        repaint();
    }

    int getDisplayWidth() {
        return canvas.getWidth();
    }

    int getDisplayHeight() {
        return canvas.getHeight();
    }

    void repaint() {
        canvas.repaint();
    }

    void paint(javax.microedition.lcdui.Graphics g) {
        if (current != null) {
            current.paintScreen(new Graphics(g));
        }
    }

    void keyPressed(int keyCode) {
        if (current != null) {
            current.keyPressed(keyCode);
        }
    }

    void keyReleased(int keyCode) {
        if (current != null) {
            current.keyReleased(keyCode);
        }
    }
}
