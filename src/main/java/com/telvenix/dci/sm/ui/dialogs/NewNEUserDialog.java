package com.telvenix.dci.sm.ui.dialogs;

import com.telvenix.dci.sm.g11n.impl.G11nFactory;
import com.telvenix.dci.sm.ui.dialogs.commands.CommitNewUserDialogAction;
import com.telvenix.dci.sm.ui.dialogs.commands.IUserMessageTransportCommand;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.awt.Dimension;

import javax.swing.Action;

/**
* This class defines the new NE User Dialog
**/
public class NewNEUserDialog
	extends AbstractEditPanel
	implements IEditPanel
{

	//#################################################################
	//	Local Data
	//#################################################################

	/**
	* The title for the new NE user dialog
	**/
	private static final String TITLE =
		G11nFactory.getPhrase("dialogs.newneuser.title");

	private static final String OK =
		G11nFactory.getPhrase("dialogs.newneuser.ok");

	private static final String CANCEL =
		G11nFactory.getPhrase("dialogs.newneuser.cancel");

	private static final Dimension DIALOG_SIZE = new Dimension(300,240);

	private NEUserInfoPanel userInfo = null;

	//#################################################################
	//	Constructors
	//#################################################################
	public NewNEUserDialog(INodeView aNodeView, IUserMessageTransportCommand aCommand, boolean ladminOnly)
	{
		// false leaves out the current password row even on a TIMEPROVIDER, so verify takes the
		// branch that also checks the user name.
		userInfo = new NEUserInfoPanel(ladminOnly, false);
		// The commit action keeps the panel and this dialog, so field values are taken when OK
		// fires, not here.
		Action newUserAction = new CommitNewUserDialogAction(OK,userInfo,aCommand,this);
		// aNodeView must not be null; its manager is fetched here.
		super.setManager(aNodeView.getManager());
		super.add(userInfo.getContentPane());
		super.setCancelButtonAction();
		super.setOKButtonAction(newUserAction);
		super.setDialogHelpButtonAction();
	}

	//#################################################################
	//	IEditPanel Methods
	//#################################################################

	/**
	*  Initialize the state of the edit panel to the state represented
	*  by the node view object
	**/
	public void initialize(INodeView aNodeView, IMessageWrapper aWrapper)
	{
	}

	/**
	 * Get the ACTUAL dialog title as the value of the property
	 */
	public String getTitle()
	{
		return TITLE;
	}

}
