package com.telvenix.dci.ssu2000.pd.listeners;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.pd.utility.ILogonResponse;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

/**
* ActUserListener is used to send authentication data, i.e. username and password
* to the ssu2000 device so that we can send and receive commands.
*/

// this class is a TL1 specific listener which will send a command
// to the network element and return upon receiving the reply

public class ActUserListener extends TLListener implements ISSU2000
{
	private ILogonResponse parent = null;
	private String user = null;
	private String password = null;
	private String connectionName = null;

 	/**
 	 * Used with a logon window: logon failures and timeouts are reported to the parent, and the
 	 * parent supplies the connection name.
 	 */
 	public ActUserListener(ILogonResponse aparent, IPDRouter apdr, String auser, String apassword)
  	{
		parent       = aparent;
		user         = auser;
		password     = apassword;
	    pdRouter     = apdr;
		timeout      = 5;
		// One-shot 2 second timer. It is stopped when the reply with the matching CTAG arrives,
		// and otherwise fires actionPerformed.
		timer        = new Timer( 2000, this );
    	timer.setRepeats( false );
  	}

 	/**
 	 * Used without a parent: failures are recorded only in PwdStatus, and the connection name is
 	 * the one passed in here.
 	 */
 	public ActUserListener(String connectionName, IPDRouter apdr, String auser, String apassword)
  	{
		user         = auser;
		password     = apassword;
		this.connectionName = connectionName;
	    pdRouter     = apdr;
		timeout      = 5;
		timer        = new Timer( 2000, this );
    	timer.setRepeats( false );
  	}
	
  	/**
  	 * Returns true for a response with this listener's CTAG, false for any other.
  	 */
  	public boolean processResponse(IStringMessage atl1rsp)
  	{
       	// see if this is our response
    	if (atl1rsp.getString("CTAG").equals(this_ctag))
		{
			timer.stop();
			
	    	if (atl1rsp.getString("Status").equalsIgnoreCase("COMPLD"))
			{
				pdRouter.getConnectionInfo().setString("PwdStatus", atl1rsp.getString("Status"));

				return true;
			}
	    	else
			{	
				pdRouter.getConnectionInfo().setString("PwdStatus", atl1rsp.getString("Status"));
			
				if(parent != null)
				{	
					// 1 reports a rejected logon and 2 reports a timeout with no retries left.
					parent.setLogonResponse(1);
				}
				String response = atl1rsp.getString("Data");

				if(response.startsWith("\"\"") || (response.indexOf("UNAUTHORIZED ACCESS") > 0) || (response.indexOf("UNKNOWN") > 0))
				{
					return true;
				}
				return true;
			}
  		}
    	return false;
  	}

	/**
	* retry if times out.
	*/
	public void actionPerformed(ActionEvent e)
  	{
		// Each timeout re-registers this listener until retryAttempts has been used up. The
		// counter drops by one on every firing, including the last.
		if(retryAttempts > 0)
		{	
			ConnectionStateContext.getConnectionStateContext().register(this);
		}
		else
		{
			if(parent != null)
			{	
				parent.setLogonResponse(2);
			}
		}
	  	retryAttempts--;
  	}

	public String getTLCommand()
  	{
    	// The TID field is left empty. For example, user "admin", ctag "7" and password "pw" give
    	// "ACT-USER::admin:7::pw;".
    	String tl1cmd = "ACT-USER::" + user + ":" + this_ctag + "::" + password + ";";
    	return tl1cmd;
  	}	

	public String getConnectionName()
	{
		if(parent != null)	
		{
			return parent.getConnectionName();
		}
		else
		{
			return connectionName;
		}
	}

}
