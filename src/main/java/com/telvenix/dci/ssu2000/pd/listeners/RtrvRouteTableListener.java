/*
 * Retrieves route status or route parameters for a ListRouteTables caller, and NTP peer status for
 * the network element. A one-shot timer is re-armed while the element answers in progress. A final
 * completed response is stamped with the request's AID and command, then sent to the matching
 * consumer. A failure is logged and still answered, so the caller receives an empty table or the
 * element receives the failed response.
 */
package com.telvenix.dci.ssu2000.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.ssu2000.pd.commands.ListRouteTables;

import javax.swing.Timer;

public class RtrvRouteTableListener extends TLListener
{
	/**
	 * May be null. The failure branch checks for that and falls back to the network element.
	 */
	private ListRouteTables listRouteTable=null;

    public RtrvRouteTableListener(ListRouteTables listRT,IStringMessage tl1Cmd,IPDRouter pdr)
	{
		tl1Command_Message = tl1Cmd;
		pdRouter = pdr;
		connNumber = pdRouter.getConnNumber();
		listRouteTable = listRT;
		networkElement = pdRouter.getNetworkElement();
		timer = new Timer(timeout * 1000, this);
		timer.setRepeats(false);
	}

	public boolean processResponse(IStringMessage tl1Rsp)
	{
		if (tl1Rsp.getString("CTAG").equals(this_ctag))
		{
			timer.stop();
			// In progress: re-arm the timeout and keep the listener waiting.
			if (tl1Rsp.getString("Status").equalsIgnoreCase("IP"))
			{
				timer.restart();
				return false;
			}
			else if (tl1Rsp.getString("Status").equalsIgnoreCase("COMPLD"))
			{
				// A completed reply whose data contains "IP" is treated as still in progress.
				if (tl1Rsp.getString("Data").indexOf("IP") >= 0)
				{
					timer.restart();
					return false;
				}
				else
				{
					tl1Rsp.setString("AID", tl1Command_Message.getString("AID"));
					tl1Rsp.setString("Command", tl1Command_Message.getString("Command"));
					// Both route commands share one consumer. The boolean tells it whether the
					// text is table data (true) or a comment (false).
					if (tl1Rsp.getString("Command").equalsIgnoreCase("RTRV-STATUS-ROUTE") ||
					    tl1Rsp.getString("Command").equalsIgnoreCase("RTRV-PRMTR-ROUTE") )
					{
						// Short data means no table; pass the comment instead
						if (tl1Rsp.getString("Data").length() < 20)
                        {
                            listRouteTable.returnUserData(tl1Rsp.getString("TL1Comment"), false);						                                            
                        }
				        else
				        {
				        	// Data of 20 or more characters goes through as the table. Data of 12
				        	// characters would send the TL1 comment with false instead.
				        	listRouteTable.returnUserData(
				        			tl1Rsp.getString("Data"), true);
						}
					}
					else if (tl1Rsp.getString("Command").equalsIgnoreCase("RTRV-STATUS-NTPPEER") )
					{
						// NTP peer status is stored in the network element; any other command is
						// only forwarded to listeners.
						networkElement.setDataFromRtrvCmd(tl1Rsp);
					}

					notifyACWithResponse(tl1Rsp);

					return true;
				}
			}
			else
			{
                DCILog.warning("RtrvRouteTableListener::processResponse", "CommandFailure", tl1Command,
                                 tl1Rsp.getString("Status"), tl1Rsp.getString("ErrCode"),
                                 networkElement.getConnectionName());
                
                tl1Rsp.setString("AID", tl1Command_Message.getString("AID"));
                tl1Rsp.setString("Command", tl1Command_Message.getString("Command"));

                // Passes an empty table flagged as data so the caller finishes. Without a table
                // consumer, the failed response goes to the network element instead.
                if(listRouteTable != null)
				{
					listRouteTable.returnUserData("",true);
				}
				else
				{
					networkElement.setDataFromRtrvCmd(tl1Rsp);
				}

				notifyACWithResponse(tl1Rsp);

				return true;
			}
		}
		return false;
	}

	public String getTLCommand()
	{
		 // Builds Command:TID:AID:CTAG; and starts the timeout once listeners have seen it.
		 StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
	     lsb.append(":");
	     lsb.append(tl1Command_Message.getString("TID"));
	     lsb.append(":");
	     lsb.append(tl1Command_Message.getString("AID"));
	     lsb.append(":");
	     lsb.append(this_ctag);
	     lsb.append(";");
	     tl1Command = lsb.toString();

	     notifyACWithCommand(tl1Command);
	     timer.start();
	     return tl1Command;
	}

}
