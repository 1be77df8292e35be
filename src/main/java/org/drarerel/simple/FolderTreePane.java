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
     * @param model list model.
     */
    FolderTreePane(final DCJsimple owner, final ListModel model) {
        super(model);
    }

    /**
     * Every popup list gets a new tracker. The selection listener resets that same tracker, so
     * scrolling restarts on a newly selected row.
     */
    protected List createPopupList() {
        List list = super.createPopupList();
        final DualRepeatTracker tracker = new DualRepeatTracker();
        list.setRenderer(tracker);

        list.addSelectionListener(new TreeChangeListener(this, tracker));

        return list;
    }
}
