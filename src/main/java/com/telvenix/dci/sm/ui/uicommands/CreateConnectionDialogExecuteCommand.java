/*
 * Turns the connection dialog's contents into a NewConnection request. For the four network
 * element types named in execute, fields are checked in a fixed order: port, then username and
 * password when SynCraftConfig.SECURITY() is false, then SSH credentials when RADIUS is on. The
 * first failing check shows an error box and returns. A message that passes, or one of any other
 * element type, goes into an envelope with return address Connections and is mailed through the
 * manager's router. The dialog is then hidden.
 */
package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.dialogs.IConnectionDialog;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

import javax.swing.JOptionPane;

/**
 * This command validates the connection dialog contents and requests
 * creation of a new connection.
 */
public class CreateConnectionDialogExecuteCommand extends AbstractCommand implements IExecuteCommand
{	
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
	public CreateConnectionDialogExecuteCommand(IConnectionDialog aDialog)
	{
		connectionDialog = aDialog;
		manager = aDialog.getManager();
	}
	
	/**
	 * Gets the information entered from the dialog, creates a message envelope
	 * and mails it to the router.
	 * 
	 * @see com.telvenix.dci.sm.ui.widgets.IExecuteCommand#execute()
	 */
	public void execute()
	{
		IStringMessage lConnectionMessage = connectionDialog.getConnectionInfoContents();
		if (lConnectionMessage != null)
		{
			String netype = lConnectionMessage.getString("NetworkElementType");
				// The comparison ignores case, so "timesource 3x50" is checked the same as
				// "TIMESOURCE 3x50"; any other type skips every check.
				if(netype.equalsIgnoreCase("SSU2000") || netype.equalsIgnoreCase("TIMESOURCE 3x00") || netype.equalsIgnoreCase("TIMESOURCE 3x50") || netype.equalsIgnoreCase("ePRTC")){
					String hostAddress = lConnectionMessage.getString("Host");
					// All later checks run only when Host is non-blank; a blank or missing host
					// passes straight on to mailing.
					if(hostAddress != null && hostAddress.trim().length() != 0){
						String port = lConnectionMessage.getString("Port");
						// Each check rejects only a value that is present but blank after trim; a
						// null field is not rejected. Returning here skips hideDialog, so the
						// dialog stays open for correction.
						if(port != null && (port.trim().length() == 0)){
							JOptionPane.showMessageDialog(null, "Port value can't be empty.\nPlease enter a valid Port number.",
										"Input Error", JOptionPane.OK_OPTION);
							return;
						}
						if(!com.telvenix.dci.sm.SynCraftConfig.SECURITY()){
							String tl1UserName = lConnectionMessage.getString("UserName"); 
							if(tl1UserName != null && (tl1UserName.trim().length() == 0)){
								JOptionPane.showMessageDialog(null, "Username can't be empty.\nPlease enter a valid user name.",
										"Input Error", JOptionPane.OK_OPTION);
								return;
							}
							
							String tl1UserPassword  = lConnectionMessage.getString("Password");
							if(tl1UserPassword != null && (tl1UserPassword.trim().length() == 0)){
								JOptionPane.showMessageDialog(null, "Password can't be empty.\nPlease enter a valid password.",
										"Input Error", JOptionPane.OK_OPTION);
							
								return;
							}
						}
						String radiusEnabled = lConnectionMessage.getString("RadiusEnabled");
						// SSH fields are checked only when RadiusEnabled is "Y" in any case and
						// the type is TIMESOURCE 3x50 or ePRTC; for SSU2000 and TIMESOURCE 3x00
						// they are never checked.
						if(radiusEnabled != null && radiusEnabled.equalsIgnoreCase("Y")){
							if(netype.equalsIgnoreCase("TIMESOURCE 3x50") || netype.equalsIgnoreCase("ePRTC")){
								String sshUserName = lConnectionMessage.getString("SSHUserName");
								if(sshUserName != null && (sshUserName.trim().length() == 0)){
									JOptionPane.showMessageDialog(null, "SSH Username can't be empty.\nPlease enter a valid SSH user name.",
											"Input Error", JOptionPane.OK_OPTION);
								
									return;
								}
								String sshUserPassword = lConnectionMessage.getString("SSHPassword");
								if(sshUserPassword != null && (sshUserPassword.trim().length() == 0)){
									JOptionPane.showMessageDialog(null, "SSH Password can't be empty.\nPlease enter a valid SSH password.",
											"Input Error", JOptionPane.OK_OPTION);
									return;
								}
							}
						}
					}
				}
			SynCraftConfig.getShowWarning();
			
			MessageEnvelope anEnvelope = new MessageEnvelope("NewConnection");
			anEnvelope.setReturnAddress("Connections");
			anEnvelope.addMessage(lConnectionMessage);
			
			manager.getRouter().mailEnvelope(anEnvelope);
		}
		
		connectionDialog.hideDialog();
	}
}
