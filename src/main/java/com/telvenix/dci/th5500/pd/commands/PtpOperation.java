/*
 * Applies PTP VLAN settings for each PTPPortVLAN message, choosing the action from its Type field.
 * Set actions go through sendCommand, which registers an ED-EQPT listener and, except for
 * APPLYCFG, a RTRV-EQPT for the same key so the new value is read back. Refresh and
 * VLANIPv6Refresh only issue batches of retrievals through CommonUtils. Nothing is awaited:
 * execute returns as soon as the listeners are registered.
 */
package com.telvenix.dci.th5500.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.th5500.pd.listeners.RtrvListener;
import com.telvenix.dci.th5500.pd.listeners.SetListener;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;

import java.util.Iterator;

public class PtpOperation implements ICommand, ITIMEHUB5500 {

	private IConnectionContext	connectionContext	= null;
	private IPDRouter	 		router				= null;
	/**
	 * Built per execute call from the router; the retrieval helpers depend on it, so they can run
	 * only after execute sets it.
	 */
	private CommonUtils			utils 				= null;

	public void execute(IMessageEnvelope ame, IObjectMessage aom) {
		if(!protocolViolation(ame)){
			router = (IPDRouter)aom.getObject("PDRouter");
			utils = new CommonUtils(router);
			connectionContext = ConnectionStateContext.getConnectionStateContext();

			Iterator it = ame.getMessages();
			while(it.hasNext()) {
				IStringMessage newMsg = (IStringMessage) it.next();
				String aid = newMsg.getString("PtpVlanAid");
				// Keeps the AID up to and including the first OUT and appends its last character,
				// e.g. ABCOUT-x-2 becomes ABCOUT2. Without OUT, indexOf gives -1, so the first two
				// characters plus the last remain: 1-2-3 becomes 1-3.
				String vlanaid = aid.substring(0,aid.indexOf("OUT")+3)+aid.substring(aid.length()-1);

				String type = newMsg.getString("Type");
				// Type values other than the six handled here are ignored and get no reply.
				if(type.equals("Enable")){
					sendCommand("ED-EQPT","",vlanaid,"PPAIP","0.0.0.0");		
				}
				else if(type.equals("Disable")){
					sendCommand("ED-EQPT","",vlanaid,"PPAIP","100.0.0.101");
				}
				else if(type.equals("Apply")){
					// Only Apply passes the router's TID, and its APPLYCFG value makes sendCommand
					// skip the read-back.
					sendCommand("ED-EQPT",router.getTid(),vlanaid,"PTPPAIR","APPLYCFG");
				}
				else if(type.equals("Refresh")){
					issueRtrvCommonds("RTRV-EQPT",vlanaid);
				}else if(type.equals("VLANIPv6Refresh")){ 
					issueIPv6RtrvCommonds("RTRV-EQPT",vlanaid);
				} else if(type.equals("PtpVlanMode")){
					// VLANMODE is set only when Data is present; otherwise the message is skipped.
					if(newMsg.getString("Data")!=null)
						sendCommand("ED-EQPT","",vlanaid,"VLANMODE",newMsg.getString("Data"));
				}
			}

		}
	}
	/**
	 * Queues five RTRV-EQPT requests: ID, priority, IP, mask and gateway for each of VLANs 1 to 4,
	 * then PPAIP.
	 */
	private void issueRtrvCommonds(String cmd,String vlanAid){

		//RTRV-EQPT::2-1-1-previous_disable_Address-vlan1-vlan2-vlan3-vlan4-tg-1::VLAN1ID&VLAN1PRIO&VLAN1IP&VLAN1MASK&VLAN1GATE
		utils.issueRtrvCommandWithKeyword(cmd, vlanAid, "VLAN1ID&VLAN1PRIO&VLAN1IP&VLAN1MASK&VLAN1GATE");
		//RTRV-EQPT::2-1-1-previous_disable_Address-vlan1-vlan2-vlan3-vlan4-tg-1::VLAN2ID&VLAN2PRIO&VLAN2IP&VLAN2MASK&VLAN2GATE
		utils.issueRtrvCommandWithKeyword(cmd, vlanAid, "VLAN2ID&VLAN2PRIO&VLAN2IP&VLAN2MASK&VLAN2GATE");
		//RTRV-EQPT::2-1-1-previous_disable_Address-vlan1-vlan2-vlan3-vlan4-tg-1::VLAN3ID&VLAN3PRIO&VLAN3IP&VLAN3MASK&VLAN3GATE
		utils.issueRtrvCommandWithKeyword(cmd, vlanAid, "VLAN3ID&VLAN3PRIO&VLAN3IP&VLAN3MASK&VLAN3GATE");
		//RTRV-EQPT::2-1-1-previous_disable_Address-vlan1-vlan2-vlan3-vlan4-tg-1::VLAN4ID&VLAN4PRIO&VLAN4IP&VLAN4MASK&VLAN4GATE
		utils.issueRtrvCommandWithKeyword(cmd, vlanAid, "VLAN4ID&VLAN4PRIO&VLAN4IP&VLAN4MASK&VLAN4GATE");

		utils.issueRtrvCommandWithKeyword(cmd, vlanAid, "PPAIP");
	}

