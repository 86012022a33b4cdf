package com.telvenix.dci.sm.ui.dialogs;

import com.telvenix.dci.sm.g11n.impl.G11nFactory;
import com.telvenix.dci.sm.ui.dialogs.commands.CommitNewPrincipalDialogAction;
import com.telvenix.dci.sm.ui.dialogs.commands.IUserMessageTransportCommandTP;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.awt.Dimension;

import javax.swing.Action;

/**
* This class defines the New Principal Dialog for Time Provider
**/
public class NewPrincipalDialog
	extends AbstractEditPanel
	implements IEditPanel
{

	//#################################################################
	//	Local Data
	//#################################################################

	/**
	* The title for the new principal dialog
	**/
	private static final String TITLE =
		G11nFactory.getPhrase("dialogs.newneprincipal.title");

	private static final String OK =
		G11nFactory.getPhrase("dialogs.newneprincipal.ok");

	private static final String CANCEL =
		G11nFactory.getPhrase("dialogs.newneprincipal.cancel");

	private static final Dimension DIALOG_SIZE = new Dimension(300,240);

	private NEPrincipalInfoPanel userInfo = null;

	//#################################################################
	//	Constructors
	//#################################################################

	public NewPrincipalDialog(INodeView aNodeView, IUserMessageTransportCommandTP aCommand, boolean ladminOnly)
	{
		// ladminOnly is passed through unchanged; this panel instance is the one the commit action
		// below works on.
		userInfo = new NEPrincipalInfoPanel(ladminOnly, false, "New");
		// The commit action holds the panel, the transport command and this dialog.
		Action newUserAction = new CommitNewPrincipalDialogAction(OK,userInfo,aCommand,this);
		// aNodeView must not be null; its manager is fetched here.
		super.setManager(aNodeView.getManager());
		super.add(userInfo.getContentPane());
		// Cancel uses the inherited default action; only OK carries a command.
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
