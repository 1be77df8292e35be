package org.drarerel.simple;

import unnamed.SelectionListener;

/**
 * Resets the renderer's text scrolling when the list selection changes.
 */
final class TreeChangeListener implements SelectionListener {

    private final DualRepeatTracker renderer;

    /**
     * Constructor.
     * @param comboBox owning combo box.
     * @param renderer renderer.
     */
    TreeChangeListener(final FolderTreePane comboBox, final DualRepeatTracker renderer) {
        this.renderer = renderer;
    }

    /**
     * Resets only when the two indexes differ. An unchanged selection keeps its current scroll
     * position.
     */
    public void selectionChanged(final int oldIndex, final int newIndex) {
        if (oldIndex != newIndex) {
            renderer.reset();
        }
    }

}
