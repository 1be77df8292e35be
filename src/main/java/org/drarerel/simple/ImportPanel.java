/*
 * Shows a tree of the phone's files so the user can pick a product file to import. Choosing a leaf
 * in the tree runs LoadProductAction, which reads the focused node from folderTree and passes its
 * path to the application. The form listens to its own commands: id 1 shows the form it was opened
 * from, and id 2 builds a help form whose BackAction returns here.
 */
package org.drarerel.simple;

import java.io.IOException;

import unnamed.ActionEvent;
import unnamed.ActionListener;
import unnamed.BorderLayout;
import unnamed.Command;
import unnamed.FileTreeModel;
import unnamed.Form;
import unnamed.Image;
import unnamed.TextArea;
import unnamed.Tree;

/**
 * Панель для импорта файла.
 */
public final class ImportPanel extends Form implements ActionListener {

    private Form parentPanel;

    /**
     * Package-visible so that LoadProductAction can find the focused node.
     */
    Tree folderTree;

    /** Action вернуться на предыдущий экран */
    private static final Command backAction = new Command("Назад", 1);

    /** Action помощь */
    private static final Command helpAction = new Command("Помощь", 2);

    /**
     * ImportPanel Constructor
     * @param title заголовок
     * @param parent предыдущая панель
     */
    public ImportPanel(final String title, final Form parent, final DCJsimple owner) {
        super(title);
        this.parentPanel = parent;

        this.setLayout(new BorderLayout());
        this.setScrollable(false);

        // Иконки
        Image folderImage = null;
        Image folderOpenImage = null;
        Image fileImage = null;
        // Images load in order; if one fails, it and those after it stay null, and their Tree icon
        // is left unchanged.
        try {
            folderImage = Image.createImage("/folder.png");
            folderOpenImage = Image.createImage("/folderopen.png");
            fileImage = Image.createImage("/file.png");
        } catch (IOException e) {
        }
        if (folderImage != null) {
            // These are static calls, set on the Tree class rather than on this tree.
            Tree.setFolderIcon(folderImage);
        }
        if (folderOpenImage != null) {
            Tree.setFolderOpenIcon(folderOpenImage);
        }
        if (fileImage != null) {
            Tree.setNodeIcon(fileImage);
        }

        this.folderTree = new FolderTreeView(this, new FileTreeModel(this));

        folderTree.addLeafListener(new LoadProductAction(this, owner));
        this.addComponent("Center", folderTree);

        this.addCommand(backAction);
        this.addCommand(helpAction);
        // The back command also serves as this form's back action, handled as id 1.
        setBackCommand(backAction);
        this.addCommandListener(this);
    }

    public final void actionPerformed(final ActionEvent evt) {
        // 1: назад, 2: помощь
        switch (evt.getCommand().getId()) {

            case 1: {
                this.parentPanel.show();
                break;
            }

            case 2: {
                // A fresh help form is built each time help is chosen.
                Form form = new Form("Импорт помощь");
                form.setScrollable(false);
                form.setLayout(new BorderLayout());

                TextArea helpContent = new TextArea("Для импорта базы продуктов необходимо выбрать, предварительно закаченный в телефон файл meal.txt\n" + "О формате этого файла читайте на сайте mealbase.example\n"
                        + "При просмотре фаловой системы телефона отображаются только папки и файлы с именем meal.txt.", 5, 10);
                helpContent.setEditable(false);
                form.addComponent("Center", helpContent);

                // Goes back to this panel, not to parentPanel.
                Command backCmd = new BackAction(this, "Назад");
                form.addCommand(backCmd);
                form.setBackCommand(backCmd);

                form.show();
                break;
            }
        }
    }

}
