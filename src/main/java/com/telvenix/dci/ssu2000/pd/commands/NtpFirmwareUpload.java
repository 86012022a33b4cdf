/*
 * Turns each FirmwareMessage in a request envelope into a LOAD-PROGRAM TL1 command and registers
 * an RtrvDwldListener for it, handing that listener this instance. execute must run first, because
 * it stores the request envelope and router that returnUploadInfo later uses to send a
 * FirmwareMessage reply with the result and the shared upload percentage.
 */
package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.ssu2000.pd.listeners.RtrvDwldListener;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.Timer;

public class NtpFirmwareUpload implements ICommand, ISSU2000, ActionListener
{
	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;

	protected boolean upload_successful = false;
	private CommonUtils utils = null;
	private IMessageEnvelope upldEnv;
	private String aid = "";
	private Timer tm = null;
	/**
	 * Static, so one value is shared by every instance; returnUploadInfo reports whatever it holds
	 * at the moment of the call.
	 */
	public static int upPercent = 0;

	public void execute(IMessageEnvelope ame, IObjectMessage aom)
	{
		upldEnv = ame;
		if (!protocolViolation(upldEnv))
		{
			router = (IPDRouter) aom.getObject("PDRouter");
			utils = new CommonUtils(router);
			
		connectionContext = ConnectionStateContext.getConnectionStateContext();
		Iterator it = ame.getMessages();
		while(it.hasNext())
		{
			IStringMessage msg = (IStringMessage) it.next();
			
			// Automatic refresh is switched off in the router's connection info before the load
			// command is built, once for each message.
			router.getConnectionInfo().setString("AUTO_REFRESH","DISABLED");

				// LOAD-PROGRAM parameters: "file","host","user","password",reboot
				String cmd = "LOAD-PROGRAM";
				// Kept in a field, so when the envelope holds several messages the AID of the last
				// one remains.
				aid = msg.getString("AID");
				// The parameter list is split into three pieces so the password can also travel
				// alone in Parm2; for file a.bin, host h, user u, password p and reboot Y the
				// joined Parameter reads "a.bin","h","u","p",Y.
				String keyword = "\"" + msg.getString("FileData") + "\"" + ",\"" + msg.getString("Host") + "\",\"" +
						msg.getString("UserName") + "\",\"";
				String password = msg.getString("Password");
				String option = "\"," + msg.getString("Reboot");

			IStringMessage load_msg = MessagePool.getStringMessage ("TL1CommandMessage");
			load_msg.setString("Command", cmd);
			load_msg.setString("TID", router.getTid());
			load_msg.setString("AID", aid);
			load_msg.setString("Parameter", keyword+password+option);
			load_msg.setString("Parm1", keyword);
			load_msg.setString("Parm2", password);
			load_msg.setString("Parm3", option);
				
			// The listener is given this command object as well as the built message, and is then
			// registered with the shared connection context.
			RtrvDwldListener ntpl = new RtrvDwldListener(this, load_msg,router);
			connectionContext.register(ntpl);
		}
		}		
	}
	
	private boolean protocolViolation(IMessageEnvelope ame) 
	{
		boolean invalid = false;

		if(ame.getReturnAddress() == null)
			invalid = true;
		
		if(!invalid)
		{
			Iterator it = ame.getMessages();
			while(it.hasNext())
			{
				IStringMessage msg = (IStringMessage) it.next();
				String id = msg.getMessageID();
				if(id.equals("FirmwareMessage"))
					invalid = false;
				else
					invalid = true;
			}
		}
		if(invalid)
		{
			DCILog.error( "FirmwareUpload::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}
		return (invalid);
	}
	public void actionPerformed(ActionEvent event)
	{
		
	}
	
	public void returnUploadInfo(String adata)
	{
		IMessageEnvelope lme = MessagePool.getMessageEnvelope (upldEnv.getReturnAddress());
		IStringMessage lsm = MessagePool.getStringMessage ("FirmwareMessage");
		String upInfo ="";
		upInfo = adata;
		// Substring checks decide the result: any FAILED or DENY gives Failure, even when
		// COMPLETED also appears; COMPLETED alone gives Success; any other text leaves Results
		// unset, and the reply carries only the percentage.
		if((upInfo.indexOf("FAILED")<0)&&(upInfo.indexOf("DENY")<0))
		{
			if(upInfo.indexOf("COMPLETED")>= 0)
			{
				lsm.setString("Results", "Success");
			}
		}
		else
		{
			lsm.setString("Results", "Failure");
		}
		String percent =String.valueOf(upPercent);
		lsm.setString("NtpDownload", percent);
		lme.addMessage (lsm);
		router.update(lme);
	}
}
