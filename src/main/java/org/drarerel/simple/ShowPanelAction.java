package org.drarerel.simple;

import unnamed.ActionEvent;
import unnamed.Command;
import unnamed.Form;

/**
 * Command that shows the main form.
 */
final class ShowPanelAction extends Command {

    /** Application reference. */
    private final DCJsimple owner;

    /**
     * Constructor.
     * @param owner ссылка на приложение.
     */
    ShowPanelAction(final DCJsimple owner, final String text) {
        super(text);
        this.owner = owner;
    }

    /**
     * Looks up the main form on every activation, so whichever form the owner holds at that moment
     * is shown.
     */
    public void actionPerformed(final ActionEvent evt) {
        Form panel = DCJsimple.getMainForm(owner);
        panel.show();
    }

}
