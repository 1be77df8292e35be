package org.drarerel.simple;

import unnamed.SelectionListener;

/**
 * Resets the renderer's text scrolling when the list selection changes.
 */
final class TreeChangeListener implements SelectionListener {

    private final DualRepeatTracker counterPair;

    /**
     * Constructor.
     * @param tree owning pane.
     * @param counterPair counterPair.
     */
    TreeChangeListener(final FolderTreePane tree, final DualRepeatTracker counterPair) {
        this.counterPair = counterPair;
    }

    /**
     * Resets only when the two indexes differ. An unchanged selection keeps its current scroll
     * position.
     */
    public void selectionChanged(final int par1, final int par2) {
        if (par1 != par2) {
            counterPair.reset();
        }
    }

}
