package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.dialogs.IConnectionDialog;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

import javax.swing.JOptionPane;

/**
 * This command requests deletion of the connection chosen in the
 * connection dialog.
 */
public class DeleteConnectionDialogExecuteCommand extends AbstractCommand implements IExecuteCommand
{
	/**
	 * Shown when no connection has been chosen.
	 */
	private static final String ERR_TEXT = "Please choose the connection to be deleted";
	private static final String ERR_TITLE = "Information";
	
	/**
	 *  Reference to the connection info dialog
	 */
	IConnectionDialog connectionDialog = null;
	
	/**
	 * Reference to the main interface manager
	 */
	IInterfaceManager manager = null;
	
	/**
	 * Constructor that sets the dialog and interface manager references
	 */
	public DeleteConnectionDialogExecuteCommand(IConnectionDialog aDialog)
	{
		connectionDialog = aDialog;
		manager = aDialog.getManager();
	}
	
	/**
	 * Gets the information entered from the dialog, creates an envelope
	 * and mails it to the router.
	 * 
	 * @see com.telvenix.dci.sm.ui.widgets.IExecuteCommand#execute()
	 */
	public void execute()
	{
		IStringMessage lConnectionMessage = connectionDialog.getConnectionInfoContents();
		if (lConnectionMessage != null)
		{
			String lConnectionName = lConnectionMessage.getString("ConnectionName");
			// A null or blank name shows a notice and keeps the dialog open so a connection can be
			// chosen.
			if (lConnectionName == null || lConnectionName.trim().equals("")){
				JOptionPane.showMessageDialog(null,ERR_TEXT,ERR_TITLE,JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			MessageEnvelope anEnvelope = new MessageEnvelope("DeleteConnection");
			// Replies go to the connection's own name, not to a fixed address.
			anEnvelope.setReturnAddress(lConnectionName);
			anEnvelope.addMessage(lConnectionMessage);
			
			manager.getRouter().mailEnvelope(anEnvelope);
			connectionDialog.hideDialog();	
		}else{
			connectionDialog.hideDialog();
		}		
	}
}
