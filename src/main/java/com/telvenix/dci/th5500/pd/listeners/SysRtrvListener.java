package com.telvenix.dci.th5500.pd.listeners;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.th5500.pd.commands.SystemConfigCommand;

import java.awt.event.ActionEvent;

import javax.swing.Timer;

public class SysRtrvListener
	extends TLListener
{
	private SystemConfigCommand sysConfigCmd;
	/**
	 * 
	 * @param	cmd SystemConfigCommand
	 * the command that stores the retrieved configuration
	 * @param	atl1Cmd IStringMessage
	 * the TL1 command message
	 * @param	apdr IPDRouter
	 * the PDRouter associated with this listener
	 */
	public SysRtrvListener(SystemConfigCommand cmd, IStringMessage atl1Cmd, IPDRouter apdr)
	{
	
		// Save the listener name and command.
		listName = "SysRtrvListener";
		tl1Command_Message = atl1Cmd;

		// Save a reference to the Pd Router.
		pdRouter = apdr;
		sysConfigCmd = cmd;
		connNumber = pdRouter.getConnNumber();
		
		//Save a reference to the ns.
		networkElement = pdRouter.getNetworkElement();
		
		//Set the flag to false
		setcmd = false;
		
		//Set up the timer used to timeout while waiting for a response from HOST.
		timer = new Timer((timeout * 1000), this);
		timer.setRepeats(false);
		retryAttempts = 1;
	}

	/**
	 * processResponse
	 *
	 * This is called from the pd router to notify listener
	 * that an input line has been received.
	 *
	 * If attl1rsp does not match this listeners command then it is ignored
	 *
 	 * @param  atl1rsp - The IStringMessage received from the network element.
	 *
	 * @return  boolean - 'true' if a response was received by this listener,
	 *						otherwise false.
	 */

	public boolean processResponse(IStringMessage atl1rsp)
	{
		// REPT and PM are matched case-sensitively, whatever their CTAG. They are forwarded to
		// both notifiers and extend the wait.
		if (atl1rsp.getString("Status").equals("REPT")
				|| atl1rsp.getString("Status").equals("PM"))
		{
			notifyACWithResponse(atl1rsp);
			notifyPassWithAutoResp(atl1rsp);
			// restart timer for the next response
			timer.restart();
		}
		// Was this the response to our command?
		if (atl1rsp.getString("CTAG").equals(this_ctag))
		{
			timer.stop();

			// Need to keep waiting?
			if ( atl1rsp.getString("Status").equalsIgnoreCase("IP")
					|| atl1rsp.getString("More").equalsIgnoreCase("TRUE")
					|| atl1rsp.getString("Status").equalsIgnoreCase("RTRV")
					|| atl1rsp.getString("Status").equalsIgnoreCase("NA")
					|| atl1rsp.getString("Status").equalsIgnoreCase("REPT")
					|| atl1rsp.getString("Status").equals("PM") )
			{
				timer.restart();
				return false;
			}

			// Log a message if the command was not completed successfully.
			if (!atl1rsp.getString("Status").equalsIgnoreCase("COMPLD"))
			{
				DCILog.warning("SysRtrvListener::processResponse",
					"CommandFailure", tl1Command, atl1rsp.getString("Status"),
					atl1rsp.getString("ErrCode"), networkElement.getConnectionName());
			}

			//Set AID & Command Code values to the response message object.
			atl1rsp.setString("AID", tl1Command_Message.getString("AID"));
			atl1rsp.setString("Command", tl1Command_Message.getString("Command"));
			// Parm1 is copied back so saveConfigData can tell which parameter this reply answers.
			atl1rsp.setString("Parm1", tl1Command_Message.getString("Parm1"));
			// Notification happens before the data is saved, and only for the final part.
			notifyACWithResponse(atl1rsp);
			sysConfigCmd.saveConfigData(atl1rsp);
			return true;
		}
		return false;
	}

	/**
	 * actionPerformed
	 *
	 * Called when the timer expires while waiting for a response from a
	 * TL1 command.
	 *
	 * If retry attempts remain,
	 *	- the listener is de-registered and then re-registered.
	 *	Otherwise,
	 *	- a message is logged and the listener is de-registered.
	 */
	public void actionPerformed(ActionEvent e)
	{
		//Notify only if the command is send to this network element.
		if (pdRouter.isConnectionOpen()
				&& (connNumber == 0 || pdRouter.getConnNumber() == connNumber))
		{
			// One retry: the first expiry re-registers, the next logs and unregisters.
			if (retryAttempts > 0)
			{
				ConnectionStateContext.getConnectionStateContext().unregister(this);
				ConnectionStateContext.getConnectionStateContext().register(this);
			}
			else
			{
				// Log the problem.
				DCILog.error("SysRtrvListener::actionPerformed", "NoResponse",
					tl1Command, null, null);
				//De-register the listener
				ConnectionStateContext.getConnectionStateContext().unregister(this);
			}
			retryAttempts--;
		}
	}

	/**
	 * getTLCommand
	 *
	 * This TL1 command is sent to the network element.
	 *
	 * @return  String - returns this Listeners TL1 command.
	 */

	public String getTLCommand()
	{
		StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command"));
		lsb.append(":");
		lsb.append(tl1Command_Message.getString("TID"));
		lsb.append(":");
		lsb.append(tl1Command_Message.getString("AID"));
		lsb.append(":");
		lsb.append(this_ctag);
		// A null or empty Parm1 is left out. E.g. Parm1 "X" gives "CMD:TID:AID:5:::PARAMETER=X;",
		// otherwise "CMD:TID:AID:5;".
		String s = tl1Command_Message.getString("Parm1");
		if(s != null && !s.equals(""))
		{
			// append the parameter
			lsb.append(":::");
			lsb.append("PARAMETER=");
			lsb.append(tl1Command_Message.getString("Parm1"));
			lsb.append(";");
		}
		else
			lsb.append(";");
		tl1Command = lsb.toString();

		// Start our response timer.
		notifyACWithCommand(tl1Command);
		timer.start();
		// The caller gets the trimmed text, while the untrimmed tl1Command is what appears in
		// logs.
		return tl1Command.trim();
	}
}
