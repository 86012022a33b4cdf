/*
 * Collects the network element's hardware and software inventory and returns it to the requester.
 * execute validates the envelope, then registers two RtrvConfListener instances on the shared
 * connection context, each holding this object: one for RTRV-CONF with AID ALL and one for
 * RTRV-INV. returnSystemInventoryData takes a TL1 response and parses each data line into seven
 * parallel arrays. It stores the number of entries with software part 14313015-000-5 as the clock
 * card count in SynCraftConfig, then posts a SystemInventoryMessage to the original return address
 * through the router.
 */
package com.telvenix.dci.ssu2000.pd.commands;

import com.telvenix.dci.sm.SynCraftConfig;
import com.telvenix.dci.sm.comms.ConnectionStateContext;
import com.telvenix.dci.sm.comms.IConnectionContext;
import com.telvenix.dci.sm.comms.ITLListener;
import com.telvenix.dci.sm.context.ICommand;
import com.telvenix.dci.sm.context.IPDRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IObjectMessage;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.pd.utility.ResponseData;
import com.telvenix.dci.ssu2000.pd.listeners.RtrvConfListener;

public class RefreshSystemInventory implements ICommand {

	private IPDRouter router = null;

	/**
	 * Parallel arrays indexed by response entry, so slot i in each array holds one field of the
	 * same inventory line. They are sized 77, so a response with more than 77 kept lines throws
	 * ArrayIndexOutOfBoundsException.
	 */
	String str_Desc[] = new String[77];

	String str_Item[] = new String[77];

	String str_Rev[] = new String[77];

	String str_Serial[] = new String[77];

	String str_softpart[] = new String[77];

	String str_softrev[] = new String[77];

	String str_Aid[] = new String[77];

	/**
	 * Kept from execute so that the later inventory reply can be addressed to the requester's
	 * return address.
	 */
	private IMessageEnvelope userEnvelope;

	public RefreshSystemInventory() {
	}

	public void execute(IMessageEnvelope ame, IObjectMessage aom) {
		userEnvelope = ame;
		if (protocolViolation(ame)) {
			return;
		}
		// And get a reference to the connection context to issue commands
		router = (IPDRouter) aom.getObject("PDRouter");
		// Get the connection context
		IConnectionContext connectionContext = ConnectionStateContext
				.getConnectionStateContext();
		// Issue Command
		IStringMessage lconf_msg = MessagePool
				.getStringMessage("TL1CommandMessage");

		lconf_msg.setString("Command", "RTRV-CONF");
		lconf_msg.setString("TID", "");
		lconf_msg.setString("AID", "ALL");

		ITLListener lconf_listener = new RtrvConfListener(this, lconf_msg,
				router);

		connectionContext.register(lconf_listener);

		IStringMessage linv_msg = MessagePool
				.getStringMessage("TL1CommandMessage");

		linv_msg.setString("Command", "RTRV-INV");
		linv_msg.setString("TID", "");
		linv_msg.setString("AID", "");

		ITLListener linv_listener = new RtrvConfListener(this, linv_msg, router);

		connectionContext.register(linv_listener);
	}

	private boolean protocolViolation(IMessageEnvelope ame) {
		boolean lViolation = false;

		// Forbid anonymous commands
		if (ame.getReturnAddress() == null) {
			lViolation = true;
		}

		if (lViolation) {
			DCILog.error("RefreshSystemInventory::protocolViolation",
					"ProtocolViolation", ame.getAddress(), null, null);
			DCILog.debug(ame.showEnvelopeContents());
		}

		return lViolation;
	}

	// Response data handling methods
	public void returnSystemInventoryData(IStringMessage atl1rsp) {
		System.out.println("Inside  returnUserData of refreshinvventoruy");
		int clockCardCounter = 0;
		IMessageEnvelope lme = MessagePool.getMessageEnvelope(userEnvelope
				.getReturnAddress());

		IStringMessage lmsg = MessagePool
				.getStringMessage("SystemInventoryMessage");

		ResponseData rsp = new ResponseData(atl1rsp.getString("Data"));

		String laid;

		int index = 0;

		while (rsp.hasMoreLines()) {

			// Each line is split on colons and commas. Fields are read in this order: AID,
			// description, hardware part, hardware revision, serial, software part, software
			// revision; one more token is then consumed and dropped.
			ResponseData line = new ResponseData(rsp.getLine(), ":,");

			laid = line.nextToken();

			// Lines whose first token is one character long are skipped without advancing index,
			// so the kept entries stay contiguous in the arrays.
			if (laid.length() == 1)
				continue;

			str_Aid[index] = laid;

			str_Desc[index] = line.nextToken();

			str_Item[index] = line.nextToken();

			str_Rev[index] = line.nextToken();

			str_Serial[index] = line.nextToken();

			str_softpart[index] = line.nextToken();

			str_softrev[index] = line.nextToken();

			line.nextToken();
			if (str_softpart[index].equals("14313015-000-5"))
				clockCardCounter++;

			index++;
		}
		SynCraftConfig.setNoOfClockCards(clockCardCounter);
		// Copies only the first index entries, so each reply array has exactly as many elements as
		// there were kept lines. With no kept lines, all seven arrays are empty and the clock card
		// count is set to 0.
		String str_Desc1[] = new String[index];

		String str_Item1[] = new String[index];

		String str_Rev1[] = new String[index];

		String str_Serial1[] = new String[index];

		String str_softpart1[] = new String[index];

		String str_softrev1[] = new String[index];

		String str_Aid1[] = new String[index];

		for (int i = 0; i < index; i++) {

			str_Desc1[i] = this.str_Desc[i];

			str_Item1[i] = this.str_Item[i];

			str_Rev1[i] = this.str_Rev[i];

			str_Serial1[i] = this.str_Serial[i];

			str_softpart1[i] = this.str_softpart[i];

			str_softrev1[i] = this.str_softrev[i];

			str_Aid1[i] = this.str_Aid[i];

		}

		lmsg.setStringArray("AID", str_Aid1);

		lmsg.setStringArray("Description", str_Desc1);

		lmsg.setStringArray("HardwarePart", str_Item1);

		lmsg.setStringArray("Serial", str_Serial1);

		lmsg.setStringArray("HardwareRevision", str_Rev1);

		lmsg.setStringArray("SoftwarePart", str_softpart1);

		lmsg.setStringArray("SoftwareRevision", str_softrev1);

		lme.addMessage(lmsg);

		router.update(lme);
	}

}
