package com.telvenix.dci.tp.pd.commands;

import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.tp.pd.utility.CommonUtils;

import java.util.Iterator;

public class AlarmConfig implements ICommand, ITIMEPROVIDER {

	private IConnectionContext connectionContext = null;

	private IPDRouter router = null;

	private boolean commandComplete = false;

	private String userData = null;

	private IMessageEnvelope redEnvelope;

	private int maxindex = 510;

	private CommonUtils utils = null;

	public AlarmConfig() {
		super();
		utils = new CommonUtils();
	}

	/**
	 * Issues two retrievals, the ELEVTIME keyword form first and then the plain RTRV-ATTR. The
	 * envelope is not inspected and no reply is sent from here.
	 */
	@Override
	public void execute(IMessageEnvelope ame, IObjectMessage aom) {

		router = (IPDRouter) aom.getObject("PDRouter");
		// This local CommonUtils is bound to the router. The one built in the constructor has no
		// router.
		CommonUtils utils = new CommonUtils(router);

		utils.issueRtrvCommandWithKeyword("RTRV-ATTR", "SYS", "ELEVTIME");

		utils.issueRtrvCommand("RTRV-ATTR", "");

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
		// Accepts only envelopes that have a return address and whose messages all carry the ID
		// AlarmConfig.
		boolean invalid = false;

		if (ame.getReturnAddress() == null) {
			invalid = true;
		}

		if (invalid == false) {
			Iterator it = ame.getMessages();

			while (it.hasNext() == true) {
				IStringMessage msg = (IStringMessage) it.next();

				String id = msg.getMessageID();

				if (id.equals("AlarmConfig") == false) {
					invalid = true;
				}
			}
		}

		if (invalid) {
			DCILog.error("CommandSecurity::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);

			DCILog.debug(ame.showEnvelopeContents());
		}

		return (invalid);
	}
}
