/*
 * Sends one firmware-download command and tracks its reply. getTLCommand builds and announces the
 * command text, sets the RTRV-CRAFT or RTRV-LED active flag when the command has that name, and
 * starts a 300-second timer. processResponse then takes replies with a matching CTAG. It keeps a
 * wait dialog open while the reply is in progress. On the final reply it closes the dialog, tells
 * the user the outcome, clears the IocFirmwareDownload flag and passes the response to the network
 * element and notifiers.
 */
package com.telvenix.dci.tp.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.th5500.ui.dialogs.FirmwareMessageDialog;
import com.telvenix.dci.tp.pd.utility.CommonUtils;
import com.telvenix.dci.tp.pd.utility.ProcessAction;

import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.Timer;

public class ActSwdlListener extends TLListener {

	/**
	 * Created on the first in-progress reply and reused after that, so each listener has at most
	 * one wait dialog and one hidden owner frame. Both are disposed on the final reply.
	 */
	FirmwareMessageDialog msgDialog;
	JFrame msgOwner;
	
	public ActSwdlListener(IStringMessage atl1Cmd, 
			               IPDRouter apdr) {
		
		listName = "ActSwdlListener";
		
		tl1Command_Message = atl1Cmd;
		pdRouter = apdr;
		connNumber = pdRouter.getConnNumber();
		networkElement = pdRouter.getNetworkElement();
		setcmd = false;
		
		// 300000 ms is 300 seconds. The timer fires once and is restarted on each in-progress
		// reply, so the limit counts from the latest reply.
		timer = new Timer(300000, this);  // delay 300 seconds
		timer.setRepeats(false);
	}

	public boolean processResponse(IStringMessage atl1rsp) {

		// if messages are not for me, return
		if(!atl1rsp.getString("CTAG").equals(this_ctag))
			return false;
		
		// message responding to this command, stop timers from running
		timer.stop();

		// IP or More=TRUE means the reply is not final. Returning false keeps this listener
		// registered for the rest of the reply. The wait dialog is opened on the first such response.
		if(atl1rsp.getString("Status").equalsIgnoreCase("IP") || atl1rsp.getString("More").equalsIgnoreCase("TRUE"))
		{
			timer.restart();
			
			Dimension size = new Dimension(390, 100);
			
			if (msgDialog == null) {
				msgOwner = new JFrame();
				msgDialog = new FirmwareMessageDialog(msgOwner, size);
			}
			
			msgDialog.setValue("       Please wait while the firmware is being transfered to the IOC card...");
			msgDialog.show(); 
			
			return false;
		}
		else if (atl1rsp.getString("Status").equalsIgnoreCase("COMPLD"))
		{
			// Blocks the calling thread for 1000 * 30 = 30000 ms before the dialog closes and the
			// success message appears.
			try{
				int seconds = 30;
				java.lang.Thread.sleep(1000 * seconds);
			}catch(Exception e){}
			
			if (msgDialog != null) {
				msgDialog.dispose();
				msgOwner.dispose();
			}
			
			JOptionPane.showMessageDialog(null, "Firmware upload successful! Please refresh the connection.");
			
			pdRouter.getConnectionInfo().setString("IocFirmwareDownload", "FALSE");
		}
		else if(!atl1rsp.getString("Status").equalsIgnoreCase("COMPLD")) 
		{
			// Every status other than IP or COMPLD lands here, and the thread waits 10000 ms
			// before the error message.
			try{
				int seconds = 10;
				java.lang.Thread.sleep(1000 * seconds);
			}catch(Exception e){}
			
			if (msgDialog != null) {
				msgDialog.dispose();
				msgOwner.dispose();
			}
			
			JOptionPane.showMessageDialog(null, "Firmware upload unsuccessful! Please refresh the connection.", "", JOptionPane.ERROR_MESSAGE);
			
			String aid = tl1Command_Message.getString("AID");

			String addr = null;
			
			// An AID of ALL, or an empty AID, names no single card, so the connection name is
			// logged as the address instead.
			if (aid.equalsIgnoreCase("ALL")) {

				addr = networkElement.getConnectionName();

			} else {

				if (aid.equals("")) {

					addr = networkElement.getConnectionName();

				} else {

					addr = aid;
				}
			}

			// The log key depends only on the error code: IICM is logged as InvalidCommand and any
			// other code as CommandFailure.
			if (atl1rsp.getString("ErrCode").equals("IICM")) 
			{

				DCILog.warning("ActSwdlListener::processResponse", "InvalidCommand",
						tl1Command, atl1rsp.getString("Status"),
						atl1rsp.getString("ErrCode"), addr);

			} 
			else
			{

				DCILog.warning("ActSwdlListener::processResponse", "CommandFailure",
						tl1Command, atl1rsp.getString("Status"),
						atl1rsp.getString("ErrCode"), addr);
			}
			
			pdRouter.getConnectionInfo().setString("IocFirmwareDownload", "FALSE");
		}

		// Runs for both final outcomes. The request's AID, Command and Parm1 are copied onto the
		// response so the network element can tell which command it answers.
		atl1rsp.setString("AID", tl1Command_Message.getString("AID"));
		atl1rsp.setString("Command", tl1Command_Message.getString("Command"));
		atl1rsp.setString("Parm1", tl1Command_Message.getString("Parm1"));
		networkElement.setDataFromRtrvCmd(atl1rsp);
		
			
		notifyACWithResponse(atl1rsp);
		
		// Clears the active flag that getTLCommand set for the same command name.
		if(tl1Command_Message.getString("Command").equals("RTRV-CRAFT"))
			CommonUtils.setRtrvCraftActive(false);
		else if(tl1Command_Message.getString("Command").equals("RTRV-LED"))
			ProcessAction.setRtrvLedActive(false);

		return true;
	}

	public String getTLCommand() {

		// For example, Command ACT-SWDL, TID NE1, AID IOC-1 and CTAG 7 give ACT-SWDL:NE1:IOC-1:7;
		// and with Parm1 set to P the text ends :7::P; instead.
		StringBuffer lsb = new StringBuffer(tl1Command_Message
				.getString("Command"));

		lsb.append(":");

		lsb.append(tl1Command_Message.getString("TID"));

		lsb.append(":");

		lsb.append(tl1Command_Message.getString("AID"));

		lsb.append(":");

		lsb.append(this_ctag);
		
		// a non-empty parm1 is appended after "::"
		if(!tl1Command_Message.getString("Parm1").equals(""))
		{
			lsb.append("::");
			lsb.append(tl1Command_Message.getString("Parm1"));
		}
				
		lsb.append(";");

		tl1Command = lsb.toString();

		notifyACWithCommand(tl1Command);
		
		if(tl1Command_Message.getString("Command").equals("RTRV-CRAFT"))
			CommonUtils.setRtrvCraftActive(true);
		else if(tl1Command_Message.getString("Command").equals("RTRV-LED"))
			ProcessAction.setRtrvLedActive(true);
		
		// Started only once the command text is built, just before it is returned.
		timer.start();
		
		return tl1Command;
	}
}
