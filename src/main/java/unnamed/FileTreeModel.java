package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;

import org.drarerel.simple.DCJsimple;
import org.drarerel.simple.ImportPanel;

/**
 * The phone's file system as a tree of URLs: roots and folders end in '/', and of the files only
 * those named {@link DCJsimple#MEALFILE} are shown.
 */
public final class FileTreeModel {

    public FileTreeModel(ImportPanel panel) {
    }

    /**
     * @param node a folder URL, or null for the file-system roots
     * @return the URLs of the children
     */
    public final Vector getChildren(Object node) throws IOException {
        Vector children = new Vector();
        if (node == null) {
            for (Enumeration e = FileSystemRegistry.listRoots(); e.hasMoreElements();) {
                // Root names from listRoots end in '/', so each URL here is a folder that isLeaf
                // treats as a node.
                children.addElement("file:///" + e.nextElement());
            }
            return children;
        }
        // The node must be a String URL ending in '/', or the child URLs built below run together.
        FileConnection fc = (FileConnection) Connector.open((String) node, Connector.READ);
        try {
            for (Enumeration e = fc.list(); e.hasMoreElements();) {
                String name = (String) e.nextElement();
                if (name.endsWith("/") || name.equals(DCJsimple.MEALFILE)) {
                    children.addElement(node + name);
                }
            }
        } finally {
            // Closing in finally releases the connection even when list throws.
            fc.close();
        }
        return children;
    }

    public final boolean isLeaf(Object node) {
        // A null node throws NullPointerException.
        return !((String) node).endsWith("/");
    }
}
