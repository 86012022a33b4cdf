/*
 * Retrieves time-of-day source entries and stores them in the connection info as "aid-priority"
 * strings under TodSourceAids. A response marked More=TRUE re-arms the one-shot timer and keeps
 * waiting. The final response is stamped with the request's AID and command, parsed and forwarded
 * to listeners. If it did not complete, it is also logged with the AID, or with the connection
 * name when the AID is "ALL" or empty.
 */
package com.telvenix.dci.ssu2000.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.pd.utility.ResponseData;

import javax.swing.Timer;

public class RtrvTODListener extends TLListener
{
	public RtrvTODListener(IStringMessage tl1Cmd,IPDRouter pdr)
	{
		listName = "RtrvListener";
		tl1Command_Message = tl1Cmd;
		pdRouter = pdr;
		connNumber = pdRouter.getConnNumber();
		networkElement = pdRouter.getNetworkElement();
		setcmd = false;

		timer = new Timer(timeout * 1000, this);
		timer.setRepeats(false);
	}

	public boolean processResponse(IStringMessage tl1Rsp)
	{
		if (tl1Rsp.getString("CTAG").equals(this_ctag))
		{
			timer.stop();
			// More is checked before Status, so a continued block of any status just waits.
			if (tl1Rsp.getString("More").equalsIgnoreCase("TRUE"))
			{
				timer.restart();

				return false;
			}
			else
			{
				// A failed final response is logged but still goes through parsing and
				// notification below.
				if (!tl1Rsp.getString("Status").equalsIgnoreCase("COMPLD"))
				{
					String aid = tl1Command_Message.getString("AID");
					String addr = null;
					if (aid.equalsIgnoreCase("ALL"))
					{
						addr=networkElement.getConnectionName();
					}
					else if (aid.equals(""))
					{
						addr=networkElement.getConnectionName();
					}
					else
						addr = aid;
	                DCILog.warning("RtrvListener::processResponse", "CommandFailure", tl1Command,
	                                 tl1Rsp.getString("Status"), tl1Rsp.getString("ErrCode"), addr);
				}
				tl1Rsp.setString("AID", tl1Command_Message.getString("AID"));
				tl1Rsp.setString("Command", tl1Command_Message.getString("Command"));
				setTOD(tl1Rsp);
				notifyACWithResponse(tl1Rsp);
				return true;
			}
		}
		return false;
	}

	public String getTLCommand()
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

	     notifyACWithCommand(tl1Command);
	     timer.start();
	     return tl1Command;
	}

	private void setTOD(IStringMessage rspMsg)
	{
		ResponseData lline;
		String laid,prior;
		// Entries fill from index 0, and slots past the last line read stay null.
		String[] todArr = new String[8];
		int n=0;
		ResponseData lrsp = new ResponseData(rspMsg.getString("Data"));
		// Each line holds an aid and its priority
		while(lrsp.hasMoreLines())
		{
			// Splits each line on ':' and ','; tokens "A" then "1" produce the entry "A-1".
			lline= new ResponseData(lrsp.getLine(),":,");
			laid =lline.nextToken();
			prior =lline.nextToken();
			todArr[n]=laid+"-"+prior;
			n++;
		}
		// The array is published whole after all lines are read.
		pdRouter.getConnectionInfo().setStringArray("TodSourceAids",todArr);


	}
}
