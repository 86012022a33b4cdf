package com.telvenix.dci.sm.ui.dialogs;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.g11n.impl.G11nFactory;
import com.telvenix.dci.sm.ui.dialogs.commands.CommitEditPrincipalDialogAction;
import com.telvenix.dci.sm.ui.dialogs.commands.IUserMessageTransportCommandTP;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.awt.Dimension;

import javax.swing.Action;

/**
 * This class represents the dialog box for editing Principal information.
 */
public class EditPrincipalDialog extends AbstractEditPanel implements IEditPanel
{
	/**
	 * Title of the dialog box
	 */
	private static final String TITLE =
		G11nFactory.getPhrase("dialogs.editneprincipal.title"); // NON-NLS

	/**
	 * Label of the OK button
	 */
	private static final String OK =
		G11nFactory.getPhrase("dialogs.editneprincipal.ok"); // NON-NLS

	/**
	 * Label of the cancel button
	 */
	private static final String CANCEL =
		G11nFactory.getPhrase("dialogs.editneprincipal.cancel"); // NON-NLS

	/**
	 * Dimension of the dialog box
	 */
	private static final Dimension DIALOG_SIZE = new Dimension(300, 240);

	/**
	 * Panel holding the principal information details.
	 */
	private NEPrincipalInfoPanel userInfo = null;

	/**
	 * Constructor
	 * @param aNodeView INodeView
	 * @param aCommand IUserMessageTransportCommandTP
	 */
	public EditPrincipalDialog(INodeView aNodeView, IUserMessageTransportCommandTP aCommand)
	{
		// Set up the principal info panel with the principal's data
		// Make sure name field is not enabled
		boolean showCurrentPwdField = SynCraftConfig.getNeType().equals("TIMEPROVIDER");
		// The third argument is the string "Edit". The current password field is requested only
		// for TIMEPROVIDER.
		userInfo = new NEPrincipalInfoPanel(false, showCurrentPwdField, "Edit");
		Action editUserAction = new CommitEditPrincipalDialogAction(OK, userInfo, aCommand, this);

		super.setManager(aNodeView.getManager());

		userInfo.setName(aCommand.getUserName());
		// Sets both the combo selection and the stored level that accessLevelChanged compares
		// against. It must therefore run before the user edits the panel.
		userInfo.setAccessLevel(aCommand.getUserLevel());
		// The selected type drives which password and engine fields are enabled, through the
		// panel's item listener.
		userInfo.setType(aCommand.getUserType());
		// The name is shown but greyed out, so it reads as not editable in this dialog.
		userInfo.setNameEnabled(false);
		super.add(userInfo.getContentPane());
		super.setCancelButtonAction();
		super.setOKButtonAction(editUserAction);
		super.setDialogHelpButtonAction();
	}

	/**
	 * Does nothing; the panel is set up in the constructor.
	 * @param   nodeView - The node view.
	 * @param   message - The message wrapper.
	 */
	@Override
	public void initialize(INodeView nodeView, IMessageWrapper message)
	{
		// Nothing to initialize
	}

	/**
	 * Gets/returns TITLE String.
	 * @return String
	 */
	@Override
	public String getTitle()
	{
		return TITLE;
	}
}
