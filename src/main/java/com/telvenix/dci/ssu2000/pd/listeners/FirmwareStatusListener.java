/*
 * Follows a firmware transfer on one connection by reading EVNT reports and turning their
 * condition codes into progress messages, sent through the router as FirmwareDataUpdateCommand
 * envelopes. A 30-second timer starts at construction, and the first EVNT stops it for good, so
 * the timer reports a finished transfer only when no event arrives in that window. A 153 report
 * containing Completed or Failed sets complete, which processResponse returns, and closes the
 * connection if it is still open.
 */
package com.telvenix.dci.ssu2000.pd.listeners;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

/**
* FirmwareStatusListener tracks the firmware update events sent by the
* SSU2000 and reports the update progress.
*/
public class FirmwareStatusListener extends TLListener implements ISSU2000
{
	/**
	 * Returned by processResponse. It is set true only by a 153 report with Completed or Failed,
	 * and set false again by any other 153 report.
	 */
	private boolean complete = false;

 	/**
 	 * Hold the fields of the last parsed report line; processEvent reads only condtype and
 	 * wcondstr.
 	 */
 	private String aid, ntfcncde, condtype, srveff, ocrdat, ocrtim, condstr, wcondstr;
	private String connName = null;
	private CommonUtils cu = new CommonUtils();

 	/**
	* FirmwareStatusListener constructor.  Starts the timer that reports
	* the transfer as finished when it runs out.
	*/
 	public FirmwareStatusListener(String aconnName, IPDRouter apdr)
  	{
		listName     = "FirmwareStatusListener";
		connName 	 = aconnName;
	    pdRouter     = apdr;
		timeout      = 30;   //in seconds
		timer        = new Timer( timeout * 1000, this );
    	timer.setRepeats( false );
		timer.start();
  	}
	
  	public boolean processResponse(IStringMessage atl1rsp)
  	{

		// Only a CTAG of EVNT, ignoring case, is handled here; EVT and other tags return false.
		if(atl1rsp.getString("CTAG").equalsIgnoreCase("EVNT"))
		{
			atl1rsp.setString("Command", "EventNotification");
			if(timer != null)
			{	
				timer.stop();
			}
			
			processEvent(atl1rsp);  //parses the alarm message
			notifyACWithResponse(atl1rsp);

			return(complete);	
		}
		return(false);
  	}

	public String getTLCommand()
  	{
  		return(null);
  	}	

	/**
	* interrogates the message and updates anyone interested in it
	*/
	public void processEvent(IStringMessage atl1rsp)
  	{
		IMessageEnvelope firmwareEnvelope = new MessageEnvelope("FirmwareDataUpdateCommand");
		IStringMessage firmwareMessage = MessagePool.getStringMessage("SSUUpdateProgressMessage");

		parseEventNotification(atl1rsp);	

		// These condition types always report Working with the condition text and leave complete
		// unchanged.
		if( condtype.equalsIgnoreCase("129") ||
			condtype.equalsIgnoreCase("130") ||
			condtype.equalsIgnoreCase("131") ||
			condtype.equalsIgnoreCase("154") ||
			condtype.equalsIgnoreCase("155") )
		{		
			firmwareMessage.setString("Status", "Working");
			firmwareMessage.setString("AlarmMessage", wcondstr);
			firmwareEnvelope.addMessage(firmwareMessage);
			pdRouter.update(firmwareEnvelope);	
		}

		if( condtype.equalsIgnoreCase("153") )
		{

			// Completed is checked before Failed, so a text containing both reports Success.
			if(wcondstr.indexOf("Completed") >= 0)
			{
				firmwareMessage.setString("Status", "Finished");
				firmwareMessage.setString("Results", "Success");
				firmwareMessage.setString("AlarmMessage", wcondstr);
				firmwareEnvelope.addMessage(firmwareMessage);
				pdRouter.update(firmwareEnvelope);	
				complete = true;
				if(pdRouter.isConnectionOpen())
				{
					pdRouter.setConnectionOpen(false);
					ConnectionStateContext.getConnectionStateContext().close(pdRouter.getConnectionInfo());
				}
			}
			else if(wcondstr.indexOf("Failed") >= 0)
			{
				firmwareMessage.setString("Status", "Finished");
				firmwareMessage.setString("Results", "Failure");
				firmwareMessage.setString("AlarmMessage", wcondstr);
				firmwareEnvelope.addMessage(firmwareMessage);
				pdRouter.update(firmwareEnvelope);

				complete = true;
				if(pdRouter.isConnectionOpen())
				{
					pdRouter.setConnectionOpen(false);
					ConnectionStateContext.getConnectionStateContext().close(pdRouter.getConnectionInfo());
				}
			}
			else
			{	
				firmwareMessage.setString("Status", "Working");
				firmwareMessage.setString("AlarmMessage", wcondstr);
				firmwareEnvelope.addMessage(firmwareMessage);
				pdRouter.update(firmwareEnvelope);
				complete = false;
			}
		}
	}	

	public void parseEventNotification(IStringMessage rspmsg) 
	{
		//alarm data is multiline message
		ResponseData lrsp = new ResponseData(rspmsg.getString("Data"));
		// Each line overwrites the fields, so after a multiline report they hold only the last
		// line's values.
		while ( lrsp.hasMoreLines() )
		{
			// Tokens split on colon and comma. The first six are taken in order, and everything
			// left is joined back into condstr with the delimiters that separated it, so a
			// condition text containing ":" or "," survives.
			ResponseData line = new ResponseData(lrsp.getLine(), ":,");
			aid       = line.nextToken();
			ntfcncde  = line.nextToken();
			condtype  = line.nextToken();
			srveff    = line.nextToken();
			ocrdat    = line.nextToken();
			ocrtim    = line.nextToken();
			condstr   = line.nextToken();
			while(line.hasMoreTokens())
			{
				condstr += line.currentDelimiter() + line.nextToken();
			}
			// wcondstr is the condition text after CommonUtils removes escapes, and it is the text
			// the progress messages carry.
			wcondstr = cu.removeEscape(condstr);
		}
	}

	/**
	* on timeout, reports the transfer as finished.
	*/
	public void actionPerformed(ActionEvent e)
  	{
		//all we really have to do is to set that we are complete and sever the connection
		pdRouter.setConnectionOpen(false);
		// The connection is closed here without checking whether it is open, and the result is
		// always reported as Success.
		ConnectionStateContext.getConnectionStateContext().close(pdRouter.getConnectionInfo());
		IMessageEnvelope firmwareEnvelope = new MessageEnvelope("FirmwareDataUpdateCommand");
		IStringMessage firmwareMessage = MessagePool.getStringMessage("SSUUpdateProgressMessage");
		firmwareMessage.setString("Status", "Finished");
		firmwareMessage.setString("Results", "Success");

		firmwareMessage.setString("AlarmMessage", "Transfer complete. Please wait a few minutes before accessing the SSU2000");
		firmwareEnvelope.addMessage(firmwareMessage);
		pdRouter.update(firmwareEnvelope);
  	}

	/**
	* the connection needs to be in the firmware listener to get the alarm responses
	*/
	public String getConnectionName()
	{
		// Returns the name given at construction, not one taken from the router.
		return(connName);
	}
}
