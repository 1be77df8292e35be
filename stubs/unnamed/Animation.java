/* Stand-in for the phone UI toolkit: something the form moves on each animation tick. */
package unnamed;

public interface Animation {

    /** @return true when it moved and needs a repaint */
    boolean animate();
}
