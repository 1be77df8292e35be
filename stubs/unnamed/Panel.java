/* Stand-in for the phone UI toolkit: the base of PreviewPanel; no job reaches it. */
package unnamed;

public class Panel {

    private Component component;

    public void onAttach(Object parent) {
        component = parent instanceof Component ? (Component) parent : null;
    }

    public Component getComponent() {
        return component;
    }
}
