/*
 * Sends a TL1 NTP-info retrieve command and hands the card status from a completed response to
 * either an NtpOperation or a FirmwareUpload, depending on which constructor was used.
 * getTLCommand builds the command text, reports it to the command context and starts a single-shot
 * timer. processResponse stops that timer on a matching CTAG, then restarts it for intermediate
 * responses or finishes. When the timer fires, actionPerformed re-registers the listener once,
 * then logs and unregisters it.
 */
package com.telvenix.dci.th5500.pd.listeners;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.th5500.pd.commands.FirmwareUpload;
import com.telvenix.dci.th5500.pd.commands.NtpOperation;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

public class RtrvNtpInfoListener extends TLListener
{
	private NtpOperation ntpOp;
	private FirmwareUpload ntpUpload;
  
  public RtrvNtpInfoListener( NtpOperation op, IStringMessage atl1Cmd, IPDRouter apdr )
  {
  	tl1Command_Message = atl1Cmd;
  	ntpOp = op;
    pdRouter = apdr;
    connNumber = pdRouter.getConnNumber();
    networkElement = pdRouter.getNetworkElement();
    setcmd = false;
    // The 30-second timeout must be set before the Timer is built, because the delay is fixed when
    // the Timer is constructed.
    timeout = 30;
    timer = new Timer(timeout * 1000, this);
    timer.setRepeats(false);
    retryAttempts = 1;
  }
  
  public RtrvNtpInfoListener( FirmwareUpload op, IStringMessage atl1Cmd, IPDRouter apdr )
  {
  	tl1Command_Message = atl1Cmd;
  	ntpUpload = op;
    pdRouter = apdr;
    connNumber = pdRouter.getConnNumber();
    networkElement = pdRouter.getNetworkElement();
    setcmd = false;
    timeout = 30;
    timer = new Timer(timeout * 1000, this);
    timer.setRepeats(false);
    retryAttempts = 1;
  }
  
  @Override
  public boolean processResponse( IStringMessage atl1rsp )
  {
	if ( atl1rsp.getString("CTAG").equals(this_ctag) )
	{
	  timer.stop();
	  if (atl1rsp.getString("Status").equalsIgnoreCase("COMPLD"))
	  {
	  	// A FirmwareUpload gets the data only for a redundancy query, meaning the command starts
	  	// with RTRV-NTP-INFO and contains REDUND. Every other completed response goes to ntpOp.
	  	if (ntpUpload != null && tl1Command.startsWith("RTRV-NTP-INFO") && (tl1Command.indexOf("REDUND") != -1))
	  	{
	  		DCILog.debug("Command Status ..... " + atl1rsp.getString("Status"));
	  		ntpUpload.getNtpCardStatus(atl1rsp.getString("Data"));
	  	}
	  	else
	  	{
	  		ntpOp.returnCardStatus(atl1rsp.getString("Data"));
	  	}
	  }
	  // COMPLD data has already been delivered above, yet it still falls through these checks, so
	  // a COMPLD response with More=TRUE keeps waiting.
	  if ( atl1rsp.getString("Status").equalsIgnoreCase("IP") 
			  || atl1rsp.getString("Status").equalsIgnoreCase("RTRV")
			  || atl1rsp.getString("Status").equalsIgnoreCase("REPT") )
	  {
		timer.restart();
		return false;
	  }
	  else if (atl1rsp.getString("Status").equalsIgnoreCase("NA"))
	  {
		// The timer is replaced by a 5-second one; the old one was stopped at the CTAG match.
		// Returning false leaves the command open, so the timeout goes on to actionPerformed.
		timeout = 5; // Change timeout to 5 seconds			
        timer = new Timer(timeout * 1000, this);
        timer.setRepeats(false);
        timer.restart();
		return false;
	  }
	  else if (atl1rsp.getString("More").equalsIgnoreCase("TRUE"))
	  {
		  timer.restart();
		  return false;
	  }
	  else
	  {
		// With an NtpOperation, a failure is logged and an empty status is returned so the
		// operation still gets an answer.
		if (ntpUpload == null && !atl1rsp.getString("Status").equalsIgnoreCase("COMPLD"))
		{
			String aid = tl1Command_Message.getString("AID");
			String addr = null;
			addr = aid;
			DCILog.warning("RtrvNtpInfoListener::processResponse", "CommandFailure", tl1Command,
				atl1rsp.getString("Status"),atl1rsp.getString("ErrCode"), addr);
			ntpOp.returnCardStatus("");
		}
	    notifyACWithResponse( atl1rsp );
	    return true;
	  }
	}
	return false;
  }
  
  @Override
  public void actionPerformed( ActionEvent e)
  {
	// A timeout is ignored while the connection is closed or the router's connection number has
	// changed; a connNumber of 0 matches any connection.
	if( pdRouter.isConnectionOpen() && ((connNumber == 0) || ( pdRouter.getConnNumber() == connNumber)) )
	{
	  // retryAttempts starts at 1, so the first timeout re-registers the listener and the second
	  // logs NoResponse and unregisters it.
	  if ( retryAttempts > 0 )
	  {
		ConnectionStateContext.getConnectionStateContext().unregister(this);
		ConnectionStateContext.getConnectionStateContext().register(this);
	  }
	  else
	  {
			DCILog.error("RtrvNtpInfoListener::actionPerformed", "NoResponse",tl1Command,null,null);
			ConnectionStateContext.getConnectionStateContext().unregister(this);
	  }
	  retryAttempts--;
	}
  }
  
  @Override
  public String getTLCommand()
  {	
  	// Builds "Command:TID:AID:ctag::Parameter;". The timeout counts from here, because the timer
  	// starts once the command text has been built.
  	StringBuffer lsb = new StringBuffer( tl1Command_Message.getString("Command") );
	lsb.append(":");
	lsb.append( tl1Command_Message.getString("TID") );
	lsb.append(":");
	lsb.append( tl1Command_Message.getString("AID") );
	lsb.append(":");
	lsb.append(this_ctag);
	lsb.append(":");
	lsb.append(":");
	lsb.append( tl1Command_Message.getString("Parameter") );
	lsb.append(";");
	
	tl1Command = lsb.toString();
  	notifyACWithCommand( tl1Command );
	timer.start();
  	return tl1Command;
  }

}
