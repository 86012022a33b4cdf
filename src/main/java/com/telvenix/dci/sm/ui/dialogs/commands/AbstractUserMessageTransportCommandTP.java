/*
 * Builds and sends requests that create, edit, delete and list both ordinary users and principals
 * for a node view. setUserContents and setPrincipalContents load one shared set of fields and mark
 * the request with SNMP_PRINCIPALS NO or YES. mailEdit and mailNewUser then send all the fields in
 * one message, with keys from subclasses. mailIt wraps each message in an envelope addressed back
 * to the node view and passes it to the manager's router. mailRefresh follows an action to
 * retrieve the user list.
 */
package com.telvenix.dci.sm.ui.dialogs.commands;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.dialogs.NEPrincipalInfoPanel;
import com.telvenix.dci.sm.ui.dialogs.NEUserInfoPanel;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.views.INodeView;

public abstract class AbstractUserMessageTransportCommandTP extends AbstractCommand implements IUserMessageTransportCommandTP
{
	private IInterfaceManager manager = null;
	private String userName = "";
	private String userLevel = "";
	private String userPassword = null;
	private String currentPassword = null;
	/**
	 * Principal fields. setPrincipalContents fills them, and setUserContents resets them to ""
	 * except authAlgo.
	 */
	private String name = "";
	private String userType = "";
	private String authPass = "";
	private String accessLevel = "";
	private String privPass = "";
	private String engineId = "";
	private String snmpPrincipal = "";
	private String authAlgo = "";
	private INodeView nodeView;
	/**
	 * Defaults to true. setPrincipalContents always overwrites it; setUserContents does so only
	 * for current-password panels.
	 */
	private boolean securityLevelChanged = true;
	/**
	 * Only DELETE-USER, EDIT-USER or NEW-USER are assigned here, so refreshes from this class ask
	 * for RTRV-USER.
	 */
	private String currentCommand = null;
        private String commSwRev = null;
        private String logonusername = null;

	public AbstractUserMessageTransportCommandTP(INodeView aNodeView)
	{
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

	/**
	 * These abstract getters return message keys, not stored values. mailEdit and mailNewUser pass
	 * them as keys for the principal fields.
	 */
	protected abstract String getName();

	protected abstract String getAuthPass();

	protected abstract String getPrivPass();
	
	protected abstract String getUserTypeConstant();
	
	protected abstract String getEngineID();

	protected abstract String getAuthAlgo();

	private void mailIt(String anEnvelopeId,IStringMessage aMessage)
	{
		IMessageEnvelope lEnvelope = new MessageEnvelope(anEnvelopeId);
		lEnvelope.setReturnAddress(nodeView.getAddress());
		if(aMessage != null)
		{
			// Every supplied message gets the user-message id; envelope ids tell the actions
			// apart.
			aMessage.setMessageID(getUserMessageConstant());
			lEnvelope.addMessage(aMessage);
		}
		else
		{
			// A null message means a refresh sent as a pooled command message.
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
        	lMessage.setString(getUserPasswordConstant(), null);
	        lMessage.setString(getUserLevelConstant(), null);
                currentCommand = "DELETE-USER"; 
	        mailIt(getDeleteConstant(),lMessage);
	}
	
	public void mailEdit()
	{
        	IStringMessage lMessage = new StringMessage("");
	        lMessage.setString(getUserNameConstant(), userName);
        	// CurrentPassword is sent only if the last load captured one; both load methods null
        	// it otherwise.
        	if(currentPassword != null) 
			lMessage.setString("CurrentPassword",currentPassword);
        	lMessage.setString(getUserPasswordConstant(), userPassword);
        	if(securityLevelChanged) 
			lMessage.setString(getUserLevelConstant(), userLevel);		
		// Principal fields are sent on every edit; for an ordinary user they are empty strings.
		lMessage.setString(getName(), name);
		// authAlgo is not reset by setUserContents, so a user edit after a principal edit still
		// carries the previous algorithm.
		lMessage.setString(getAuthAlgo(), authAlgo);
		lMessage.setString(getAuthPass(), authPass);
		lMessage.setString(getPrivPass(), privPass);
             	lMessage.setString(getUserTypeConstant(), userType);
                lMessage.setString(getEngineID(), engineId);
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
		// Unlike mailEdit, a new entry carries no auth algorithm.
		lMessage.setString(getName(), name);
		lMessage.setString(getAuthPass(), authPass);
		lMessage.setString(getPrivPass(), privPass);
             	lMessage.setString(getUserTypeConstant(), userType);
               	lMessage.setString(getEngineID(), engineId);
		lMessage.setString("SNMP_PRINCIPALS",snmpPrincipal);
                currentCommand = "NEW-USER"; 
        	mailIt(getNewConstant(),lMessage);
	}

	public void setUserContents(NEUserInfoPanel aPanel)
	{
		userName = aPanel.getUsername();
		userLevel = String.valueOf(aPanel.getSecurityLevel());
		userPassword = new String(aPanel.getPassword());
		// Clears the principal fields so values from an earlier principal load do not leak into a
		// user request.
		snmpPrincipal = "NO";
		authPass="";
		privPass="";
		userType= "";
		engineId= "";
		name="";
		// securityLevelChanged keeps its earlier value when the current password is not used.
		if(aPanel.isCurrentPasswordUsed())
		{
			currentPassword = new String(aPanel.getCurrentPassword());
			securityLevelChanged = aPanel.securityLevelChanged();
		}
		else
			currentPassword = null;
	}
	 
	public void setPrincipalContents(NEPrincipalInfoPanel aPanel)
	{
		// A principal has a blank user name and password. Its level comes from the panel's access
		// level.
		userName="";
		userLevel= String.valueOf(aPanel.getAccessLevel());
		userPassword="";
		snmpPrincipal= "YES";
		name = aPanel.getName();
		authPass = new String(aPanel.getAuthPassword());
		privPass = new String(aPanel.getPrivPassword());
		userType=String.valueOf(aPanel.getType());
		engineId = aPanel.getEngineId();	     
		authAlgo =String.valueOf(aPanel.getAuthAlgo());
		// Set on every principal load, so mailEdit sends the level only when the access level
		// changed.
		securityLevelChanged = aPanel.accessLevelChanged();
		if(aPanel.isCurrentPasswordUsed())
		{
			currentPassword = new String(aPanel.getCurrentPassword());
		}
		else
			currentPassword = null;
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

	//SNMP
	public String getUserType(){
	return userType;
	}
	
	public void setUserType(String userType){
	this.userType=userType;
	}
	
}
