/*
 * Sends one TL1 command built from a command message and reports its outcome to an ISuccess
 * callback. getTLCommand assembles the text from the Command, TID, AID and up to eight Parm
 * fields, records a copy with any SET-USER password masked, echoes that copy and starts the
 * one-shot timeout timer. processResponse claims only the response carrying this listener's CTAG,
 * stops the timer, and calls returnSuccess for COMPLD or logs and calls returnFailure otherwise.
 * getTLCommand must run before processResponse, since it sets the text used in the failure log.
 */
package com.telvenix.dci.ot21.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.sm.pd.utility.ISuccess;

import javax.swing.Timer;

public class CommandListener extends TLListener
{
	/**
	 * Callback told of success or failure; numberParms picks how many Parm fields go into the
	 * command.
	 */
	ISuccess command = null;
	int numberParms = 0;
	/**
	 * Text written to the failure log; null until getTLCommand runs.
	 */
	private String logCommand = null;
	
	public CommandListener( ISuccess aCommand, IStringMessage atl1Cmd, IPDRouter apdr, int anumberParms )
	{
		tl1Command_Message = atl1Cmd;
		pdRouter = apdr;
		connNumber = pdRouter.getConnNumber();
		networkElement = pdRouter.getNetworkElement();
		command = aCommand;
		numberParms = anumberParms;

		//timeout in seconds
		timer = new Timer(timeout*1000,this);
		// The delay is the inherited timeout in seconds times 1000; the timer fires once and is
		// started only in getTLCommand.
		timer.setRepeats(false);
	}
	
	@Override
	public boolean processResponse(IStringMessage atl1rsp)
	{
		// Any other CTAG returns false without touching the timer or the callback.
		if( atl1rsp.getString("CTAG").equals(this_ctag) )
		{
			timer.stop();
			
			if( atl1rsp.getString("Status").equalsIgnoreCase("COMPLD") )
			{
				command.returnSuccess();
			}
			else
			{
					String aid = tl1Command_Message.getString("AID");
					String addr = null;
					// AID ALL or an empty AID names no single entity, so the connection name is
					// logged as the address instead.
					if(aid.equalsIgnoreCase("ALL"))
					{
						addr = networkElement.getConnectionName();
					}
					else if(aid.equals(""))
					{
						addr = networkElement.getConnectionName();
					}
					else
					{
						addr = aid;
					}
					DCILog.warning("CommandListener::processResponse",  "CommandFailure", logCommand, atl1rsp.getString("Status"),atl1rsp.getString("ErrCode"), addr);
					command.returnFailure();
			}

			notifyACWithResponse( atl1rsp );
			return true;
		}
		
		return false;
    }

	@Override
	public String getTLCommand()
	{
		StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));

		lsb.append( ":" );
		lsb.append( tl1Command_Message.getString("TID") );
		lsb.append( ":" );
		lsb.append( tl1Command_Message.getString("AID") );
		lsb.append( ":" );
		lsb.append( this_ctag );
		lsb.append( "::" );
		
		
		  // Fields are joined with commas in order, and a numberParms outside 1 to 8 appends none.
		  // Example: Command X, TID T, AID A, ctag 7 and numberParms 2 with Parm1 p and Parm2 q
		  // yield X:T:A:7::p,q;
		  if( numberParms == 8)
		  {
			lsb.append( tl1Command_Message.getString("Parm1") );
			lsb.append( "," + tl1Command_Message.getString("Parm2") );
			lsb.append( "," + tl1Command_Message.getString("Parm3") );
			lsb.append( "," + tl1Command_Message.getString("Parm4") );
			lsb.append( "," + tl1Command_Message.getString("Parm5") );
			lsb.append( "," + tl1Command_Message.getString("Parm6") );
			lsb.append( "," + tl1Command_Message.getString("Parm7") );
			lsb.append( "," + tl1Command_Message.getString("Parm8") );
		  }
		  else if( numberParms == 7)
		  {
			lsb.append( tl1Command_Message.getString("Parm1") );
			lsb.append( "," + tl1Command_Message.getString("Parm2") );
			lsb.append( "," + tl1Command_Message.getString("Parm3") );
			lsb.append( "," + tl1Command_Message.getString("Parm4") );
			lsb.append( "," + tl1Command_Message.getString("Parm5") );
			lsb.append( "," + tl1Command_Message.getString("Parm6") );
			lsb.append( "," + tl1Command_Message.getString("Parm7") );
		  }
		  else if( numberParms == 6)
		  {
			lsb.append( tl1Command_Message.getString("Parm1") );
			lsb.append( "," + tl1Command_Message.getString("Parm2") );
			lsb.append( "," + tl1Command_Message.getString("Parm3") );
			lsb.append( "," + tl1Command_Message.getString("Parm4") );
			lsb.append( "," + tl1Command_Message.getString("Parm5") );
			lsb.append( "," + tl1Command_Message.getString("Parm6") );
		  }
		  else if( numberParms == 5)
		  {
			lsb.append( tl1Command_Message.getString("Parm1") );
			lsb.append( "," + tl1Command_Message.getString("Parm2") );
			lsb.append( "," + tl1Command_Message.getString("Parm3") );
			lsb.append( "," + tl1Command_Message.getString("Parm4") );
			lsb.append( "," + tl1Command_Message.getString("Parm5") );
		  }
		  else if( numberParms == 4)
		  {
			lsb.append( tl1Command_Message.getString("Parm1") );
			lsb.append( "," + tl1Command_Message.getString("Parm2") );
			lsb.append( "," + tl1Command_Message.getString("Parm3") );
			lsb.append( "," + tl1Command_Message.getString("Parm4") );
		  }
		  else if( numberParms == 3)
		  {
			lsb.append( tl1Command_Message.getString("Parm1") );
			lsb.append( "," + tl1Command_Message.getString("Parm2") );
			lsb.append( "," + tl1Command_Message.getString("Parm3") );
		  }
		  else if( numberParms == 2)
		  {
			lsb.append( tl1Command_Message.getString("Parm1") );
			lsb.append( "," + tl1Command_Message.getString("Parm2") );

		  }
		  else if( numberParms == 1)
		  {
			lsb.append( tl1Command_Message.getString("Parm1") );
		  }
		lsb.append( ";" );

		// create command
		tl1Command = lsb.toString();
		
		String cmd = tl1Command_Message.getString("Command");
		String parm3 = tl1Command_Message.getString("Parm3");
		String notify = tl1Command;
		
		// mask the password in the echoed SET-USER command
		if(cmd.equals("SET-USER") && !parm3.equals(""))
		{
			// The masked copy always carries four parameter fields with the third replaced,
			// whatever numberParms is; an empty Parm3 leaves the echoed text the same as the
			// command.
			lsb = new StringBuffer(tl1Command_Message.getString("Command"));

			lsb.append( ":" );
			lsb.append( tl1Command_Message.getString("TID") );
			lsb.append( ":" );
			lsb.append( tl1Command_Message.getString("AID") );
			lsb.append( ":" );
			lsb.append( this_ctag );
			lsb.append( "::" );
			lsb.append( tl1Command_Message.getString("Parm1") );
			lsb.append( "," + tl1Command_Message.getString("Parm2") );
			lsb.append( ",*****" );
			lsb.append( "," + tl1Command_Message.getString("Parm4") );
			lsb.append( ";" );
			notify = lsb.toString();
		}

		// The echoed and logged text is masked. The returned command still carries the real Parm3.
		logCommand = notify;
		notifyACWithCommand(notify);
		timer.start();
		return tl1Command;
	}
}
