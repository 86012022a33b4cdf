/*
 * Sends an RTRV-PM-PHA TL1 command for each QueryPhaseMessage in an envelope and returns the
 * parsed phase report as a PhaseDataMessage. execute checks the envelope and records it and the
 * router. For each message it builds the command from AID, TimePeriod and Count, then registers an
 * RtrvPerfListener that calls back into returnData. A static isActive flag, shared by all
 * instances, allows only one phase query to be outstanding at a time: execute waits for it to
 * clear before registering, and returnData clears it after replying or on a null reply.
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

public class QueryPhase implements ICommand,IData,ITSG3800
{
private IConnectionContext	connectionContext			= null;
private IPDRouter		    router                    	= null;
private IMessageEnvelope	userEnvelope				= null;

INetworkElement				 ne							= null;
IMessageEnvelope             responseEnvelope			= null;
/**
 * Set only inside the class-wide lock in execute and cleared only in returnData, so each
 * registered query must reach returnData before the next execute can continue; volatile makes the
 * clearing visible to the waiting thread.
 */
static volatile boolean      isActive = false;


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
			DCILog.debug("QueryPhase:execute:message: " + message.getObjectAsString());
			IStringMessage newMessage = MessagePool.getStringMessage("TL1CommandMessage");

			String aid = message.getString("AID");
			String parm1 = message.getString("TimePeriod");
			String parm2 = message.getString("Count");
			
			newMessage.setString("Command", "RTRV-PM-PHA");
			newMessage.setString("TID", router.getTid());
			newMessage.setString("AID", aid);
			newMessage.setString("Parm1", parm1);
			newMessage.setString("Parm2", parm2);
		    RtrvPerfListener rtrvPerfListener = new RtrvPerfListener(this, newMessage,commandMessage);
            // The check and the set happen under the class lock, so two concurrent execute calls
            // cannot both see false and both proceed; registration happens after the lock is
            // released.
            synchronized (QueryPhase.class)
            {
            // wait until the previous query has returned its data
            while (isActive)
            {
            	// Interruption is ignored and polling continues every half second, so a second
            	// message in the same envelope also waits for the first reply.
            	try{Thread.sleep(500);}catch(InterruptedException ie){}            	
            }
			isActive = true;
            }
            connectionContext.register(rtrvPerfListener);		    
		}
	}
}

/**
 * Method to check if protocol violation has occurred
 */
private boolean protocolViolation(IMessageEnvelope messageEnvelope)
{
    // Rejects envelopes that have no return address or that hold any message whose ID is not
    // QueryPhaseMessage, and logs the envelope contents when it rejects one.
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
			if (messageID.equals("QueryPhaseMessage") == false)
			{
				protocolViolation = true;
			}
		}
	}
	if (protocolViolation == true)
	{
		DCILog.error("QueryPhase::protocolViolation","ProtocolViolation", messageEnvelope.getAddress(),null,null);
		DCILog.debug(messageEnvelope.showEnvelopeContents());		
	}
	return protocolViolation;
}

// IData interface
/** 
 * Callback method to receive phase data and then return to business object
 */
public void returnData(String input)
{
    if (input == null)
    {
		// Clearing the flag here as well lets the next waiting query proceed even when no reply
		// text arrived.
		isActive = false;
		return;
    }
	ResponseData responseData;
	ResponseData lineData;
	String line;
	String aid = "";
	IStringMessage message = MessagePool.getStringMessage("PhaseDataMessage");	
	// The array has one slot per occurrence of PHA in the input, and the loop below writes one
	// slot per line, so the line count must not exceed that occurrence count.
	String [] data = new String[countLines(input)];		
	responseData = new ResponseData(input);
	int i = -1;
	while(responseData.hasMoreLines())	
	{
		line = responseData.getLine();
		lineData = new ResponseData(line,":,");
		i++;

		aid = lineData.nextToken();		
		String ocrdat = lineData.nextToken();
		String ocrtim = lineData.nextToken();
		String phase = lineData.nextToken();
		String temper = lineData.nextToken();
		String monval1 = lineData.nextToken();
		String monval2 = lineData.nextToken();
		// Seven tokens become "aid:ocrdat,ocrtim,phase,temper,monval1,monval2", so tokens
		// A,B,C,D,E,F,G give "A:B,C,D,E,F,G".
		data[i]=aid+":"+ocrdat+","+ocrtim+","+phase+","+temper+","+monval1+","+monval2;
	}
	message.setStringArray("Data", data);
	responseEnvelope = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
	responseEnvelope.addMessage(message);
	router.update(responseEnvelope);
	// Cleared only after router.update returns, so a waiting execute cannot register its query
	// while this reply is still being sent.
	isActive = false;
}

//count data lines by the occurrences of "PHA"
private int countLines(String input)
{
	int count = 0;
	int i = 0;
	int index = 0;
	int findex = 0;
	// Each search resumes three characters past the last match, so matches never overlap: "PHAPHA"
	// counts 2, and input without PHA counts 0.
	while (findex >= 0)
	{
		findex = input.indexOf("PHA", index);
		if (findex >= 0)
		{
			index = findex+3;
			count++;
		}
		i++;
	}
	return count;
}
}
