/*
 * Opens a connection to the device, logs on if needed and replies with the device's data tree or
 * an OpenConnectinFailure message. execute validates the request, reuses an open connection with
 * the same name or else closes it and opens the requested one, records the user, ports and TID in
 * the router's connection info, then waits on the security status or a logon. The logon result
 * arrives through setLogonResponse, which clears logon_in_process and sets logon_successful and
 * logon_reason while execute polls them. On success a NetworkElement builds the reply envelope,
 * which is readdressed to the request's return address.
 */
package com.telvenix.dci.ts3x50.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ILogonResponse;
import com.telvenix.dci.sm.utility.Utility;
import com.telvenix.dci.ts3x50.pd.datatree.NetworkElement;
import com.telvenix.dci.ts3x50.pd.listeners.ActUserListener;

import java.util.Iterator;

public class OpenConnection implements ICommand, ILogonResponse, ITIMEPROVIDER
{
	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	private String connection_name;
	private String user;
	private String password;
	/**
	 * Cleared by setLogonResponse or by the poll timeout in execute; the wait loop runs while it
	 * is true.
	 */
	private boolean logon_in_process = true;
	private boolean logon_successful = false;
	/**
	 * Logon status from setLogonResponse; 1 selects the LogonFailed1 log entry, any other failure
	 * LogonFailed2.
	 */
	private int logon_reason = 0;

	/** Initiates the actions for processing the event*/
	public void execute(IMessageEnvelope envelope, IObjectMessage objectMessage)
	{
		if (!protocolViolation(envelope))
		{
			router = (IPDRouter) objectMessage.getObject("PDRouter");

			Iterator it = envelope.getMessages();
			// Only the first message is used; protocolViolation rejects envelopes with more than
			// one.
			IStringMessage msg = (IStringMessage) it.next();
			
			connectionContext = ConnectionStateContext
					.getConnectionStateContext();

			boolean success = false;
			
			if (connectionContext.isConnectionOpen())
			{
				IStringMessage currentConnectMsg = router.getConnectionInfo();
				// With no connection info this placeholder differs from the requested name, so the
				// open connection is closed and reopened.
				String currentName = "\0";
				if (currentConnectMsg != null)
				{
					currentName = currentConnectMsg.getString("ConnectionName");
				}
				String connectionName = msg.getString("ConnectionName");
				
				// don't reconnect if same connection info requested
				if (!connectionName.equals(currentName))
				{
					// Switching connections closes the old link and shuts down the data tree
					// before the new connection is opened.
					connectionContext.close(msg);

					// clear NetworkElement Data Tree
					INetworkElement ne = (INetworkElement) objectMessage.getObject("NetworkElement");
					ne.shutdown();

					// open connection
					success = connectionContext.open(msg);
					router.setConnectionInfo(msg);					
				}
				else
				{
					// Same name: the existing connection and its stored info are kept and no open
					// is attempted.
					success = true; 
				}
			}
			else
			{
				success = connectionContext.open(msg);
				router.setConnectionInfo(msg);
			}

			if (success)
			{
				connection_name = msg.getString("ConnectionName");
				user = msg.getString("UserName");
				router.getConnectionInfo().setString("UserName", user);
				
				String port = msg.getString("Port");
				router.getConnectionInfo().setString("UserName", user);
				router.getConnectionInfo().setString("Port", port);
				router.getConnectionInfo().setString("CommunicationsPort", msg.getString("CommunicationsPort"));

				password = msg.getString("Password");
				String tid = msg.getString("SID");
				// The SID field becomes the router's TID.
				router.setTid(tid);
				try {
					Thread.sleep(5000);
				}
				catch (InterruptedException e) {
				}
					// Read after a fixed 5 second pause; COMPLD counts as already logged on and
					// skips the logon, and the value must be present since equals is called on it.
					String status = router.getConnectionInfo().getString("SECSTAT");
					if (! status.equals("COMPLD"))
					{
						
						// ActUserListener receives this object as its logon-response target along
						// with the user and password.
						ActUserListener logonListener = new ActUserListener(this, router,
								  user, password);
						connectionContext.register(logonListener);
						try {
							Thread.sleep(5000);
						}
						catch (InterruptedException e) {
						}
						// After another 5 second wait, polls every 500 ms; on the 13th pass
						// loopcount reaches 13 and the loop stops, so this wait lasts at most 5 s
						// plus 6.5 s. A timeout leaves logon_successful false and logon_reason 0,
						// leading to the LogonFailed2 path.
						int loopcount = 0;
						while (logon_in_process == true)
						{
							try {
								Thread.sleep(500);
							}
							catch (InterruptedException e) {
							}
							if(++loopcount > 12)
								logon_in_process = false;
						}
					}
					else
					{
						logon_successful = true;
					}
			
				if (logon_successful == true)
				{
					router.setConnectionOpen(true);
					// An empty TID after logon is replaced with the SID read above.
					if(router.getTid().equals(""))
						router.setTid(tid);

					// send connection response message
	    			NetworkElement ne = new NetworkElement(connection_name, router);
					IMessageEnvelope replyEnvelope = ne.buildDataTree();

					// A null envelope from buildDataTree is handled as a failed open: the
					// connection is closed and a failure reply sent.
					if (replyEnvelope != null)
					{
						replyEnvelope.setAddress(envelope.getReturnAddress());
						router.update(replyEnvelope);
					}
					else
					{
						router.setConnectionOpen(false);
						connectionContext.close(msg);
			    		replyEnvelope = MessagePool.getMessageEnvelope(envelope.getReturnAddress());
			    		IStringMessage replyMessage = MessagePool.getStringMessage("OpenConnectinFailure");
			    		replyEnvelope.addMessage(replyMessage);
						router.update(replyEnvelope);
					}				
				}
				else
				{
					router.setConnectionOpen(false);
					connectionContext.close(msg);

					if(logon_reason ==1) {
						DCILog.criticalError("OpenConnection", "LogonFailed1", user, "TIMESOURCE 3x50", null);
					} else {
						DCILog.criticalError("OpenConnection", "LogonFailed2", user, null, null);
					}
					
		    		IMessageEnvelope replyEnvelope = MessagePool.getMessageEnvelope(envelope.getReturnAddress());
		    		IStringMessage replyMessage = MessagePool.getStringMessage("OpenConnectinFailure");
		    		replyEnvelope.addMessage(replyMessage);
					router.update(replyEnvelope);
				}
			}
			else
			{
				// The open itself failed, so no logon was tried.
				router.setConnectionOpen(false);
				connectionContext.close(msg);
	    		IMessageEnvelope replyEnvelope = MessagePool.getMessageEnvelope(envelope.getReturnAddress());
	    		IStringMessage replyMessage = MessagePool.getStringMessage("OpenConnectinFailure");
	    		replyEnvelope.addMessage(replyMessage);
				router.update(replyEnvelope);
			}
		}
	}

