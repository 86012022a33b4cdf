/*
 * Requests equipment performance data from the device and turns the text response into a
 * PerformanceMessage reply. execute validates the incoming envelope and, only on EPRTC builds,
 * rewrites each incoming message into an RTRV-PM-EQPT command and registers an RtrvPMListener that
 * holds this command, the router and that message. returnPerformanceMessageData parses the raw
 * response lines into parallel string arrays, one slot per line, and sends them through the
 * router. The two calls share the request envelope, the router and the reply message; when no
 * envelope is held, the reply is addressed to the current connection name instead of a return
 * address.
 */
package com.telvenix.dci.ts3x50.pd.commands;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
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
import com.telvenix.dci.ts3x50.pd.listeners.RtrvPMListener;

import java.util.Iterator;

public class GetPerformanceData implements ICommand, ITS3X50
{
	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	private String eventData = null;
	/**
	 * Envelope of the last request; its return address addresses the reply, and null selects
	 * connection-name addressing in returnPerformanceMessageData.
	 */
	private IMessageEnvelope redEnvelope;
	/**
	 * Row limit for parsing; both reply paths set it to 15, so at most 15 response lines are read.
	 */
	private int maxindex =0;
	/**
	 * Message ID of the last message checked by protocolViolation, or PerformanceMessage when a
	 * reply is built without a request.
	 */
	private String id;
	/**
	 * Reply message shared by execute, which takes it from the pool on EPRTC builds, and
	 * returnPerformanceMessageData, which fills and sends it.
	 */
	IStringMessage replyMessage = null;

