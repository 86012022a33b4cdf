package com.telvenix.dci.timesource.pd.listeners;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.pd.utility.ILogonResponse;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

/**
 * <code>ActUserListener</code> is the listener for the ACT-USER command
 */

public class ActUserListener extends TLListener
{
  private ILogonResponse parent =null;
  private String user = null;
  private String password = null;
  /**
   * Creates a <code>ActUserListener</code> with the given parameters
   * @param aparent the parent which returns the return code
   * @param apdr the pdRouter which sends the ACT-USER command
   * @param auser the user name
   * @param apassword the user password
   */
  
  public ActUserListener(ILogonResponse aparent, IPDRouter apdr, String auser, String apassword) 
  {
    parent = aparent;
    user = auser;
    password = apassword;
    pdRouter = apdr;
    // timeout is in seconds: a one-shot timer of 5 * 1000 = 5000 ms.
    timeout = 5;
    timer = new Timer(timeout*1000, this);
    timer.setRepeats(false);
  }
  
  /**
   * Process the ACT-USER response
   * @param atl1rsp The response message to be processed
   * @return boolean to indicate if the response is processed.
   */
  
  public boolean processResponse(IStringMessage atl1rsp)
  {
    if (atl1rsp.getString("CTAG").equals(this_ctag)) 
    {
      timer.stop();
      // Logon codes: 0 completed, 1 denied, 2 no response after retries (see actionPerformed).
      if (atl1rsp.getString("Status").equalsIgnoreCase("COMPLD"))
        parent.setLogonResponse(0);
      else
        parent.setLogonResponse(1);
      String response = atl1rsp.getString("Data");
      
      // The logon code is already reported at this point. Denial texts are not forwarded; indexOf
      // > 0 does not match text at position 0.
      if (response.startsWith("\"\"") || response.indexOf("UNAUTHORIZED ACCESS") > 0 || response.indexOf("UNKNOWN") > 0)
        return false;
      else
      {
    	notifyACWithResponse(atl1rsp);
        return true;
      }
    }
    return false;
  }
 
  /**
   * Process the timeout action
   * @param e the action event indicating the timeout
   */
  
public void actionPerformed(ActionEvent e)
  {
    // Each timeout resends while retryAttempts > 0. With retryAttempts 1, the first timeout
    // resends and the second reports 2.
    if (retryAttempts > 0)
    {
      ConnectionStateContext.getConnectionStateContext().register(this);
    }
    else
    {
    	parent.setLogonResponse(2);
    }
    retryAttempts--;
    
 }

/**
 * Method to get the TL1 command with CTAG attached.
 * @return string TL1 Command
 */

public String getTLCommand()
{
  
  // The TID field is left empty. Example: user "u", ctag "7", password "p" gives
  // "ACT-USER::u:7::p;".
  String tl1cmd = "ACT-USER::" + user + ":" +
  					this_ctag + "::" +
					password + ";";
  return tl1cmd;
}

public String getConnectionName()
{
	return parent.getConnectionName();
}
}
