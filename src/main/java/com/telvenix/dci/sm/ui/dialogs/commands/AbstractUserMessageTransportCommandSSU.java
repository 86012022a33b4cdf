/*
 * Builds and sends user-account and security-setting requests for a node view. The mail methods
 * cover delete, edit, new user, disable, enable, unlock, security edit and temporary password.
 * Each one fills a new StringMessage from the stored fields under subclass-supplied keys and
 * records its action in currentCommand. It then routes the message through mailIt to the manager's
 * router, with the node view as return address. mailRefresh uses currentCommand to decide what to
 * retrieve. Because of that, the refresh must follow the action it should reflect, and the fields
 * must be loaded before mailing.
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

public abstract class AbstractUserMessageTransportCommandSSU extends AbstractCommand implements IUserMessageTransportCommandSSU
{
	private IInterfaceManager manager = null;
	private String userName = "";
	private String userLevel = "";
	private String userPassword = null;
	private String currentPassword = null;
	private INodeView nodeView;
        /**
         * Security settings start as empty strings. Only their setters change them, and only
         * mailEditSecurity sends them.
         */
        private String threshold="";
        private String recovery="";
        private String aging="";
        /**
         * Holds the last action mailed. EDIT-SECU makes the next refresh request RTRV-SECU, and
         * any other value, or null, gives RTRV-USER. For example, mailEditSecurity then
         * mailRefresh retrieves security settings, while mailUnlockUser then mailRefresh retrieves
         * users.
         */
        private String currentCommand = null;
        private String commSwRev = null;
        private String tempPwdReqrd = "";
        private String logonusername = null;
        /**
         * Defaults to true, so mailEdit sends the level unless a panel that uses the
         * current-password option reports no change.
         */
        private boolean securityLevelChanged = true;

	public AbstractUserMessageTransportCommandSSU(INodeView aNodeView)
	{
		// The node view must be non-null. Its manager provides the router for every send.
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
         * Each further pair returns an envelope id or a message key for the extra actions and
         * security fields handled below.
         */
        protected abstract String getDisableConstant();

	protected abstract String getEnableConstant();

        protected abstract String getUnlockConstant();

        protected abstract String getEditSecurityConstant();

        protected abstract String getThresholdConstant();

        protected abstract String getRecoveryConstant();

        protected abstract String getAgingConstant();

        protected abstract String getTempPwdConstant();

	private void mailIt(String anEnvelopeId,IStringMessage aMessage)
	{
		IMessageEnvelope lEnvelope = new MessageEnvelope(anEnvelopeId);
		lEnvelope.setReturnAddress(nodeView.getAddress());
		if(aMessage != null)
		{
			// Every supplied message gets the same user-message id; the envelope id tells the
			// actions apart.
			aMessage.setMessageID(getUserMessageConstant());
			lEnvelope.addMessage(aMessage);
		}
		else
		{
			// A null message means a refresh. The retrieval command depends on the action mailed
			// last.
			IStringMessage lMessage = MessagePool.getStringMessage("TL1CommandMessage");
			System.out.println("Current command______"+currentCommand+"___");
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
	        currentCommand = "DLT-USER";
	        mailIt(getDeleteConstant(),lMessage);
	}
	
	public void mailEdit()
	{
        	IStringMessage lMessage = new StringMessage("");
	        lMessage.setString(getUserNameConstant(), userName);
        	// CurrentPassword is sent only when setUserContents captured one.
        	if(currentPassword != null)
			lMessage.setString("CurrentPassword",currentPassword);
        	lMessage.setString(getUserPasswordConstant(), userPassword);
        	// The level is omitted when a current-password panel reported it unchanged.
        	if(securityLevelChanged)
			lMessage.setString(getUserLevelConstant(), userLevel);
        	currentCommand = "EDIT-USER";
        	mailIt(getEditConstant(),lMessage);
	}

	public void mailNewUser()
	{
        	IStringMessage lMessage = new StringMessage("");
        	lMessage.setString(getUserNameConstant(), userName);
        	lMessage.setString(getUserPasswordConstant(), userPassword);
        	lMessage.setString(getUserLevelConstant(), userLevel);
        	currentCommand = "ENT-USER";
        	mailIt(getNewConstant(),lMessage);
	}

        public void mailDisableUser()
        {
                IStringMessage lMessage = new StringMessage("");
                // Disable, enable and unlock each send name, password and level exactly as last
                // loaded, with different envelope ids.
                lMessage.setString(getUserNameConstant(), userName);
                lMessage.setString(getUserPasswordConstant(), userPassword);
                lMessage.setString(getUserLevelConstant(), userLevel);
                currentCommand = "DISABLE-USER"; 
                mailIt(getDisableConstant(),lMessage);
        }

        public void mailEnableUser()
        {
                IStringMessage lMessage = new StringMessage("");
                lMessage.setString(getUserNameConstant(), userName);
                lMessage.setString(getUserPasswordConstant(), userPassword);
                lMessage.setString(getUserLevelConstant(), userLevel);
                currentCommand = "ENABLE-USER"; 
                mailIt(getEnableConstant(),lMessage);
        }

        public void mailUnlockUser()
        {
                IStringMessage lMessage = new StringMessage("");
                lMessage.setString(getUserNameConstant(), userName);
                lMessage.setString(getUserPasswordConstant(), userPassword);
                lMessage.setString(getUserLevelConstant(), userLevel);
                currentCommand = "UNLOCK-USER"; 
                mailIt(getUnlockConstant(),lMessage);
        }

        public void mailEditSecurity()
        {
                IStringMessage lMessage = new StringMessage("");
                // No user fields are sent, only the three settings. Each is "" unless a setter ran
                // first.
                lMessage.setString(getThresholdConstant(), threshold);
                lMessage.setString(getRecoveryConstant(), recovery);
                lMessage.setString(getAgingConstant(), aging);
                // This makes a mailRefresh that follows it request RTRV-SECU instead of RTRV-USER.
                currentCommand = "EDIT-SECU"; 
                mailIt(getEditSecurityConstant(),lMessage);
        }

        public void mailSetTempPwd()
        {
                IStringMessage lMessage = new StringMessage("");
                // Only name and password are sent; no level.
                lMessage.setString(getUserNameConstant(), userName);
                lMessage.setString(getUserPasswordConstant(), userPassword);
                currentCommand = "SET_TMP_PWD"; 
                mailIt(getTempPwdConstant(),lMessage);
        }

	public void setUserContents(NEUserInfoPanel aPanel)
	{
		userName = aPanel.getUsername();
		userLevel = String.valueOf(aPanel.getSecurityLevel());
		userPassword = new String(aPanel.getPassword());
		// Without the current-password option, currentPassword and securityLevelChanged keep their
		// earlier values.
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

        public String getThreshold()
        {
                return(threshold);
        }

        public void setThreshold(String aThreshold)
        {
                threshold = aThreshold;
        }

        public String getRecovery()
        {
                return(recovery);
        }

        public void setRecovery(String aRecovery)
        {
                recovery = aRecovery;
        }

        public String getAging()
        {
                return(aging);
        }

        public void setAging(String anAging)
        {
                aging = anAging;
        }

        public String getCommSwRev()
        {
                return commSwRev;
        }

        public void setCommSwRev(String aSwRev)
        {
                commSwRev = aSwRev;
        }

        public String getTempPwdReqrd()
        {
                return tempPwdReqrd;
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
