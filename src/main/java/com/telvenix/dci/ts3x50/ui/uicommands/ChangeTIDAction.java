package com.telvenix.dci.ts3x50.ui.uicommands;

import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.uicommands.OkCommand;
import com.telvenix.dci.ts3x50.ui.messagepanels.EditOutputPortStatusPanel;
import com.telvenix.dci.ts3x50.ui.messagepanels.EditSystemIdentificationPanel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * A class for handing Ok command for ChangeTID and ChangeOutportStatus of TSGUI
 */
public class ChangeTIDAction extends AbstractAction
{
   private OkCommand command = null;
   private IEditPanel editPanel = null;
   private IEditPanel panelToClose = null;

    /**
     * Constructor
     *
     * @param commandName name assigned to command
     * @param aPanel the edit panel whose input is checked
     * @param aCommand this command runs when the input is valid
     */
    public ChangeTIDAction(String commandName,IEditPanel aPanel,OkCommand aCommand)
    {
        super(commandName);
        editPanel = aPanel;
        command   = aCommand;
    }

    /**
     * This method is called when a button click event occurs
     * @param ae the action event
     */
    public void actionPerformed(ActionEvent ae)
    {
        // Only these two panel types are checked. For any other IEditPanel, a click does nothing
        // and the command never runs.
        if(editPanel instanceof EditSystemIdentificationPanel)
        {
            EditSystemIdentificationPanel edsiPanel = (EditSystemIdentificationPanel)editPanel;
            if(edsiPanel.isNameGood())
            {
                // The command runs only when the name check passes. A failed check returns without
                // any action here.
                command.execute();
            }
        }
        else if(editPanel instanceof EditOutputPortStatusPanel)
        {
            EditOutputPortStatusPanel eopsPanel = (EditOutputPortStatusPanel)editPanel;
            if(eopsPanel.isValidCombination())
            {
                // The command runs only for a valid combination. Otherwise the click is ignored
                // here.
                command.execute();
            }
        }
    }
}
