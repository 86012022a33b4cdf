/*
 * Turns each historical-data request message into a TL1 retrieve command for MTIE100, phase or TIE
 * history and registers a HistoricalDataListener for it with the shared connection context. When a
 * listener later calls returnHistoricalDataInfo, the TL1 response is parsed and sent back. The
 * reply is appended to the same incoming envelope that execute stored, and that envelope is passed
 * to router.update, so execute must run before any callback. parseHistoricalData reshapes each
 * data line into one comma-separated string of seven fields.
 */
package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.ssu2000.pd.listeners.HistoricalDataListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

public class HistoricalData implements ICommand, ISSU2000, ActionListener
{
	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	/**
	 * Holds the request envelope from the most recent execute call. Each callback appends its
	 * parsed result to it and sends it again, so with several commands the envelope gains one
	 * message per response; a second execute on the same instance replaces it.
	 */
	private IMessageEnvelope upldEnv;
	/**
	 * Constructor for HistoricalData
	 */
	public HistoricalData() 
	{
		super();
	}
	
	public void execute(IMessageEnvelope ame, IObjectMessage aom)
	{
		upldEnv = ame;
		if (!protocolViolation(upldEnv))
		{
			router = (IPDRouter)aom.getObject("PDRouter");	
			connectionContext = ConnectionStateContext.getConnectionStateContext(); 
			Iterator it = ame.getMessages();
			while (it.hasNext())
			{
				IStringMessage msg = (IStringMessage)it.next();
				
				IStringMessage load_msg = null;
				//Set Parm value accordingly
				if (msg.getString("Command").equalsIgnoreCase("RTRV-DATA-MTIE100-HIST"))
				{
					//Create load message for RTRV-DATA-MTIE100-HIST
					load_msg = MessagePool.getStringMessage("TL1CommandMessage");
					// TID is taken from the router rather than from the request message; Command
					// and AID are copied from the request.
					load_msg.setString("Command", msg.getString("Command"));
					load_msg.setString("TID", router.getTid());
					load_msg.setString("AID", msg.getString("AID"));
					// MTIE100 history sends only two parameters: Parm1 is the clock type and Parm2
					// is the count, with no time period or date range.
					load_msg.setString("Parm1", msg.getString("ClockType"));
					load_msg.setString("Parm2", msg.getString("Count"));	
				}
				else if (msg.getString("Command").equalsIgnoreCase("RTRV-DATA-PHASE-HIST"))
				{
					//Create load message for RTRV-DATA-PHASE-HIST
					load_msg = MessagePool.getStringMessage("TL1CommandMessage");
					load_msg.setString("Command", msg.getString("Command"));
					load_msg.setString("TID", router.getTid());
					load_msg.setString("AID", msg.getString("AID"));
					// Phase history orders its parameters differently: Parm1 is the time period,
					// Parm2 the clock type and Parm3 the count.
					load_msg.setString("Parm1", msg.getString("TimePeriod"));
					load_msg.setString("Parm2", msg.getString("ClockType"));
					load_msg.setString("Parm3", msg.getString("Count"));
					// Start and Stop are sent as Parm4 and Parm5 only when UseDefaultSettings is
					// exactly "NO", case-sensitive; any other value leaves them unset.
					if (msg.getString("UseDefaultSettings").equals("NO"))
					{
						load_msg.setString("Parm4", msg.getString("Start")); //start date/time
						load_msg.setString("Parm5", msg.getString("Stop")); //end date/time
					}
				}
				else if (msg.getString("Command").equalsIgnoreCase("RTRV-DATA-TIE-HIST"))
				{
					//Create load message for RTRV-DATA-TIE-HIST
					load_msg = MessagePool.getStringMessage("TL1CommandMessage");
					load_msg.setString("Command", msg.getString("Command"));
					load_msg.setString("TID", router.getTid());
					load_msg.setString("AID", msg.getString("AID")); 
					load_msg.setString("AID", msg.getString("AID"));
					// TIE history uses the same parameter layout as phase history, including the
					// optional Start and Stop.
					load_msg.setString("Parm1", msg.getString("TimePeriod"));
					load_msg.setString("Parm2", msg.getString("ClockType"));
					load_msg.setString("Parm3", msg.getString("Count"));
					if (msg.getString("UseDefaultSettings").equals("NO"))
					{
						load_msg.setString("Parm4", msg.getString("Start")); //start date/time
						load_msg.setString("Parm5", msg.getString("Stop")); //end date/time
					}
				}
				// The listener receives this command object so it can report the TL1 result back
				// through returnHistoricalDataInfo.
				HistoricalDataListener ntpl = new HistoricalDataListener(this, load_msg, router);
				connectionContext.register(ntpl);
			}
		}		
	}
	
