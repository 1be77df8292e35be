package org.drarerel.simple;

import unnamed.FileTreeModel;
import unnamed.Tree;

/**
 * Tree that labels each node with the last element of its path.
 */
final class FolderTreeView extends Tree {

    /** Path of the last folder node labelled, without the first character and the trailing slash. */
    private String folderPath;

    /**
     * Constructor.
     * @param importPanel ImportPanel
     * @param model model
     */
    FolderTreeView(final ImportPanel importPanel, final FileTreeModel model) {
        super(model);
    }

    /**
     * A path ending in '/' is a folder: "/a/b/" becomes "a/b" and is labelled "b". A file path
     * "/a/meal.txt" is labelled "meal.txt".
     */
    protected String getNodeLabel(final Object item) {
        String path = (String) item;
        String result = null;
        if (path.endsWith("/")) {
            folderPath = path.substring(1, path.length() - 1);
            result = folderPath.substring(folderPath.lastIndexOf('/') + 1, folderPath.length());
        } else {
            result = path.substring(path.lastIndexOf('/') + 1);
        }
        return result;
    }

}
