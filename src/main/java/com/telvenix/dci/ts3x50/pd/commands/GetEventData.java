/*
 * Retrieves event or alarm history and returns it as parallel string arrays. For each request,
 * execute registers an event-retrieval listener built with this command, blocks six seconds, then
 * registers a RTRV-LED listener for MEM. returnEventData takes raw response text, splits it into
 * lines and fields, and sends one EventDataMessage or EventsAndAlarmsMessage. The id, redEnvelope,
 * cnt and maxindex fields carry state from execute into returnEventData. If execute never ran, the
 * reply goes to the current connection name instead.
 */
package com.telvenix.dci.ts3x50.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.ts3x50.pd.listeners.RtrvEventListener;
import com.telvenix.dci.ts3x50.pd.listeners.RtrvLEDListener;
import com.telvenix.dci.ts3x50.pd.utility.CommonUtils;

import java.util.Iterator;

public class GetEventData implements ICommand, ITS3X50
{
    	private IConnectionContext      connectionContext = null;
	private IPDRouter               router = null;

	/**
	 * Set only by returnEventData; execute never reads it.
	 */
	private boolean                 commandComplete = false;
	private String                  eventData       = null;
	private IMessageEnvelope        redEnvelope;
	/**
	 * Caps how many response lines are parsed and sizes every result array; both code paths set it
	 * to 500.
	 */
	private int						maxindex = 0;
	
    private CommonUtils cu = new CommonUtils();
    
    /**
     * Written by protocolViolation, so it holds the ID of the last message checked;
     * returnEventData picks its reply format from it.
     */
    private String id;
    String unusedString;
    static String emptyString = "";
    
    String Token;
    /**
     * Echoed back as the reply's Count field.
     */
    private int cnt = 0;

	public GetEventData() 
	{
		
    }
	 
	public void execute(IMessageEnvelope ame, IObjectMessage aom)
	{
		// Stored before the check, so even a rejected envelope's return address becomes the reply
		// target.
		redEnvelope = ame;
		if(!protocolViolation(ame))
		{
	     	 router = (IPDRouter)aom.getObject("PDRouter");
	     	 connectionContext = ConnectionStateContext.getConnectionStateContext();
	     	 Iterator it = ame.getMessages();
	     	 while(it.hasNext())
	     	 {
	     		 IStringMessage msg = (IStringMessage)it.next();
		     	 try
		     	 {
		     		 // A null or non-numeric Count throws NumberFormatException; cnt then keeps
		     		 // its previous value, and maxindex is 500 either way.
		     		 Integer tindex = new Integer(msg.getString("Count"));
		     		 cnt = tindex;
		     		 maxindex = 500;
		     	 } catch (NumberFormatException nfe)
		     	 {
		     		 maxindex = 500; 
		     	 }
	     		 RtrvEventListener rel = new RtrvEventListener(this,router,msg);
	     		 connectionContext.register(rel);
	     		
        	        try
			{
	        		// Blocks the calling thread six seconds per request message before the LED
	        		// request is registered; an interrupt is swallowed and the flow continues.
	        		Thread.sleep(6000);
			} catch (InterruptedException e) {}
			
			//check RTRV-LED data;
			IStringMessage lled_msg = MessagePool.getStringMessage("TL1CommandMessage");
			lled_msg.setString("Command","RTRV-LED");
			lled_msg.setString("TID","");
			lled_msg.setString("AID", "MEM");
			ITLListener lled_listener = new RtrvLEDListener(lled_msg, router);
			connectionContext.register(lled_listener);
		    } 
	     }
	}
	
