package com.telvenix.dci.th5500.pd.listeners;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

/**
 * Description: &nbsp The listener sends a TL1 retrieve command and handles its
 * response. The retrieved data is passed to the network element and the
 * response is forwarded to the active command context.
 */

public class RtrvListener extends TLListener
{
	/**
	 * Creates the listener for the given command message and router.
	 */
	public RtrvListener( IStringMessage atl1Cmd, IPDRouter apdr )
	{
		listName = "RtrvListener";
		tl1Command_Message = atl1Cmd;
		pdRouter = apdr;
		connNumber = pdRouter.getConnNumber();
		networkElement = pdRouter.getNetworkElement();
		setcmd = false;
		// timeout is in seconds and Timer takes milliseconds. The timer does not repeat, so each
		// expiry calls actionPerformed once until it is restarted.
		timer = new Timer( timeout * 1000, this );
		timer.setRepeats( false );
		// One retry. The first expiry re-registers the listener and the second logs NoResponse and
		// unregisters it.
		retryAttempts = 1;
	}

	/**
	 * The method called by <code> PDRouter </code>. Autonomous "REPT" and "PM"
	 * messages are forwarded and restart the timer. A response carrying this
	 * listener's CTAG is handled once it is final; intermediate responses
	 * restart the timer.
	 * 
	 * @param atl1rsp
	 *            the received response
	 * @return true when the command is finished
	 */
	@Override
	public boolean processResponse( IStringMessage atl1rsp )
	{
		// Autonomous REPT and PM messages extend the wait whatever their CTAG. They are also
		// passed on as autonomous output.
		if ( atl1rsp.getString("Status").equals("REPT") || atl1rsp.getString("Status").equals("PM") )
		{
			notifyACWithResponse( atl1rsp );
			notifyPassWithAutoResp( atl1rsp );			
			timer.restart();
		}		
		if ( atl1rsp.getString("CTAG").equals(this_ctag) )
		{
			timer.stop();
			// Intermediate or partial replies return false so the listener stays registered, and
			// the timer starts a fresh wait.
			if ( atl1rsp.getString("Status").equalsIgnoreCase("IP") || atl1rsp.getString("More").equalsIgnoreCase("TRUE") || 
				atl1rsp.getString("Status").equalsIgnoreCase("RTRV") || atl1rsp.getString("Status").equalsIgnoreCase("REPT") ||
				atl1rsp.getString("Status").equals("PM"))
			{
				timer.restart();
				return false;
			}
			else if (atl1rsp.getString("Status").equalsIgnoreCase("NA") )
			{
				DCILog.error("TLListener::actionPerformed","NoResponse",tl1Command,null,null);
				// An NA reply still reaches the network element, stamped with the sent AID and
				// Command, but the command context is not notified.
				atl1rsp.setString("AID", tl1Command_Message.getString("AID"));
				atl1rsp.setString("Command", tl1Command_Message.getString("Command"));
				networkElement.setDataFromRtrvCmd( atl1rsp );
				return true;
			}
			else
			{
				// Final statuses other than COMPLD are only logged. The response is still stored
				// and forwarded below.
				if ( ! atl1rsp.getString("Status").equalsIgnoreCase("COMPLD") )
				{
					DCILog.warning("RtrvListener::processResponse", "CommandFailure", tl1Command,
							atl1rsp.getString("Status"),atl1rsp.getString("ErrCode"), networkElement.getConnectionName());
				}
				atl1rsp.setString("AID", tl1Command_Message.getString("AID"));
				atl1rsp.setString("Command", tl1Command_Message.getString("Command"));
				
				networkElement.setDataFromRtrvCmd( atl1rsp );
				
				notifyACWithResponse( atl1rsp );
				
				return true;
			}
		}
		return false;
	}
	  
	@Override
	public void actionPerformed( ActionEvent e)
	{
		// Expiries count only while the connection is open and unchanged. A connNumber of 0
		// matches any connection.
		if( pdRouter.isConnectionOpen() && ((connNumber == 0) || ( pdRouter.getConnNumber() == connNumber)) )
		{
			if ( retryAttempts > 0 )
			{
				ConnectionStateContext.getConnectionStateContext().unregister(this);
				ConnectionStateContext.getConnectionStateContext().register(this);
			}
			else
			{
				DCILog.error("RtrvListener::actionPerformed", "NoResponse",tl1Command,null,null);
				ConnectionStateContext.getConnectionStateContext().unregister(this);
			}
			// Example: starting at 1, the first expiry re-registers (1 to 0) and the second gives
			// up (0 to -1).
			retryAttempts--;
		}
	}
	  
	@Override
	public String getTLCommand()
	{	
		StringBuffer lsb = new StringBuffer( tl1Command_Message.getString("Command") );
		lsb.append(":");
		lsb.append( tl1Command_Message.getString("TID") );
		lsb.append(":");
		lsb.append( tl1Command_Message.getString("AID") );
		lsb.append(":");
		lsb.append(this_ctag);
		// Without Parm1 the text is e.g. "RTRV-EQPT:T1:A1:12;". With Parm1 "P" it is
		// "RTRV-EQPT:T1:A1:12:::PARAMETER=P;".
		String s = tl1Command_Message.getString("Parm1");
		if (s != null && !s.equals(""))
		{
			lsb.append(":::PARAMETER=");
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append(";");
		}
		else
		{
			lsb.append(";");
		}
		tl1Command = lsb.toString();
		notifyACWithCommand( tl1Command );
		// The wait starts only once the command text is built.
		timer.start();
		return tl1Command.trim();
	}

}