	/** Checks for violation of protocol between controller and event handler */
	private boolean protocolViolation(IMessageEnvelope envelope)
	{
		boolean invalid = false;
		int mcount = 0;
		if (envelope.getReturnAddress() == null)
		{
			invalid = true;
		}
		if (!invalid)
		{
			Iterator it = envelope.getMessages();
			while (it.hasNext())
			{
				mcount++;
				IStringMessage msg = (IStringMessage) it.next();
				String id = msg.getMessageID();
				if (!id.equals("ConnectionInfoMessage"))
				{
					invalid = true;
				}
			}
			// More than one message makes the request invalid, in addition to a missing return
			// address or any ID other than ConnectionInfoMessage.
			if (mcount > 1) invalid = true;
		}
		if (invalid)
		{
			DCILog.error("OpenConnection::protocolViolation", "ProtocolViolation", envelope.getAddress(), null, null);
			DCILog.debug(envelope.showEnvelopeContents());
		}
		return invalid;
	}

	public String getConnectionName()
	{
		// Null until execute opens a connection successfully.
		return connection_name;
	}

	/**
	 * Sets the response to the logon attempt.
	 */
	public void setLogonResponse( int logonStatus)
	{
		// Clearing this ends the wait loop in execute; status 0 means success, and any other value
		// is a failure kept as logon_reason.
		logon_in_process = false;
		if (logonStatus == 0)
		{
			logon_successful = true;
			Utility.setStatusText(router, "Connected");
		}
		else
		{
			logon_successful = false;
			Utility.setStatusText(router, "Login failed");
		}
		logon_reason = logonStatus;
	}
}
