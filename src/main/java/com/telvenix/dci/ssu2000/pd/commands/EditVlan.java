/*
 * Edits one PTP VLAN entry per message by comparing the requested values with the unit's current
 * VLAN status, then sending a SET-PRMTR-ETH-VLAN ADD command that fills in only the fields that
 * changed. For each message, a ScreenMessages object reads the status of the port named by the
 * first five characters of the VLAN AID. The code then finds the row with the matching VLAN index,
 * and isStringDifferent decides, field by field, whether a value goes into the command. A message
 * with no changed field builds no command and registers no listener.
 */
package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ISuccess;
import com.telvenix.dci.ssu2000.pd.listeners.VlanCommandListener;
import com.telvenix.dci.ssu2000.pd.utility.ScreenMessages;

import java.util.Iterator;

public class EditVlan implements ICommand, ISSU2000, ISuccess
{
	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	private IMessageEnvelope userEnvelope;
	
	private ScreenMessages sm = null;
	
	/**
	 *ICommand
	 */
	 
	public EditVlan()
	{
		
	}

	public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage)
	{
		userEnvelope = envelope;
		// Read before validation; it is used only to build the ScreenMessages for each message.
		INetworkElement ne = (INetworkElement)objectMessage.getObject("NetworkElement");
		if(!protocolViolation(envelope))
		{
			router = (IPDRouter)objectMessage.getObject("PDRouter");		
			connectionContext = ConnectionStateContext.getConnectionStateContext();
			Iterator it = envelope.getMessages();
			while(it.hasNext()) 
			{
				IStringMessage newMsg = (IStringMessage)it.next();
				// A VLAN AID shorter than five characters makes substring throw
				// StringIndexOutOfBoundsException, and a missing AID throws NullPointerException.
				String strAid = newMsg.getString("PtpVlanAid").substring(0,5);
				sm = new ScreenMessages(ne,strAid,router,false);
				// The status message holds parallel arrays with one entry per VLAN, and every
				// array below is read at the same position, intIndex.
				IStringMessage oldMsg =sm.ptpOutputVlanStatus();
				
				boolean isChange = false;
				// A field that has not changed stays an empty string and is sent as an empty Parm
				// value.
				String strParm1 = "";
				String strParm2 = "";
				String strParm3 = "";
				String strParm4 = "";
				String strParm5 = "";
				
				// find the position of the edited VLAN index in the current status
				String [] strOldVlanIndex = oldMsg.getStringArray("PtpVlanIndex");
				// If no index matches, intIndex stays 0 and the first row is compared. If several
				// match, the last one wins. For indexes {"1","2","3"} and a requested index "2",
				// intIndex becomes 1. An empty status array makes the [intIndex] reads below
				// throw.
				int intIndex = 0;
				for(int j=0;j<strOldVlanIndex.length;j++)
				{
					if(newMsg.getString("PtpVlanIndex").equalsIgnoreCase(strOldVlanIndex[j]))
						intIndex=j;
				}	
				
				String strNewVlanId = newMsg.getString("PtpVlanId");
				String[] strOldVlanId = oldMsg.getStringArray("PtpVlanId");
				
				String strNewPrty = newMsg.getString("PtpVlanPriority");
				String[] strOldPrty = oldMsg.getStringArray("PtpVlanPriority");	
				
				String strNewIpAddr = newMsg.getString("PtpVlanIpAddress");
				String[] strOldIpAddr = oldMsg.getStringArray("PtpVlanIpAddress");	
				
				String strNewIpMask = newMsg.getString("PtpVlanIpMask");
				String[] strOldIpMask = oldMsg.getStringArray("PtpVlanIpMask");
				
				String strNewGateway = newMsg.getString("PtpVlanIpGateway");
				String[] strOldGateway = oldMsg.getStringArray("PtpVlanIpGateway");
				
				//Comparison starts from here
				if(isStringDifferent(strNewVlanId,strOldVlanId[intIndex]))
				{
					strParm1 = strNewVlanId;
					isChange = true;
				}
				
				if(isStringDifferent(strNewPrty,strOldPrty[intIndex]))
				{
					strParm2 = strNewPrty;
					isChange = true;
				}
				
				if(isStringDifferent(strNewIpAddr,strOldIpAddr[intIndex]))
				{
					strParm3 = strNewIpAddr;
					isChange = true;
				}
				
				if(isStringDifferent(strNewIpMask,strOldIpMask[intIndex]))
				{
					strParm4 = strNewIpMask;
					isChange = true;
				}
				
				if(isStringDifferent(strNewGateway,strOldGateway[intIndex]))
				{
					strParm5 = strNewGateway;
					isChange = true;
				}
					
				if(isChange)
				{
					IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
					
					// Parm1 ADD and Parm2, the VLAN index, are always set. Parm3 to Parm7 carry
					// the VLAN ID, priority, IP address, mask and gateway in that order, each left
					// empty when unchanged.
					lcmd_msg.setString("Command", "SET-PRMTR-ETH-VLAN");
			 		lcmd_msg.setString("TID", router.getTid());
			 		lcmd_msg.setString("AID", newMsg.getString("PtpVlanAid"));			 		
			 		lcmd_msg.setString("Parm1","ADD");
			 		lcmd_msg.setString("Parm2",newMsg.getString("PtpVlanIndex"));
			 		lcmd_msg.setString("Parm3",strParm1);
			 		lcmd_msg.setString("Parm4",strParm2);					 		
			 		lcmd_msg.setString("Parm5",strParm3);
			 		lcmd_msg.setString("Parm6",strParm4);
			 		lcmd_msg.setString("Parm7",strParm5);
					
					// One listener per changed entry, given this object as its ISuccess together
					// with the command and the router.
					VlanCommandListener cmdl = new VlanCommandListener(this, lcmd_msg, router);
					connectionContext.register(cmdl);
				}
				
				// Each of these is reassigned at the top of the next iteration, so clearing them
				// does not change any later result.
				strParm1 = null;
				strParm2 = null;
				strParm3 = null;
				strParm4 = null;
				strParm5 = null;
				strNewVlanId = null;
				strOldVlanId = null;
				strNewPrty = null;
				strOldPrty = null;
				strNewIpAddr = null;
				strOldIpAddr = null;
				strNewIpMask = null;
				strOldIpMask = null;
				strNewGateway = null;
				strOldGateway = null;	
				strOldVlanIndex = null;
			}
		}
	}

	private boolean protocolViolation(IMessageEnvelope envelope)
	{
		boolean invalid = false;
		
		if(envelope.getReturnAddress() == null) invalid = true;
		if(! invalid) {
			Iterator it = envelope.getMessages();
			while(it.hasNext()) {
				IStringMessage msg = (IStringMessage)it.next();
				String id = msg.getMessageID();
				// Only PtpVlanStatusMessage IDs are accepted; a single message with another ID
				// rejects the whole envelope.
				if(! id.equals("PtpVlanStatusMessage")) invalid = true;
			}
		}
		if(invalid) {
			DCILog.error("EditVlan::protocolViolation", "ProtocolViolation", 
				envelope.getAddress(), null, null);
			DCILog.debug(envelope.showEnvelopeContents());
		}
		return invalid;
	}//end protocolViolation(IMessageEnvelope envelope)

	/**
	 *ISuccess
	 */
	public void returnSuccess() {
		// Needs router, which is assigned only when execute passes validation.
		IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
		IStringMessage lsm = MessagePool.getStringMessage("Success");	
		lme.addMessage(lsm);
		router.update(lme);	
	}

	public void returnFailure() {
		IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
		IStringMessage lsm = MessagePool.getStringMessage("Failure");	
		lme.addMessage(lsm);
		router.update(lme);	
	}
	
	/**
	 * Returns true only when the new value is non-null and either the old value is null and the
	 * new value is not blank, or the two trimmed values differ ignoring case. A null new value
	 * returns false. Examples: " 10 " against "10" gives false, "abc" against null gives true, and
	 * "" against null gives false.
	 */
	private boolean isStringDifferent(String newValue,String oldValue)
	{
		boolean comp = false;
		
		if((newValue != null) && (oldValue == null) && (newValue.trim().length() > 0))
		{
			comp = true;
		}
		
		if(newValue == null)
		{
			if(oldValue != null)
				comp = false;
		}
		
		if(newValue != null && oldValue != null)
		{
			newValue = newValue.trim();
			oldValue = oldValue.trim();
			
			// The comparison ignores case, so "0A" and "0a" count as equal and produce no change.
			if(!newValue.equalsIgnoreCase(oldValue))
				comp = true;
		}
			
		return comp;
	}	
}
