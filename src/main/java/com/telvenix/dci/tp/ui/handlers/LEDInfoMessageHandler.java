/*
 * Builds the shelf panel of card views for a node and keeps it current. initialize reads the IOC
 * and IMC entries of the initial configuration envelope, creates the manager's TPShelfPanel or
 * swaps its inventory, enables each card from its status, then requests LED info for every AID.
 * execute later forwards LED and initial config envelopes to that panel and applies IOC equipment
 * status to single cards, relying on initialize having set rackView.
 */
package com.telvenix.dci.tp.ui.handlers;

import com.telvenix.dci.sm.context.IUIRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.AbstractProxyHandler;
import com.telvenix.dci.tp.ui.widgets.physicalviews.AbstractTPCardView;
import com.telvenix.dci.tp.ui.widgets.physicalviews.TPShelfPanel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

public class LEDInfoMessageHandler extends AbstractProxyHandler {
	private TPShelfPanel rackView = null;

	private IInterfaceManager manager = null;

	/**
	 * Static, so shared by all instances; getInventoryAndStatus overwrites these from every
	 * message, leaving the values of the envelope's last message whether or not its AID starts
	 * with IOC or IMC.
	 */
	private static String PartNo = null;
	private static String Ioc1PartNo = null;
	private static String Ioc2PartNo = null;

	public LEDInfoMessageHandler() {
	}

	public void initialize(INodeProxy aProxy, IMessageEnvelope inventory

	) 
	{
		Map lInventory = new HashMap();
		Map lStatus = new HashMap();
		IInterfaceManager lManager = aProxy.getManager();
		getInventoryAndStatus(inventory, lInventory, lStatus);
		
		if (lManager.getShelfPanel()==null) {
			// The part numbers reach the panel only when it is first created; later calls just
			// replace its inventory.
			lManager.setShelfPanel(new TPShelfPanel(lInventory, 0, false,PartNo, Ioc1PartNo, Ioc2PartNo, lManager.getRouter()));
		} else {
			((TPShelfPanel)lManager.getShelfPanel()).changeInventory(lInventory);

		}
		rackView = (TPShelfPanel)lManager.getShelfPanel();
		Iterator lIt = lStatus.keySet().iterator();
		String lAID = null;
		String lState = null;
		// A card stays enabled only if its status is OK, EmptySlot or empty;
		// otherwise it is disabled
		boolean lEnable = true;
		AbstractTPCardView lCard = null;
		while (lIt.hasNext()) {
			lAID = (String) lIt.next();
			lState = (String) lStatus.get(lAID);
			// A null status matches none of the three values and disables the card.
			lEnable = "OK".equals(lState) || "EmptySlot".equals(lState)
					|| "".equals(lState);
			// Any exception while finding or updating a card is swallowed, so one failing AID does
			// not stop the loop.
			try {
				rackView.getCardByAID(lAID).setEnabled(lEnable);
			} catch (Exception exc) { /* do nothing */
			}
		}
		// Send a message
		sendInitialMessage(aProxy.getAddress(), lManager.getRouter());
	}

	private void sendInitialMessage(String returnAddress, IUIRouter router) {
		IMessageEnvelope lEnvelope = new MessageEnvelope("GetLEDInfo");
		IStringMessage lMessage = new StringMessage("GetLEDInfoMessage");
		// Request the LED info of all AIDs at once
		lMessage.setString("AID", "ALL");
		lEnvelope.addMessage(lMessage);
		lEnvelope.setReturnAddress(returnAddress);
		router.mailEnvelope(lEnvelope);
		lEnvelope.showEnvelopeContents();
	}

	// Collects the inventory type and status of the IOC and IMC modules.
	private static void getInventoryAndStatus(IMessageEnvelope initialConfig,
			Map inventoryMap, Map statusMap) {
		Iterator lIt = initialConfig.getMessages();
		IStringMessage lMessage = null;
		String lAID = null;

		while (lIt.hasNext()) {
			lMessage = (IStringMessage) lIt.next();
			lAID = lMessage.getString("AID");
			PartNo = lMessage.getString("PARTNUMBER");
			Ioc1PartNo = lMessage.getString("IOC1PARTNUMBER");
			Ioc2PartNo = lMessage.getString("IOC2PARTNUMBER");
			String key = null;
			if ((!lAID.startsWith("IOC")) && (!lAID.startsWith("IMC"))) {
				continue;
			} else {
				key = lMessage.getString("Type");
				key = parseType(key);
				// Both maps are keyed by AID, so a repeated AID keeps the type and status of its
				// last message.
				inventoryMap.put(lAID, key);
				statusMap.put(lAID, lMessage.getString("Status"));
			}
		}
	}

	// parse String Ex:"TP-TING/OPT-25/DCM"
	private static String parseType(String type) {
		// Each of . / ) ( - and space is a delimiter and the tokens are joined, so
		// "TP-TING/OPT-25/DCM" becomes "TPTINGOPT25DCM"; a null type throws NullPointerException.
		StringTokenizer partTokens = new StringTokenizer(type.trim(),

		"./)(- ");
		String newType = "";
		while (partTokens.hasMoreTokens()) {
			newType = newType + partTokens.nextToken();
		}
		return newType;
	}

	public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope) {
		if (aMessageEnvelope.getMessage("LEDInfoMessage") != null
				|| aMessageEnvelope.getMessage("InitialConfigInfoMessage") != null) {
			// Not guarded, so calling execute before initialize fails here with
			// NullPointerException.
			rackView.manualUpdate(aMessageEnvelope);
		}
		/*
		 * Enables or disables the card of the AID depending on its
		 * EQPT_STATUS.
		 */
		if (aMessageEnvelope.getMessage("IocStatusMessage") != null) {
			IStringMessage sm = (IStringMessage) aMessageEnvelope
					.getMessage("IocStatusMessage");
			String aid = sm.getString("AID");
			String status = sm.getString("EQPT_STATUS");
			try {
				boolean enable = true;
				// Only the exact string Removed disables; any other status enables the card, and a
				// null status throws inside the try, leaving the card unchanged.
				if (status.equals("Removed"))
					enable = false;
				rackView.getCardByAID(aid).setEnabled(enable);
			} catch (Exception exc) { /* do nothing */
			}
		}
	}
}
