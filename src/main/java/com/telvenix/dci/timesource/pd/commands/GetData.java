/*
 * Answers read-only display requests from the UI, one reply per request message. execute first
 * rejects the envelope through protocolViolation. For each message it builds a ScreenMessages for
 * the network element, the message's AID and the router, then picks a ScreenMessages method by the
 * MessageType string. It adds the result to a reply envelope addressed to the request's return
 * address and sends it with router.update. A LogicalViewConfigMessage request fills one reply with
 * status for many ports, chosen from the device name and part number in the router's connection
 * info.
 */
package com.telvenix.dci.timesource.pd.commands;

import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.timesource.pd.utility.CommonUtils;
import com.telvenix.dci.timesource.pd.utility.ScreenMessages;

import java.util.Iterator;

public class GetData implements ICommand, ITIMESOURCE {
	
	/**
	 * Replaced from the PDRouter entry of the object message on every execute call; used both to
	 * send replies and to read connection info.
	 */
	private IPDRouter router = null;
	/**
	 * Used only to cut the part number into dash-separated tokens for the logical view.
	 */
	private CommonUtils utils = new CommonUtils();
/**
 * 
 *  Implements GetData
 *  General interface for getting readonly Data from the NE
 *  
 **/
	public GetData() {
	}
/**
 * 
 *  @see execute()
 *  
 **/
	public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage) {

		// An invalid envelope has already been logged by protocolViolation and gets no reply at
		// all.
		if (!protocolViolation(envelope)) {

			router = (IPDRouter) objectMessage.getObject("PDRouter");
			INetworkElement ne = (INetworkElement) objectMessage.getObject("NetworkElement");
			Iterator it = envelope.getMessages();
			while (it.hasNext()) {

				IStringMessage msg = (IStringMessage) it.next();
				String aid = msg.getString("AID");
				String messagetype = msg.getString("MessageType");

				// A fresh reply envelope is made for each incoming message, so a request carrying
				// several messages produces several router updates.
				IMessageEnvelope replyEnvelope = MessagePool.getMessageEnvelope(envelope.getReturnAddress());
				
				// Shared by the branches that do not build their own ScreenMessages; it is built
				// with the message's AID and the flag false.
				ScreenMessages sm = new ScreenMessages(ne, aid, router, false);
				
			    if (messagetype.equals("StatusBarMessage")){  
			    	replyEnvelope.addMessage(sm.statusBar());    
			    
			    } else if (messagetype.equals("AlarmConfigMessage")){  
			    	ScreenMessages scr = null; 
			    	scr = new ScreenMessages(ne, aid, router, false);
			    	replyEnvelope.addMessage(scr.alarmConfig());
			    	
			    } else if (messagetype.equals("SystemConfigMessage")){  
			    	replyEnvelope.addMessage(sm.systemConfig());
			    	
				} else if (messagetype.equals("SystemInventoryMessage")){  
					replyEnvelope.addMessage(sm.systemInventory());
				
				} else if (messagetype.equals("CommAdmin")){  
					replyEnvelope.addMessage(sm.commAdministration());
					
				} else if (messagetype.equals("EtherConfigMessage")){  
			    	ScreenMessages scr = null; 
			    	scr = new ScreenMessages(ne, aid, router, false);
			    	replyEnvelope.addMessage(scr.EthernetConfig());	
			
			    } else if (messagetype.equals("CardAdminMessage")){  
			    	ScreenMessages scr = null; 
			    	scr = new ScreenMessages(ne, aid, router, false);
			    	replyEnvelope.addMessage(scr.CardAdminConfig());	
			    	
				} else if (messagetype.equals("LEDInfoMessage")){  
					ScreenMessages scr = null; 
					scr = new ScreenMessages(ne, aid, router, false);
					replyEnvelope.addMessage(scr.ledInfo());
					
				} else if (messagetype.equals("InputPortStatusMessage")){  
			    	replyEnvelope.addMessage(sm.inputPortStatus());	
			    	
			    } else if (messagetype.equals("InputAlarmConfigMessage")){  
			    	replyEnvelope.addMessage(sm.InputAlarmConfig());
			    	
			    } else if (messagetype.equals("InputPortsSummary")){  
			    	ScreenMessages scrMsgs = null;  
			    	// The input summary is built for the fixed AID SYS rather than the AID in the
			    	// request.
			    	scrMsgs = new ScreenMessages(ne, "SYS", router, false);
			    	replyEnvelope.addMessage(scrMsgs.inputsSummary());	
			    	
			    } else if (messagetype.equals("OutputPortsSummary")){  
			    	ScreenMessages scrMsgs = null;  
			    	scrMsgs = new ScreenMessages(ne, "SYS", router, false);
			    	replyEnvelope.addMessage(sm.outputsSummary());	
			    	
			    } else if (messagetype.equals("OutputPortStatusMessage")){  
			    	replyEnvelope.addMessage(sm.outputPortStatus());	
			    	
			    } else if (messagetype.equals("OptOutputPortsSummary")){  
			    	ScreenMessages scrMsgs = null;  
			    	scrMsgs = new ScreenMessages(ne, "SYS", router, false);
			    	replyEnvelope.addMessage(sm.optOutputsSummary());	
				
				} else if (messagetype.equals("GPSPortStatusMessage")){  
			    	replyEnvelope.addMessage(sm.gpsPortStatus());
			    	
				} else if (messagetype.equals("GPSAntennaMessage")){  
					replyEnvelope.addMessage(sm.gpsAntennaData());
					
				} else if (messagetype.equals("GpsSatelliteTrackingMessage")){  
					replyEnvelope.addMessage(sm.gpsSatelliteTracking());
					
				} else if (messagetype.equals("LogicalViewConfigMessage")){  
					ScreenMessages scrMsgs = null;
					String optAid = "OPT-2";
					// DevName and PartNumber come from the router's connection info and decide
					// which ports the logical view lists.
					String name = router.getConnectionInfo().getString("DevName");
					// Joins the tokens at positions 1 and 2 of the dash-separated PartNumber with
					// a dash, so the later startsWith checks compare a two-part prefix.
					String partnr = utils.getToken(1, router.getConnectionInfo().getString("PartNumber"), "-")+"-"+utils.getToken(2, router.getConnectionInfo().getString("PartNumber"), "-");


						// Each port gets its own ScreenMessages and its own logicalViewStatus
						// message, all added to the same reply in this fixed order: GPS, spans,
						// optional RO ports, E1, T1, then optical ports.
						scrMsgs = new ScreenMessages(ne, "GPS", router, false);
						replyEnvelope.addMessage(scrMsgs.logicalViewStatus());	
					
						scrMsgs = new ScreenMessages(ne, "SPAN-A", router, false);
						replyEnvelope.addMessage(scrMsgs.logicalViewStatus());	
						
						scrMsgs = new ScreenMessages(ne, "SPAN-B", router, false);
						replyEnvelope.addMessage(scrMsgs.logicalViewStatus());	
					
						// The RO-A and RO-B entries are added only when the device name ends in
						// 3000 or 3100; other devices get no RO entries.
						if (name.endsWith("3000") || name.endsWith("3100") ) {
							scrMsgs = new ScreenMessages(ne, "RO-A", router, false);
							replyEnvelope.addMessage(scrMsgs.logicalViewStatus());

							scrMsgs = new ScreenMessages(ne, "RO-B", router, false);
							replyEnvelope.addMessage(scrMsgs.logicalViewStatus());		
						}
		
						scrMsgs = new ScreenMessages(ne, "E1-A", router, false);
						replyEnvelope.addMessage(scrMsgs.logicalViewStatus());	
					
						scrMsgs = new ScreenMessages(ne, "E1-B", router, false);
						replyEnvelope.addMessage(scrMsgs.logicalViewStatus());	
		
						scrMsgs = new ScreenMessages(ne, "T1-A", router, false);
						replyEnvelope.addMessage(scrMsgs.logicalViewStatus());	
					
						scrMsgs = new ScreenMessages(ne, "T1-B", router, false);
						replyEnvelope.addMessage(scrMsgs.logicalViewStatus());	
		
						scrMsgs = new ScreenMessages(ne, "OPT-1", router, false);
						replyEnvelope.addMessage(scrMsgs.logicalViewStatus());	
					
						// The last optical port depends on the part number
						if (partnr.startsWith("72060-04") || partnr.startsWith("72020-04")) {
							optAid = "OPT-2";
						} else {
							optAid = "OPT-8";
						}
						// For example, a partnr of 72020-04 keeps OPT-2 as the last optical entry,
						// while 72060-05 gives OPT-8.
						scrMsgs = new ScreenMessages(ne, optAid, router, false);
						replyEnvelope.addMessage(scrMsgs.logicalViewStatus());	
				
			    } else {
					// An unrecognised MessageType is logged as a protocol violation, but the loop
					// goes on and the reply envelope is still sent with nothing added.
					DCILog.error("GetData::protocolViolation", "ProtocolViolation", envelope.getAddress(),	null, null);
					DCILog.debug(envelope.showEnvelopeContents());
			    }
			    // Sent once per incoming message, after whichever branch ran.
			    router.update(replyEnvelope);
			}
		}
	}
	
	 /**
	* 
	*  protocolViolation
	*  
	*  checks the envelope for Protocol Violations
	*  @param envelope IMessageEnvelope the envelope to check
	**/
	  private boolean protocolViolation(IMessageEnvelope envelope) {
		 
		  // Returns true when the envelope has no return address or when any message in it has an
		  // ID other than GetDataMessage; in that case it logs the error and dumps the envelope.
		  // An envelope with no messages passes, and execute then sends nothing.
		  boolean invalid = false;
		  if (envelope.getReturnAddress() == null) invalid = true;
		  if (!invalid) {
			  Iterator it = envelope.getMessages();
			  while (it.hasNext()) {
				  IStringMessage msg = (IStringMessage) it.next();
				  String id = msg.getMessageID();
				  if (!id.equals("GetDataMessage")) invalid = true;
				 
			  }
		  }
		  if (invalid) {
			  DCILog.error("GetData::protocolViolation", "ProtocolViolation", envelope.getAddress(),	null, null);
			  DCILog.debug(envelope.showEnvelopeContents());
		  }
		  return invalid;
	  }
	         
}
