package com.telvenix.dci.ssu2000.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.ssu2000.pd.commands.NtpFirmwareUpload;

import javax.swing.Timer;

/**
 * Wait for a response to LOAD LIBRARY or LOAD PROGRAM.
 * <BR>
 * <BR><B>Explain interface</B>
 * <PRE>
 * DESCRIPTION: Wait for a TL1 response to TL1 command LOAD LIBRARY or LOAD PROGRAM
 * and process the result assocciated with the upload file status.
 *
 * SYMBOL NAME:  RtrvDwldListener
 *
 * LANGUAGE: Java
 *
 * OS/COMPILER: Java
 * 
 * </PRE>
 * @see com.telvenix.dci.sm.pd.listeners.TLListener
 */
public class RtrvDwldListener extends TLListener{
	
	/**
	 * Receives every progress and result text of the upload.
	 */
	private NtpFirmwareUpload fwupload = null;
	
	public RtrvDwldListener(NtpFirmwareUpload fwu, IStringMessage atl1Cmd,IPDRouter apdr ) {
		
		tl1Command_Message = atl1Cmd;
		pdRouter = apdr;
		connNumber = pdRouter.getConnNumber();
		fwupload = fwu;
		networkElement = pdRouter.getNetworkElement();
		
		timer = new Timer(timeout*1000,this);
		timer.setRepeats(false);	// one use only
	}

    /**
	 * Process incomming TL1 message as an response to LOAD PROGRAM or LOAD LIBRARY. The data 
	 * associated with the response can be found in Data for status IP, in TL1Comment if
	 * a Reason for failure or informational data.
	 * Upload progress is passed on to the NtpFirmwareUpload object.
	 * 
	 * @param IStringMessage atl1rsp -- Tl1 Response
	 * @see IStringMessage
	 */
	public boolean processResponse(IStringMessage atl1rsp) {
		
		// BUSY is checked before the CTAG, so any response whose comment holds BUSY ends this
		// listener, whichever command it answers.
		if (atl1rsp.getString("TL1Comment").indexOf("BUSY") >=0) {
			timer.stop();
			// upPercent is static, so it is shared by every upload in the process.
			NtpFirmwareUpload.upPercent=0;
			fwupload.returnUploadInfo(atl1rsp.getString("TL1Comment"));
			notifyACWithResponse(atl1rsp);
			// Each ending path sets AUTO_REFRESH back to ENABLED on the connection.
			this.pdRouter.getConnectionInfo().setString("AUTO_REFRESH", "ENABLED");
			return true;
		}
		
		if (atl1rsp.getString("CTAG").equals(this_ctag) ) {
			
			timer.stop();
			if (atl1rsp.getString("TL1Comment").indexOf("FAILED") >=0) {
				timer.stop();
				NtpFirmwareUpload.upPercent=0;
				fwupload.returnUploadInfo(atl1rsp.getString("TL1Comment"));
				this.pdRouter.getConnectionInfo().setString("AUTO_REFRESH", "ENABLED");
				return true;
			} else if (atl1rsp.getString("TL1Comment").indexOf("COMPLETED") >=0) {
				timer.stop();
				NtpFirmwareUpload.upPercent=0;
				fwupload.returnUploadInfo(atl1rsp.getString("TL1Comment"));
				this.pdRouter.getConnectionInfo().setString("AUTO_REFRESH", "ENABLED");
				return true;
			} else if (atl1rsp.getString("Status").equalsIgnoreCase("COMPLD") ) {
				timer.restart();	// Do nothing cmd accepted
				NtpFirmwareUpload.upPercent=0;
				notifyACWithResponse(atl1rsp);
				return false;
			} else if (atl1rsp.getString("Status").equalsIgnoreCase("IP") ) {
				// Each IP response adds one to the progress count.
				NtpFirmwareUpload.upPercent++;
				fwupload.returnUploadInfo(atl1rsp.getString("Data"));	
				timer.restart();
				// Data starting with a backslash ends the upload: progress is set to 100 and the
				// listener completes.
				if (!atl1rsp.getString("Data").startsWith("\\")) {
					return false;
				}
				NtpFirmwareUpload.upPercent=100;
				fwupload.returnUploadInfo(atl1rsp.getString("Data"));
			} else if (tl1Command_Message.getString("Command").equalsIgnoreCase("LOAD-PROGRAM")) {
				fwupload.returnUploadInfo(atl1rsp.getString("Status"));
			}
			
			notifyACWithResponse(atl1rsp);
			this.pdRouter.getConnectionInfo().setString("AUTO_REFRESH", "ENABLED");
			return true;
		}
		
		return false;
	}
	
    /**
     * Following the same protocol of the TL1Processor we can pack the
     * command with an CTAG and then return it to the pdRouter for processing.
     * <BR>NOTE:
     * The command sent carries the Parameter entry; for LOAD-PROGRAM the copy
     * passed to notifyACWithCommand shows Parm1 and Parm3 with the middle part masked.
     * @return String - TL1Command
     */
    public String getTLCommand() {
    	
    	// Built as Command:TID:AID:CTAG::Parameter; and this full text is what is returned and
    	// sent.
    	StringBuffer lsb = new StringBuffer(tl1Command_Message.getString("Command") );
    	
    	lsb.append(":");
    	lsb.append(tl1Command_Message.getString("TID"));
    	lsb.append(":");
    	lsb.append(tl1Command_Message.getString("AID"));
    	lsb.append(":");
    	lsb.append(this_ctag);
    	lsb.append(":");
    	lsb.append(":");
    	lsb.append(tl1Command_Message.getString("Parameter"));
    	lsb.append( ";" );
    	tl1Command= lsb.toString();
    	
    	// Same layout with Parm1, six asterisks and Parm3 in the parameter place, used only for
    	// what is reported.
    	StringBuffer lsb1 = new StringBuffer(tl1Command_Message.getString("Command") );
    	lsb1.append(":");
    	lsb1.append(tl1Command_Message.getString("TID"));
    	lsb1.append(":");
    	lsb1.append(tl1Command_Message.getString("AID"));
    	lsb1.append(":");
    	lsb1.append(this_ctag);
    	lsb1.append(":");
    	lsb1.append(":");
    	lsb1.append(tl1Command_Message.getString("Parm1")+ "******" + tl1Command_Message.getString("Parm3"));
    	lsb1.append( ";" );
    	String notify = lsb1.toString();
    	
    	// Only LOAD-PROGRAM is reported; other commands are sent without notifyACWithCommand.
    	if(tl1Command_Message.getString("Command").equalsIgnoreCase("LOAD-PROGRAM"))
    		notifyACWithCommand (notify );
			
    	timer.start();
		return tl1Command;
    }
}
