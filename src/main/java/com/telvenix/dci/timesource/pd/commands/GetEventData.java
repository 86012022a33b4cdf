/*
 * Fetches event or alarm records from the network element and turns the raw text response into
 * arrays for the UI. execute checks the envelope and stores it, then for each message registers an
 * RtrvEventListener that is handed this instance, waits six seconds, and queues a UTL-PEEK command
 * through an RtrvListener. returnEventData builds the reply later from fields that execute and
 * protocolViolation have set: redEnvelope for the return address, id for the reply type and line
 * layout, maxindex for array size, cnt and router. It parses one record per response line and
 * sends the arrays back through the router.
 */
package com.telvenix.dci.timesource.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.timesource.pd.listeners.RtrvEventListener;
import com.telvenix.dci.timesource.pd.listeners.RtrvListener;
import com.telvenix.dci.timesource.pd.utility.CommonUtils;

import java.util.Iterator;

public class GetEventData implements ICommand, ITIMESOURCE {

	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	private boolean commandComplete = false;
	private String eventData = null;
	private IMessageEnvelope redEnvelope;
	/**
	 * Capacity of every per-record array and the cap on how many response lines are parsed.
	 * execute sets it to 500 whether or not Count parses.
	 */
	private int maxindex = 0;
	private CommonUtils utils = new CommonUtils();
	/**
	 * Written by protocolViolation, so it holds the ID of the last message checked.
	 * returnEventData relies on it being GetEventDataMessage or EventsAndAlarmsMessage.
	 */
	private String id;
	String secondString;
	static String emptyString = "";
	String Token;
	/**
	 * Echoed back as Count in the reply. If the request's Count is not a number, it keeps the
	 * value from the previous execute call on this instance, starting at 0.
	 */
	private int cnt = 0;
	

	public GetEventData() {
	}

