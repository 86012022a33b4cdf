package com.telvenix.dci.th5500.pd.listeners;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.th5500.pd.commands.PTPClientList;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

/**
 * Handles three PTP client commands, chosen by the Command name fixed at construction:
 * RTRV-PTP-CLIENT-INFO, RMV-PTP-CLIENT, and a client-list query driven by Parameter.
 */
public class PTPClientListener  extends TLListener
{

  private PTPClientList clientList = null;
  private String strCommand = null;

  public PTPClientListener(PTPClientList cList,IStringMessage atl1Cmd,IPDRouter apdr)
  {
    listName         = "PTPClientListener";
    clientList       = cList;
    tl1Command_Message = atl1Cmd;
    pdRouter         = apdr;
    connNumber       = pdRouter.getConnNumber();
    networkElement      = pdRouter.getNetworkElement();
    setcmd           = false;
    timer            = new Timer(timeout*1000,this);
    timer.setRepeats(false);
    retryAttempts    = 1;
    // The Command is read once here, so later changes to the message do not change how responses
    // are routed.
    strCommand = tl1Command_Message.getString("Command");
  }
  //----------------------------------------------------------------
  // processResponse(IStringMessage atl1rsp).
  // This gets called when TL responses are received by this generic
  // listener. This will only return true if the CTAG of the response
  // matches that of the tl1 mesage originally sent.
  //----------------------------------------------------------------
  public boolean processResponse(IStringMessage atl1rsp)
  {
    
    if (atl1rsp.getString("CTAG").equals(this_ctag))
    {
      timer.stop();
      // Intermediate responses (IP, More=TRUE, RTRV, NA, REPT, PM) restart the timer and keep
      // waiting.
      if (atl1rsp.getString("Status").equalsIgnoreCase("IP") ||
          atl1rsp.getString("More").equalsIgnoreCase("TRUE") ||
          atl1rsp.getString("Status").equalsIgnoreCase("RTRV") ||
          atl1rsp.getString("Status").equalsIgnoreCase("NA") ||
          atl1rsp.getString("Status").equalsIgnoreCase("REPT") ||
          atl1rsp.getString("Status").equals("PM"))
      {
        timer.restart();
        return false;
      }
      else   //  final response or error :
      {
        if (atl1rsp.getString("Status").equalsIgnoreCase("COMPLD"))
        { // final response good

         // RMV-PTP-CLIENT returns nothing to clientList on success or failure. The response only
         // reaches the response notification.
         if(strCommand.equalsIgnoreCase("RTRV-PTP-CLIENT-INFO"))
         {
           clientList.returnClientDetails(atl1rsp.getString("Data"));
         }
         else if(strCommand.equalsIgnoreCase("RMV-PTP-CLIENT"))
         {
         }
         else
         {
           // CLIENTSTATUS is cleared before a successful list is delivered, which undoes an
           // earlier BUSY.
           pdRouter.getConnectionInfo().setString("CLIENTSTATUS", "");
           clientList.returnClientList(atl1rsp.getString("Data"),tl1Command_Message.getString("Parameter"));
         }
        }
        else
        {
          DCILog.warning("RtrvUserListener::processResponse",
                         "CommandFailure", tl1Command,
                         atl1rsp.getString("Status"),
                         atl1rsp.getString("ErrCode"),
                         networkElement.getConnectionName());

          if(strCommand.equalsIgnoreCase("RTRV-PTP-CLIENT-INFO"))
         {
           clientList.returnClientDetails("");
         }
         else if(strCommand.equalsIgnoreCase("RMV-PTP-CLIENT"))
         {
         }
         else
         {
           String data = atl1rsp.getString("Data");
           String parm = tl1Command_Message.getString("Parameter");
           // BUSY is recorded only when Data contains "Busy" and the query was NCLIENT or FCLIENT
           // (any case). Other failures leave CLIENTSTATUS as it was.
           if ((data.indexOf("Busy") >= 0) 
                    && (parm.equalsIgnoreCase("NCLIENT") || parm.equalsIgnoreCase("FCLIENT")))
            {
              pdRouter.getConnectionInfo().setString("CLIENTSTATUS", "BUSY");
            }
           // Failures still call back with empty data, so the requester always gets an answer.
           clientList.returnClientList("",parm);
         }
        }
        notifyACWithResponse(atl1rsp);
        return true;
      }
    }
    return false;
  }

  //----------------------------------------------------------------
  //  Method to receive the Timer events set by this class.
  //  Any derived classes that wish to act on these periodic
  //  timer events need to override this method.
  //  {@link javax.swing.event.ActionListener}
  //
  //  If the timer has gone off, then one of three events has
  //  occurred:
  //
  //  1) a connection was close without a response and the TL1 Command
  //      queue was being processed
  //  2) a connection was close without a response otherwise
  //  3) a command was not responded to after an appropriate wait period
  //----------------------------------------------------------------
  public void actionPerformed(ActionEvent e)
  {
    // A timeout counts only while the connection is open and is the one captured at construction,
    // or none was captured (0).
    if ( pdRouter.isConnectionOpen() && (connNumber == 0 || pdRouter.getConnNumber() == connNumber))
    {
      if (retryAttempts > 0)    // Attempt a retry
      {
        ConnectionStateContext.getConnectionStateContext().unregister(this);
        ConnectionStateContext.getConnectionStateContext().register(this);
      } else                    // Action notification. No NoAccess processing.
      {
        DCILog.error("PTPClientListener::actionPerformed", "NoResponse", tl1Command,null,null);
        ConnectionStateContext.getConnectionStateContext().unregister(this);
      }
      // One retry is allowed. The second timeout logs NoResponse and unregisters.
      --retryAttempts;
    }

  }
  //----------------------------------------------------------------
  // getTLCommand returns a TL1 command based on the parameters given
  // to this listener.
  // timer.start() is also called in this listener. This is done
  // because getTLCommand is not generated until the TL1Stack pops
  // it off the top of the queue.
  //----------------------------------------------------------------
  public String getTLCommand()
  {
    StringBuffer lsb = new StringBuffer (tl1Command_Message.getString("Command"));
    lsb.append(":");
    lsb.append(tl1Command_Message.getString("TID"));
    lsb.append(":");
    lsb.append(tl1Command_Message.getString("AID"));
    lsb.append(":");
    lsb.append(this_ctag);
    // The body follows "Cmd:TID:AID:ctag::". RMV appends "Port,ClockID", INFO appends
    // "CID=ClockID", and anything else appends Parameter as given.
    lsb.append("::");

    if(tl1Command_Message.getString("Command").equalsIgnoreCase("RMV-PTP-CLIENT"))
    {
      lsb.append(tl1Command_Message.getString("Port"));
      lsb.append(",");
      lsb.append(tl1Command_Message.getString("PtpClientClockID"));
    }
    else if(tl1Command_Message.getString("Command").equalsIgnoreCase("RTRV-PTP-CLIENT-INFO"))
    {
      lsb.append("CID");
      lsb.append("=");
      lsb.append(tl1Command_Message.getString("PtpClientClockID"));
    }
    else
    {
      lsb.append(tl1Command_Message.getString("Parameter"));
    }
    lsb.append(";");
    tl1Command = lsb.toString();
    notifyACWithCommand(tl1Command);
    timer.start();
    return tl1Command.trim();
  }

}
