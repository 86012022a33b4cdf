/*
 * Sends RTRV-USER-SECU and tells the ICheckUsers parent whether any users are defined. A COMPLD
 * response whose data contains "No Users Defined." gives NO_USERS_EXIST, and any other final
 * status gives USERS_EXIST. When the 5-second timer expires, the listener registers itself again
 * while retries remain; once none are left, it reports TIMEOUT.
 */
package com.telvenix.dci.ts3x50.pd.listeners;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.tp.pd.utility.ICheckUsers;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

public class CheckUsersListener extends TLListener
{
	private ICheckUsers parent = null;

	/**
	 * creates a new CheckUsersListener
	 */
	public CheckUsersListener(ICheckUsers aparent)
	{
		parent = aparent;
		timeout = 5;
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
			// IP is an interim status: the timer is restarted and the listener keeps waiting for
			// the final response.
			if (atl1rsp.getString("Status").equalsIgnoreCase("IP"))
			{
				timer.restart();
				return false;
			} else if (atl1rsp.getString("Status").equalsIgnoreCase("COMPLD"))
			{
				String response = atl1rsp.getString("Data");
				if (response.indexOf("No Users Defined.") >= 0)
				{
					parent.setUsersExist(ICheckUsers.NO_USERS_EXIST);
				} else
				{
					parent.setUsersExist(ICheckUsers.USERS_EXIST);
				}
			} else
				parent.setUsersExist(ICheckUsers.USERS_EXIST);
			
			return true;
		}

		return false;
	}

	/**
	 * if timed out, set response
	 */
	public void actionPerformed(ActionEvent e)
	{
		// Each expiry uses up one retry: while retries remain it registers again, and once they
		// reach zero the parent gets TIMEOUT.
		if (retryAttempts > 0)
		{
			ConnectionStateContext.getConnectionStateContext().register(this);
		} else
			parent.setUsersExist(ICheckUsers.TIMEOUT);

		retryAttempts--;
	}

	/**
	 * retrieves the rtrv-user-secu command to send
	 */
	public String getTLCommand()
	{
		// For example, ctag "7" gives "RTRV-USER-SECU:::7;".
		String tl1cmd = "RTRV-USER-SECU:::" + this_ctag + ";";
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