	/**
	 * Returns true when the return address is null, or when any message has an ID other than
	 * GetEventDataMessage/EventsAndAlarmsMessage, or a Type other than Event, Alarm, Alm or
	 * Report. A missing Type throws NullPointerException.
	 */
	private boolean protocolViolation(IMessageEnvelope ame)
	{
		boolean invalid = false;
		//check for return address
		if(ame.getReturnAddress() == null)
			invalid = true;
		
		//check message type and id
		if(!invalid)
		{
			Iterator it = ame.getMessages();
			while(it.hasNext())
			{
				IStringMessage msg = (IStringMessage)it.next();
				// Overwritten each pass, leaving the last message's ID for returnEventData.
				id = msg.getMessageID();
				
				if(!id.equals("GetEventDataMessage")&& !id.equals("EventsAndAlarmsMessage"))
					invalid = true;
				
				String type = msg.getString("Type");
				if(!type.equals("Event")&&!type.equals("Alarm")&&!type.equals("Alm")&&!type.equals("Report"))
					invalid = true;	
			}
		}
		if(invalid)
		{
			DCILog.error("GetEventData::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}
		
		return invalid;
	}
	
	/**
	 * Parses adata one line at a time into slot index of each array and sends the reply. If
	 * execute never ran on this instance, the envelope is addressed by the connection name, and
	 * the EventsAndAlarms format with a 500-line limit is used.
	 */
	public void returnEventData(String adata, IPDRouter pdRouter)
	{
		this.eventData = adata;
		this.commandComplete = true;		
		IMessageEnvelope lme;
		IStringMessage lsm = null;
		String aid[] = null;
		String ntfcncde[] = null;
		String status_ntfcncde[] = null;
		String condtype[] = null;
		String srveff[] = null;
		String ocrdat[] = null;
		String ocrtm[] = null;
		String condstr[] = null;
		String date[] = null;
		String desc[] = null;
		String time[] = null;
		String des =null;
		
		if ( redEnvelope != null) 
		{
			lme = MessagePool.getMessageEnvelope(redEnvelope.getReturnAddress());
		}
		else
		{
			lme = new MessageEnvelope("GetEventData");
			IStringMessage currentConnectMsg = pdRouter.getConnectionInfo();
			// Kept as the address when the router has no connection info.
			String currentName = "\0";
			if(currentConnectMsg != null)
				currentName = currentConnectMsg.getString("ConnectionName");
			lme.setAddress(currentName);	
			router = pdRouter;
			id = "EventsAndAlarmsMessage";
			maxindex = 500;
		}
		if (id.equals("GetEventDataMessage"))
			lsm = MessagePool.getStringMessage("EventDataMessage");
		
		if (id.equals("EventsAndAlarmsMessage"))
			lsm = MessagePool.getStringMessage("EventsAndAlarmsMessage");
		
		// Fixed-size arrays; slots beyond the parsed line count stay null in the reply, and lines
		// past 500 are dropped.
		aid = new String[maxindex];
		ntfcncde = new String[maxindex];
		status_ntfcncde = new String[maxindex];
		condtype = new String[maxindex];
		srveff = new String[maxindex];
		date = new String[maxindex];
		desc = new String[maxindex];
		time = new String[maxindex];
		
		if(id.equals("EventsAndAlarmsMessage"))
			condstr = new String[maxindex];
		else
		{
			date = new String[maxindex];
			ocrtm = new String[maxindex];
			condstr = new String[maxindex];
		}
		//parse each response line with ResponseData
		ResponseData rsp = new ResponseData(eventData);
		for(int index = 0; rsp.hasMoreLines()&& index<maxindex;index++)
		{
			// Fields are split on both ':' and ','. The first token is the AID, and an "EQPT"
			// token after it is skipped.
			ResponseData line = new ResponseData(rsp.getLine(),":,");
			aid[index]=line.nextToken();
			String code = line.nextToken();
			//check for AID EQPT
			if (code.equals("EQPT"))
				code = line.nextToken();				
			// Severity codes CR, MJ, MN, CL, NA, NR and EV (any case) are translated for
			// NotificationCode, with the raw code kept in status_ntfcncde. Any other code is
			// copied unchanged, and its status slot stays null.
			if (!code.equalsIgnoreCase("CR")&&!code.equalsIgnoreCase("MJ")&&!code.equalsIgnoreCase("MN")&&!code.equalsIgnoreCase("CL")&&
					!code.equalsIgnoreCase("NA")&&!code.equalsIgnoreCase("NR")&&!code.equalsIgnoreCase("EV"))
			{
				ntfcncde[index] =code;
				condtype[index] =line.nextToken();
				srveff[index] =line.nextToken();
			}
			else
			{
				ntfcncde[index] =cu.translateAlarm(code);
				status_ntfcncde[index] =code;
				condtype[index] =line.nextToken();
				srveff[index] =line.nextToken();
			}

			if (id.equals("EventsAndAlarmsMessage"))
			{	
				// Each loop pass consumes four tokens: time, two skipped tokens, and description.
				// With several groups, the last group's values win.
				String tcondstr = line.nextToken();
				while (line.hasMoreTokens())
				{

					String Time = line.nextToken();
					time[index] = Time;
					String skip = line.nextToken();
					date[index] = tcondstr;
					line.nextToken();
					String Description = line.nextToken();
					desc[index] = Description;
				
				}
				condstr[index] = cu.removeEscape(tcondstr);
			}
			else
			{	
				String date2 = line.nextToken();	
				date[index] = date2;
				String time1 = line.nextToken();
				time[index] = time1;

				String tcondstr = line.nextToken();
				// Each pass skips one token, takes a description, and appends the current
				// delimiter plus the next token to the condition. Example: "LOS" followed by a, d,
				// b gives description "d" and condition "LOS" + delimiter + "b".
				while (line.hasMoreTokens())
				{
					des=null;
					line.nextToken();//skip
					des = line.nextToken();//get the description
					desc[index] = des;
			
					tcondstr = tcondstr + line.currentDelimiter() + line.nextToken();
				}
				condstr[index]=cu.removeEscape(tcondstr);
			}
		}		
		
		lsm.setStringArray("AID",aid);
		lsm.setStringArray("NotificationCode",ntfcncde);		
		lsm.setStringArray("ConditionType",condtype);
		lsm.setStringArray("ServiceEffecting", srveff);
		
		if(id.equals("EventsAndAlarmsMessage"))
		{
    		    lsm.setStringArray("ConditionString",condstr);
		    lsm.setStringArray("Date", date);
		    lsm.setStringArray("Time", time);
		    lsm.setStringArray("Description", desc);
		}
		else
		{		
		    	lsm.setStringArray("Date", date);
			lsm.setStringArray("Time", time);
			lsm.setStringArray("ConditionString", condstr);
			lsm.setStringArray("Description", desc);
		}	
		// Count reports the value requested in execute, not the number of lines parsed.
		lsm.setString("Count",Integer.toString(cnt));	
		lme.addMessage(lsm);
		//update connection Info
		if(id.equals("EventsAndAlarmsMessage"))
		{
			 // Only the EventsAndAlarms format records the raw severity codes on the shared
			 // connection info, under Notification.
			 router.getConnectionInfo().setStringArray("Notification",status_ntfcncde);
		}
		router.update(lme);
	}
	
}
