package org.drarerel.simple;

import unnamed.FileTreeModel;
import unnamed.Tree;

/**
 * Tree that labels each node with the last element of its path.
 */
final class FolderTreeView extends Tree {

    /** Path of the last folder node labelled, without the first character and the trailing slash. */
    private String currentName;

    /**
     * Constructor.
     * @param par1 ImportPanel
     * @param par2 model
     */
    FolderTreeView(final ImportPanel par1, final FileTreeModel par2) {
        super(par2);
    }

    /**
     * A path ending in '/' is a folder: "/a/b/" becomes "a/b" and is labelled "b". A file path
     * "/a/meal.txt" is labelled "meal.txt".
     */
    protected String getNodeLabel(final Object item) {
        String path = (String) item;
        String result = null;
        if (path.endsWith("/")) {
            currentName = path.substring(1, path.length() - 1);
            result = currentName.substring(currentName.lastIndexOf('/') + 1, currentName.length());
        } else {
            result = path.substring(path.lastIndexOf('/') + 1);
        }
        return result;
    }

}
