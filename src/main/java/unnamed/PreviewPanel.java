/*
 * A panel that builds a preview for the menu selected in its component. It schedules a
 * PreviewRefresh when attached and reports content only once that content is ready.
 */
package unnamed;

public final class PreviewPanel extends Panel {
    
    private cb content;
    
    private static Class cbClass = cb.class;

    public final void onAttach(Object parent) {
        super.onAttach(parent);
        Dispatcher.getInstance().schedule(new PreviewRefresh(this));
    }
    
    public final boolean hasContent() {
        return this.content != null && this.content.isReady();
    }
    
    public final boolean isAutoFocus() {
        return true;
    }

    public final void refresh(boolean manual) {
        Component component;
        Menu selection;
        // Non-manual refreshes, and refreshes with no selection, leave the existing content
        // untouched.
        if(!manual || (selection = (Menu)(component = getComponent()).getSelection()) == null) {
            return;
        }
        content = cb.forSelection(selection);
        if(content == null) {
            content = newContent();
        }
        content.setSelection(selection);
        // The component height, the global animation flag and the selection's enabled state are
        // swapped for preview values around update, then restored. This makes the preview render
        // at the preferred height, without animation, and as if enabled.
        int pushedHeight = component.getHeight();
        component.setHeight(cb.getPreferredHeight(selection));
        boolean animated = Settings.getInstance().isAnimated();
        Settings.getInstance().setAnimated(false);
        boolean enabled = selection.isEnabled();
        selection.setEnabled(true);
        content.update();
        selection.setEnabled(enabled);
        Settings.getInstance().setAnimated(animated);
        component.setHeight(pushedHeight);
    }
    
    private static cb newContent() {
        try {
            return (cb)cbClass.newInstance();
        } catch(Exception e) {
            e.printStackTrace();
            return new cb();
        }
    }
}
