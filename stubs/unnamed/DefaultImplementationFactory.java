/* Stand-in for the phone UI toolkit: a full-screen lcdui Canvas that hands painting and
 * keys to the Display. */
package unnamed;

import javax.microedition.lcdui.Canvas;

public class DefaultImplementationFactory extends ImplementationFactory {

    public Canvas createImplementation() {
        return new Canvas() {
            {
                setFullScreenMode(true);
            }

            protected void paint(javax.microedition.lcdui.Graphics g) {
                Display.getInstance().paint(g);
            }

            protected void keyPressed(int keyCode) {
                Display.getInstance().keyPressed(keyCode);
            }

            protected void keyReleased(int keyCode) {
                Display.getInstance().keyReleased(keyCode);
            }
        };
    }
}
