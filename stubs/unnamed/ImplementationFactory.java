/* Stand-in for the phone UI toolkit: makes the canvas the toolkit draws on. */
package unnamed;

import javax.microedition.lcdui.Canvas;

public abstract class ImplementationFactory {

    private static ImplementationFactory instance;

    public static void setInstance(ImplementationFactory factory) {
        instance = factory;
    }

    public static ImplementationFactory getInstance() {
        return instance;
    }

    public abstract Canvas createImplementation();
}
