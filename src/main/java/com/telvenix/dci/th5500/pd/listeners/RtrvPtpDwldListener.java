package com.telvenix.dci.th5500.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.th5500.pd.commands.PtpFirmwareUpload;

import javax.swing.Timer;

/**
 * Tracks PtpFirmwareUpload replies. LOAD-PROGRAM results go to returnLoadProgram as a status, and
 * all other commands go to returnUploadInfo as data.
 */
public class RtrvPtpDwldListener extends TLListener
{
	private PtpFirmwareUpload fwupload=null;

	/**
	 * Creates a RtrvPtpDwldListener to track responses to PtpFirmwareUpload
	 * Command Requests.
	 * @param fwu The PtpFirmwareUpload TL1 Command Object.
	 * @param atl1Cmd The IStringMessage Object containing details of the
	 *                command.
	 * @param apdr The IPDRouter reference.
	 */
	public RtrvPtpDwldListener(PtpFirmwareUpload fwu, IStringMessage atl1Cmd, IPDRouter apdr)
	{
		tl1Command_Message=atl1Cmd;
		pdRouter=apdr;
		connNumber=pdRouter.getConnNumber();
		fwupload=fwu;
		networkElement=pdRouter.getNetworkElement();
		timer=new Timer(timeout*1000,this);
		timer.setRepeats(false);
	}
	/**
	 * This checks the CTAG to see if it belongs to the current command.
	 * If it does, the STATUS is checked and the result is passed
	 * to the PtpFirmwareUpload handler. An IP status keeps waiting.
	 * @param atl1rsp The IStringMessage containing the response.
	 * @return true if the command was complete.
	 */
	public boolean processResponse(IStringMessage atl1rsp)
	{
		if (atl1rsp.getString("CTAG").equals(this_ctag))
		{
			timer.stop();
			if (atl1rsp.getString("Status").equalsIgnoreCase("COMPLD"))
			{
				if (tl1Command_Message.getString("Command").equalsIgnoreCase("LOAD-PROGRAM"))
					fwupload.returnLoadProgram(atl1rsp.getString("Status"));
				else
					fwupload.returnUploadInfo(atl1rsp.getString("Data"));
			}
			else if (atl1rsp.getString("Status").equalsIgnoreCase("IP")){
				timer.restart();
				return false;
			}
			else
			{
				// On failure, LOAD-PROGRAM still receives the status string, while other commands
				// receive an empty string instead of data.
				if (tl1Command_Message.getString("Command").equalsIgnoreCase("LOAD-PROGRAM"))
					fwupload.returnLoadProgram(atl1rsp.getString("Status"));
				else
					fwupload.returnUploadInfo("");
			}
			// Only LOAD-PROGRAM responses are reported through notifyACWithResponse.
			if (tl1Command_Message.getString("Command").equalsIgnoreCase("LOAD-PROGRAM"))
				notifyACWithResponse(atl1rsp);
			return true;
		}
		return false;
	}

	/**
	 * Constructs the TL1 command to send via the Connection Manager.
	 * Sets up a timer for the command.
	 * @return The TL1Command.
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
		lsb.append(":");
		lsb.append(":");
		// ED-EQPT gets a third colon: "ED-EQPT:TID:AID:CTAG:::Parameter;". Other commands get
		// "Command:TID:AID:CTAG::Parameter;".
		if (tl1Command_Message.getString("Command").equalsIgnoreCase("ED-EQPT"))
		{
			lsb.append(":");
		}
		lsb.append(tl1Command_Message.getString("Parameter"));
		lsb.append(";");

		tl1Command = lsb.toString();
		// LOAD-PROGRAM is reported with the masked parameters instead of the real ones
		if (tl1Command_Message.getString("Command").equalsIgnoreCase("LOAD-PROGRAM") && tl1Command_Message.getString("masked").length()>0){
			String notifyCommand = tl1Command_Message.getString("Command")+":"+tl1Command_Message.getString("TID")+":"+tl1Command_Message.getString("AID")+":"+this_ctag+"::"+tl1Command_Message.getString("masked")+";";
			this.notifyACWithCommand(notifyCommand);
		}
		timer.start();
		return tl1Command;
	}



}
