/*
 * Connection chooser for editing: the info panel is built with the true flag and the manager's
 * connections node view, then switched with toggleEditMode. Save runs
 * EditConnectionDialogExecuteCommand with this dialog, and Cancel runs DismissDialogCommand.
 * Connections of type "SimulationDevice" are not offered.
 */
package com.telvenix.dci.sm.ui.dialogs;

import com.telvenix.dci.sm.g11n.impl.G11nFactory;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.dialogs.commands.DismissDialogCommand;
import com.telvenix.dci.sm.ui.uicommands.EditConnectionDialogExecuteCommand;
import com.telvenix.dci.sm.ui.widgets.WidgetAction;

import javax.swing.Action;

/**
 * This class is responsible for providing an interface for the user to choose
 * an available connection for editing the properties.
 */

public class EditConnectionChooserDialog extends AbstractConnectionChooserDialog{

    private static final String TITLE = G11nFactory.getPhrase("dialogs.connectionchooser.title.edit");;

    public EditConnectionChooserDialog(IInterfaceManager aUtility) {
	super(aUtility);
    }

    protected void setupConnectionInfoPanel() {
	// This runs inside AbstractConnectionDialog's constructor after theManager is assigned, so it
	// may use theManager but not fields this subclass initializes itself.
	connectionInfoPanel = new ConnectionInfoPanel(true, theManager.getConnectionsNodeView());
	connectionInfoPanel.toggleEditMode();
    }

    protected void completeDialogSetup() {
	setupDialogAppearance();
    }



    private void setupDialogAppearance() {

	// The button label is the literal "Save" rather than a G11n phrase.
	Action OK_ACTION = new WidgetAction("Save", new EditConnectionDialogExecuteCommand(this));

	Action DIALOG_BTN_CANCEL_ACTION = G11nFactory.getG11nAction(
		"dialogs.connection.btn.cancel", 
		new DismissDialogCommand(this));

	super.setOKButtonAction(OK_ACTION);
	super.setCancelButtonAction(DIALOG_BTN_CANCEL_ACTION);
	super.setDialogHelpButtonAction();
	super.showDialog();
    }
    
    /**
     * The type match is case-sensitive, and an exception here makes orderConnections log and skip
     * that connection.
     */
    protected boolean checkConnection(IStringMessage message) {
	if(message.getString("ConnectionType").equals("SimulationDevice")) {
	    return false;
	}
	return true;
    }
    
    public String getTitle() {
	return TITLE;
    }
}
