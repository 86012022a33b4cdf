/*
 * Builds an RTRV-PD-TDEV2 TL1 command, with a start and end time range, for each QueryTDEVMessage
 * and returns the reply as a TDEVDataMessage. execute checks the envelope, stores it and the
 * router, and assembles four parameters from the month, day, hour and minute fields. It then
 * registers an RtrvPerfListener that delivers the reply text to returnData. returnData splits the
 * reply into lines, picks one of two field layouts for each line based on its sixth token, and
 * posts the rows to the stored return address through the router.
 */
package com.telvenix.dci.tsg3800.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITSG3800;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.IData;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.tsg3800.pd.listeners.RtrvPerfListener;

import java.util.Arrays;
import java.util.Iterator;

public class QueryTDEV implements ICommand,IData,ITSG3800
{
private IConnectionContext	connectionContext			= null;
private IPDRouter		    router                    	= null;
private IMessageEnvelope	userEnvelope				= null;

INetworkElement				 ne							= null;
IMessageEnvelope             responseEnvelope			= null;


public void execute(IMessageEnvelope me, IObjectMessage commandMessage)
{
	userEnvelope = me;
	if(protocolViolation(me) == false)
	{
		router = (IPDRouter)commandMessage.getObject("PDRouter");
		ne = (INetworkElement)commandMessage.getObject("NetworkElement");
		IConnectionContext connectionContext = ConnectionStateContext.getConnectionStateContext();	

	 	Iterator iterator = me.getMessages();
		while (iterator.hasNext()) 
		{
			IStringMessage message = (IStringMessage)iterator.next();
			DCILog.debug("QueryTDEV:execute:message: " + message.getObjectAsString());			
			IStringMessage newMessage = MessagePool.getStringMessage("TL1CommandMessage");
			String aid = message.getString("AID");
			String parm1 = message.getString("StartMonth");
			String parm2 = message.getString("StartHour");
			String parm3 = message.getString("EndMonth");
			String parm4 = message.getString("EndHour");
			// Each part is joined to its partner with a hyphen only when it is non-empty, so
			// StartMonth "03" with StartDay "15" gives "03-15", while an empty StartMonth stays
			// empty and StartDay is not sent.
			if (!parm1.equals("")) 
				parm1 = parm1+"-"+message.getString("StartDay");
			if (!parm2.equals("")) 
				parm2 = parm2+"-"+message.getString("StartMinute");
			if (!parm3.equals("")) 
				parm3 = parm3+"-"+message.getString("EndDay");
			if (!parm4.equals("")) 
				parm4 = parm4+"-"+message.getString("EndMinute");
			
			
			newMessage.setString("Command", "RTRV-PD-TDEV2");
			newMessage.setString("TID", router.getTid());
			newMessage.setString("AID", aid);
			newMessage.setString("Parm1", parm1);
			newMessage.setString("Parm2", parm2);
			newMessage.setString("Parm3", parm3);
			newMessage.setString("Parm4", parm4);
		    RtrvPerfListener rtrvPerfListener = new RtrvPerfListener(this, newMessage, commandMessage);
		    connectionContext.register(rtrvPerfListener);
		}		
	}
}

/**
 * Method to check if protocol violation has occurred
 */
private boolean protocolViolation(IMessageEnvelope messageEnvelope)
{
    // Rejects an envelope with no return address, or with any message whose ID differs from
    // QueryTDEVMessage, and logs its contents.
    boolean protocolViolation = false;

	if (messageEnvelope.getReturnAddress() == null)
		protocolViolation = true;
		
	if (protocolViolation == false)
	{
		Iterator iterator = messageEnvelope.getMessages();
		while (iterator.hasNext()) 
		{
			IStringMessage aMessage = (IStringMessage)iterator.next();
			String messageID = aMessage.getMessageID();
			if (messageID.equals("QueryTDEVMessage") == false)
			{
				protocolViolation = true;
			}
		}
	}
	if (protocolViolation == true)
	{
		DCILog.error("QueryTDEV::protocolViolation","ProtocolViolation", messageEnvelope.getAddress(),null,null);
		DCILog.debug(messageEnvelope.showEnvelopeContents());		
	}
	return protocolViolation;
}


// IData interface
/** 
 * Callback method to return TDEV data to business object
 */
public void returnData(String input)
{
    // Null reply text means nothing is sent to the caller.
    if (input == null)
		return;
	ResponseData responseData;
	ResponseData lineData;
	String line;
	String aid;
	
	IStringMessage message = MessagePool.getStringMessage("TDEVDataMessage");
	// At least 16 rows, grown to fit a longer response. Slots past the last line stay null.
	String [] data = new String[16];
	responseData = new ResponseData(input);
	int i = -1;
	aid = "";
	while(responseData.hasMoreLines())
	{
		
		line = responseData.getLine();
		lineData = new ResponseData(line,":,");
		i++;
		// The array grows by exactly one slot per extra line, so a 17th line (i = 16) makes the
		// array length 17.
		if (i >= data.length)
			data = Arrays.copyOf(data, i + 1);
		aid = lineData.nextToken();
		String starsl = lineData.nextToken();
		String staptl = lineData.nextToken();
		String endsl = lineData.nextToken();
		String endptl = lineData.nextToken();
		String monsl = lineData.nextToken();
		String montyp = lineData.nextToken();
		String val = lineData.nextToken();
		// When the sixth token is TDEV, the row keeps the end fields plus the type and value, so
		// A,B,C,D,E,TDEV,F,G gives "A:D,E,TDEV,F,G"; otherwise it keeps the start and end fields
		// and the sixth token, so A,B,C,D,E,X,F,G gives "A:B,C,D,E,X".
		if(monsl.equals("TDEV"))
			data[i]=aid+":"+endsl+","+endptl+","+monsl+","+montyp+","+val;	
		else
			data[i]=aid+":"+starsl+","+staptl+","+endsl+","+endptl+","+monsl;	
	}         
    message.setStringArray("Data", data);
    // Each reply gets its own envelope, addressed to the return address of the envelope most
    // recently passed to execute.
    responseEnvelope = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
    responseEnvelope.addMessage(message);
	router.update(responseEnvelope);
}
}
