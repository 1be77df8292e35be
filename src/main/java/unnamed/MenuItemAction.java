package unnamed;

/**
 * Opens or closes a menu, depending on the command code.
 */
final class MenuItemAction extends Command
{
    private final Menu owner;
    
    MenuItemAction(Menu target, String caption, int code)
    {
        super(caption, code);
        this.owner = target;
    }
    
    public final void actionPerformed(ActionEvent e)
    {
        e.getSource();
        int code = getId();
        switch(code)
        {
        // Code 1 records the activation time and clears the closing and expanded flags before
        // opening; code 2 closes; other codes do nothing.
        case 1:
            Menu.setActivationTime(owner, System.currentTimeMillis());
            Menu.setClosing(owner, false);
            Menu.setExpanded(owner, false);
            owner.open();
            break;
        case 2:
            e.getSource();
            owner.close();
            break;
        }
    }
}
