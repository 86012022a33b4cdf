/*
 * Relays a raw TL1 command from a pass-through view and routes its responses back to that view.
 * getTLCommand returns the command text unchanged, echoes it only when cflag is "true" and the
 * text ends with a semicolon, and starts a one-shot timer. processResponse matches responses by
 * this listener's own CTAG and keeps waiting through in-progress and partial responses, restarting
 * the timer each time. It updates the application clock from a completed response and delivers the
 * final one through one of two notify paths. On timeout, actionPerformed registers the listener
 * with the connection state context again while retry attempts remain.
 */
package com.telvenix.dci.sm.pd.listeners;

import com.telvenix.dci.sm.ApplicationMain;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.utility.TimeUtil;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

public class PassThruListener
  extends TLListener
{
  private String     command = null;
  private String     tid = null;
  private String     aid = null;
  /**
   * These fields belong to each instance, so every listener compares against the CTAG and cflag
   * of its own command.
   */
  private String     ctag;
  private String     cflag;
  private static String     param = null;
  private static  boolean  flag = false;
  /**
   * Set once a completed response announces more data. From then on, the closing response goes
   * through notifyResponse instead of notifyPassWithResponse.
   */
  private boolean  isFlag = false;

  /**
   * Constructor
   * PassThroughCardWindow Listener
   *
   * @param aTL1Cmd  the TL1 command message
   * @param anApdr   the router
   */
  public PassThruListener(IStringMessage aTL1Cmd, IPDRouter anApdr)
  {
    super();

    this.listName = "PassThruListener";

    tl1Command_Message = aTL1Cmd;

    // now extract all of the data attributes from message
    command = tl1Command_Message.getString("Command");
    tid = tl1Command_Message.getString("TID");
    aid = tl1Command_Message.getString("AID");

    // retrieve ctag and cflag from the message
    ctag = tl1Command_Message.getString("CTAG");
    cflag = tl1Command_Message.getString("cflag");

    pdRouter = anApdr;
    connNumber = pdRouter.getConnNumber();
    networkElement = pdRouter.getNetworkElement();

    // One-shot timeout, started by getTLCommand and restarted after each partial response.
    timer = new Timer(timeout * 1000, this);
    timer.setRepeats(false);

  }  //PassThruListener()


  /**
   * Response handler that parses the received TL1 response.
   * Decides if the response should be delivered or if another response
   * is comming.
   */
  public boolean processResponse(IStringMessage atl1rsp)
  {
    //= get the ctag from response
    if (atl1rsp.getString("CTAG").equalsIgnoreCase(ctag))
    {
      // Any matching response stops the timer. The branches that keep waiting restart it, so the
      // timeout runs again from this response.
      timer.stop();

      // is it an incremental progress
      if (atl1rsp.getString("Status").equalsIgnoreCase("IP"))
      {
        // An IP acknowledgement is shown to the view but returns false, so the listener stays
        // attached for the real response.
        notifyIPResponse(atl1rsp);
        timer.restart();
        return false;
      }

      // check for more data
      if ( atl1rsp.getString("More").equalsIgnoreCase("TRUE") ||
           atl1rsp.getString("Status").equalsIgnoreCase("RTRV") )
      {
        // When more data is pending, or the status is RTRV, nothing is delivered and false keeps
        // the listener waiting.
        timer.restart();
        return false;
      }

      // is response successful
      if (atl1rsp.getString("Status").equalsIgnoreCase("COMPLD"))
      {
        // A completed response carries the device date and time, which reset the application
        // clock.
        setTime(atl1rsp.getString("Date"), atl1rsp.getString("Time"));

        if(atl1rsp.getString("Data").equalsIgnoreCase("IP") ||
           atl1rsp.getString("More").equalsIgnoreCase("TRUE") )
        {
          isFlag = true;
          notifyPassWithResponse(atl1rsp);
          timer.restart();
          return false;
        }
        // The original AID and Command replace those in the response before it is delivered.
        atl1rsp.setString("AID", tl1Command_Message.getString("AID"));
        atl1rsp.setString("Command", tl1Command_Message.getString("Command"));

        if (isFlag)
          notifyResponse(atl1rsp);
        else
          notifyPassWithResponse(atl1rsp);
      }
      else
      {
        if (!atl1rsp.getString("Status").equalsIgnoreCase("COMPLD"))
        {
          DCILog.warning("PassThruListener::processResponse", "CommandFailure", tl1Command,
                            atl1rsp.getString("Status"), atl1rsp.getString("ErrCode"),
                            networkElement.getConnectionName());
        }
        notifyPassWithResponse(atl1rsp);
      }

      return true;
    }
    else if ( atl1rsp.getString("Status").equals("DENY") ||
              atl1rsp.getString("Status").equals("Deny") ||
              atl1rsp.getString("Status").equals("deny") )
    {
      notifyPassWithResponse(atl1rsp);
      return true;
    }

    return false;
  }


  /**
   * Process timeout event
   */
  public void actionPerformed(ActionEvent e)
  {
    // A timeout only acts while the connection is open and either no connection number was
    // recorded (0) or the number still matches. A timer firing after the connection number has
    // changed is therefore ignored.
    if (pdRouter.isConnectionOpen() &&
      (connNumber == 0 || pdRouter.getConnNumber() == connNumber))
    {
      // Each timeout uses up one attempt. Starting from 2, the first two timeouts register the
      // listener again, the third unregisters it, and retryAttempts ends at -1.
      if (retryAttempts > 0)
        ConnectionStateContext.getConnectionStateContext().register(this);
      else
        ConnectionStateContext.getConnectionStateContext().unregister(this);

      retryAttempts--;
    }
  }


  /**
   * Builds and returns the TL1 command
   */
  public String getTLCommand()
  {

    // An empty command yields null, and the timer is not started.
    if (command.equals(""))
      return null;
    else
    {
      //build the TL1 Command
      if (cflag.equals("true") && command.endsWith(";"))
      {
        tl1Command = command;
        notifyPassWithCommand(tl1Command);
      }
      else
      {
        tl1Command = command;
      }

    } //else

    timer.start();
    return tl1Command;

  }  // getTLCommand()


  private void setTime(String adate, String atime)
  {
    String year = null;
    String month = null;
    String day = null;

    // Dates shorter than 10 characters are read as yy-mm-dd (e.g. 24-03-15), longer ones as
    // yyyy-mm-dd (e.g. 2024-03-15). The fixed offsets do not check separators. A date or time
    // shorter than 8 characters throws StringIndexOutOfBoundsException, which the catch below does
    // not handle.
    if (adate.length() < 10)
    {
       year = adate.substring(0, 2);
       month = adate.substring(3, 5);
       day = adate.substring(6, 8);
    }
    else
    {
       year = adate.substring(0, 4);
       month = adate.substring(5, 7);
       day = adate.substring(8, 10);
    }

    String hour = atime.substring(0, 2);
    String minute = atime.substring(3, 5);
    String second = atime.substring(6, 8);

     try
     {
       Integer I = null;
       String s = null;

       int iyear = 0;
       int imonth = 0;
       int iday = 0;
       int ihour = 0;
       int iminute = 0;
       int isecond = 0;

       s = year;
       if (s.length() < 4)
       {
         I = new Integer(s);
         iyear = I.intValue();

         // Two-digit years above 50 fall in the 1900s and the rest in the 2000s: 51 becomes 1951,
         // 50 becomes 2050 and 24 becomes 2024.
         if (iyear > 50)
           iyear += 1900;
         else
           iyear += 2000;
       }
       else
         iyear = Integer.parseInt(s);

       s = month;
       I = new Integer(s);
       imonth = I.intValue();

       s = day;
       I = new Integer(s);
       iday = I.intValue();

       s = hour;
       I = new Integer(s);
       ihour = I.intValue();

       s = minute;
       I = new Integer(s);
       iminute = I.intValue();

       s = second;
       I = new Integer(s);
       isecond = I.intValue();

       ApplicationMain.appTime.resetTime( TimeUtil.getTime(iyear, imonth, iday,
                                                        ihour, iminute, isecond) );
     }
     catch (NumberFormatException ex)
     {
       // A non-numeric field leaves the clock unchanged and only logs the date and time received.
       DCILog.warning("RtrvNETypeListener:setTime", "BadDateFormat", "SSU2000",
               adate, atime);
     }
  }


  /**
   * Sends a response to the selected view.
   */
  protected void notifyResponse(IStringMessage atl1rsp)
  {
    // This methods tries to keep the original response format as it is
    // received from the SSU2000.

    IStringMessage lrsp_msg = MessagePool.getStringMessage("NotifyTL1ResponseMessage");
    StringBuffer lsb  = new StringBuffer();

    String data = atl1rsp.getString("Data");
    String tl1Comment = atl1rsp.getString("TL1Comment");

    if (data != null && !data.equals(""))
    {
      String strData = data.trim();

      if (strData.startsWith(""))
      {
        // A trimmed five-character value is kept only if a lone ; remains after dropping its first
        // two characters and trimming. In that case the TL1 comment, if any, and the ; each go on
        // a new line. Any other five-character value adds nothing.
        if (strData.length() == 5)
        {
          strData = strData.substring(2).trim();
          if (strData.equals(";"))
          {
            if (!tl1Comment.equals(""))
              lsb.append("\n " + tl1Comment);

            lsb.append("\n " + strData);

          }
        }
        else
          lsb.append( " " + data);
      }
      else
        lsb.append( "  " + data);
    }
    else
    {
      // With no data, the response still closes with a ; line, preceded by the TL1 comment when
      // there is one.
      if (!tl1Comment.equals(""))
      {
        lsb.append(" " + tl1Comment);
        lsb.append("\n ;");
      }
      else
        lsb.append("\n ;");
    }

    lrsp_msg.setString("Response", lsb.toString());

    IMessageEnvelope lmept = MessagePool.getMessageEnvelope("PassThroughWindow");
    lmept.addMessage(lrsp_msg);

    // The envelope is passed to the router only while the connection is open; otherwise the
    // message is not sent.
    if(pdRouter.isConnectionOpen())
      pdRouter.update(lmept);
   }


  /**
   * Sends a response to the selected view.
   */
  protected void notifyIPResponse(IStringMessage atl1rsp)
  {
    IStringMessage lrsp_msg = MessagePool.getStringMessage("NotifyTL1ResponseMessage");
    StringBuffer lsb  = new StringBuffer();
    // Example: status IP and CTAG 12 give the text IP 12, then a new line and <.
    lsb.append(atl1rsp.getString("Status"));
    lsb.append(" ");

    lsb.append(atl1rsp.getString("CTAG"));
    lsb.append(" ");

    lsb.append("\n<");

    lrsp_msg.setString("Response", lsb.toString());

    IMessageEnvelope lmept = MessagePool.getMessageEnvelope("PassThroughWindow");
    lmept.addMessage(lrsp_msg);

    if(pdRouter.isConnectionOpen())
      pdRouter.update(lmept);
   }


}
