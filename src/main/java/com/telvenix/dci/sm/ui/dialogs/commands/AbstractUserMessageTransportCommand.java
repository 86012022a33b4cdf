/*
 * Builds and sends user-account requests for a node view. Each mail method fills a new
 * StringMessage from the stored user fields, using keys that subclasses supply. It records which
 * action it is and hands the message to mailIt. mailIt wraps the message in an envelope addressed
 * back to the node view and passes it to the manager's router. Callers load the fields first,
 * through setUserContents or the setters, then mail an action, and usually call mailRefresh
 * afterwards. The refresh sends a pooled command message instead of a user message. The fields are
 * mutable state that carries over from one call to the next.
 */
package com.telvenix.dci.sm.ui.dialogs.commands;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.dialogs.NEUserInfoPanel;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.views.INodeView;

public abstract class AbstractUserMessageTransportCommand extends AbstractCommand implements IUserMessageTransportCommand
{
	private IInterfaceManager manager = null;
	private String userName = "";
	private String userLevel = "";
	/**
	 * Stays null until setUserContents runs, so mailEdit or mailNewUser called before that sends a
	 * null password.
	 */
	private String userPassword = null;
	private String currentPassword = null;
       	private String snmpPrincipal = "";
	private INodeView nodeView;
	/**
	 * Defaults to true, so mailEdit sends the level. It stops doing so only after a panel that
	 * uses the current-password option reports no level change.
	 */
	private boolean securityLevelChanged = true;
	/**
	 * Holds the last action mailed; mailIt reads it only to choose the refresh command. In this
	 * class it only ever takes DELETE-USER, EDIT-USER or NEW-USER, so every refresh sent from here
	 * asks for RTRV-USER.
	 */
	private String currentCommand = null;
        private String commSwRev = null;
        private String logonusername = null;

	public AbstractUserMessageTransportCommand(INodeView aNodeView)
	{
		// The node view must be non-null. Its manager supplies the router used for every send.
		manager = aNodeView.getManager();
		nodeView = aNodeView;
	}

        protected abstract String getUserMessageConstant();	

	protected abstract String getDeleteConstant();

	protected abstract String getEditConstant();   

	protected abstract String getNewConstant();

	protected abstract String getListUsersConstant();

	protected abstract String getUserNameConstant();

	protected abstract String getUserLevelConstant();

	protected abstract String getUserPasswordConstant();	

	private void mailIt(String anEnvelopeId,IStringMessage aMessage)
	{
		// The envelope id selects the operation, and the return address routes replies to this
		// node view.
		IMessageEnvelope lEnvelope = new MessageEnvelope(anEnvelopeId);
		lEnvelope.setReturnAddress(nodeView.getAddress());
		if(aMessage != null)
		{
			// Every supplied message gets the subclass's user-message id, so all user requests
			// share one id and differ by envelope id.
			aMessage.setMessageID(getUserMessageConstant());
			lEnvelope.addMessage(aMessage);
		}
		else
		{
			// A null message means a refresh: a pooled command message names the retrieval command
			// to run.
			IStringMessage lMessage = MessagePool.getStringMessage("TL1CommandMessage");
                        if(currentCommand != null && currentCommand.equals("EDIT-SECU"))
                           lMessage.setString("COMMAND_TOBESENT","RTRV-SECU");
                        else
			   lMessage.setString("COMMAND_TOBESENT","RTRV-USER");
			lEnvelope.addMessage(lMessage);
		}
		manager.getRouter().mailEnvelope(lEnvelope);
	}

	public void mailRefresh()
	{
		mailIt(getListUsersConstant(),null);
	}

	public void mailDelete()
	{
		IStringMessage lMessage = new StringMessage("");
        	lMessage.setString(getUserNameConstant(), userName);
        	// Password and level are set to null, so a delete carries only the user name.
        	lMessage.setString(getUserPasswordConstant(), null);
	        lMessage.setString(getUserLevelConstant(), null);
                currentCommand = "DELETE-USER";
	        mailIt(getDeleteConstant(),lMessage);
	}
	
	public void mailEdit()
	{
        	IStringMessage lMessage = new StringMessage("");
	        lMessage.setString(getUserNameConstant(), userName);
        	// CurrentPassword is added only when setUserContents captured one from a panel that
        	// uses that option.
        	if(currentPassword != null) 
			lMessage.setString("CurrentPassword",currentPassword);
        	lMessage.setString(getUserPasswordConstant(), userPassword);
        	if(securityLevelChanged) 
			lMessage.setString(getUserLevelConstant(), userLevel);
                lMessage.setString("SNMP_PRINCIPALS",snmpPrincipal);
                currentCommand = "EDIT-USER";
        	mailIt(getEditConstant(),lMessage);
	}

	public void mailNewUser()
	{
        	IStringMessage lMessage = new StringMessage("");
        	lMessage.setString(getUserNameConstant(), userName);
        	lMessage.setString(getUserPasswordConstant(), userPassword);
        	lMessage.setString(getUserLevelConstant(), userLevel);
                lMessage.setString("SNMP_PRINCIPALS",snmpPrincipal);
                currentCommand = "NEW-USER";
        	mailIt(getNewConstant(),lMessage);
	}

	public void setUserContents(NEUserInfoPanel aPanel)
	{
		userName = aPanel.getUsername();
		userLevel = String.valueOf(aPanel.getSecurityLevel());
		userPassword = new String(aPanel.getPassword());
                // Panel contents always mark the request as not a principal (NO).
                snmpPrincipal = "NO";
		// When the panel does not use the current password, currentPassword and
		// securityLevelChanged keep their earlier values; on a fresh command those are null and
		// true.
		if(aPanel.isCurrentPasswordUsed())
		{
			currentPassword = new String(aPanel.getCurrentPassword());
			securityLevelChanged = aPanel.securityLevelChanged();
		}
	}
	
	public String getUserName()
	{
		return(userName);
	}

	public String getUserLevel()
	{
		return(userLevel);
	}

	public void setUserName(String aName)
	{
		userName = aName;
	}

	public void setUserLevel(String aLevel)
	{
		userLevel = aLevel;
	}
        
     
        public String getCommSwRev()
        {
                return commSwRev;
        }

        public void setCommSwRev(String aSwRev)
        {
                commSwRev = aSwRev;
        }

        public String getLogonUser()
        {
                return logonusername;
        }

        public void setLogonUser(String logonuser)
        {
                logonusername = logonuser;
        }
}
