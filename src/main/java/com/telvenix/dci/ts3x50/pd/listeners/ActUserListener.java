/*
 * Sends a TL1 ACT-USER logon and reports the outcome to the ILogonResponse parent. A response
 * whose CTAG matches gives 0 for COMPLD and 1 for any other status. When the 5-second timer
 * expires, the listener registers itself again while retries remain; once none are left, it
 * reports 2.
 */
package com.telvenix.dci.ts3x50.pd.listeners;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.pd.utility.ILogonResponse;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

public class ActUserListener extends TLListener
{
	private ILogonResponse parent = null;
	private String user = null;
	private String password = null;

	/**
	 * creates a new ActUserListener
	 */
	public ActUserListener(ILogonResponse aparent, IPDRouter apdr, String auser, String apassword)
	{
		parent = aparent;
		user = auser;
		password = apassword;
		pdRouter = apdr;
		timeout = 5;
		// Single-shot timer that calls actionPerformed 5000 ms after it is started.
		timer = new Timer(timeout * 1000, this);
		timer.setRepeats(false);
	}

	/**
	 * process the response and see if it is correct
	 */
	public boolean processResponse(IStringMessage atl1rsp)
	{
		if (atl1rsp.getString("CTAG").equals(this_ctag))
		{
			timer.stop();

			// The result is handed to the parent before the data checks, so the parent hears about
			// it even when the response is not forwarded.
			if (atl1rsp.getString("Status").equalsIgnoreCase("COMPLD"))
			{
				parent.setLogonResponse(0);
			} else
				parent.setLogonResponse(1);

			String response = atl1rsp.getString("Data");
			// indexOf > 0 ignores a match at position 0; responses that fail these checks return
			// false and are not passed on to the AC.
			if (response.startsWith("\"\"") || (response.indexOf("UNAUTHORIZED ACCESS") > 0)
					|| (response.indexOf("UNKNOWN") > 0))
			{
				return false;
			}
			notifyACWithResponse(atl1rsp);
			return true;
		}

		return false;
	}

	/**
	 * if timed out, set response
	 */
	public void actionPerformed(ActionEvent e)
	{
		// Each expiry uses up one retry; for example, with retryAttempts at 1 the first expiry
		// registers again and the next one reports 2.
		if (retryAttempts > 0)
		{
			ConnectionStateContext.getConnectionStateContext().register(this);
		} else
			parent.setLogonResponse(2);

		retryAttempts--;
	}

	/**
	 * retrieves the act-user command to send
	 */
	public String getTLCommand()
	{
		// For example, user "u1" and ctag "12" give "ACT-USER::u1:12::<password>;".
		String tl1cmd = "ACT-USER::" + user + ":" + this_ctag + "::" +
				password + ";";
		return tl1cmd;
	}

	/**
	 * get connection name
	 */
	public String getConnectionName()
	{
		return parent.getConnectionName();
	}
}
