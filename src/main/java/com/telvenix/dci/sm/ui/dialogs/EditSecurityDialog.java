/*
 * Builds the dialog for editing the security configuration: the constructor fills a
 * SecurityInfoPanel with the threshold, recovery and aging values parsed from the command, adds
 * the panel, and wires OK to a commit action. The initialize method does nothing, because all
 * setup happens in the constructor.
 */
package com.telvenix.dci.sm.ui.dialogs;

import com.telvenix.dci.sm.g11n.impl.G11nFactory;
import com.telvenix.dci.sm.ui.dialogs.commands.CommitEditSecurityDialogAction;
import com.telvenix.dci.sm.ui.dialogs.commands.IUserMessageTransportCommandSSU;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.awt.Dimension;

import javax.swing.Action;

/**
 * This class represents the dialog box for editing the security configuration.
 */
public class EditSecurityDialog extends AbstractEditPanel
{
	private static final String TITLE =
		"Edit Security Configuration"; // NON-NLS

	private static final String OK =
		G11nFactory.getPhrase("dialogs.editneuser.ok"); // NON-NLS

	private static final String CANCEL =
		G11nFactory.getPhrase("dialogs.editneuser.cancel"); // NON-NLS

	private static final Dimension DIALOG_SIZE = new Dimension(300, 240);

	private SecurityInfoPanel userInfo;

	public EditSecurityDialog(INodeView aNodeView, IUserMessageTransportCommandSSU aCommand)
	{
		// Set up the security info panel with the current threshold, recovery and aging values
		userInfo = new SecurityInfoPanel();
		// The commit action is given the panel object itself, not copies of its values.
		Action editUserAction = new CommitEditSecurityDialogAction(OK, userInfo, aCommand, this);

		super.setManager(aNodeView.getManager());

		// One try covers all three parses. If the threshold is "abc", the recovery and aging
		// setters are skipped too and keep the panel's prior values, but the dialog is still
		// built.
		try
		{
		userInfo.setThreshold(Integer.parseInt(aCommand.getThreshold()));
		userInfo.setRecovery(Integer.parseInt(aCommand.getRecovery()));
		userInfo.setAging(Integer.parseInt(aCommand.getAging()));
		}
		catch (NumberFormatException e)
		{
			e.printStackTrace();
		}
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
