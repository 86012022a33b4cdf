package com.telvenix.dci.tp.pd.commands;

import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IObserver;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.listeners.PassThruListener;
import com.telvenix.dci.sm.ui.IInterfaceManager;

import java.util.Iterator;

/**
 * The two-argument constructor mails an envelope holding the TL1 fields to the router.
 * execute then builds a pass-through command from each mailed message.
 */
public class PassThroughCommand implements ICommand, ITIMEPROVIDER, IObserver {

	private IConnectionContext connectionContext = null;
	private IPDRouter router = null;
	private IInterfaceManager myUtility;
	private static final String ADDRESS = "Pass Through Update Command";
	private IStringMessage originalMessage = null;

	protected boolean send_successful = false;


		public PassThroughCommand() {}

		public PassThroughCommand(IInterfaceManager aUtility, IStringMessage info) {
		myUtility = aUtility;

		originalMessage = info;

		registerAndMail();
	}

		private void registerAndMail() {
		// Build a placeholder Envelope, with an Address.
		// Mail it to the Router

		IMessageEnvelope lEnvelope =
		new MessageEnvelope("PassThroughCommand");
		lEnvelope.setReturnAddress(ADDRESS);
		lEnvelope.addMessage(originalMessage);

		myUtility.getRouter().mailEnvelope(lEnvelope);
	}

	@Override
	public void update(IMessageEnvelope changeMessage) {
	}


	@Override
	public void execute(IMessageEnvelope ame, IObjectMessage aom) {
	if(!protocolViolation(ame)) {

router = (IPDRouter)aom.getObject("PDRouter");

		connectionContext =
			ConnectionStateContext.getConnectionStateContext();
		Iterator it = ame.getMessages();
		IStringMessage msg;
		IStringMessage lPassThrough_msg;

		// One listener is registered per message, each carrying that message's own fields.
		while(it.hasNext()) {
			msg = (IStringMessage)it.next();
			lPassThrough_msg = MessagePool.getStringMessage("TL1CommandMessage");
			lPassThrough_msg.setString("Command", msg.getString("Command"));
			lPassThrough_msg.setString("TID", msg.getString("TID"));
			lPassThrough_msg.setString("AID", msg.getString("AID"));
			lPassThrough_msg.setString("CTAG", msg.getString("CTAG"));
			lPassThrough_msg.setString("cflag", msg.getString("cflag"));

			ITLListener lPassThru_listener =
			new PassThruListener(lPassThrough_msg, router);

					connectionContext.register(lPassThru_listener);
		}
		}	//end of if no protocol violation
	}

	/**
	 * A missing return address is rejected, and so is any message ID other than
	 * PassThroughMessage. An empty envelope passes.
	 */
	private boolean protocolViolation(IMessageEnvelope ame) {
		boolean invalid = false;
		if(ame.getReturnAddress() == null) {
			 invalid = true;
		 }
		 if(!invalid) {
			Iterator it = ame.getMessages();
			IStringMessage msg = null;
			while(it.hasNext()) {
				msg = (IStringMessage)it.next();
				String id = msg.getMessageID();
				if(!id.equals("PassThroughMessage")) {
						invalid =  true;
					}
				}//end while
		 }
		 if(invalid) {
			 DCILog.error("Pass Through Send::protocolViolation",
				"ProtocolViolation", ame.getAddress(), null, null);
			 DCILog.debug(ame.showEnvelopeContents());
		 }
		return invalid;
	 }

}
