package com.telvenix.dci.tp.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.INetworkElement;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.tp.pd.listeners.SetListener;

public class AlarmCutOffCommand implements ICommand, ITIMEPROVIDER {

	private IConnectionContext context = null;

	private IPDRouter router = null;

	private IMessageEnvelope userEnvelope;

	public AlarmCutOffCommand() {
		super();
	}

	/**
	 * Sends OPR-ACO-ALL with only Command and TID set. No AID or parameters are added, and this
	 * method builds no reply.
	 */
	@Override
	public void execute(IMessageEnvelope ame, IObjectMessage aom) {
		userEnvelope = ame;

		if (!protocolViolation(ame)) {
			IStringMessage acoMsg = (IStringMessage) ame.getMessage("AlarmCutOffCommand");

			router = (IPDRouter) aom.getObject("PDRouter");

			INetworkElement ne = (INetworkElement) aom.getObject("NetworkElement");

			IConnectionContext context = ConnectionStateContext.getConnectionStateContext();
			IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");

			lcmd_msg.setString("Command", "OPR-ACO-ALL");
			lcmd_msg.setString("TID", router.getTid());

			ITLListener setListener = new SetListener(lcmd_msg, router);

			context.register(setListener);
		}
	}

	/**
	 * The check of the envelope to ensure it does not violate the protocol assumptions. If it
	 * does, true is returned, else false.
	 * 
	 * @param ame The message envelope containing the message for this commands processing.
	 * @return The results of the protocol violation.
	 */
	private boolean protocolViolation(IMessageEnvelope ame) {
		// Only a null envelope is rejected here. A missing return address is accepted, since this
		// command sends nothing back to it.
		boolean invalid = false;

		if (ame == null) {
			invalid = true;
		}

		if (invalid) {
			// the envelope is null here, so it has no address or contents to log
			DCILog.error("AlarmCutOffCommand::protocolViolation", "ProtocolViolation", null, null, null);
		}

		return (invalid);
	}
}
