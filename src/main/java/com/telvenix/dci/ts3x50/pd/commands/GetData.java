/*
 * Answers screen-data requests. The envelope must first pass a check on its return address and
 * message IDs. Then each request message is read for its AID and MessageType, a ScreenMessages
 * builder produces the matching reply content, and that content goes into a new envelope sent
 * through the PD router to the requester. Each request message produces its own router update. An
 * unknown type is logged, and an envelope with nothing added to it is still sent.
 */
package com.telvenix.dci.ts3x50.pd.commands;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.ts3x50.pd.utility.CommonUtils;
import com.telvenix.dci.ts3x50.pd.utility.ScreenMessages;

import java.util.Iterator;

public class GetData implements ICommand, ITS3X50
{
	/**
	 * Reassigned from the object message on every execute call, so the field holds the router of
	 * the most recent call.
	 */
	private IPDRouter               router = null;
	private CommonUtils				utils = new CommonUtils();
	
	 public GetData() 
	 { 
		 
	 } 
	
	public void execute(IMessageEnvelope ame, IObjectMessage aom)
	{
		// When the check fails, nothing is read or sent; protocolViolation has already logged the
		// envelope.
		if(!protocolViolation(ame))
		{
			router = (IPDRouter)aom.getObject("PDRouter");
			INetworkElement  ne = (INetworkElement)aom.getObject("NetworkElement");
			
			
			Iterator it = ame.getMessages();
			
			while(it.hasNext())
			{
			
				IStringMessage msg = (IStringMessage)it.next();
			    String aid = msg.getString("AID");
			    String messagetype = msg.getString("MessageType");
			    // Each request gets its own pooled envelope addressed to the return address, which
			    // the check has already required to be non-null.
			    IMessageEnvelope lme = MessagePool.getMessageEnvelope(ame.getReturnAddress());
			    // Shared by the single-line branches; the braced branches build their own builder
			    // from the same arguments.
			    ScreenMessages sm = new ScreenMessages(ne, aid, router, false);
			    
			    // Matching is exact and case-sensitive; a message without MessageType makes equals
			    // throw NullPointerException here.
			    if (messagetype.equals("StatusBarMessage"))
			    	lme.addMessage(sm.statusBar());
			    
			    else if (messagetype.equals("AlarmConfigMessage"))
					{
					    ScreenMessages scr = null;
					    scr = new ScreenMessages(ne, aid, router, false);	
					    lme.addMessage(scr.alarmConfig());
					}
				 else if (messagetype.equals("SystemConfigMessage"))
				 	lme.addMessage(sm.systemConfig());
				 else if (messagetype.equals("SystemInventoryMessage"))
				 	lme.addMessage(sm.systemInventory());
				 else if (messagetype.equals("CommAdmin"))
				 	lme.addMessage(sm.commAdministration());
				 else if (messagetype.equals("EtherConfigMessage"))
				 {
					    ScreenMessages scr = null;
					    scr = new ScreenMessages(ne, aid, router, false);	
					    lme.addMessage(scr.EthernetConfig());
				 }
				 else if(messagetype.equals("CardAdminMessage"))
				 {
					    ScreenMessages scr = null;
					    scr = new ScreenMessages(ne, aid, router, false);	
					    lme.addMessage(scr.CardAdminConfig());
				 }
				 else if(messagetype.equals("LEDInfoMessage"))
				 {
					    ScreenMessages scr = null;
					    scr = new ScreenMessages(ne, aid, router, false);	
					    lme.addMessage(scr.ledInfo());
				 }
				 else if (messagetype.equals("InputPortStatusMessage")) 
				 	lme.addMessage(sm.inputPortStatus());
				 else if (messagetype.equals("InputAlarmConfigMessage"))
				 	lme.addMessage(sm.InputAlarmConfig());
				 else if(messagetype.equals("InputPortsSummary"))
					{
						ScreenMessages scrMsgs = null;
						// The summary branches ignore the requested AID and always build for
						// "SYS".
						scrMsgs = new ScreenMessages(ne, "SYS", router, false);	
					    lme.addMessage(scrMsgs.inputsSummary());
					}
				 else if(messagetype.equals("OutputPortsSummary"))
					{
						ScreenMessages scrMsgs = null;
						scrMsgs = new ScreenMessages(ne, "SYS", router, false);	
						lme.addMessage(scrMsgs.outputsSummary());
					}
				 else if (messagetype.equals("OutputPortStatusMessage"))
					lme.addMessage(sm.outputPortStatus());
				 
				 else if(messagetype.equals("OptOutputPortsSummary"))
					{
						ScreenMessages scrMsgs = null;
						scrMsgs = new ScreenMessages(ne, "SYS", router, false);	
					    lme.addMessage(scrMsgs.optOutputsSummary());
					}
				
				 else if(messagetype.equals("GPSPortStatusMessage"))
					lme.addMessage(sm.gpsPortStatus());
				 
				 else if(messagetype.equals("GPSAntennaMessage"))
					lme.addMessage(sm.gpsAntennaData());
				 
				 else if(messagetype.equals("GpsSatelliteTrackingMessage"))
				 	lme.addMessage(sm.gpsSatelliteTracking());
				 
				 else if(messagetype.equals("GPSAlarmConfigMessage"))
				 	lme.addMessage(sm.gpsAlarmConfig());
				 
				 else if(messagetype.equals("LogicalViewConfigMessage"))
				 {
					ScreenMessages scrMsgs = null;
					// Default for the last OPT port when OUT_LEN reports two or fewer outputs.
					String optAid = "OPT-2";
					String aidLength;
					int intAid = 0;
					
					String devname = router.getConnectionInfo().getString("DevName");
					String pNo = ""+utils.getToken(1,router.getConnectionInfo().getString("PartNumber"),"-")+"-"+utils.getToken(2,router.getConnectionInfo().getString("PartNumber"),"-");
					// The logical view adds eleven messages to one envelope in a fixed order: GPS,
					// SPAN-A/B, RO-A/B, E1-A/B, T1-A/B, OPT-1, then one further OPT port.
					scrMsgs = new ScreenMessages(ne, "GPS", router, false);	
					lme.addMessage(scrMsgs.logicalViewStatus());

					scrMsgs = new ScreenMessages(ne, "SPAN-A", router, false);	
					lme.addMessage(scrMsgs.logicalViewStatus());
					 
					scrMsgs = new ScreenMessages(ne, "SPAN-B", router, false);	
					lme.addMessage(scrMsgs.logicalViewStatus());
					 
					scrMsgs = new ScreenMessages(ne, "RO-A", router, false);	
					lme.addMessage(scrMsgs.logicalViewStatus());
					
					scrMsgs = new ScreenMessages(ne, "RO-B", router, false);	
					lme.addMessage(scrMsgs.logicalViewStatus());

					scrMsgs = new ScreenMessages(ne, "E1-A", router, false);	
					lme.addMessage(scrMsgs.logicalViewStatus());

					scrMsgs = new ScreenMessages(ne, "E1-B", router, false);	
					lme.addMessage(scrMsgs.logicalViewStatus());
					
					scrMsgs = new ScreenMessages(ne, "T1-A", router, false);	
					lme.addMessage(scrMsgs.logicalViewStatus());
			
					scrMsgs = new ScreenMessages(ne, "T1-B", router, false);	
					lme.addMessage(scrMsgs.logicalViewStatus());
					 
					scrMsgs = new ScreenMessages(ne, "OPT-1", router, false);	
					 lme.addMessage(scrMsgs.logicalViewStatus());
					aidLength = router.getConnectionInfo().getString("OUT_LEN");
					// A null or empty OUT_LEN counts as 0. Examples: "4" gives OPT-4; "2", "1" or
					// empty give OPT-2. Non-numeric text throws NumberFormatException out of
					// execute.
					intAid = (aidLength == null || aidLength.equals("")) ? 0 : Integer.parseInt(aidLength);
					if (intAid > 2)  //more than two OPT ports: use the highest one
						optAid = "OPT-"+intAid;
					else
						optAid = "OPT-2";
					scrMsgs = new ScreenMessages(ne, optAid, router, false);	
					 lme.addMessage(scrMsgs.logicalViewStatus());
					
				}
			 else
			 {
				 // Reached for any MessageType not matched above; the whole envelope is logged,
				 // not only the bad message.
				 DCILog.error("GetData::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
			     DCILog.debug(ame.showEnvelopeContents());
			 }
			// Runs for every message, including the unknown-type branch, so the requester always
			// receives a reply envelope.
			router.update(lme);
		  }//while
		} //if
	}
	
	/**
	 * Returns true if the return address is null, or if any message's ID is not "GetDataMessage";
	 * a single bad message rejects the whole envelope. IDs are checked only when an address is
	 * present, and the failure is logged once.
	 */
	private boolean protocolViolation(IMessageEnvelope ame)
	{
		boolean invalid = false;
		//check for return address
		if(ame.getReturnAddress() == null)
			invalid = true;
		
		//check message id
		if(!invalid)
		{
			Iterator it = ame.getMessages();
			while(it.hasNext())
			{
				IStringMessage msg = (IStringMessage)it.next();
				String id = msg.getMessageID();
				
				if(!id.equals("GetDataMessage"))
					invalid = true;	
			}
		}
		if(invalid)
		{
			DCILog.error("GetData::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}
		
		return invalid;
	}
	
}
