/*
 * Sends a preset string as the command and, on the reply it is given, records the reply's SID as
 * the connection's PwdStatus and reports a logon result of 0 to its parent.
 */
package com.telvenix.dci.ssu2000.pd.listeners;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.pd.utility.ILogonResponse;

import javax.swing.Timer;

public class RadiusConnectivityListener extends TLListener implements ISSU2000
{
   private ILogonResponse parent = null;  

   private String inputValue = null;

   public RadiusConnectivityListener(ILogonResponse aparent,IPDRouter apdr, String value)

   {
      parent = aparent;
      pdRouter = apdr;

      inputValue = value;
      
      this.timeout = 5;
      // The delay is a fixed 2000 ms, not taken from the timeout field set just above.
      timer = new Timer(2000,this);  //wait a couple seconds
      timer.setRepeats(false);
   }

   public boolean processResponse(IStringMessage atl1rsp)
   {
    // No CTAG check is made, so any response routed to this listener is taken as the answer.
    timer.stop();
    pdRouter.getConnectionInfo().setString("PwdStatus",atl1rsp.getString("SID"));
    parent.setLogonResponse(0);
    return true;
   }

   public String getTLCommand()
   {
      return inputValue;
   }
   
   public String getConnectionName()
   {
      return parent.getConnectionName();
   }
}