	public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage) {
		// Kept so that returnEventData, which runs after execute, can address the reply to the
		// request's return address.
		redEnvelope = envelope;

		if (!protocolViolation(envelope)) {

			router = (IPDRouter) objectMessage.getObject("PDRouter");
			INetworkElement ne = (INetworkElement) objectMessage.getObject("NetworkElement");
			connectionContext = ConnectionStateContext.getConnectionStateContext();
			Iterator it = envelope.getMessages();

			while (it.hasNext()) {

				IStringMessage msg = (IStringMessage) it.next();

				try {
					Integer tindex = new Integer(msg.getString("Count"));
					cnt = tindex.intValue();
					maxindex = 500;
				} catch (NumberFormatException nfe) {
					maxindex = 500;
				}
				
				RtrvEventListener rel = new RtrvEventListener(this, objectMessage, msg);
				connectionContext.register(rel);		
				try {
					// Blocks the calling thread for 6000 ms per message before the peek command is
					// queued.
					Thread.sleep(6000);
				} catch (InterruptedException ignore) {
				}
				
				// perform a UTL-PEEK of 60000001 for LED data
				IStringMessage lled_msg = MessagePool.getStringMessage("TL1CommandMessage");
				lled_msg.setString("Command", "UTL-PEEK");
				lled_msg.setString("TID", "");
				lled_msg.setString("AID", "MEM");
				lled_msg.setString("Parm1", "60000001");
				ITLListener lled_listener = new RtrvListener(lled_msg, router);
				connectionContext.register(lled_listener);
			}
		}
	}

	private boolean protocolViolation(IMessageEnvelope envelope) {

		boolean invalid = false;
		if (envelope.getReturnAddress() == null)
			invalid = true;
		if (!invalid) {
			Iterator it = envelope.getMessages();
			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				id = msg.getMessageID();
				if (!id.equals("GetEventDataMessage")) {
					if (!id.equals("EventsAndAlarmsMessage"))
						invalid = true;
				}
				// Type must be Event, Alarm, Alm or Report; any other value marks the envelope
				// invalid.
				String type = msg.getString("Type");
				if (!type.equals("Event")) {
					if (!type.equals("Alarm"))
						if (!type.equals("Alm"))
							if (!type.equals("Report"))
								invalid = true;
				}
			}
		}
		if (invalid) {
			DCILog.error("GetEventData::protocolViolation", "ProtocolViolation", envelope.getAddress(), null, null);
			DCILog.debug(envelope.showEnvelopeContents());
		}
		return invalid;
	}

	/**
	 * Builds and sends the reply from the raw response text adata. It must follow execute on the
	 * same instance, since it reads redEnvelope, id, maxindex, cnt and router from there. It
	 * parses at most maxindex lines, splitting each line on colon and comma, into parallel arrays
	 * indexed by line number. Slots past the last parsed line stay null.
	 */
	public void returnEventData(String adata) {

		eventData = adata;
		commandComplete = true;
		IStringMessage lsm = null;
		
		String[] aid = null;
		String[] ntfcncde = null;
		String[] status_ntfcncde = null;
		String[] condtype = null;
		String[] srveff = null;
		String[] ocrdat = null;
		String[] ocrtm = null;
		String[] condstr = null;
		String[] date = null;
		String[] desc = null;
		String[] time = null;

		IMessageEnvelope lme = MessagePool.getMessageEnvelope(redEnvelope.getReturnAddress());
		
		if (id.equals("GetEventDataMessage")) {
			lsm = MessagePool.getStringMessage("EventDataMessage");
		}
		if (id.equals("EventsAndAlarmsMessage")) {
			lsm = MessagePool.getStringMessage("EventsAndAlarmsMessage");
		}
			aid = new String[maxindex];
			ntfcncde = new String[maxindex];
			status_ntfcncde = new String[maxindex];
			condtype = new String[maxindex];
			srveff = new String[maxindex];
			date = new String[maxindex]; 
			desc = new String[maxindex];
			time = new String[maxindex];
		

		if (id.equals("EventsAndAlarmsMessage")) {
			condstr = new String[maxindex];

		} else {
			date = new String[maxindex]; 
			ocrtm = new String[maxindex];
			condstr = new String[maxindex];
		}		
		
		ResponseData rsp = new ResponseData(eventData);
		
		for (int index = 0; rsp.hasMoreLines() && index < maxindex; index++) {			
			ResponseData line = new ResponseData(rsp.getLine(), ":,");	
			aid[index] = line.nextToken();		
			String field =  line.nextToken();
			// An EQPT token after the AID is skipped, so the next token is read as the
			// notification code.
			if (field.equals("EQPT")) {
				field = line.nextToken();
			}
			// A recognised severity code is translated for display, and the raw code is also kept
			// for the connection info. For any other value, the raw token becomes the notification
			// code and status_ntfcncde stays null at that index.
			if (field.equalsIgnoreCase("CR") || field.equalsIgnoreCase("MJ") || field.equalsIgnoreCase("MN") || field.equalsIgnoreCase("CL")|| 
					field.equalsIgnoreCase("NA") || field.equalsIgnoreCase("NR") || field.equalsIgnoreCase("EV")) {
				ntfcncde[index] = utils.translateAlarm(field);
				status_ntfcncde[index] = field;
				condtype[index] = line.nextToken();
				srveff[index] = line.nextToken();
			} else {
				ntfcncde[index] = field;
				condtype[index] = line.nextToken();
				srveff[index] = line.nextToken();		
			}

			if (id.equals("EventsAndAlarmsMessage")) {
				// In this layout, the token after the service-effecting flag becomes the condition
				// string. Each loop pass reads four tokens and keeps the first as time and the
				// last as description.
				String tcondstr  = line.nextToken();					
				
				while (line.hasMoreTokens()) {
					String Time = line.nextToken();
					time[index] = Time;
					line.nextToken();
					String Date = tcondstr;
					date[index] = Date;
					line.nextToken();
					String Description = line.nextToken();
					desc[index] = Description;
				}
				condstr[index] = utils.removeEscape(tcondstr);

			} else {		
				// In this layout, date, time and condition string come in order. Each loop pass
				// reads three tokens: it skips the first, keeps the second as description, and
				// appends the current delimiter and the third to the condition string. For
				// example, trailing tokens x, d, y give description d and condition string cond
				// followed by the delimiter and y.
				String dateStr = line.nextToken();
				date[index] = dateStr;
				String timeStr = line.nextToken();
				time[index] = timeStr;
				String tcondstr  = line.nextToken();
				String des = null;
				while (line.hasMoreTokens()) {
					line.nextToken();
					des = line.nextToken();
					desc[index] = des;
					tcondstr = (tcondstr+line.currentDelimiter()+line.nextToken());
				}
				condstr[index] = utils.removeEscape(tcondstr);
			}			 
		}
		
		lsm.setStringArray("AID", aid);
		lsm.setStringArray("NotificationCode", ntfcncde);
		lsm.setStringArray("ConditionType", condtype);
		lsm.setStringArray("ServiceEffecting", srveff);
		
		if (id.equals("EventsAndAlarmsMessage")) {
			lsm.setStringArray("ConditionString", condstr);
			lsm.setStringArray("Date", date);
			lsm.setStringArray("Time", time);
			lsm.setStringArray("Description", desc);
			
		} else {
			lsm.setStringArray("Date", date);
			lsm.setStringArray("Time", time);
			lsm.setStringArray("ConditionString", condstr);
			lsm.setStringArray("Description", desc);			
		}		

		lsm.setString("Count", Integer.toString(cnt));
		lme.addMessage(lsm);
		
		if (id.equals("EventsAndAlarmsMessage")) {
			// Only the alarm list request stores the raw severity codes on the router's connection
			// info, with null at every line whose code was not a severity.
			router.getConnectionInfo().setStringArray("Notification", status_ntfcncde);	
		}		
		router.update(lme);
	} 
}
