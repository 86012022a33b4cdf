/*
 * Sends one TL1 command built from the Command, TID and AID fields of the request message, then
 * waits for the reply whose CTAG matches this listener. getTLCommand builds and reports the
 * command and starts a single-shot timer. processResponse stops the timer on the matching reply,
 * resets the application clock from the reply's date and time, and stores the reply on the network
 * element under the command name. If the timer fires first, actionPerformed registers the listener
 * with the connection state context again while retries remain; otherwise it records a FAIL entry.
 */
package com.telvenix.dci.ssu2000.pd.listeners;

import com.telvenix.dci.sm.ApplicationMain;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.utility.TimeUtil;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

public class RtrvNETypeListener extends TLListener
{
	
	public RtrvNETypeListener(IStringMessage tl1Cmd,IPDRouter router)
	{
		listName="RtrvNETypeListener";
		tl1Command_Message = tl1Cmd;
	
		pdRouter = router;
		
		// The connection number is captured now so that actionPerformed can ignore a timeout that
		// fires after the router has moved to a different connection.
		connNumber = pdRouter.getConnNumber();
		
		networkElement = pdRouter.getNetworkElement();
		
		// Swing Timer delays are in milliseconds, so the inherited timeout in seconds is scaled by
		// 1000. With repeats off, the timer fires actionPerformed at most once per start or
		// restart.
		timer = new Timer((timeout*1000),this);
		
		timer.setRepeats(false);
	}
	
		public boolean processResponse(IStringMessage response)
		{
			// Only a reply whose CTAG equals this listener's own is handled; for any other reply
			// false is returned and nothing is touched.
			if(response.getString("CTAG").equals(this_ctag))
			{
				timer.stop();
				
				// Runs before the reply is stored, so a non-numeric date or time field only logs a
				// warning inside setTime and the reply is still filed.
				setTime(response.getString("Date"),response.getString("Time"));
				
				if(response.getString("Status").equalsIgnoreCase("COMPLD"))
				{}
				
				//	Add AID and Command to the response from the NE
				response.setString("AID",tl1Command_Message.getString("AID"));
				response.setString("Command",tl1Command_Message.getString("Command"));
				//	Return Data to NetworkElement
				networkElement.setConfigData((tl1Command_Message.getString("Command")),response);
				
				notifyACWithResponse(response);		
					
				return true;
			}
			else
			{
				return false;
			}
		}

		public void actionPerformed(ActionEvent e)
		{
            /*
             * Only act while the pdRouter connection is open
             */
          if(pdRouter.isConnectionOpen())
          {
              // A stored connection number of zero matches any connection; otherwise a timer left
              // over from an earlier connection does nothing.
              if(connNumber == 0 || pdRouter.getConnNumber() == connNumber)
              {
    			if (retryAttempts > 0)
    			{
                    //retry the command
    				ConnectionStateContext.getConnectionStateContext().register(this);
    			}
    			else
    			{
    				DCILog.error("TLListener::actionPerformed","NoResponse",tl1Command,null,null);

    				// On the final timeout no reply exists, so the unanswered request message
    				// itself is stored under FAIL.
    				networkElement.setConfigData("FAIL",tl1Command_Message);
    				ConnectionStateContext.getConnectionStateContext().unregister(this);
    			}
    			// The count is decremented after either branch, so it keeps falling below zero on
    			// any later firing.
    			retryAttempts--;
              }
            }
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
			
			//	Notify ACL of TL1Command
			notifyACWithCommand(tl1Command);
			timer.start();
			return tl1Command;
		}

    private void setTime(String aDate, String aTime) {

      //reset the application clock to the NE date and time
      int len = aDate.length();
      // The year is everything before the last six characters, so the date 24-03-15 gives year 24,
      // month 03 and day 15. The time is read at fixed HH:MM:SS positions. Strings too short for
      // these offsets throw StringIndexOutOfBoundsException, which this method does not catch.
      String year = aDate.substring(0,len-6);
      String month = aDate.substring(len-5,len-3);
      String day =  aDate.substring(len-2,len);
      String hour = aTime.substring(0,2);
      String minute = aTime.substring(3,5);
      String second = aTime.substring(6,8);

      try {
        int year2, month2, day2, hour2, minute2, second2;
        String cstr = year;
        Integer year1 = new Integer(cstr);
        year2 = year1.intValue();
        // Two-digit years pivot at 50: 98 becomes 1998, 24 becomes 2024, and 50 itself becomes
        // 2050.
        if (year2 > 50)
          year2 += 1900;
        else
          year2 += 2000;
        cstr = month;
        Integer month1 = new Integer(cstr);
        month2 = month1.intValue();
        cstr = day;
        Integer day1 = new Integer(cstr);
        day2 = day1.intValue();
        cstr = hour;
        Integer hour1 = new Integer(cstr);
        hour2 = hour1.intValue();
        cstr = minute;
        Integer minute1 = new Integer(cstr);
        minute2 = minute1.intValue();
        cstr = second;
        Integer second1 = new Integer(cstr);
        second2 = second1.intValue();
        ApplicationMain.appTime.resetTime(TimeUtil.getTime(year2, month2,
            day2, hour2, minute2, second2));
      }
      catch (NumberFormatException e) {
        DCILog.warning("RtrvNETypeListener:setTime", "BadDateFormat","SSU2000", aDate, aTime);
      }
    }

  }
