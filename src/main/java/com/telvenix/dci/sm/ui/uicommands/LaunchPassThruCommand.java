/*
 * Opens the pass-through dialog for the current connection. It reads the ConnectionInfoMessage
 * wrapper from the manager's connection view and hands it to PassThrough.
 */
package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.dialogs.PassThrough;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.wrappers.ConnectionInfoMessageWrapper;

/**
 * This class opens the passThrough dialog
 */
public class LaunchPassThruCommand extends MenuCommand implements IExecuteCommand
{

	private INodeView nodeView = null ;
	IInterfaceManager aUtility = null ;
	/**
	 * This field is static, so it is shared by all instances; each execute overwrites it with the
	 * wrapper it has just fetched.
	 */
	private static ConnectionInfoMessageWrapper connection = null ;

	/**
	 * The constructor
	 * @param aManager - the interface manager
	 */
	public LaunchPassThruCommand (IInterfaceManager aManager)
	{
		// setInterfaceManager also caches the manager's tree in the inherited tree field.
		super.setInterfaceManager(aManager);
	}

	public synchronized void execute() {

		aUtility = super.getInterfaceManager() ;
		// This step expects an open connection; getConnection has to return a view for the lookup
		// on the next line.
		nodeView = aUtility.getConnection() ;
		connection = (ConnectionInfoMessageWrapper) nodeView.getMessageWrapperByMessageID("ConnectionInfoMessage") ;
		PassThrough passDialog = new PassThrough(aUtility, connection) ;
		// The dialog is built afresh on every execute.
		passDialog.setVisible(true) ;
		return ;
	}
}
