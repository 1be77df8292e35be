/* Stand-in for the phone UI toolkit: the list of a form's commands behind the left soft key. */
package unnamed;

import java.util.Vector;

final class Menu extends Form implements ActionListener {

    private final Form owner;
    private final List list;
    private long activationTime;
    private boolean closing;
    private boolean expanded;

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

    static void setActivationTime(Menu menu, long time) {
        menu.activationTime = time;
    }

    static void setClosing(Menu menu, boolean closing) {
        menu.closing = closing;
    }

    static void setExpanded(Menu menu, boolean expanded) {
        menu.expanded = expanded;
    }

    void open() {
        list.getModel().setSelectedIndex(0);
        expanded = true;
        show();
    }

    void close() {
        closing = true;
        expanded = false;
        owner.show();
    }

    /** FIRE on an entry: closes the menu and dispatches the command to the form. */
    public void actionPerformed(ActionEvent evt) {
        close();
        owner.dispatchCommand((Command) list.getModel().getItemAt(list.getSelectedIndex()));
    }
}
