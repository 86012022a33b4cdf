package com.telvenix.dci.tp.pd.commands;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.tp.pd.utility.CommonUtils;

public class AdvancedFunctions implements ICommand, ITIMEPROVIDER {

	private IPDRouter router = null;

	private IMessageEnvelope userEnvelope;

	private CommonUtils cu;

	public AdvancedFunctions() {
		super();
	}

	/**
	 * Issues RTRV-CRAFT and then at once replies with the IOC fields held in the router's
	 * connection info. There is no wait for the retrieval, so the reply carries whatever values
	 * are present when it is built.
	 */
	@Override
	public void execute(IMessageEnvelope ame, IObjectMessage aom) {

		userEnvelope = ame;

		if (!protocolViolation(ame)) {
			router = (IPDRouter) aom.getObject("PDRouter");
			cu = new CommonUtils(router);

			cu.issueRtrvCommand("RTRV-CRAFT", "");

			IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope.getReturnAddress());
			// lsm is the reply message sent to the user which shows the status
			// of the IOC cards
			IStringMessage lsm = MessagePool.getStringMessage("AdvancedFunctionsMessage");
			// Each value is copied under the same key name it has in the connection info.
			lsm.setString("DualIocCards", router.getConnectionInfo().getString("DualIocCards"));
			lsm.setString("IocFirmwareRevisions", router.getConnectionInfo().getString("IocFirmwareRevisions"));
			lsm.setString("Ioc1Mode", router.getConnectionInfo().getString("Ioc1Mode"));
			lsm.setString("Ioc2Mode", router.getConnectionInfo().getString("Ioc2Mode"));
			lme.addMessage(lsm);
			router.update(lme);
		}
	}

	/**
	 * The check of the envelope to ensure it does not violate the protocol
	 * assumptions. If it does, true is returned, else false.
	 * 
	 * @param ame
	 *            The message envelope containing the message for this commands
	 *            processing.
	 * @return The results of the protocol violation.
	 */
	private boolean protocolViolation(IMessageEnvelope ame) {
		// Only a missing return address is rejected. The reply built in execute is addressed to
		// that return address.
		boolean invalid = false;
		if (ame.getReturnAddress() == null) {
			invalid = true;
		}
		if (invalid) {

			DCILog.error("AdvancedFunctions::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}
		return (invalid);
	}

}
