package com.telvenix.dci.th5500.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.th5500.pd.listeners.RtrvEventListener;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;

import java.util.Iterator;

/**
 * Validates a request, registers one reply listener per message, then builds the reply from the
 * raw response text passed to returnEventData.
 */
public class GetEventData implements ICommand,ITIMEHUB5500
{
	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	private boolean commandComplete = false;
	private String eventData = null;
	private IMessageEnvelope redEnvelope;
	private int maxindex = 0;
	private CommonUtils cu = new CommonUtils();
	private String id;
	
	public void execute(IMessageEnvelope ame, IObjectMessage aom)
	{
		// Kept so the reply built later in returnEventData goes to this request's return address.
		redEnvelope = ame;
		if(!protocolViolation(ame)) {
			router = (IPDRouter) aom.getObject("PDRouter");
			INetworkElement ne = (INetworkElement) aom.getObject("NetworkElement");
			connectionContext = ConnectionStateContext.getConnectionStateContext();
			
			// Register a reply listener for each requested message
			Iterator it = ame.getMessages();
			
			while (it.hasNext())
		{
				IStringMessage msg = (IStringMessage) it.next();
				
				// Arrays are sized from the requested count, falling back to 500
				// when the count is not a number or is negative
				try {
					// maxindex is a single field, so with several messages the last message's
					// count wins. For example, "20" gives 20, while "-3" or "abc" gives 500.
					Integer tindex = new Integer(msg.getString("Count"));
					maxindex = tindex;
					if (maxindex < 0) {
						maxindex = 500;
					}
				}
				catch(NumberFormatException e) {
					maxindex = 500;
				}
				
				// The listener is given this command so it can hand the response back through
				// returnEventData.
				RtrvEventListener rel = new RtrvEventListener(this, aom, msg);
				
				connectionContext.register(rel);
			}
		}
	}
	
	/**
	 * A request is valid only with a return address, every message ID one of the two event message
	 * IDs, and every Type one of Event, Alarm, Alm or Report.
	 */
	private boolean protocolViolation(IMessageEnvelope ame)
	{
		boolean invalid = false;

		// Test for valid message content
		if(ame.getReturnAddress()==null) {
			invalid = true;
		}
		
		// Test for valid message id and data
		if(!invalid) {
			Iterator it = ame.getMessages();
			while(it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				// This sets the id field, which returnEventData uses to choose the reply message.
				// With several messages, the last one decides.
				id = msg.getMessageID();
				if(!(id.equals("GetEventDataMessage") 
						|| id.equals("EventsAndAlarmsMessage")) ) {
					invalid = true;
				}
				String type = msg.getString("Type");
				if(!(type.equals("Event") || type.equals("Alarm") 
						|| type.equals("Alm") || type.equals("Report"))) {
					invalid = true;
				}
			}
		}
		
		
		if (invalid) {
			DCILog.error("GetEventData::protocolViolation",
                    "ProtocolViolation",ame.getAddress(), null, null);
            DCILog.debug( ame.showEnvelopeContents() );
		}
		
		return invalid;
	}
	
