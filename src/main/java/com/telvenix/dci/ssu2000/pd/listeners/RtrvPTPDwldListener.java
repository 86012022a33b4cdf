/*
 * Drives a firmware load over TL1 and relays status and progress text to the PtpFirmwareUpload
 * that created the listener. getTLCommand sends Command:TID:AID:CTAG::Parameter and starts the
 * timer; it reports a copy with the middle parameter masked, but only for LOAD-PROGRAM.
 * processResponse first looks for FAILED or COMPLETED anywhere in a status, whatever its CTAG,
 * then handles replies with this CTAG. COMPLD and in-progress replies keep it waiting, and any
 * other status ends it. Every path that returns true also sets the connection's AUTO_REFRESH back
 * to ENABLED.
 */
package com.telvenix.dci.ssu2000.pd.listeners;

import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.pd.listeners.TLListener;
import com.telvenix.dci.ssu2000.pd.commands.PtpFirmwareUpload;

import javax.swing.Timer;

public class RtrvPTPDwldListener extends TLListener
{
    /**
     * Receives every status and progress string. processResponse calls it without a null check, so
     * it must be supplied by the constructor.
     */
    private PtpFirmwareUpload fwupload=null;
	//	Constructor
	//	Initialize Class
	public RtrvPTPDwldListener(PtpFirmwareUpload fwu,IStringMessage atl1Cmd,IPDRouter router)
	{
		tl1Command_Message = atl1Cmd;
		
		pdRouter = router;	
		
		connNumber = pdRouter.getConnNumber();
		
		fwupload=fwu;
		
		networkElement = pdRouter.getNetworkElement();
				
		timer = new Timer((timeout*1000),this);
		timer.setRepeats(false);
	}
	
	//	Process TL1 Response for this object
	//	Interface - Process response reserved for TL1Listeners
		public boolean processResponse(IStringMessage response)
		{
			// The status is matched by substring and before the CTAG test, so a FAILED or
			// COMPLETED status from any reply counts. FAILED does not return: after it is relayed,
			// the reply still goes through the CTAG check below, and with a different CTAG false
			// is returned.
			if(response.getString("Status").indexOf("FAILED") >= 0)
			{
				timer.stop();
				
				//	Pass the status to the firmware upload
				fwupload.returnUploadInfo(response.getString("Status"));
				
				pdRouter.getConnectionInfo().setString("AUTO_REFRESH","ENABLED");
			}
			else if(response.getString("Status").indexOf("COMPLETED") >= 0)
			{
				timer.stop();
				//	Pass the status to the firmware upload
				fwupload.returnUploadInfo(response.getString("Status"));
				
				pdRouter.getConnectionInfo().setString("AUTO_REFRESH","ENABLED");
				return true;
			}
			
			if(response.getString("CTAG").equals(this_ctag))
			{
				timer.stop();
				// Here COMPLD only acknowledges the command. The timer is restarted and false is
				// returned so the listener keeps waiting for the progress and completion reports
				// that follow.
				if(response.getString("Status").equalsIgnoreCase("COMPLD"))
				{
					timer.restart();
              		notifyACWithResponse(response);		
					return false;
				}
				else if(response.getString("Status").equalsIgnoreCase("IP"))
				{
					//	Pass the progress data to the firmware upload
					fwupload.returnUploadInfo(response.getString("Data"));
					// Each progress line goes to the upload and resets the timeout. Only Data
					// starting with a backslash ends the wait; that final line is passed to the
					// upload a second time before control falls through to finish.
					timer.restart();
                    //	Data starting with a backslash ends the in-progress responses
                    if(response.getString("Data").startsWith("\\"))
                    {
    					fwupload.returnUploadInfo(response.getString("Data"));
                    }
                    else
                    {
                    	return false;
                    }
				}
				else
				{
					DCILog.warning("RtrvDwldListener::processResponse","CommandFailure",tl1Command,
								   response.getString("Status"),response.getString("ErrCode"),networkElement.getConnectionName());
					// The failure status reaches the upload only for LOAD-PROGRAM; other commands
					// only log the warning.
					if(tl1Command_Message.getString("Command").equalsIgnoreCase("LOAD-PROGRAM"))
                    {
                        //	Pass the status to the firmware upload
                        fwupload.returnUploadInfo(response.getString("Status"));		
                    }
				}
				
				//	Notify ACL of Response
				notifyACWithResponse(response);	
				pdRouter.getConnectionInfo().setString("AUTO_REFRESH","ENABLED");
				return true;
			}
			else
			{
				return false;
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
			lsb.append(":");
			lsb.append(":");
			lsb.append(tl1Command_Message.getString("Parameter"));
	        lsb.append(";");
			tl1Command = lsb.toString();
			
			//	Same command with Parm2 masked, for display
			StringBuffer lsb1 = new StringBuffer(tl1Command_Message.getString("Command"));
			lsb1.append(":");
			lsb1.append(tl1Command_Message.getString("TID"));
			lsb1.append(":");
			lsb1.append(tl1Command_Message.getString("AID"));
			lsb1.append(":");
			lsb1.append(this_ctag);
			lsb1.append(":");
			lsb1.append(":");
			// Parm1 and Parm3 are joined by six asterisks, so the reported text never carries
			// Parm2. For example, Parm1 a and Parm3 b give a******b in the last field.
			lsb1.append((tl1Command_Message.getString("Parm1")+"******"+tl1Command_Message.getString("Parm3")));
			lsb1.append(";");
			String notify = lsb1.toString();
			
			
			// For any other command, tl1Command is still sent and timed, but no command text is
			// reported.
			if(tl1Command_Message.getString("Command").equalsIgnoreCase("LOAD-PROGRAM"))
			//	Notify ACL of TL1Command
			{
				notifyACWithCommand(notify);
			}
			
			timer.start();
			return tl1Command;
		}
		

	}
