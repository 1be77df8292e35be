/* Stand-in for the phone UI toolkit: the list of a form's commands behind the left soft key. */
package unnamed;

import java.util.Vector;

final class Menu extends Form implements ActionListener {

    private final Form owner;
    private final List list;

    Menu(Form owner, Vector commands) {
        super("Menu");
        this.owner = owner;
        setLayout(new BorderLayout());
        setScrollable(false);
        list = new List(new ListModel(commands));
        list.addActionListener(this);
        addComponent("Center", list);
        MenuItemAction cancel = new MenuItemAction(this, "Cancel", 2);
        addCommand(cancel);
        setBackCommand(cancel);
    }

    /** The menu opens and closes at once, with no animation to time. */
    static void setActivationTime(Menu menu, long time) {
    }

    static void setClosing(Menu menu, boolean closing) {
    }

    static void setExpanded(Menu menu, boolean expanded) {
    }

    void open() {
        list.getModel().setSelectedIndex(0);
        show();
    }

    void close() {
        owner.show();
    }

    /** FIRE on an entry: closes the menu and dispatches the command to the form. */
    public void actionPerformed(ActionEvent evt) {
        close();
        owner.dispatchCommand((Command) list.getModel().getItemAt(list.getSelectedIndex()));
    }
}
