/*
 * Opens or reuses the connection described by a ConnectionInfoMessage, logs on to the NE and, when
 * that works, builds a NetworkElement data tree and sends it to the requester's return address. If
 * a connection with a different name is already open, it is closed and the current NE is shut down
 * before the new one opens. Logon and the users check run through listeners registered on the
 * connection context. execute blocks in polling loops until setLogonResponse or setUsersExist
 * clears the matching flag or about 6.5 seconds pass. Each failure after the protocol check marks
 * the router closed, closes the connection and replies OpenConnectinFailure, except in NMS mode,
 * where a failed users check shows a warning dialog and exits.
 */
package com.telvenix.dci.tp.pd.commands;

import com.telvenix.dci.sm.SynCraftConfig;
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
import com.telvenix.dci.tp.pd.datatree.NetworkElement;
import com.telvenix.dci.tp.pd.listeners.ActUserListener;
import com.telvenix.dci.tp.pd.listeners.CheckUsersListener;
import com.telvenix.dci.tp.pd.utility.ICheckUsers;

import java.util.Iterator;

import javax.swing.JOptionPane;

/**
 * <code>OpenConnection</code> will open a connection to the NE.  It will also build the
 * INetwork element data tree.
 */
public class OpenConnection implements ICommand, ILogonResponse, ITIMEPROVIDER, ICheckUsers {
	 private IConnectionContext connectionContext = null;
	 private IPDRouter router = null;
	 private String connection_name;
	 private String user;
	 private String password;
	 /**
	  * Cleared by setLogonResponse or by the timeout in execute; this ends the logon wait loop.
	  */
	 private boolean logon_in_process = true;
	 private boolean logon_successful = false;
	 private boolean checkingUsers = true;
	 /**
	  * Holds the last status passed to setLogonResponse.
	  */
	 private int logon_reason = 0;
	 /**
	  * Defaults to 1, so if no setUsersExist call arrives before the timeout, checkUsers reports 1
	  * and the open fails with LogonFailed3.
	  */
	 private int usersExist = 1;

	/**
	 * <code>execute</code> verifies that the incoming message contains
	 * a single ConnectionInfoMessage.  If so, the message is used to
	 * open the connection and an ActUserListener is registered to log on.
	 * Finally, if logon is successful a new NetworkElement is created and
	 * its data tree is built.
	 *
	 * @param ame -- IMessageEnvelope
	 * @param aom -- IObjectMessage
	 */
	@Override
	public void execute(IMessageEnvelope ame, IObjectMessage aom) {

		if(!protocolViolation(ame)) {
			boolean success = false;
			router = (IPDRouter)aom.getObject("PDRouter");
			Iterator it = ame.getMessages();
			IStringMessage msg = (IStringMessage)it.next();
			//check connectionContext.isConnectionOpen()
			//if open check the connection Name
			//if the connection Name is the same get out of here
			//if connection Name is not the same, close current connection and add new connection
			connectionContext = ConnectionStateContext.getConnectionStateContext();
			if(connectionContext.isConnectionOpen()){
				IStringMessage currentConnectMsg = router.getConnectionInfo();
				// Placeholder used when the router holds no connection info, so the comparison
				// below treats the request as a different connection and reopens it.
				String currentName = "\0";
				if(currentConnectMsg!=null){
					currentName = currentConnectMsg.getString("ConnectionName");
				}
				String connectionName=msg.getString("ConnectionName");
				// A different name closes the open connection and shuts down the NE, which removes
				// it from the tree, before opening the requested one; the same name counts as
				// success without reopening.
				if(!connectionName.equals(currentName)){
					connectionContext.close(msg);
					//shut down the NE so that it is removed from the tree
					INetworkElement ne = (INetworkElement)aom.getObject("NetworkElement");
					ne.shutdown();
					success = connectionContext.open(msg);
					router.setConnectionInfo(msg);
				}
				else{
					success = true;
				}
			}
			else{
				success = connectionContext.open(msg);
				router.setConnectionInfo(msg);
			}

			if(success) {
				Utility.setStatusText(router,"Connected");
				connection_name = msg.getString("ConnectionName");
				user = msg.getString("UserName");
				password = msg.getString("Password");
				String tid = msg.getString("SID");
				router.setTid(tid);
				// With no user name, no logon is attempted and the logon is taken as successful.
				if(user != null && !user.equals("")) {
					ActUserListener aul =
						new ActUserListener(this, router,user, password, tid);
						connectionContext.register(aul);
						int loopcount = 0;
						// Polls every 500 ms; loopcount passes 12 after the 13th sleep, so the
						// wait ends after about 6.5 seconds unless setLogonResponse clears the
						// flag first. An interrupt only cuts one sleep short.
						while(logon_in_process) {
							try{
								Thread.sleep(500);
							} catch (InterruptedException e) {}
							loopcount++;
							if(loopcount > 12) {
								logon_in_process = false;
							}
						}
				} else {
						logon_successful = true;
				}
					// Also reached after a timeout; logon_successful is then still false, and the
					// users check below decides the outcome.
					if(logon_successful) {
						router.setConnectionOpen(true);
						if(router.getTid().equals("")) {
							router.setTid(tid);
						}
						NetworkElement ne = new NetworkElement(connection_name, router);
						// A null tree is treated as failure: the connection is closed and the
						// requester gets OpenConnectinFailure.
						IMessageEnvelope lme = ne.buildDataTree();
						if(lme != null) {
							lme.setAddress(ame.getReturnAddress());
							router.update(lme);
						} else {
							router.setConnectionOpen(false);
							connectionContext.close(msg);

							lme =
								MessagePool.getMessageEnvelope(ame.getReturnAddress());
							IStringMessage lsm = MessagePool.getStringMessage("OpenConnectinFailure");
							lme.addMessage(lsm);
							router.update(lme);
						}
					}else {
						         // After a failed or timed-out logon, the NE is asked whether
						         // users exist: 0 opens the connection without a logon, 1 fails
						         // with LogonFailed3, and any other value fails with LogonFailed4.
						         int usersExist = checkUsers();
						         //0 lets the connection proceed without a logon
						         if(usersExist == 0){
						        	router.setConnectionOpen(true);
									if(router.getTid().equals("")) {
										router.setTid(tid);
									}
									NetworkElement ne = new NetworkElement(connection_name, router);
									IMessageEnvelope lme = ne.buildDataTree();
									if(lme != null) {
										lme.setAddress(ame.getReturnAddress());
										router.update(lme);
									} else {
										router.setConnectionOpen(false);
										connectionContext.close(msg);

										lme =
											MessagePool.getMessageEnvelope(ame.getReturnAddress());
										IStringMessage lsm = MessagePool.getStringMessage("OpenConnectinFailure");
										lme.addMessage(lsm);
										router.update(lme);
									}
						         } else {
									router.setConnectionOpen(false);
									connectionContext.close(msg);
									// In NMS mode the failure is shown in a warning dialog and the
									// JVM exits instead of replying.
									if(SynCraftConfig.getNms()) {
										JOptionPane.showMessageDialog(null, "OpenConnection: Connection Closed" , "Warning", JOptionPane.WARNING_MESSAGE);
										System.exit(0);
									} else {
										String failReason = "";
										if(usersExist == 1) {
											failReason = "LogonFailed3";
										} else {
											failReason = "LogonFailed4";
										}
										
										DCILog.criticalError("OpenConnection", failReason, user, "TimeProvider", null);
										// Notify the requester that the connection failed
										IMessageEnvelope lme =
											MessagePool.getMessageEnvelope(ame.getReturnAddress());
										IStringMessage lsm = MessagePool.getStringMessage("OpenConnectinFailure");
										lme.addMessage(lsm);
										router.update(lme);
									}
	    						 }
					}
			}else {
				router.setConnectionOpen(false);
				connectionContext.close(msg);
				IMessageEnvelope lme =
					MessagePool.getMessageEnvelope(ame.getReturnAddress());
				IStringMessage lsm = MessagePool.getStringMessage("OpenConnectinFailure");
				lme.addMessage(lsm);
				router.update(lme);
			}
		}
	}

