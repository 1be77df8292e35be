/* Stand-in for the phone UI toolkit: the nodes of a FileTreeModel as buttons, children
 * indented under their folder. FIRE on a folder shows or hides its children; FIRE on a leaf
 * tells the leaf listeners. */
package unnamed;

import java.io.IOException;
import java.util.Vector;

public class Tree extends Container implements ActionListener {

    private static final String NODE = "TREE_OBJECT";
    private static final String DEPTH = "TREE_DEPTH";
    private static final int INDENT = 8;

    private static Image folderIcon;
    private static Image folderOpenIcon;
    private static Image nodeIcon;

    private final FileTreeModel model;
    private final EventDispatcher leafListeners = new EventDispatcher();

    public Tree(FileTreeModel model) {
        this.model = model;
        setScrollable(true);
        addNodes(null, 0, 0);
    }

    public static void setFolderIcon(Image icon) {
        folderIcon = icon;
    }

    public static void setFolderOpenIcon(Image icon) {
        folderOpenIcon = icon;
    }

    public static void setNodeIcon(Image icon) {
        nodeIcon = icon;
    }

    public void addLeafListener(ActionListener listener) {
        leafListeners.addListener(listener);
    }

    protected String getNodeLabel(Object node) {
        return node.toString();
    }

    /** Adds a button for each child of parent from index on; a folder that cannot be read shows none. */
    private void addNodes(Object parent, int index, int depth) {
        Vector children;
        try {
            children = model.getChildren(parent);
        } catch (IOException e) {
            children = new Vector();
        }
        for (int i = 0; i < children.size(); i++) {
            Object node = children.elementAt(i);
            Button b = new Button(getNodeLabel(node));
            b.setIcon(model.isLeaf(node) ? nodeIcon : folderIcon);
            b.putClientProperty(NODE, node);
            b.putClientProperty(DEPTH, new Integer(depth));
            b.getStyle().setPaddingLeft(2 + depth * INDENT);
            b.addActionListener(this);
            addComponent(index + i, b);
        }
    }

    private static int depth(Component c) {
        return ((Integer) c.getClientProperty(DEPTH)).intValue();
    }

    public void actionPerformed(ActionEvent evt) {
        Button b = (Button) evt.getSource();
        Object node = b.getClientProperty(NODE);
        if (model.isLeaf(node)) {
            leafListeners.fireActionEvent(new ActionEvent(b));
            return;
        }
        int index = getComponentIndex(b) + 1;
        if (index < getComponentCount() && depth(getComponentAt(index)) > depth(b)) {
            while (index < getComponentCount() && depth(getComponentAt(index)) > depth(b)) {
                removeComponent(getComponentAt(index));
            }
            b.setIcon(folderIcon);
        } else {
            addNodes(node, index, depth(b) + 1);
            b.setIcon(folderOpenIcon);
        }
        repaint();
    }
}