	private boolean protocolViolation(IMessageEnvelope ame)
	{
		boolean invalid = false;

		if (ame.getReturnAddress() == null)
			invalid = true;

		if (!invalid)
		{
			Iterator it = ame.getMessages();
			while (it.hasNext())
			{
				IStringMessage msg = (IStringMessage)it.next();
				String id = msg.getMessageID();
				if (!id.equals("HistoricalDataMessage"))
					invalid = true;
				else
					invalid = false;
			}
		}
		
		if (invalid)
		{
			DCILog.error("HistoricalData::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}
		
		return invalid;
	}
	
	public void actionPerformed(ActionEvent event)
	{
	
	}
	
	//Called back from HistoricalDataListener
	public void returnHistoricalDataInfo(IStringMessage adata, String command)
    {
		//Parse out data, keep original status
		IStringMessage respStringMessage = parseHistoricalData(adata);
		// Each callback adds one SSURtrvHistoricalDataMessage to the stored request envelope, then
		// sends that whole envelope through the router.
		upldEnv.addMessage(respStringMessage);
		router.update(upldEnv);

    }

	/**
	 * Counts the lines of a TL1 data block so parseHistoricalData can size its array before it
	 * makes a second pass over the same text. Both passes walk the same string with ResponseData,
	 * so the count matches the number of lines that pass fills.
	 */
	private int getDataSize(String response)
	{
		ResponseData rsp = new ResponseData(response);
		int counter = 0;
		while(rsp.hasMoreLines())
		{
			String line = rsp.getLine();        
		    new ResponseData(line, ":,");
		    counter++;
		}
		return counter;
	}

	private IStringMessage parseHistoricalData(IStringMessage adata)
	{
		String[] dataArray = null;
		IStringMessage respStringMessage = new StringMessage("SSURtrvHistoricalDataMessage");
		// Status, TL1 comment and error code are copied in every case, including failures and
		// no-data replies.
		respStringMessage.setString("Status",adata.getString("Status"));
		respStringMessage.setString("TL1Comment",adata.getString("TL1Comment"));
		respStringMessage.setString("ErrCode",adata.getString("ErrCode"));
		int dataSize ;
		
		//Check for error
		if ((adata.getString("TL1Comment").indexOf("NO MTIE HISTORY") != -1) || 
		   (adata.getString("TL1Comment").indexOf("NO PHASE DATA") != -1) ||
		   (adata.getString("TL1Comment").indexOf("NO TIE DATA") != -1))
		{
			// This check runs before the Status check. When the TL1 comment reports no MTIE, phase
			// or TIE history, the array holds that comment as its single element, whatever Status
			// says.
			dataArray = new String[1];
			dataArray[0] = adata.getString("TL1Comment");
		}	
		else if (adata.getString("Status").equalsIgnoreCase("COMPLD")){	
			dataSize = getDataSize(adata.getString("Data"));
						
			//Allocate data array
			dataArray = new String[dataSize];
			
			int index = 0;
			ResponseData rsp = new ResponseData(adata.getString("Data"));
			while(rsp.hasMoreLines())
			{
				String line = rsp.getLine();        
				
				// Each line is split on ':' and ','. The first six tokens are copied in order,
				// each followed by a comma, and the seventh token becomes the last field, so every
				// line needs at least seven tokens.
				ResponseData aline = new ResponseData(line, ":,");																									
				StringBuffer sb = new StringBuffer();
				sb.append(aline.nextToken().toString());
				sb.append(",");
				sb.append(aline.nextToken().toString());
				sb.append(",");
				sb.append(aline.nextToken().toString());
				sb.append(",");
				sb.append(aline.nextToken().toString());
				sb.append(",");
				sb.append(aline.nextToken().toString());
				sb.append(",");
				sb.append(aline.nextToken().toString());
				sb.append(",");
				
				//throw away parens
				String monVal = aline.nextToken().toString();
				// Drops everything up to and including '(' and from ')' onward, so "(12.5)"
				// becomes "12.5" and a token without parentheses is kept as is. For example,
				// tokens a,b,c,d,e,f,(7) give "a,b,c,d,e,f,7".
				if (monVal.indexOf("(") != -1) {
					monVal = monVal.substring(monVal.indexOf("(") + 1);
				}
				if (monVal.indexOf(")") != -1) {
					monVal = monVal.substring(0, monVal.indexOf(")"));
				}
				sb.append(monVal);
								
				dataArray[index] = sb.toString();
				index++;
			}
		}
		// The array is null when the response was neither a no-data comment nor COMPLD.
		respStringMessage.setStringArray("HistoricalDataArray",dataArray);
		 

        return respStringMessage;    
    }
	
}
