package com.telvenix.dci.timesource.pd.listeners;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.tp.pd.utility.ICheckUsers;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

/**
 * <code>CheckUsersListener</code> is the listener for the RTRV-USER-SECU command 
 */

public class CheckUsersListener extends TLListener
{
  private ICheckUsers parent = null;
  
/**
  * Creates <code>CheckUsersListener</code> with the given parameters
  * @param aparent the parent which handles the users
  */

  public CheckUsersListener(ICheckUsers aparent) 
  {
    parent = aparent;
    timeout = 5;
    timer = new Timer(timeout*1000, this);
    timer.setRepeats(false);
  }
  
  /**
   * Process the RTRV-USER-SECU response
   * @param atl1rsp The response message to be processed
   * @return boolean to indicate if the response is processed.   
   */
  
  public boolean processResponse(IStringMessage atl1rsp)
  {
    if (atl1rsp.getString("CTAG").equals(this_ctag)) 
    {
      timer.stop();
      // IP means in progress: the timer is restarted and false keeps the listener waiting for the
      // final response.
      if (atl1rsp.getString("Status").equalsIgnoreCase("IP"))
      {
        timer.restart();
        return false;
      }
      if (atl1rsp.getString("Status").equalsIgnoreCase("COMPLD"))
      {  
        String response = atl1rsp.getString("Data");
        // Codes: 0 no users defined, 1 users exist or the command failed, 2 no response after
        // retries.
        if (response.indexOf("No Users Defined.") >= 0)
          parent.setUsersExist(ICheckUsers.NO_USERS_EXIST);
        else
          parent.setUsersExist(ICheckUsers.USERS_EXIST);
      }
      else
        parent.setUsersExist(ICheckUsers.USERS_EXIST);
      
      return true;
    }
    return false;
  }
 
 /**
  * Process the timeout action
  * @param e the action event indicating the timeout
  */
 
 public void actionPerformed(ActionEvent e)
 {
   // Each timeout resends while retryAttempts > 0; after that, 2 is reported.
   if (retryAttempts > 0)
   {
     ConnectionStateContext.getConnectionStateContext().register(this);
   }
   else
   {
     parent.setUsersExist(ICheckUsers.TIMEOUT);
   }
   retryAttempts--;
   
}
 
/**
 * Method to get the TL1 command with CTAG attached.
 * @return string TL1 Command
 */

public String getTLCommand()
{
    
  // Example: ctag "12" gives "RTRV-USER-SECU:::12;".
  String tl1cmd = "RTRV-USER-SECU:::" + this_ctag +
      ";";
  return tl1cmd;
}
 
public String getConnectionName()
 {
   return parent.getConnectionName();
 }
}
