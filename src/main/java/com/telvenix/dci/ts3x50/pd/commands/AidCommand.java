/*
 * Asks the device for its AIDs and, in the EPRTC configuration, for its remote connection type.
 * The results are kept in static fields, so other code can read them without an instance. For each
 * message, execute registers one or two TL1 retrievals with RtrvFwAidListener and passes this
 * command to the listener. returnTS3x5xAids and returnRemoteConnectionState turn response text
 * into the AID slots, nrAids, aidSet and isSSHConnection. Each new instance resets aidSet and
 * isSSHConnection, so aidSet reads false until returnTS3x5xAids runs after that.
 */
package com.telvenix.dci.ts3x50.pd.commands;

import com.telvenix.dci.sm.SynCraftConfig;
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
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.ts3x50.pd.listeners.RtrvFwAidListener;

import java.util.Iterator;

/**
 * Retrieves the AIDs of the TS3x5x device and the remote connection type.
 */
public class AidCommand implements ICommand, ISSU2000
{
	private IConnectionContext connectionContext = null;

	/**
	 * The router for the command has been cast to a specific owner so that
	 * operations not available in the ICraftPDRouter interface are able to be
	 * invoked.
	 */
	private IPDRouter router = null;
	private IMessageEnvelope userEnvelope;

	/**
	 * Slot 0 holds the system AID and slot 1 the GPS AID; the other three slots are not written in
	 * this class.
	 */
	public static String[] ts3x5x_Aids = new String[5];

	/**
	 * Number of AIDs found by the last returnTS3x5xAids call, from 0 to 2; it counts found AIDs,
	 * not the highest filled slot.
	 */
	public static int nrAids = 0;

	/**
	 * Set true only at the end of returnTS3x5xAids, after the slots and nrAids have been written.
	 */
	public static boolean aidSet = false;

	/**
	 * True only when the last remote-connection reply named SSH, ignoring case.
	 */
	public static boolean isSSHConnection = false;
	
	public AidCommand()
	{
		// reset the shared aid and connection type flags
		aidSet = false;
		isSSHConnection = false;
	}

	/**
	 * @see com.telvenix.dci.sm.context.ICommand#execute(com.telvenix.dci.sm.messaging
	 *      .IMessageEnvelope, com.telvenix.dci.sm.messaging.IObjectMessage)
	 */
	public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage)
	{
		userEnvelope = envelope;
		if(!protocolViolation(envelope))
		{
			router = (IPDRouter) objectMessage.getObject("PDRouter");
			connectionContext = ConnectionStateContext.getConnectionStateContext();

			Iterator it = envelope.getMessages();
			while(it.hasNext())
			{
				IStringMessage msg = (IStringMessage) it.next();

				// Cleared before each query, so a non-EPRTC run, which sends no RTRV-REMCON,
				// leaves it false.
				isSSHConnection = false;
				if(SynCraftConfig.isEPRTCVersion())
				{
					IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
					lcmd_msg.setString("Command", "RTRV-REMCON");
					lcmd_msg.setString("TID", router.getTid());
					lcmd_msg.setString("AID", "");
					RtrvFwAidListener fwl = new RtrvFwAidListener(this, lcmd_msg, router);
					connectionContext.register(fwl);
					
					// The pause holds back the RTRV-EQPT registration below; an interrupt only
					// ends the wait early and is ignored.
					try
					{
						// let the rtrv-remcon finish
						Thread.sleep(2000);

					}
					catch(Exception e)
					{
					}
				}
				
				IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
				lcmd_msg.setString("Command", "RTRV-EQPT");
				lcmd_msg.setString("TID", router.getTid());
				lcmd_msg.setString("AID", "ALL");
				RtrvFwAidListener fwl = new RtrvFwAidListener(this, lcmd_msg, router);
				connectionContext.register(fwl);
			}
			return;
		}
	}

	/**
	 * Only the return address is checked; message IDs are not.
	 */
	private boolean protocolViolation(IMessageEnvelope envelope)
	{
		boolean invalid = false;

		// return address must not be null
		if(envelope.getReturnAddress() == null)
		{
			invalid = true;
		}

		if(invalid)
		{
			DCILog.error("AidCommand::protocolViolation", "ProtocolViolation", envelope.getAddress(), null, null);

			DCILog.debug(envelope.showEnvelopeContents());
		}
		return invalid;
	}

	public void returnTS3x5xAids(String data)
	{
		// Locks on the class because every field written here is static and shared by all
		// instances.
		synchronized (AidCommand.class)
		{
		nrAids = 0;

		ResponseData rsp = new ResponseData(data);

		String systemAid = "";
		String gpsAid = "";

		while(rsp.hasMoreLines())
		{
			// Each line is split on ':' and ','; only its first token, trimmed, is examined. A
			// token starting with TS becomes systemAid, and any other token containing GPS becomes
			// gpsAid. A later matching line replaces an earlier one.
			ResponseData line = new ResponseData(rsp.getLine(), ":,");
			String daid = line.nextToken();
			daid = daid.trim();
			if(daid.startsWith("TS"))
			{
				systemAid = daid;
			}
			else
			{
				if(daid.indexOf("GPS")!=-1)
				{
					gpsAid = daid;
				}
			}
		}

		// Slot 0 is written only when a system AID was found, and slot 1 only for a GPS AID; a
		// slot that gets nothing keeps its earlier value. With only a GPS AID, nrAids is 1 and
		// that AID sits in slot 1.
		if(!systemAid.equals(""))
		{
			ts3x5x_Aids[0] = systemAid;
			nrAids++;
		}

		if(!gpsAid.equals(""))
		{
			ts3x5x_Aids[1] = gpsAid;
			nrAids++;
		}
		
		// mark the aid array as set
		aidSet = true;
		}
	}
	
	public void returnRemoteConnectionState(String data)
	{
		String remConnResponse = data.trim();
		String remoteConnectionType;
		// The type is the text between the first '=' and the last double quote; for example,
		// A=SSH" yields SSH. A reply with no double quote after the '=' makes substring throw
		// StringIndexOutOfBoundsException, and a reply with no '=' leaves isSSHConnection
		// unchanged.
		if(remConnResponse.indexOf("=")!=-1)
		{
			remoteConnectionType = remConnResponse.substring(remConnResponse.indexOf("=")+1,
					remConnResponse.lastIndexOf("\""));
			if(remoteConnectionType != null)
			{
				isSSHConnection = remoteConnectionType.equalsIgnoreCase("SSH");
			}	

		}
	}
}
