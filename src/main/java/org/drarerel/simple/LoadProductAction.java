package org.drarerel.simple;

import unnamed.ActionEvent;
import unnamed.ActionListener;
import unnamed.Component;
import unnamed.Tree;

/**
 * Loads the product file selected in the folder tree.
 */
final class LoadProductAction implements ActionListener {

    /** Application reference. */
    private final DCJsimple app;

    private final ImportPanel importPanel;

    /**
     * Constructor.
     * @param importPanel панель импорта.
     * @param app ссылка на приложение.
     */
    LoadProductAction(final ImportPanel importPanel, final DCJsimple app) {
        this.importPanel = importPanel;
        this.app = app;
    }

    /**
     * @param evt ActionEvent
     */
    public void actionPerformed(final ActionEvent evt) {
        Tree folderTree = importPanel.folderTree;
        // The chosen leaf comes from the form's focused component, not from the event.
        Component selectedItem = folderTree.getComponentForm().getFocused();
        // With no focused component, url stays null and is still passed to loadProductFromFile.
        String url = null;
        if (selectedItem != null) {
            // The cast expects String paths under TREE_OBJECT, the same type FolderTreeView casts
            // its items to.
            url = (String) selectedItem.getClientProperty("TREE_OBJECT");
        }
        app.loadProductFromFile(url);

    }
}
