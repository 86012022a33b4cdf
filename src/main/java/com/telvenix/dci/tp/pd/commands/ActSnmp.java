/*
 * Builds and sends the TL1 command that activates the SNMP feature on the network element, then
 * requests the feature state back. After the return-address check, execute takes the SnmpActivate
 * value from the first message and places it as Parm1 of an ACT-FEATURE command with AID SNMP. It
 * registers a RtrvListener for that command on the connection state context. A three-second pause
 * separates that registration from the single follow-up ACT-FEATURE retrieval issued through
 * CommonUtils.
 */
package com.telvenix.dci.tp.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.context.exception.CommandExecutionException;
import com.telvenix.dci.sm.context.exception.ProtocolException;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.timesource.pd.listeners.RtrvListener;
import com.telvenix.dci.tp.pd.utility.CommonUtils;

import java.util.Iterator;

public class ActSnmp implements ITIMEPROVIDER, ICommand {

	private IPDRouter router = null;

	public ActSnmp() {
		super();
	}

	@Override
	public void execute(IMessageEnvelope messageEnvelope, IObjectMessage objectMessage) throws CommandExecutionException,
			ProtocolException {
		if (!protocolViolation(messageEnvelope)) {

			router = (IPDRouter) objectMessage.getObject("PDRouter");
			CommonUtils utils = new CommonUtils(router);

			IConnectionContext context = ConnectionStateContext.getConnectionStateContext();
			IStringMessage lcmd_msg = MessagePool.getStringMessage("TL1CommandMessage");
			Iterator it = messageEnvelope.getMessages();

			// Only the first message is read, and an empty envelope makes next() throw
			// NoSuchElementException.
			IStringMessage msg = (IStringMessage) it.next();
			String keyValue = msg.getString("SnmpActivate");
			lcmd_msg.setString("Command", "ACT-FEATURE");
			lcmd_msg.setString("TID", router.getTid());
			lcmd_msg.setString("AID", "SNMP");
			lcmd_msg.setString("Parm1", keyValue);
			ITLListener ltl_listener = new RtrvListener(lcmd_msg, router);
			context.register(ltl_listener);
			try {
				// An interrupt only prints a line and falls through, so the retrieval below is
				// still issued, possibly before the full three seconds have passed.
				Thread.sleep(3000);
			} catch (InterruptedException intEx) {
				System.out.println("InterruptedException in ActSnmp");
			}

			utils.issueRtrvCommand("ACT-FEATURE", "SNMP");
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

		boolean invalid = false;

		// Only a null return address counts as a violation; the IDs of the messages are not
		// checked.
		if (ame.getReturnAddress() == null) {
			invalid = true;
		}

		if (invalid) {
			DCILog.error("ActFeatureSnmp::protocolViolation", "ProtocolViolation", ame.getAddress(), null, null);

			DCILog.debug(ame.showEnvelopeContents());
		}

		return (invalid);
	}

}
