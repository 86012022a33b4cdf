/*
 * Connection chooser for deletion: the info panel is built with the false flag, and the OK button
 * runs DeleteConnectionDialogExecuteCommand with this dialog. Cancel runs DismissDialogCommand,
 * and connections of type "SimulationDevice" are left out of the map.
 */
package com.telvenix.dci.sm.ui.dialogs;

import com.telvenix.dci.sm.g11n.impl.G11nFactory;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.dialogs.commands.DismissDialogCommand;
import com.telvenix.dci.sm.ui.uicommands.DeleteConnectionDialogExecuteCommand;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import javax.swing.Action;

/**
 * This class is responsible for providing an interface for the user to choose
 * an available connection for deletion.
 */

public class DeleteConnectionChooserDialog extends
	AbstractConnectionChooserDialog {

    private static final String TITLE = G11nFactory.getPhrase("dialogs.connectionchooser.title.delete");
    /**
     * Despite its name, this holds the delete button's label.
     */
    private static final String g_SAVE = G11nFactory.getPhrase("dialogs.connectionchooser.btn.delete");

    public DeleteConnectionChooserDialog(IInterfaceManager aUtility) {
	super(aUtility);
    }

    /**
     * Called from AbstractConnectionDialog's constructor, before this class's constructor body
     * runs.
     */
    protected void setupConnectionInfoPanel() {
	connectionInfoPanel = new ConnectionInfoPanel(false);
    }

    protected void completeDialogSetup() {
	setupDialogAppearance();
    }

    private void setupDialogAppearance() {

	Action DIALOG_BTN_CHS_DELETE_ACTION = WidgetFactory.createWidgetAction(
		g_SAVE, new DeleteConnectionDialogExecuteCommand(this));

	Action DIALOG_BTN_HELP_ACTION = null;
	DIALOG_BTN_HELP_ACTION = G11nFactory.getG11nAction("dialogs.connection.btn.help",null);

	
	Action DIALOG_BTN_CANCEL_ACTION = G11nFactory.getG11nAction(
		"dialogs.connection.btn.cancel", 
		new DismissDialogCommand(this));
	
	String DIALOG_HELP_LINK = "Delete_Connection";

	
	super.setOKButtonAction(DIALOG_BTN_CHS_DELETE_ACTION);
	super.setCancelButtonAction(DIALOG_BTN_CANCEL_ACTION);
	super.setDialogHelpButtonAction();
	
	// Reached only through completeDialogSetup, which runs after the connections reply arrives
	// with a non-empty map.
	super.showDialog();
    }
    
    protected boolean checkConnection(IStringMessage message) {
	// The type match is case-sensitive. Any exception thrown here is caught in orderConnections,
	// which logs it and omits that connection.
	if(message.getString("ConnectionType").equals("SimulationDevice")) {
	    return false;
	}
	return true;
    }

    public String getTitle() {
	return TITLE;
    }
}
