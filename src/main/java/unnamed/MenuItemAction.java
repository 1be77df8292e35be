/*
 * A command that opens its menu for id 1, after stamping the activation time and clearing the
 * closing and expanded flags. It closes the menu for id 2, and other ids do nothing.
 */
package unnamed;

/**
 * Opens or closes a menu, depending on the command code.
 */
final class MenuItemAction extends Command
{
    private final Menu menu;
    
    MenuItemAction(Menu menu, String caption, int code)
    {
        super(caption, code);
        this.menu = menu;
    }
    
    public final void actionPerformed(ActionEvent e)
    {
        switch(getId())
        {
        case 1:
            Menu.setActivationTime(menu, System.currentTimeMillis());
            Menu.setClosing(menu, false);
            Menu.setExpanded(menu, false);
            menu.open();
            break;
        case 2:
            menu.close();
            break;
        }
    }
}
