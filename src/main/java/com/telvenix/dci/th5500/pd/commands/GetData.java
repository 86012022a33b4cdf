/*
 * Answers requests for screen data. Each GetDataMessage names an AID and a MessageType, and the
 * ScreenMessages method that matches the type builds the reply, which goes in its own envelope to
 * the return address. protocolViolation first rejects the whole envelope when the return address
 * is missing or any message has another ID. Most types use the one ScreenMessages built for each
 * message with true as the last argument; several build a fresh instance with the same arguments,
 * and AlarmConfigMessage builds one with false.
 */
package com.telvenix.dci.th5500.pd.commands;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.th5500.pd.utility.ScreenMessages;

import java.util.Iterator;

public class GetData implements ICommand, ITIMEHUB5500 {
   
    private IPDRouter router = null;   
    
	/**
     * Creates new GetData
     */
    public GetData() {
    }//constructor
    
    /*
     *@param       envelope           the message envelope for communication purposes.
     *@param       objectMessage      the data objects to perform the operation on
     */
    public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage) {
    	if(!protocolViolation(envelope)){
		    
    		router = (IPDRouter)objectMessage.getObject("PDRouter");
			// The network element comes from the object message and is passed to every
			// ScreenMessages instance.
			INetworkElement ne = (INetworkElement)objectMessage.getObject("NetworkElement");			
					    	
		    Iterator it = envelope.getMessages();
		    while (it.hasNext()){
				IStringMessage msg = (IStringMessage) it.next();		
				String aid = msg.getString("AID");
				String messagetype=msg.getString("MessageType");
				// A new envelope for each message, so a request with three messages leads to three
				// router.update calls.
				IMessageEnvelope lme = MessagePool.getMessageEnvelope(envelope.getReturnAddress());
				
				// Built for every message, even when the matching branch builds its own instance.
				ScreenMessages sm = new ScreenMessages(ne, aid, router, true);
			
				// Most types must match exactly, but those checked with startsWith accept any
				// suffix; for example, ExpPtpPortsSummary-3 still reaches ptpSummaryEx.
				if(messagetype.equals("StatusBarMessage")){
					lme.addMessage(sm.statusBar());
				}else if(messagetype.equals("SystemConfigMessage")){
					lme.addMessage(sm.systemConfig());
				}else if(messagetype.equals("SystemStatusMessage")){
					lme.addMessage(sm.systemStatus());
				}else if(messagetype.equals("SystemInventoryMessage")){
					lme.addMessage(sm.systemInventory());
				}else if(messagetype.equals("IMCInvetoryMessage")){
					lme.addMessage(sm.IMCInventory());
				}else if(messagetype.equals("MonitoringConfigMessage")){
					lme.addMessage(sm.monitoringConfig());
				}else if(messagetype.equals("AlarmConfigMessage")){
					ScreenMessages scr = null;
					// The only branch that passes false as the last argument.
					scr = new ScreenMessages(ne, aid, router, false);
					lme.addMessage(scr.alarmConfig());
					
				}else if(messagetype.equals("OutputPortsSummary")){
					ScreenMessages scrMsgs = null;
					scrMsgs = new ScreenMessages(ne, aid, router, true);					
					lme.addMessage(scrMsgs.outputsSummary());					
				}else if(messagetype.startsWith("ExOutputPortsSummary")){
					ScreenMessages scrMsgs = null;
					scrMsgs = new ScreenMessages(ne, aid, router, true);					
					// The Ex and Exp summary variants are the only builders that also receive the
					// AID directly.
					lme.addMessage(scrMsgs.outputsSummaryEx(aid));
					
				}else if(messagetype.equals("NtpPortsSummary")){
					ScreenMessages scrMsgs = null;
					scrMsgs = new ScreenMessages(ne, aid, router, true);					
					lme.addMessage(scrMsgs.ntpSummary());		
				}else if(messagetype.equals("PtpPortsSummary")){
					ScreenMessages scrMsgs = null;
					scrMsgs = new ScreenMessages(ne, aid, router, true);					
					lme.addMessage(scrMsgs.ptpSummary());
				}else if(messagetype.equals("NtpPortStatusMessage")){
					lme.addMessage(sm.ntpPortStatus());		
				}else if(messagetype.equals("PtpPortStatusMessage")){
					lme.addMessage(sm.ptpPortStatus());
				}else if(messagetype.startsWith("ExpNtpPortsSummary")){
					ScreenMessages scrMsgs = null;
					scrMsgs = new ScreenMessages(ne, aid, router, true);					
					lme.addMessage(scrMsgs.ntpSummaryEx(aid));	
					
				}else if(messagetype.startsWith("ExpPtpPortsSummary")){
					
					ScreenMessages scrMsgs = null;
					scrMsgs = new ScreenMessages(ne, aid, router, true);					
					lme.addMessage(scrMsgs.ptpSummaryEx(aid));	
				}else if(messagetype.startsWith("NtpPortInfo")){
					ScreenMessages scrMsgs = null;
					scrMsgs = new ScreenMessages(ne, aid, router, true);					
					lme.addMessage(scrMsgs.ntpPortInfo());	
				}else if(messagetype.startsWith("NtpStatus")){
					ScreenMessages scrMsgs = null;
					scrMsgs = new ScreenMessages(ne, aid, router, true);					
					lme.addMessage(scrMsgs.ntpStatus());													
				}else if(messagetype.equals("NTPAlarmConfig")){
					lme.addMessage(sm.NtpAlarmConfiguration());
				}else if(messagetype.equals("OutputPortStatusMessage")){
					lme.addMessage(sm.outputPortStatus());
				}else if(messagetype.equals("InputPortsSummary")){
					ScreenMessages scr = null;
					scr = new ScreenMessages(ne, aid, router, true);
					lme.addMessage(scr.inputsSummary());					
				}else if(messagetype.equals("InputPortStatusMessage")){
					lme.addMessage(sm.inputPortStatus());
				}else if(messagetype.equals("InputThresholdMessage")){
					lme.addMessage(sm.inputThreshold());
				}else if(messagetype.equals("CommandSecurityMessage")){
					
					lme.addMessage(sm.commandSecurity());
				}else if(messagetype.equals("PTPPortVLAN")){
					ScreenMessages scm = new ScreenMessages(ne, aid, router, true);
					lme.addMessage(scm.ptpPortVLAN());					
				}else if(messagetype.equals("PtpPortInfoMessage")){
					lme.addMessage(sm.ptpPortInfo());
					
				}else if(messagetype.equals("PtpEventsAlarmsMessage")){
					lme.addMessage(sm.ptpEventsAlarms());
					
				}else if(messagetype.equals("PtpPortClientListMessage")){
					lme.addMessage(sm.ptpPortClientList());
				}else if(messagetype.equals("PtpPortOperationsMessage")){
					lme.addMessage(sm.ptpPortOperations());
				}else{
					// An unknown type is logged as a protocol violation, but the loop goes on with
					// the remaining messages.
					DCILog.error("GetData" + "::" + "protocolViolation","ProtocolViolation", envelope.getAddress(), null, null);
					DCILog.debug(envelope.showEnvelopeContents());
				}
				// Sent for every message, so an unknown type still produces an envelope with no
				// message in it.
				router.update(lme);
		    } 
		}	    
    }//execute
    
    /*
     *@param       envelope           the message envelope for communication purposes.     
     *@return                         indicates if a protocol violation has occurred
     */
	private boolean protocolViolation(IMessageEnvelope envelope){
		// An empty envelope passes this check, and execute then sends nothing.
		boolean rc = false;
		if(envelope.getReturnAddress() == null){rc = true;}
		if(!rc){
			Iterator it = envelope.getMessages();
		    while (it.hasNext()){
				IStringMessage msg = (IStringMessage) it.next();
				String id = msg.getMessageID();
				// One message with another ID is enough to reject the whole envelope before any
				// reply is built.
				if(!id.equals("GetDataMessage")){rc = true;}
		    }
		}
		if(rc){
			DCILog.error("GetData" + "::" + "protocolViolation","ProtocolViolation", envelope.getAddress(), null, null);
			DCILog.debug(envelope.showEnvelopeContents());
		}
		return rc;
	}//protocolViolation
    
}
