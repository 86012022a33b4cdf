package com.telvenix.dci.sm.ui.dialogs;

import com.telvenix.dci.sm.g11n.impl.G11nFactory;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.dialogs.commands.DismissDialogCommand;
import com.telvenix.dci.sm.ui.uicommands.OpenConnectionDialogExecuteCommand;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import javax.swing.Action;

/**
 * Concrete connection chooser dialog used to open a connection.
 */
public class OpenConnectionChooserDialog extends AbstractConnectionChooserDialog {

	private static final String TITLE = G11nFactory.getPhrase("dialogs.connectionchooser.title.open");
	private static final String g_SAVE = G11nFactory.getPhrase("dialogs.connectionchooser.btn.open");

	/**
	 * Constructs a new open connection chooser dialog.
	 * 
	 * @param aUtility not null.
	 */
	public OpenConnectionChooserDialog(IInterfaceManager aUtility) {
		super(aUtility);
	}

	/**
	 * @see AbstractConnectionChooserDialog#setupConnectionInfoPanel() 
	 */
	protected void setupConnectionInfoPanel() {
		// Assigns the panel field the base class reads, with the edit-mode flag off.
		super.connectionInfoPanel = new ConnectionInfoPanel(false /* Edit Mode */);
	}

	/**
	 * @see AbstractConnectionChooserDialog#completeDialogSetup()
	 */
	protected void completeDialogSetup() {
		// Ends with the dialog being shown, so anything the base class still needs must be in
		// place before it calls this.
		setupDialogAppearance();
	}

	/**
	 * Configures the ok button, cancel button and dialog help
	 * button, then shows the dialog.
	 */
	private void setupDialogAppearance() {
		final Action DIALOG_BTN_CHS_OPEN_ACTION =
			WidgetFactory.createWidgetAction(
				g_SAVE,
				new OpenConnectionDialogExecuteCommand(this));

		final Action DIALOG_BTN_CANCEL_ACTION =
			G11nFactory.getG11nAction(
				"dialogs.connection.btn.cancel",
				new DismissDialogCommand(this));

		final String DIALOG_HELP_LINK = "Open_Connection";

		// Buttons get their actions before showDialog so they already work when the dialog
		// appears.
		super.setOKButtonAction(DIALOG_BTN_CHS_OPEN_ACTION);
		super.setCancelButtonAction(DIALOG_BTN_CANCEL_ACTION);
		super.setDialogHelpButtonAction();
		super.showDialog();
	}

	public String getTitle() {
		return TITLE;
	}
}
