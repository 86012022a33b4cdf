/*
 * Holds an SNMPv3 user's name, authentication algorithm, keys and operation type, and mails them
 * to the node in a ChangeData envelope. Values arrive through setUserContents from the info dialog
 * or through the single setters. mailSNMPV3User then builds the message and fills the remaining
 * SNMP settings from the node view's current SNMPV3ConfigMessage wrapper. mailIt wraps that
 * message and routes it through the manager taken from the view at construction.
 */
package com.telvenix.dci.ssu2000.ui.dialogs.commands;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.dialogs.SNMPV3UserInfoDialog;

public class SNMPV3UserTransportMessageCommand extends AbstractCommand{
	
	private IInterfaceManager   manager;     // IInterfaceManager object that sends the message.
    private INodeView           nodeView;    // The view that is calling this command
    private String userName;
    private String authenticationAlgorith;
    private String authenticationKey;
    private String privacyKey;
    private String operationType;

    public SNMPV3UserTransportMessageCommand(INodeView aNodeView)
    {
        // The manager is captured once here, and its router carries every send from this command.
        this.manager = aNodeView.getManager();
        this.nodeView = aNodeView;
    }

	public final String getUserName() {
		return userName;
	}

	public final void setUserName(String userName) {
		this.userName = userName;
	}

	public final String getAuthenticationAlgorith() {
		return authenticationAlgorith;
	}

	public final void setAuthenticationAlgorith(String authenticationAlgorith) {
		this.authenticationAlgorith = authenticationAlgorith;
	}

	public final String getAuthenticationKey() {
		return authenticationKey;
	}

	public final void setAuthenticationKey(String authenticationKey) {
		this.authenticationKey = authenticationKey;
	}

	public final String getPrivacyKey() {
		return privacyKey;
	}

	public final void setPrivacyKey(String privacyKey) {
		this.privacyKey = privacyKey;
	}
	
	/**
	 * Overwrites all five fields, including operationType, which only this method sets. If
	 * mailSNMPV3User runs without a prior call here, the message's type value is null.
	 */
	public void setUserContents(SNMPV3UserInfoDialog userInfo)
    {
		this.userName = userInfo.getUserName();
		this.authenticationAlgorith=userInfo.getAuthenticationAlgorithm();
		this.authenticationKey=userInfo.getAuthenticationKey();
		this.privacyKey=userInfo.getPrivacyKey();
		this.operationType = userInfo.getType();
        
    }
	    
	/**
	 * Builds an envelope with the given ID and the view's address as return address, stamps the
	 * message with the SNMPV3ConfigMessage ID, adds it and routes the envelope. A null message
	 * means nothing is sent.
	 */
	private void mailIt(String anEnvelopeId, IStringMessage aMessage)
	    {
	        IMessageEnvelope lEnvelope = new MessageEnvelope(anEnvelopeId);
	        lEnvelope.setReturnAddress(this.nodeView.getAddress());
	        if(aMessage != null)
	        {
	            aMessage.setMessageID("SNMPV3ConfigMessage");
	            lEnvelope.addMessage(aMessage);
	            this.manager.getRouter().mailEnvelope(lEnvelope);   // Send it off.
	        }
	       }
   
	   public void mailSNMPV3User()
	    {
	        // The rest of the SNMP configuration is carried over from the current message.
	        IMessageWrapper currentMessage = this.nodeView.getMessageWrapperByMessageID("SNMPV3ConfigMessage");
	        IStringMessage lMessage = new StringMessage("");
	        lMessage.setString("SNMPV3UserName",this.userName);
	        lMessage.setString("SNMPV3AuthAlgo",this.authenticationAlgorith);
	        lMessage.setString("SNMPV3AuthKey",this.authenticationKey);
	        lMessage.setString("SNMPV3PrivKey",this.privacyKey);
	        // KeepAlive, SNMP, SNMPV, TrapOn, SNMPV3Notification and the two manager arrays are
	        // copied unchanged. The sent message therefore carries the current value of every
	        // field this command does not edit.
	        lMessage.setString("KeepAlive", currentMessage.getString("KeepAlive"));
	        lMessage.setString("SNMP", currentMessage.getString("SNMP"));
	        lMessage.setString("SNMPV", currentMessage.getString("SNMPV"));
	        lMessage.setString("TrapOn", currentMessage.getString("TrapOn"));
	        lMessage.setString("SNMPV3Notification", currentMessage.getString("SNMPV3Notification"));
	        lMessage.setStringArray("SNMPV3ManagerIP", currentMessage.getStringArray("SNMPV3ManagerIP"));
	        lMessage.setStringArray("SNMPV3ManagerName", currentMessage.getStringArray("SNMPV3ManagerName"));
	        
	        lMessage.setString("type",this.operationType);
	        
	                        // ChangeData is the envelope ID; mailIt sets the message ID itself.
	                        this.mailIt("ChangeData", lMessage);
		        	                  
	    }
	 
	 
}
