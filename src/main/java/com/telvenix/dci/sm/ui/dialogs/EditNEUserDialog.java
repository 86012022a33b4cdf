package com.telvenix.dci.sm.ui.dialogs;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.g11n.impl.G11nFactory;
import com.telvenix.dci.sm.ui.dialogs.commands.CommitEditUserDialogAction;
import com.telvenix.dci.sm.ui.dialogs.commands.IUserMessageTransportCommand;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.awt.Dimension;

import javax.swing.Action;

/**
 * This class represents the dialog box for editing user information.
 */
public class EditNEUserDialog extends AbstractEditPanel
{
	private static final String TITLE =
		G11nFactory.getPhrase("dialogs.editneuser.title"); // NON-NLS

	private static final String OK =
		G11nFactory.getPhrase("dialogs.editneuser.ok"); // NON-NLS

	private static final String CANCEL =
		G11nFactory.getPhrase("dialogs.editneuser.cancel"); // NON-NLS

	private static final Dimension DIALOG_SIZE = new Dimension(300, 240);

	private NEUserInfoPanel userInfo;

	public EditNEUserDialog(INodeView aNodeView, IUserMessageTransportCommand aCommand)
	{
		// Set up the user info panel with the user's data
		// Make sure username field is not enabled
		// If user doing the edit is same as user being edited, do not allow levels
		// to be enabled - this will prevent the user from upgrading their own access level
		boolean showCurrentPwdField = SynCraftConfig.getNeType().equals("TIMEPROVIDER");
		// For these two NE types, the panel is built with the three-argument constructor and false
		// as the third argument.
		if (SynCraftConfig.getNeType().equals("TIMESOURCE 3x50") || SynCraftConfig.getNeType().equals("ePRTC"))
		{
			userInfo = new NEUserInfoPanel(false, showCurrentPwdField, false);
		}
		else
		{
			userInfo = new NEUserInfoPanel(false, showCurrentPwdField);
		}
		Action editUserAction = new CommitEditUserDialogAction(OK, userInfo, aCommand, this);

		super.setManager(aNodeView.getManager());

		userInfo.setUsername(aCommand.getUserName());
		// Integer.parseInt throws NumberFormatException for a non-numeric level. It is not caught
		// here, so construction of the dialog fails.
		userInfo.setSecurityLevel(Integer.parseInt(aCommand.getUserLevel()));
		userInfo.setUsernameEnabled(false);
		// The null check must come before equalsIgnoreCase. The name comparison ignores case, so
		// "Admin" and "admin" count as the same user.
		if (aCommand.getLogonUser() != null)
		{
			if (aCommand.getLogonUser().equalsIgnoreCase(aCommand.getUserName()))
			{
				userInfo.setSecurityLevelEnabled(false);
			}
		}
		// The fields are filled before the panel is added, so the dialog opens showing the user's
		// values.
		super.add(userInfo.getContentPane());
		super.setOKButtonAction(editUserAction);
		super.setCancelButtonAction();
		super.setDialogHelpButtonAction();
	}

	@Override
	public void initialize(INodeView aNodeView, IMessageWrapper aWrapper)
	{
		// Nothing to initialize
	}

	@Override
	public String getTitle()
	{
		return TITLE;
	}
}
