/*
 * Retrieves event, alarm, report or configuration data for a connection and hands the result to an
 * OpenConnection.RemindTask through its callbacks. The request's Type picks both the command text
 * in getTLCommand and the callback in processResponse. When the one-shot timer fires,
 * actionPerformed re-registers the listener with the shared connection state context while retry
 * attempts remain. Once they run out, it logs NoResponse and unregisters.
 */
package com.telvenix.dci.ssu2000.pd.listeners;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.ssu2000.pd.commands.OpenConnection;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

public class RtrvRefreshListener extends TLListener
                                 implements ISSU2000
{
	/**
	 * Receives the final data, or null on failure, so a waiting reminder task always gets an
	 * answer for a matching response.
	 */
	private OpenConnection.RemindTask red=null;
	/**
	 * Connection name returned by getConnectionName and used in failure logs.
	 */
	private String parent = null;
	private String type = null;
	private String aid = null;
	private String count = null;
	private String start = null;
	private String stop = null;
	private String tid = null;
	
	public RtrvRefreshListener(IPDRouter pdr, String conName, OpenConnection.RemindTask remindTask,IStringMessage msg)
	{
		red=remindTask;
		parent=conName;
		pdRouter=pdr;
		tl1Command_Message=msg;		
		type = msg.getString("Type");
		String Aid = msg.getString("AID");
		String tempCount = msg.getString("Count");
		// start and stop begin empty, so the event commands carry empty start and stop fields; a
		// count of "10" gives "...::10,,;".
		String tempStart="";
		String tempStop="";
		// A missing AID or Count becomes an empty string, so no "null" text reaches the command
		// string.
		if(Aid == null)
		{
			aid = "";
		}
		else
		{
			aid = Aid;
		}
		if(tempCount == null)
		{
	    	count = "";
		}
		else
		{
	    	count = tempCount;
		}
		if(tempStart == null)
		{
	    	start = "";
		}
		else
		{
	    	start = tempStart;
		}
		if(tempStop == null)
		{
	    	stop = "";
		}
		else
		{
	    	stop = tempStop;
		}
	   	
		timer = new Timer(timeout * 1000, this);
		timer.setRepeats(false);
	}
	
	public boolean processResponse(IStringMessage tl1Rsp)
	{
		if (tl1Rsp.getString("CTAG").equals(this_ctag))
		{
			timer.stop();
			if (tl1Rsp.getString("Status").equalsIgnoreCase("COMPLD"))
			{
				// An intermediate block returns false and triggers no callback; only the last
				// block is dispatched.
				if (tl1Rsp.getString("More").equalsIgnoreCase("TRUE") )
				{
					return false;
				}
				else
				{
				
				 	// The request's command replaces the response's, so the RTRV-CONF test below
				 	// checks what was sent.
				 	tl1Rsp.setString("Command", tl1Command_Message.getString("Command"));

				 	// Alarm types are tested first, so an alarm request is routed to
				 	// returnEventAlmData even if its command is RTRV-CONF.
				 	if (type.equalsIgnoreCase("Alm") || type.equalsIgnoreCase("ALM-ALL"))
				 	{
				 		red.returnEventAlmData(tl1Rsp.getString("Data"));
					}
			 	
				 	else if (tl1Rsp.getString("Command").equalsIgnoreCase("RTRV-CONF"))
				 	{
				 		red.returnInventoryData(tl1Rsp);
					}
					
				 	else
				 	{
					 	red.returnEventData(tl1Rsp.getString("Data"));
					}	
				}
			}
			else
			{
			 	// On failure only Type picks the callback, so a failed RTRV-CONF request reaches
			 	// returnEventData with null.
			 	if (type.equalsIgnoreCase("Alm") || type.equalsIgnoreCase("ALM-ALL"))
				{
					red.returnEventAlmData(null);
				}
			 	else
			 	{
				 	red.returnEventData(null);
				}			 		
                DCILog.warning("RtrvEventListener::processResponse", "CommandFailure", tl1Command, tl1Rsp.getString("Status"),
                                 tl1Rsp.getString("ErrCode"), getConnectionName());
			}
						
			// Both the success and the failure paths notify listeners and end the exchange.
			notifyACWithResponse(tl1Rsp);
			return true;
		}
        return false;
	}
	
	/**
	 * Runs when the timeout fires, and only while the connection is open and is still the same
	 * one; a connNumber of 0 matches any connection.
	 */
	public void actionPerformed(ActionEvent e)
    {
        if (pdRouter.isConnectionOpen() &&
            ((connNumber == 0) || (pdRouter.getConnNumber() == connNumber)))
        {
            if (retryAttempts > 0)
            {
                ConnectionStateContext.getConnectionStateContext()
                                      .unregister(this);
                ConnectionStateContext.getConnectionStateContext()
                                      .register(this);
            }
            else
            {
                DCILog.error("RtrvRefreshListener::actionPerformed",
                             "NoResponse", tl1Command, null, null);
                ConnectionStateContext.getConnectionStateContext()
                                      .unregister(this);
            }

            // The counter drops in both branches. Starting from 2, the listener re-registers
            // twice, and on the third timeout it logs NoResponse and unregisters.
            retryAttempts--;
        }
    }
	
	public String getTLCommand()
    {
		String tl1cmd =null;
		// Type is compared case-sensitively here, and each matching branch overwrites tl1Command;
		// "Event" with count "5" gives "RTRV-EVENT:::<ctag>::5,,;".
		if(type.equals("Event"))
		{
			tl1Command ="RTRV-EVENT:::" + this_ctag + "::" + count + "," + start + "," + stop + ";";
		}
		if(type.equals("Alarm"))
		{
			tl1Command ="RTRV-EVENT-ALARM:::" + this_ctag + "::" + count + "," + start + "," + stop + ";";
		}
		if(type.equals("Report"))
		{
			tl1Command = "RTRV-EVENT-REPORT:::" + this_ctag + "::" + count + "," + start + "," + stop +  ";"; 
		}
		if(type.equals("Alm"))
		{
			tl1Command ="RTRV-ALARM::ALL:" + this_ctag + ";";
		}
		if(type.equals("ALM-ALL"))
		{
			tl1Command ="RTRV-ALM-ALL:::" + this_ctag + ";";
		}
		// An RTRV-CONF request replaces any type-based text with Command:TID:AID:CTAG;.
		if(tl1Command_Message.getString("Command").equals("RTRV-CONF")==true)
		{
	    	StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
			lsb.append(":");
			lsb.append(tl1Command_Message.getString("TID"));
			lsb.append(":");
			lsb.append(tl1Command_Message.getString("AID"));
		    lsb.append(":");
			lsb.append(this_ctag);
			lsb.append(";");
			tl1Command = lsb.toString();
		}

			
		notifyACWithCommand(tl1Command);
	    // The timeout starts only after the command text has been passed to listeners.
	    timer.start();
    	return tl1Command;
	}
	
	public String getConnectionName()
	{
		  	return parent;
	}

}
