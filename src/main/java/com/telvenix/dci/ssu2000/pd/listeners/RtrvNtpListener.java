/*
 * Sends one TL1 command and feeds the final matching reply back to the network element through
 * setDataFromRtrvCmd, then reports the reply. getTLCommand builds Command:TID:AID:CTAG, reports it
 * and starts a single-shot timer. processResponse stops the timer on a matching CTAG and keeps
 * waiting while More is TRUE. It logs a warning for any final status other than COMPLD.
 */
package com.telvenix.dci.ssu2000.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import javax.swing.Timer;

public class RtrvNtpListener extends TLListener
{
	//	Constructor
	//	Initialize Class
	public RtrvNtpListener(IStringMessage tl1Cmd,IPDRouter router)
	{
		listName="RtrvNtpListener";
		tl1Command_Message = tl1Cmd;
		pdRouter = router;
		
		connNumber = pdRouter.getConnNumber();
		
		networkElement = pdRouter.getNetworkElement();
		setcmd = false;
		timer = new Timer((timeout*1000),this);
		timer.setRepeats(false);
	}
	
	//	Process TL1 Response for this object
	//	Interface - Process response reserved for TL1Listeners
		public boolean processResponse(IStringMessage response)
		{
			if(response.getString("CTAG").equals(this_ctag))
			{
				timer.stop();
				
				// Intermediate parts restart the timer so a long multi-part reply does not time
				// out; returning false keeps the listener waiting for the last part.
				if(response.getString("More").equalsIgnoreCase("TRUE"))
				{
					timer.restart();
					return false;
				}
				else
				{
    			if(!response.getString("Status").equalsIgnoreCase("COMPLD"))
    			{
    		
    				// The failure address comes from the NTPAID field, not AID. ALL or an empty
    				// value maps to the connection name, and anything else is reported as given.
    				String aid = tl1Command_Message.getString("NTPAID");
    				String addr=null;
    				if(aid.equalsIgnoreCase("ALL"))
    				{	
    					addr=networkElement.getConnectionName();
    				}
    				else
    				{
    					if(aid.equals(""))
    					{	
    						addr=networkElement.getConnectionName();
    					}
    					else
    					{
    						addr=aid;
    					} 
    				}		
    	    		DCILog.warning("RtrvNtpListener::processResponse","CommandFailure",tl1Command,
    	    					   response.getString("Status"),response.getString("ErrCode"),addr);
    			}
				}
				
				//	Add AID and Command to the response from the NE
				response.setString("AID",tl1Command_Message.getString("NTPAID"));
				response.setString("Command",tl1Command_Message.getString("Command"));
				
				//	Return data to NetworkElement class
				networkElement.setDataFromRtrvCmd(response);
					
				notifyACWithResponse(response);		
					
				return true;
			}
			else
			{
				return false;
			}
		}
			
		public String getTLCommand()
		{
			StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
			lsb.append(":");
			lsb.append(tl1Command_Message.getString("TID"));
			lsb.append(":");
			// The sent command carries the AID field, while the reply is tagged with NTPAID, so
			// the two values can differ.
			lsb.append(tl1Command_Message.getString("AID"));
			lsb.append(":");
			lsb.append(this_ctag);
			lsb.append(";");
			tl1Command = lsb.toString();
			
			//	Notify ACL of TL1Command
			notifyACWithCommand(tl1Command);
			timer.start();
			return tl1Command;
		}


	}
