/*
 * Command used on the import help form; triggering it shows the import panel again, taking the
 * user back from help.
 */
package org.drarerel.simple;

import unnamed.ActionEvent;
import unnamed.Command;

final class BackAction extends Command {

    /**
     * Form shown when the command fires.
     */
    private final ImportPanel importPanel;

    /**
     * Constructor.
     * @param importPanel панель импорта.
     * @param string label
     */
    BackAction(final ImportPanel importPanel, final String string) {
        super(string);
        this.importPanel = importPanel;
    }

    public void actionPerformed(final ActionEvent evt) {
        importPanel.show();
    }

}
