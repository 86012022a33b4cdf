package com.telvenix.dci.ot21.pd.commands;

import com.telvenix.dci.ot21.pd.listeners.CommandListener;
import com.telvenix.dci.ot21.pd.utility.CommonUtils;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.IOT21;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ISuccess;

import java.util.Iterator;

/**
 * 
 * Description: This procedure is used to issue the CDMA frequency scan command for OT21
 */

public class CDMAFrequencyScan implements ICommand, IOT21, ISuccess {
	private IConnectionContext connectionContext = null; // checks for the connection to the machine 
	private IPDRouter router  = null;   // sending and receiving data, between machine and application
	private CommonUtils utils = null;
	IMessageEnvelope userEnvelope = null;

	/**
	 * This procedure provides constructor for default setting.
	 */
	public CDMAFrequencyScan() {
	}

	/**
	 * This procedure issues the CDMA scan set command for each message and
	 * then requests the CDMA parameters and data.
	 */
	@Override
	public void execute(IMessageEnvelope ame, IObjectMessage aom) {
		if (!protocolViolation(ame)) {
			this.router = (IPDRouter) aom.getObject("PDRouter");
			utils = new CommonUtils(this.router);
			INetworkElement ne = (INetworkElement) aom.getObject("NetworkElement");
			// Unlike the user commands, the envelope is stored only after the check passes.
			userEnvelope = ame;
			IConnectionContext connectionContext = ConnectionStateContext.getConnectionStateContext();
			Iterator it = ame.getMessages();
			while (it.hasNext()) {
				IStringMessage msg = (IStringMessage) it.next();
				IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
				lcmd_msg.setString("Command", "SET-PRMTR");
				lcmd_msg.setString("TID", router.getTid());	
				lcmd_msg.setString("AID", "");
				lcmd_msg.setString("Parm1", "CDMA");
				// For START, CELLULAR maps to CELL and PCS stays PCS. Any other band sends START.
				// Any type other than START or BUMP sends STOP. A missing Type or BAND makes
				// equals throw here.
				if (msg.getString("Type").equals("START")) {
					if (msg.getString("BAND").equals("CELLULAR")) {
						lcmd_msg.setString("Parm2", "CELL");
					} else if(msg.getString("BAND").equals("PCS")) {
						lcmd_msg.setString("Parm2", "PCS");
					} else {
						lcmd_msg.setString("Parm2", "START");
					}
				} else if(msg.getString("Type").equals("BUMP")) {
					lcmd_msg.setString("Parm2", "BUMP");					
				} else {
					lcmd_msg.setString("Parm2", "STOP");
				}
				// A COUNT of ALL is sent as an empty Parm3. Any other value is passed through
				// unchanged.
				if (msg.getString("COUNT").equals("ALL")) {
					lcmd_msg.setString("Parm3", "");
				} else {
					lcmd_msg.setString("Parm3", msg.getString("COUNT"));
				}
				CommandListener cmdl = new CommandListener(this, lcmd_msg, this.router, 0x4);
				connectionContext.register(cmdl);
			}
			// The parameter and data retrievals are issued once per envelope, after all set
			// commands are registered. They run even when the envelope holds no messages.
			utils.issueRtrvPrmtrCommand("CDMA", "");
			utils.issueRtrvDataCommand("CDMA", "");
		} else {
			return;
		}
	}

	/** 
	 *This procedure checks that the envelope has a return address
	 * @param ame, message envelope object as input to check protocol
	 * @return invalid, true if the protocol is violated
	 */
	private boolean protocolViolation(IMessageEnvelope ame) { 
		boolean invalid = false;
		// A missing return address is the only rejection rule here. Message types and fields are
		// not checked.
		if (ame.getReturnAddress() == null) {
			invalid = true;
		}
		if (invalid) {
			DCILog.error("CDMAFrequencyScan::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}
		return invalid;
	}
	
	//sends the success message back to GUI
	
	@Override
	public void returnSuccess() {
		// This depends on execute having accepted an envelope. Otherwise the envelope and router
		// are null and this line throws.
		IMessageEnvelope  lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
		IStringMessage  lsm = MessagePool.getStringMessage("Success");
		lme.addMessage(lsm);
		router.update(lme);
	}
	
//	sends the Failure message back to GUI

	@Override
	public void returnFailure() {
		IMessageEnvelope  lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
		IStringMessage  lsm = MessagePool.getStringMessage("Failure");
		lme.addMessage(lsm);
		router.update(lme);
	}
}
