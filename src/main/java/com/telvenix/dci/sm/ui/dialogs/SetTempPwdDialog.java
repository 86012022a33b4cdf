/*
 * Builds the dialog content for setting a user's temporary password on the network element. The
 * constructor fills an NEUserInfoPanel from the transport command, with the username fixed and the
 * level taken from the command, and ties the OK button to a commit action that gets both the panel
 * and the command. The panel itself holds no edit state.
 */
package com.telvenix.dci.sm.ui.dialogs;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.g11n.impl.G11nFactory;
import com.telvenix.dci.sm.ui.dialogs.commands.CommitSetTempPwdDialogAction;
import com.telvenix.dci.sm.ui.dialogs.commands.IUserMessageTransportCommandSSU;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.awt.Dimension;

import javax.swing.Action;

public class SetTempPwdDialog extends AbstractEditPanel
{
	private static final String TITLE = "Set Temporary Password";
	private static final String OK = G11nFactory.getPhrase("dialogs.editneuser.ok");
	private static final String CANCEL = G11nFactory.getPhrase("dialogs.editneuser.cancel");

	private static final Dimension DIALOG_SIZE = new Dimension(300, 240);

	private NEUserInfoPanel userInfo = null;

	public SetTempPwdDialog(INodeView aNodeView, IUserMessageTransportCommandSSU aCommand)
	{
		// The current password field is only shown for TimeProvider elements
		boolean showCurrentPwdField = SynCraftConfig.getNeType().equals("TIMEPROVIDER")? true:false;
		
		userInfo = new NEUserInfoPanel(false, showCurrentPwdField);
		// The action is built before the panel is filled in. It keeps references to the panel, the
		// command and this dialog, so it reads whatever the fields hold when OK is pressed.
		Action editUserAction = new CommitSetTempPwdDialogAction(OK, userInfo, aCommand, this);
		
		super.setManager(aNodeView.getManager());
		userInfo.setUsername(aCommand.getUserName());
		String userLevel = aCommand.getUserLevel();
		// The command's level string must be a decimal integer; otherwise Integer.parseInt throws
		// NumberFormatException and the constructor fails.
		userInfo.setSecurityLevel(Integer.parseInt(userLevel));
		userInfo.setUsernameEnabled(false);

		// Disable the level field when the software revision starts with SETTMPPWD
		String commSwRev = aCommand.getCommSwRev();

		// Only a non-null revision is tested, so a null revision leaves the level field enabled.
		if(commSwRev != null)
			{
			if(commSwRev.startsWith("SETTMPPWD"))
				userInfo.setSecurityLevelEnabled(false);
			}

		// The panel is added before the buttons are wired, so the OK action always has a populated
		// panel to read from.
		super.add(userInfo.getContentPane());
		super.setOKButtonAction(editUserAction);
		super.setCancelButtonAction();
		super.setDialogHelpButtonAction();
	}

	/**
	 * All setup happens in the constructor, so this hook has nothing left to do.
	 */
	@Override
	public void initialize(INodeView aNodeView, IMessageWrapper aWrapper)
	{
		// No implementation needed for this method.
	}

	@Override
	public String getTitle()
	{
		return TITLE;
	}
}