	/**
	 * IPv6 counterpart of issueRtrvCommonds: address, mask and gateway for VLANs 1 to 4, then
	 * VLANMODE.
	 */
	private void issueIPv6RtrvCommonds(String cmd,String vlanAid){
		utils.issueRtrvCommandWithKeyword(cmd, vlanAid, "VLAN1IPV6&VLAN1MASKV6&VLAN1GATEV6");
		utils.issueRtrvCommandWithKeyword(cmd, vlanAid, "VLAN2IPV6&VLAN2MASKV6&VLAN2GATEV6");
		utils.issueRtrvCommandWithKeyword(cmd, vlanAid, "VLAN3IPV6&VLAN3MASKV6&VLAN3GATEV6");
		utils.issueRtrvCommandWithKeyword(cmd, vlanAid, "VLAN4IPV6&VLAN4MASKV6&VLAN4GATEV6");
		
		utils.issueRtrvCommandWithKeyword(cmd, vlanAid, "VLANMODE");
	}
	
	
	/**
	 * Registers the set first and then the read-back, which sends the key as Parm1 with a blank
	 * TID.
	 */
	private void sendCommand(String cmd,String tid,String vlanaid, String keyword,String value)
	{
		IStringMessage setStrMsg = MessagePool.getStringMessage("TL1CommandMessage");
		setStrMsg.setString("Command",cmd);
		setStrMsg.setString("TID",tid);
		setStrMsg.setString("AID", vlanaid);
		setStrMsg.setString("KEY", keyword);
		setStrMsg.setString("VALUE", value);
		ITLListener ltl_listener = new SetListener(setStrMsg, router);
		connectionContext.register(ltl_listener);
		if(!value.equals("APPLYCFG"))
		{
			IStringMessage rtrvStrMsg = MessagePool.getStringMessage("TL1CommandMessage");
			rtrvStrMsg.setString("Command","RTRV-EQPT");			
			rtrvStrMsg.setString("TID","");
			rtrvStrMsg.setString("AID", vlanaid);
			rtrvStrMsg.setString("Parm1", keyword);
			ITLListener llistener = new RtrvListener(rtrvStrMsg, router);
			connectionContext.register(llistener);
		}
	}


	/**
	 * Any message whose ID is not PTPPortVLAN makes the envelope invalid for good, since nothing
	 * resets the flag; an empty envelope with a return address passes.
	 */
	private boolean protocolViolation(IMessageEnvelope ame) {
		boolean invalid = false;
		if (ame.getReturnAddress() == null) 
			invalid = true;
		if (!invalid) {
			Iterator it = ame.getMessages();
			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				String id = msg.getMessageID();
				if (id.equals("PTPPortVLAN") == false)
					invalid = true;
			}
		}
		if (invalid) {
			DCILog.error("PtpOperation::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}
		return invalid;
	}

}
