package com.telvenix.dci.ot21.pd.listeners;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.pd.utility.ILogonResponse;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

/**
 * Sends ACT-USER and reports the logon result to the parent: 0 for success, 1 for rejection, 2 for
 * no response once retries run out.
 */
public class ActUserListener extends TLListener
{
	/**
	 * Listens for and handles the Response to ACT-USER
	 */
	// instance variables
	private ILogonResponse parent = null;
	private String user = null;
	private String password = null;

	public ActUserListener(ILogonResponse aparent, 
						   IPDRouter apdr, 
						   String auser, 
						   String apassword)
	{
		parent = aparent;
		user = auser;
		password = apassword;
		pdRouter = apdr;  // passwords do not use router's getTid()

		//timeout in seconds
		timeout = 5;

		// One-shot timer. Each expiry either re-registers the command or gives up.
		timer = new Timer(timeout*1000,this);
		timer.setRepeats(false);
	}

	/**
	 * Implementation <code>processResponse</code> method
	 *
	 * @param atl1rsp a <code>IStringMessage</code> value
	 * @returns a <code>boolean</code> value
	 */
	@Override
	public boolean processResponse(IStringMessage atl1rsp)
	{
		//Check the CTAG
		if(atl1rsp.getString("CTAG").equals(this_ctag))
		{
			timer.stop();
				
			if (atl1rsp.getString("Status").equalsIgnoreCase("COMPLD"))
			{
				// Notify parent of successful login
				parent.setLogonResponse(0);
			}
			else if(atl1rsp.getString("ErrCode").equalsIgnoreCase("ICNV"))
			{
				// ICNV counts as a successful logon and is only logged.
				parent.setLogonResponse(0);
				DCILog.info("ActUserListener::processResponse", "NoUserDefined", null, null, null);
			}
			else  // failure notification
			{
				parent.setLogonResponse(1);
			}
	
			notifyACWithResponse(atl1rsp);
			return true;
		}
		
		return false;
	}

	/**
	 * Implementationof <code>actionPerformed</code> timer's method.
	 *
	 * @param e an <code>ActionEvent</code> value
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		// if no response, resend while retries remain
		if(retryAttempts > 0)
		{
			// With retryAttempts at 2, two expiries re-register the command and the third reports
			// 2.
			ConnectionStateContext.getConnectionStateContext().register(this);
		}
		else
		{
			parent.setLogonResponse(2);
		}
		
		// Decremented on every expiry, including the final one.
		retryAttempts--;
	}

	/**
	 * Implementation <code>getTLCommand</code> method
	 *
	 * @returns a <code>String</code> value
	 */
	@Override
	public String getTLCommand()
	{
		// E.g. user "u" and ctag "7" give "ACT-USER::u:7::" followed by the password and ";".
		String tl1cmd =
			"ACT-USER::" + user +
					":" + this_ctag + "::" +
					password + ";";
		// create act-user command
		return tl1cmd;
	}

	/**
	 * Implementation <code>getConnectionName</code> method
	 *
	 * @returns a <code>String</code> value
	 */
	@Override
	public String getConnectionName()
	{
		return parent.getConnectionName();
    }
}
