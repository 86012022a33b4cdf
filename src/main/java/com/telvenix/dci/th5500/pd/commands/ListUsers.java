/*
 * Fetches the user list and the active sessions from the network element with two TL1 commands,
 * RTRV-USER-SECU and RTRV-STATUS-SECU. Each command is handed to a listener registered on the
 * shared connection context. The listeners call back into returnUserData and returnCurrentUsers
 * with the raw response text. Each callback parses that text into parallel arrays and sends a
 * "UserListMessage" to the requester's return address through the router. execute stores the
 * request envelope and sets the router, so the callbacks depend on execute having run first.
 */
package com.telvenix.dci.th5500.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.th5500.pd.listeners.RtrvStatusListener;
import com.telvenix.dci.th5500.pd.listeners.RtrvUserListener;
import com.telvenix.dci.th5500.pd.utility.CommonUtils;

/**
 * Issues RTRV-USER-SECU and RTRV-STATUS-SECU and returns the users and the current sessions.
 */

public class ListUsers implements ICommand, ISSU2000 {
	private IConnectionContext 	connectionContext = null;
								
	private IPDRouter 			router = null;		
		
	private IMessageEnvelope 	userEnvelope;
	
	private CommonUtils 		utils = null;
		
	public ListUsers() {		
	}
	
	public void execute(IMessageEnvelope ame, IObjectMessage aom) {

	
		
		// Saved before the check so the callbacks, which run later from the listeners, can address
		// the reply.
		this.userEnvelope = ame;
		
		if (!protocolViolation(ame)) {
		
			this.router = (IPDRouter)aom.getObject("PDRouter"); 
			this.utils = new CommonUtils(router);
			
			INetworkElement ne = (INetworkElement)aom.getObject("NetworkElement");
			IConnectionContext connectionContext = ConnectionStateContext.getConnectionStateContext();
					
					
			
			IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
			lcmd_msg.setString("Command", "RTRV-USER-SECU");
			lcmd_msg.setString("TID", router.getTid());
			lcmd_msg.setString("AID", "");
			
		
				
			
			// Registering the listener is what sends the command. The listener receives this
			// object so it can call returnUserData with the response.
			RtrvUserListener rul = new RtrvUserListener(this, lcmd_msg,router);
			connectionContext.register(rul);
			
			IStringMessage lcuruser_msg = MessagePool.getStringMessage("TL1CommandMessage");
			lcuruser_msg.setString("Command", "RTRV-STATUS-SECU");
			lcuruser_msg.setString("TID", router.getTid());
			lcuruser_msg.setString("AID", "");
				
			// The two commands are registered one after the other, and their replies go out as two
			// separate UserListMessage envelopes, one from each callback.
			RtrvStatusListener rcul = new RtrvStatusListener(this, lcuruser_msg,router);
			connectionContext.register(rcul);	
			
		}	
	}
	
	
	/**
	 * Only a missing return address makes the request invalid; message IDs are not checked here.
	 */
	private boolean protocolViolation(IMessageEnvelope ame) {
		boolean invalid = false;

		if (ame.getReturnAddress() == null)
			invalid = true;
		if (invalid) {
			DCILog.error("ListUsers::protocolViolation",  "ProtocolViolation", ame.getAddress(), null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}
		return invalid;
	}
	
	/**
	 * Each response line is split on ':' and ','. The first token is the user name, the second is
	 * skipped and the third is the level. For example, a line "OPER1:X,3" gives users[0]="OPER1"
	 * and levels[0]="3".
	 */
	public void returnUserData(String adata) {
		IMessageEnvelope 	lme = MessagePool.getMessageEnvelope(this.userEnvelope.getReturnAddress());
		IStringMessage   	lsm = MessagePool.getStringMessage("UserListMessage");
		String               users[] = new String[30];
		String               levels[] = new String[30];
		
		
			ResponseData  rsp = new ResponseData(adata);
			
			int index = -1;
			
			// Reading stops after 30 lines even when more remain. Slots that are never filled stay
			// null and are sent as null entries in the arrays.
			while(rsp.hasMoreLines() && index + 1 < users.length && index + 1 < levels.length){
			
				ResponseData line = new ResponseData(rsp.getLine(),":,");
					index++;
					users[index] = line.nextToken();
					line.nextToken();
					levels[index] = line.nextToken();
					
				
			}	
			
			lsm.setStringArray("Users", users);
			lsm.setStringArray("Levels", levels);
	  		lme.addMessage(lsm);
	  		router.update(lme);
	}
	
	/**
	 * Session lines are read in the order session id, user name, system IP, into three parallel
	 * arrays at the same index.
	 */
	public void returnCurrentUsers(String adata) {
		IMessageEnvelope 	lme = MessagePool.getMessageEnvelope(this.userEnvelope.getReturnAddress());
		IStringMessage   	lsm = MessagePool.getStringMessage("UserListMessage");
		String               currentUsers[] = new String[30];
		String               sessionid[] = new String[10];
		String               systemip[] = new String[10];
		
		
		
			ResponseData  rsp = new ResponseData(adata);
			
			int index = -1;
			
			// sessionid and systemip hold only 10 entries, so at most 10 sessions are read even
			// though currentUsers has room for 30.
			while(rsp.hasMoreLines() && index + 1 < sessionid.length
					&& index + 1 < currentUsers.length && index + 1 < systemip.length){
			
				ResponseData line = new ResponseData(rsp.getLine(),":,");
					index++;
					sessionid[index] = line.nextToken();
					String s = line.nextToken();
					
					currentUsers[index] = s;
					systemip[index] = line.nextToken();
					
				
			}	
			
			lsm.setStringArray("CurrUsers", currentUsers);
			lsm.setStringArray("SessionId", sessionid);
			lsm.setStringArray("SystemIp", systemip);
			lme.addMessage(lsm);
	  		router.update(lme);
	}
}
