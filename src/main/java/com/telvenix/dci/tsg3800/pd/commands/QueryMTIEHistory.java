/*
 * Turns each QueryMTIEHistoryMessage in an incoming envelope into an RTRV-PM-MTIE TL1 command,
 * then reformats the reply text for the caller. execute checks the envelope, keeps it in
 * userEnvelope and takes the router from the command message. It then registers one
 * RtrvPerfListener per message with the shared connection context, passing this object as the data
 * sink. Each reply comes back through returnData, which splits it into lines, rebuilds each line
 * as one string and posts an MTIEHistoryDataMessage to the stored return address through the
 * router. userEnvelope and router are replaced on each execute, so callbacks use the values from
 * the latest call.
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

import java.util.Iterator;

public class QueryMTIEHistory implements ICommand,IData,ITSG3800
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
		// router must be set here before any listener fires, because returnData calls
		// router.update.
		router = (IPDRouter)commandMessage.getObject("PDRouter");
		ne = (INetworkElement)commandMessage.getObject("NetworkElement");
		// This local variable shadows the field of the same name, which stays null.
		IConnectionContext connectionContext = ConnectionStateContext.getConnectionStateContext();	
		// Each returnData call sends its result in an envelope of its own to the return address,
		// so execute must run before any callback arrives.

		Iterator iterator = me.getMessages();
		while (iterator.hasNext()) 
		{
			IStringMessage message = (IStringMessage)iterator.next();
			IStringMessage newMessage = MessagePool.getStringMessage("TL1CommandMessage");
			String aid = message.getString("AID");
			newMessage.setString("Command", "RTRV-PM-MTIE");
			newMessage.setString("TID", router.getTid());
			newMessage.setString("AID", aid);
		    // TMPER and Count from the request are passed unchanged as the first and second
		    // command parameters.
		    newMessage.setString("Parm1", message.getString("TMPER"));
		    newMessage.setString("Parm2", message.getString("Count"));
		    RtrvPerfListener rtrvPerfListener = new RtrvPerfListener(this, newMessage, commandMessage);
		    connectionContext.register(rtrvPerfListener);
		}		
	}
}

/**
 * Method to check if protocol violation has occurred
 */
private boolean protocolViolation(IMessageEnvelope me)
{
    // A missing return address, or any message whose ID is not QueryMTIEHistoryMessage, marks the
    // envelope as a violation; an envelope with a return address and no messages passes.
    boolean protocolViolation = false;

	if (me.getReturnAddress() == null)		
		protocolViolation = true;
		
	if (protocolViolation == false)
	{
		Iterator iterator = me.getMessages();
		while (iterator.hasNext()) 
		{
			IStringMessage aMessage = (IStringMessage)iterator.next();
			String messageID = aMessage.getMessageID();
			if (messageID.equals("QueryMTIEHistoryMessage") == false)
			{
				protocolViolation = true;
			}
		}
	}
	if (protocolViolation == true)
	{
		DCILog.error("QueryMTIEHistory::protocolViolation","ProtocolViolation", me.getAddress(),null,null);
		DCILog.debug(me.showEnvelopeContents());		
	}
	return protocolViolation;
}


// IData interface
/** 
 * Callback method to return MTIE history data to business object
 */
public void returnData(String input)
{
    // A null reply ends the callback without sending anything to the caller.
    if (input == null)
		return;
	ResponseData responseData;
	ResponseData lineData;
	String line;
	StringBuffer dataline;
	
	IStringMessage message = MessagePool.getStringMessage("MTIEHistoryDataMessage");
	responseData = new ResponseData(input);
	int lineCount = 0;
	// The first pass only counts lines so the output array can be sized exactly; the second pass
	// re-reads the input from the start.
	while(responseData.hasMoreLines())
	{
		line = responseData.getLine();
		new ResponseData(line,":,");
		lineCount++;
	}
	String[] data = new String[lineCount];
	responseData = new ResponseData(input);
    int i = -1;
    while(responseData.hasMoreLines())
    {
    	line = responseData.getLine();
		lineData = new ResponseData(line,":,");
        i++;
		// Six tokens, split on colon or comma, are rejoined with a colon after the first and
		// commas between the rest, so tokens A,B,C,D,E,F become "A:B,C,D,E,F"; any further tokens
		// on the line are dropped.
		dataline = new StringBuffer(lineData.nextToken());
		dataline.append(":"+lineData.nextToken());
		dataline.append(","+lineData.nextToken());
 		dataline.append(","+lineData.nextToken());
		dataline.append(","+lineData.nextToken());
		dataline.append(","+lineData.nextToken()); 
		data[i]=dataline.toString();	
	}
    message.setStringArray("Data", data);
    // A new envelope is built for each reply, addressed to the return address of the envelope most
    // recently passed to execute.
    responseEnvelope = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
    responseEnvelope.addMessage(message);
	router.update(responseEnvelope);
}
}