	/**
	 * Registers a CheckUsersListener and polls the same way as the logon wait, every 500 ms for up
	 * to 13 sleeps, until setUsersExist clears checkingUsers; it then returns usersExist.
	 */
	private int checkUsers() {
		CheckUsersListener checkUsersListener =
			new CheckUsersListener(this);
			connectionContext.register(checkUsersListener);
			int loopcount = 0;
			while(checkingUsers) {
				try{
					Thread.sleep(500);
				} catch (InterruptedException e) {}
				loopcount++;
				if(loopcount > 12) {
					checkingUsers = false;
				}
			}
		return usersExist;
	}


	/**
	 * Rejects a missing return address, any message whose ID is not ConnectionInfoMessage, or more
	 * than one message, and logs the error with the envelope contents.
	 */
	private boolean protocolViolation(IMessageEnvelope ame) {
		boolean invalid = false;
		int mcount = 0;
		if(ame.getReturnAddress() == null) {
			 invalid = true;
		 }
		 if(!invalid) {
			Iterator it = ame.getMessages();
			while(it.hasNext()) {
				mcount++;
				IStringMessage msg =
					(IStringMessage)it.next();
				 String id = msg.getMessageID();
				 if(!id.equals("ConnectionInfoMessage")) {
						invalid = true;
				 }
			 }
			 if(mcount > 1) {
			 	invalid = true;
			 }
		 }
		 if(invalid) {
			 DCILog.error("OpenConnection::protocolViolation",
				"ProtocolViolation", ame.getAddress(), null, null);
			 DCILog.debug(ame.showEnvelopeContents());
		 }
		return invalid;
	 }

	@Override
	public String getConnectionName(){
		return connection_name;
	}

	 @Override
	 public void setLogonResponse(int astat) {
		 logon_in_process = false;
		 if(astat == 0) {
			 logon_successful = true;
		 } else {
		 	logon_successful = false;
		 }
		 logon_reason = astat;
	 }
	 
	 @Override
	 public void setUsersExist(int exist) {
		 checkingUsers = false;
		 usersExist = exist;
	 }
	 
}