	//====================================================================	
	/** Initiates the actions for processing the event*/	
	public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage)
	{ 
		redEnvelope = envelope;
		if (!protocolViolation(envelope)) 
		{
			router = (IPDRouter) objectMessage.getObject("PDRouter");

			// On non-EPRTC builds nothing is sent and no listener is registered.
			if ( SynCraftConfig.isEPRTCVersion() == true)
			{

				replyMessage = MessagePool.getStringMessage("PerformanceMessage");	    			
				connectionContext = ConnectionStateContext.getConnectionStateContext();
				// Each incoming message is reused as the command itself, with one listener per
				// message, so an envelope with two messages issues two retrievals.
				Iterator it = envelope.getMessages();
				while (it.hasNext()) 
				{
					IStringMessage msg = (IStringMessage)it.next();
					msg.setString("Command","RTRV-PM-EQPT");
					msg.setString("TID","");
					msg.setString("AID","");
					msg.setString("Parm1","EPRTC");

					RtrvPMListener pmListener = new RtrvPMListener(this,router, msg);
					connectionContext.register(pmListener);
				}		
			}
		}						
	}

	//====================================================================
	/** Checks for violation of protocol between controller and event handler */
	private boolean protocolViolation(IMessageEnvelope envelope)
	{
		// Invalid when the envelope has no return address or any message ID differs from
		// PerformanceMessage; every message is checked, and the last ID seen is left in the id
		// field.
		boolean invalid = false;
		if (envelope.getReturnAddress() == null)
		{
			invalid = true;
		}
		if (!invalid)
		{
			Iterator it = envelope.getMessages();
			while (it.hasNext()) 
			{
				IStringMessage msg = (IStringMessage) it.next();
				id = msg.getMessageID();
				if (!id.equals("PerformanceMessage"))
				{
					invalid = true;
				}
			}
		}
		if (invalid) 
		{
			DCILog.error("GetPerformanceData::protocolViolation", "ProtocolViolation", envelope.getAddress(), null, null);
			DCILog.debug(envelope.showEnvelopeContents());
		}
		return invalid;
	}



	//====================================================================
	public void returnPerformanceMessageData(String data, IPDRouter pdRouter)
	{ 
		// The pdRouter parameter is used only when no request envelope is held; otherwise the
		// router captured by execute receives the reply.
		eventData = data;
		String inputModule[] = null;
		String perfIndex[] = null;
		String order[] = null;
		String status[] = null;
		String avgFrequency[] = null;
		String oneMinMDEV[] = null;
		String twentyMinMDEV[] = null;
		String oneDayMDEV[] = null;
	    String avgTrackedSatilites[] = null;
		String trackingDensity[] = null;
		String dispersion[] = null;

		IMessageEnvelope replyEnvelope;
		if(redEnvelope!=null)
		{
			replyEnvelope = MessagePool.getMessageEnvelope(redEnvelope.getReturnAddress());
			maxindex = 15;
		}   	
		else
		{
			replyEnvelope = new MessageEnvelope("GetPerformanceData");
			IStringMessage currentConnectMsg = pdRouter.getConnectionInfo();
			// Placeholder address used when the router has no connection info.
			String currentName = "\0";
			if (currentConnectMsg != null)
			{
				currentName = currentConnectMsg.getString("ConnectionName");
			}
			replyEnvelope.setAddress(currentName);
			router = pdRouter;
			id = "PerformanceMessage";
			maxindex = 15;
		}	


		inputModule= new String[maxindex];
		perfIndex= new String[maxindex];
		order= new String[maxindex];
		status= new String[maxindex];
		avgFrequency= new String[maxindex];
		oneMinMDEV= new String[maxindex];
		twentyMinMDEV= new String[maxindex];
		oneDayMDEV= new String[maxindex];
	    avgTrackedSatilites= new String[maxindex];
		trackingDensity= new String[maxindex];
		dispersion= new String[maxindex];

		ResponseData rsp = new ResponseData(eventData);
		int index = 0;
        // One response line fills one slot; reading stops after maxindex lines even if more
        // remain.
        while(rsp.hasMoreLines()&&index<maxindex)
		{
        	// Splits on both colon and comma, so each field becomes its own token.
        	ResponseData line = new ResponseData(rsp.getLine(), ":,");
			String input = line.nextToken();
			// RO lines carry seven values after the module name: index, order, status, average
			// frequency and three MDEV figures; the satellite fields are set to empty strings.
			if (input.startsWith("RO"))
			{ 
				inputModule[index] = input;
				perfIndex[index] = line.nextToken();
				order[index] = line.nextToken();
				status[index] = line.nextToken();
				avgFrequency[index] = line.nextToken();
				oneMinMDEV[index] = line.nextToken();
				twentyMinMDEV[index] = line.nextToken();
				oneDayMDEV[index] = line.nextToken();
				avgTrackedSatilites[index] = "";
				trackingDensity[index] = "";
				dispersion[index] = "";
			}
			else  if (input.startsWith("GNSS")||input.startsWith("GPS"))
			{ 
				// GNSS and GPS lines carry index, order, status and three satellite figures; the
				// frequency and MDEV fields are set to empty strings.
				inputModule[index] = input;
				perfIndex[index] = line.nextToken();
				order[index] = line.nextToken();
				status[index] = line.nextToken();
				avgFrequency[index] = "";
				oneMinMDEV[index] = "";
				twentyMinMDEV[index] = "";
				oneDayMDEV[index] =  "";
				avgTrackedSatilites[index] = line.nextToken();
				trackingDensity[index] = line.nextToken();
				dispersion[index] = line.nextToken();  
			} 
			// Advances for every line read, including lines matching neither prefix, whose slots
			// stay null. Example: lines starting RO, GPS, then another prefix give Count 3 with
			// null at slot 2 in every array.
			index++;
		}
		// called without a prior execute(): no reply message was created yet
		if (replyMessage == null)
		{
			replyMessage = MessagePool.getStringMessage("PerformanceMessage");
		}
		replyMessage.setStringArray("inputModule", inputModule);
		replyMessage.setStringArray("index", perfIndex);
		replyMessage.setStringArray("inputOrder", order);
		replyMessage.setStringArray("status", status);
		replyMessage.setStringArray("averageFrequency", avgFrequency);
		replyMessage.setStringArray("oneMinuteMDEV", oneMinMDEV);
		replyMessage.setStringArray("twentyMinuteMDEV", twentyMinMDEV);
		replyMessage.setStringArray("oneDayMDEV", oneDayMDEV);
		replyMessage.setStringArray("averageTrackedSatilites", avgTrackedSatilites);
		replyMessage.setStringArray("trackingDensity", trackingDensity);
		replyMessage.setStringArray("dispersion", dispersion);

		// Count is the number of lines consumed, from 0 to 15; the arrays always have 15 slots,
		// and entries past Count are null.
		replyMessage.setString("Count", Integer.toString(index));

		replyEnvelope.addMessage(replyMessage);
		router.update(replyEnvelope);
	}
	
	
}
