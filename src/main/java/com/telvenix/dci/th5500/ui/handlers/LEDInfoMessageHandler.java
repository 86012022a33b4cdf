/*
 * Builds or refreshes the shelf panel from an initial configuration envelope, asks the device for
 * LED state, and forwards LED and configuration replies to the panel. initialize parses the
 * envelope into inventory and status maps and fills the static AID arrays that the THShelfPanel
 * constructor receives, so parsing must come first. execute relies on initialize having stored
 * rackView.
 */
package com.telvenix.dci.th5500.ui.handlers;

import com.telvenix.dci.sm.context.IUIRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.AbstractProxyHandler;
import com.telvenix.dci.th5500.ui.widgets.physicalviews.THShelfPanel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

public class LEDInfoMessageHandler extends AbstractProxyHandler {

	private THShelfPanel rackView = null;
	private IInterfaceManager manager = null;
	static boolean flag = true;
	/**
	 * Static arrays shared by every instance; getInventoryAndStatus replaces them with arrays read
	 * from the configuration messages.
	 */
	private static String MainNtp[] = new String[6];
	private static String ExpNtp[] = new String[24];
	private static String MainPtp[] = new String[6];
	private static String ExpPtp[] = new String[64];
	String lAID = null;
	private static String MainOut5MHz[] = new String[4];
	private static String ExpOut5MHz[] = new String[16];

	int RackNumber = -1;

	public void initialize(INodeProxy aProxy, IMessageEnvelope inventory) {
		Map lInventory = new HashMap();
		Map lStatus = new HashMap();

		IInterfaceManager lManager = aProxy.getManager();
		getInventoryAndStatus(inventory, lInventory, lStatus);
		// The panel lives on the manager, so it is created once and later calls only swap its
		// inventory.
		if (lManager.getShelfPanel() == null) {
			lManager.setShelfPanel(
				new THShelfPanel(
					lInventory,
					0,
					false,
					MainNtp,
					ExpNtp,
					MainPtp,
					ExpPtp,
					MainOut5MHz,
					ExpOut5MHz,
					lManager.getRouter()));
		} else {
			((THShelfPanel) lManager.getShelfPanel()).changeInventory(lInventory);
		}
		rackView = (THShelfPanel) lManager.getShelfPanel();
		Iterator lIt = lStatus.keySet().iterator();
		String lState = null;
		boolean lEnable = true;
		while (lIt.hasNext()) {
			lAID = (String) lIt.next();
			lState = (String) lStatus.get(lAID);
			// Each AID in the status map must map to a card on the panel, since the returned card
			// is called directly.
			rackView.getCardByAID(lAID).setEnabled(true);
		}
		sendInitialMessage(aProxy.getAddress(), lManager.getRouter());
	}
	private void sendInitialMessage(String returnAddress, IUIRouter router) {
		IMessageEnvelope lEnvelope = new MessageEnvelope("GetLEDInfo");
		IStringMessage lMessage = new StringMessage("GetLEDInfoMessage");
		// The AID ALL asks for every LED in one request.
		lMessage.setString("AID", "ALL");
		lEnvelope.addMessage(lMessage);
		lEnvelope.setReturnAddress(returnAddress);
		router.mailEnvelope(lEnvelope);
	}
	private static void getInventoryAndStatus(
		IMessageEnvelope initialConfig,
		Map inventoryMap,
		Map statusMap) {
		Iterator lIt = initialConfig.getMessages();
		IStringMessage lMessage = null;
		String lAID = null;
		String ledAid[] = null;

		String aid1=null;
		String aid2=null;
		// Each message overwrites ledAid and the AID arrays, so the last message in the envelope
		// decides them.
		while (lIt.hasNext()) {
			lMessage = (IStringMessage) lIt.next();
			lAID = lMessage.getString("AID");
			ledAid = lMessage.getStringArray("AidLed");
			MainNtp = lMessage.getStringArray("MainNtpAids");
			ExpNtp = lMessage.getStringArray("ExpansionNtpAids");
			MainPtp = lMessage.getStringArray("MainPtpAids");
			ExpPtp = lMessage.getStringArray("ExpansionPtpAids");
			MainOut5MHz =
				lMessage.getStringArray("MainOutput5MHzAids");
			ExpOut5MHz = lMessage.getStringArray("ExpOutput5MHzAids");
			
	Object o=null;
		}

		// Normalizes each LED AID: OUT1 becomes S0-OUT1, IMC becomes S0-IMC, and S0-CLK2 drops its
		// first three characters to become CLK2; null entries are skipped.
		for (int i = 0; i < ledAid.length; i++) {
			if (ledAid[i] != null) {
				String key = null;
				// Output and IMC LEDs live on shelf 0; clock LEDs drop the shelf prefix
				if (ledAid[i].startsWith("OUT")
					|| ledAid[i].equalsIgnoreCase("IMC")) {
					ledAid[i] = "S0-" + ledAid[i];
				}
				if (ledAid[i].startsWith("S0-CLK")) {
					ledAid[i] = ledAid[i].substring(3, ledAid[i].length());
				}
				key = ledAid[i];
				// Key and value are the same normalized AID.
				inventoryMap.put(ledAid[i], key);

				// Every LED gets the Status of the message still held in lMessage after the loop,
				// the last one read.
				statusMap.put(ledAid[i], lMessage.getString("Status"));
			}
		}

	}

	/**
	 * Joins the tokens left after splitting on dots, slashes, parentheses and spaces; Type (A.1)
	 * becomes TypeA1.
	 */
	private static String parseType(String type) {
		StringTokenizer partTokens = new StringTokenizer(type.trim(), "./)( ");
		String newType = "";
		while (partTokens.hasMoreTokens()) {
			newType = newType + partTokens.nextToken();
		}
		return newType;
	}
	/**
	 * Only envelopes holding an LEDInfoMessage or InitialConfigInfoMessage reach the panel; others
	 * are ignored.
	 */
	public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope) {

		if (aMessageEnvelope.getMessage("LEDInfoMessage") != null
			|| aMessageEnvelope.getMessage("InitialConfigInfoMessage") != null) {

			rackView.manualUpdate(aMessageEnvelope);

		}

	}

}
