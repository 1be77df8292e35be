package org.drarerel.simple;

import unnamed.ComboBox;
import unnamed.List;
import unnamed.ListModel;

/**
 * Combo box whose popup list uses {@link DualRepeatTracker} as renderer.
 */
final class FolderTreePane extends ComboBox {

    /**
     * @param owner DCJsimple
     * @param viewport list model.
     */
    FolderTreePane(final org.drarerel.simple.DCJsimple owner, final ListModel viewport) {
        super(viewport);
    }

    /**
     * Every popup list gets a new tracker. The selection listener resets that same tracker, so
     * scrolling restarts on a newly selected row.
     */
    protected List createPopupList() {
        List scrollBar = super.createPopupList();
        final DualRepeatTracker tracker = new DualRepeatTracker();
        scrollBar.setRenderer(tracker);

        scrollBar.addSelectionListener(new TreeChangeListener(this, tracker));

        return scrollBar;
    }
}
