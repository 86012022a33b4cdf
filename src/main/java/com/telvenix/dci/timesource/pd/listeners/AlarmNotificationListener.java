package com.telvenix.dci.timesource.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

/**
 * <code>AlarmNotificationListener</code> class is implemented to monitor the messages from the
 * network element.
 */

public class AlarmNotificationListener extends TLListener 
{
  
  /**
   * Method to initialze the alarm notification listener with the alarm message and
   * its pdRouter
   * @param atl1Cmd The alarm message
   * @param apdr The pdRouter in which the alarm notification listener is running
   */
  
  public AlarmNotificationListener(IStringMessage atl1Cmd, IPDRouter apdr)
  {
    listName = "AlarmNotificationListener";
    tl1Command_Message = atl1Cmd;
    pdRouter = apdr;
    networkElement = pdRouter.getNetworkElement();
  }
  
  /**
   * Process the autonomous message
   * @param atl1rsp the autonomous response from the net work element.
   * @return always false so that other listeners also receive the message
   */
  
  public boolean processResponse(IStringMessage atl1rsp)
  {
	  // Autonomous alarm messages are recognised by the CTAG "ALM", not by this listener's own
	  // ctag.
	  if (atl1rsp.getString("CTAG").equalsIgnoreCase("ALM"))
	  {
		  String aid = atl1rsp.getString("AID");
		  // Keeps only the text before the first comma, e.g. "A,B" becomes "A"; an AID with no
		  // comma is unchanged.
		  int commaIndex = aid.indexOf(',');
		  if(commaIndex >= 0)
		  {
			  String newAid = aid.substring(0,commaIndex);
			  atl1rsp.setString("AID",newAid);
		  }
			// The Command is renamed so the network element treats this as an alarm notification.
			atl1rsp.setString("Command","AlarmNotification");
			networkElement.setDataFromRtrvCmd(atl1rsp);
			notifyACWithResponse(atl1rsp);
			notifyPassWithAutoResp(atl1rsp);
	    	// Returns false so that other listeners also receive the alarm.
	    	return false;
	    }
	
	  return false;
	}
  
  /**
   * The command to be sent to the network element
   * @return TL1 command
   */
  
  public String getTLCommand()
  {
    return null;
  }

}
