/*
 * Retrieves security information for a ListUsers caller. It sends Command:TID::CTAG; with an empty
 * AID field, and the first response with a matching CTAG ends the exchange. Completed data goes to
 * returnSecurityInfo; any other status is logged and an empty string is passed, so the caller is
 * always answered.
 */
package com.telvenix.dci.ssu2000.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.ssu2000.pd.commands.ListUsers;

import javax.swing.Timer;

public class RtrvSecurityListener extends TLListener
{
	/**
	 * Called without a null check on every matching response, so it must be supplied.
	 */
	private ListUsers listuser=null;

	public RtrvSecurityListener(ListUsers users,IStringMessage tl1Cmd,IPDRouter pdr)
	{
		tl1Command_Message = tl1Cmd;
		pdRouter = pdr;
		connNumber = pdRouter.getConnNumber();
		listuser = users;
		networkElement = pdRouter.getNetworkElement();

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
				listuser.returnSecurityInfo(tl1Rsp.getString("Data"));

			}
			else
			{
                DCILog.warning("RtrvStatusListener::processResponse", "CommandFailure", tl1Command,
                                 tl1Rsp.getString("Status"), tl1Rsp.getString("ErrCode"),
                                 networkElement.getConnectionName());
                listuser.returnSecurityInfo("");
			}

			notifyACWithResponse(tl1Rsp);

			return true;
		}
        return false;
	}

	public String getTLCommand()
	{
		 // The AID field is left empty, giving for example "CMD:TID::7;".
		 StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
	     lsb.append(":");
	     lsb.append(tl1Command_Message.getString("TID"));
	     lsb.append(":");
	     lsb.append(":");
	     lsb.append(this_ctag);
	     lsb.append(";");
	     tl1Command = lsb.toString();


	     notifyACWithCommand(tl1Command);
	     timer.start();
	     return tl1Command;
	}

}
