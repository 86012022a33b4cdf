package com.telvenix.dci.sm.ui.dialogs;

import com.telvenix.dci.sm.g11n.impl.G11nFactory;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.dialogs.commands.DismissDialogCommand;
import com.telvenix.dci.sm.ui.uicommands.CreateConnectionDialogExecuteCommand;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import javax.swing.Action;

/**
* This class defines the new connection dialog, which extends the capabilities
* of the connection dialog.
**/
public class NewConnectionDialog extends AbstractConnectionDialog
{

	//#################################################################
	//	 Local data
	//#################################################################

	/**
	*  The title for the dialog
	**/
	private static final String TITLE =
		G11nFactory.getPhrase("dialogs.connectioneditor.title.new");

	/**
	* The request used to create the connection opened by the dialog
	**/
	private IStringMessage dataToDisplay = null;

	/**
	* The OK button string for the dialog
	**/
	private static final String g_SAVE =
		G11nFactory.getPhrase("dialogs.connectioneditor.btn.savenew");

	//#################################################################
	//	 Constructors
	//#################################################################

	public NewConnectionDialog(IInterfaceManager aUtility)
	{
		super(aUtility);
		// completeDialogSetup ends in showDialog, so the dialog is shown from inside the
		// constructor. Anything needed before display must already be set up by super(aUtility).
		completeDialogSetup();
	}

	//*****************************************************************
	// Abstract methods
	//*****************************************************************

	/**
	* Create the specific connection info panel to use with this dialog
	**/
	protected void setupConnectionInfoPanel()
	{
		connectionInfoPanel =
			new ConnectionInfoPanel(true, 	theManager.getConnectionsNodeView());
	}

	//*****************************************************************
	// Accessors
	//*****************************************************************

	/**
	*  Fill in the Action information for the dialog
	**/
	public void completeDialogSetup()
	{
		setupDialogAppearance();
	}

	//#################################################################
	//	 Local helpers
	//#################################################################

	/**
	*  Fill in the Action information for the dialog: save, cancel and help
	*  buttons, then show it
	**/
	private void setupDialogAppearance()
	{

		// The save command keeps a reference to this dialog.
		Action DIALOG_BTN_SAVENEW_ACTION = WidgetFactory.createWidgetAction(g_SAVE,
				new CreateConnectionDialogExecuteCommand(this));
		Action DIALOG_BTN_CANCEL_ACTION = G11nFactory.getG11nAction(
			"dialogs.connection.btn.cancel",
			new DismissDialogCommand(this));
		String DIALOG_HELP_LINK = "New_Connection";
		// Button actions are installed before showDialog, so the dialog appears with save and
		// cancel already wired.
		super.setOKButtonAction(DIALOG_BTN_SAVENEW_ACTION);
		super.setCancelButtonAction(DIALOG_BTN_CANCEL_ACTION);
		super.setDialogHelpButtonAction();
		super.showDialog();
	}

	/**
	* Create the title for the dialog
	**/
	public String getTitle()
	{
		return TITLE;
	}
}