	/**
	 * Splits the response into lines, one per event, and fills parallel arrays indexed by line.
	 * Slots past the last parsed line stay null.
	 */
	public void returnEventData(String adata)
	{
		eventData = adata;
		commandComplete = true;
		IStringMessage lsm = null;
		String aid[] = null;
		String ntfcncde[] = null;
		String condtype[] = null;
		String srveff[] = null;
		String ocrdat[] = null;
		String ocrtm[] = null;
		String condstr[] = null;
		String date[] = null;
		String desc[] = null;
		String time[] = null;
		IMessageEnvelope lme = MessagePool.getMessageEnvelope(redEnvelope.getReturnAddress());
		
		// Reply with a message matching the type of message requested
		if(id.equals("GetEventDataMessage")) {
			lsm = MessagePool.getStringMessage("EventDataMessage");
		}
		if(id.equals("EventsAndAlarmsMessage")) {
			lsm = MessagePool.getStringMessage("EventsAndAlarmsMessage");
		}
		
		// A response cannot hold more lines than it has characters plus one
		int lineBound = (eventData == null) ? 0 : eventData.length() + 1;
		// Capped in a local copy so the requested count stays intact for later responses
		int maxindex = this.maxindex;
		// For example, a 40-character response caps a requested 500 at 41. A null response gives
		// zero-length arrays.
		if (maxindex > lineBound) {
			maxindex = lineBound;
		}
		
		// Arrays are allocated even if no data is returned
		aid = new String[maxindex];
		ntfcncde = new String[maxindex];
		condtype = new String[maxindex];
		srveff = new String[maxindex];
		date = new String[maxindex];
		desc = new String[maxindex];
		time = new String[maxindex];

		if(id.equals("EventsAndAlarmsMessage")) {
			condstr = new String[maxindex];
		} else {
			date = new String[maxindex];			
			ocrtm = new String[maxindex];
			condstr = new String[maxindex];
		}
		
		ResponseData rsp = new ResponseData(eventData);
		
		// Parse the response
		for(int index = 0; rsp.hasMoreLines() && (index < maxindex); index++) {

			// Process each line of the response
			ResponseData line = new ResponseData(rsp.getLine(),":,");
			aid[index] = line.nextToken();
			String str = line.nextToken();
			// an EQPT or T1 type token may precede the notification code
			if(str.equals("EQPT")||str.equals("T1")) {
				str = line.nextToken();
			}
			// With a recognised code, condition type and service-affecting follow it. Otherwise
			// that token is dropped, the next one is translated as the code, and ConditionType
			// stays null for this line.
			if (str.equalsIgnoreCase("CR")
					|| str.equalsIgnoreCase("MJ")
					|| str.equalsIgnoreCase("MN")
					|| str.equalsIgnoreCase("CL")
					|| str.equalsIgnoreCase("NA")
					|| str.equalsIgnoreCase("NR")) {
				ntfcncde[index] = cu.translateAlarm(str);
				condtype[index] = line.nextToken();
				srveff[index] = line.nextToken();
			} else {
				ntfcncde[index] = cu.translateAlarm(line.nextToken());
				srveff[index] = line.nextToken();
			}
			if(id.equals("EventsAndAlarmsMessage")) {
				// After the date, tokens are read in time and description pairs. Only the last
				// pair is kept.
				date[index] = line.nextToken(); //ocrdat
				while (line.hasMoreTokens()) {
					time[index] = line.nextToken(); //ocrtm
					String strDesc = line.nextToken();
					condstr[index] = cu.removeEscape(strDesc);
				}
			} else {
				String date2 = line.nextToken(); 	//ocrdat
				date[index] = date2;
				String time1 = line.nextToken(); 	//ocrtm
				time[index] = time1;
				// The first token after the time starts the condition string. The remaining tokens
				// alternate: one becomes the description, and the next is appended to the
				// condition with currentDelimiter(). Tokens A, B, C give condition "A" + delimiter
				// + "C" and description "B".
				String tcondstr = line.nextToken();
				String des = null;
				while(line.hasMoreTokens()) { 	
					des = line.nextToken(); 	//descptn
					desc[index] = des;
					tcondstr = tcondstr+line.currentDelimiter()+line.nextToken();
				}
				condstr[index] = cu.removeEscape(tcondstr);
			}
		}
		//Populate Array with the resulting values
		lsm.setStringArray("AID",aid);
		lsm.setStringArray("NotificationCode",ntfcncde);
		lsm.setStringArray("ConditionType",condtype);
		lsm.setStringArray("ServiceEffecting",srveff);
		if(id.equals("EventsAndAlarmsMessage")) {
			lsm.setStringArray("ConditionString",condstr);
			lsm.setStringArray("Date",date);
			lsm.setStringArray("Time",time);
		} else {
			lsm.setStringArray("Date",date);
			lsm.setStringArray("Time",time);
			lsm.setStringArray("ConditionString",condstr);
			lsm.setStringArray("Description",desc);
		}


		// return date offset if one exists
		String doff = CommonUtils.getDateOffset();
		// With no date offset, "0:0" is sent so the field is always present.
		if(doff==null) {
			lsm.setString("DATE_OFFSET", "0:0");
		} else {
			lsm.setString("DATE_OFFSET", doff);
		}
		
		//Return the result back to the user
		lme.addMessage(lsm);
		router.update(lme);
	}
	
}
