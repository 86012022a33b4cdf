package com.telvenix.dci.timesource.ui.handlers;

import com.telvenix.dci.sm.context.IUIRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.AbstractProxyHandler;
import com.telvenix.dci.timesource.ui.widgets.physicalviews.TSShelfPanel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

/**
 *
 * LEDInfo message handler
 */
public class LEDInfoMessageHandler extends AbstractProxyHandler {
	private TSShelfPanel rackView = null;
	private IInterfaceManager manager = null;
	
	/**
	 * Initializes an LEDInfoMessageHandler with a non-null proxy and envelope
	 * @param aProxy	The non-null proxy
	 * @param inventory	The non-null envelope
	 */
	public void initialize(INodeProxy aProxy, IMessageEnvelope inventory) {
		// Builds or refreshes the shared shelf panel from the inventory envelope, then asks the
		// device for its LED state.
		Map lInventory = new HashMap();
		Map lStatus = new HashMap();
		IInterfaceManager lManager = aProxy.getManager();
		// This must run before the panel is built, because it sets the static name and partNo
		// passed to the constructor below.
		getInventoryAndStatus(inventory, lInventory, lStatus);
		
		// A single shelf panel is kept on the manager. Later calls only swap its inventory.
		if (lManager.getShelfPanel() == null) {
			lManager.setShelfPanel(new TSShelfPanel(lInventory, 0, false, lManager.getRouter(), name, partNo));
		} else {
			((TSShelfPanel)lManager.getShelfPanel()).changeInventory(lInventory);
		}
		rackView = (TSShelfPanel)lManager.getShelfPanel();

		rackView.getCardByAID( "MEM").setEnabled(true);

		// The return address is this proxy's address, so the LED reply comes back to this
		// handler's execute.
		sendInitialMessage(aProxy.getAddress(), lManager.getRouter());
	}
	
	private void sendInitialMessage(String returnAddress, IUIRouter router) {
		IMessageEnvelope lEnvelope = new MessageEnvelope("GetLEDInfo");
		IStringMessage lMessage = new StringMessage("GetLEDInfoMessage");
		lMessage.setString("AID", "MEM");
		lEnvelope.addMessage(lMessage);
		lEnvelope.setReturnAddress(returnAddress);
		router.mailEnvelope(lEnvelope);
		lEnvelope.showEnvelopeContents();
	 }
	
	// Fill in the inventory and status maps for the MEM AID from the first message in the envelope
	 static String name;
	 static String partNo;
	/**
	 * Only the first message of the envelope is read. It must exist, or next() throws.
	 */
	private static void getInventoryAndStatus(IMessageEnvelope initialConfig, Map inventoryMap, Map statusMap) {
		Iterator lIt = initialConfig.getMessages();
		IStringMessage lMessage = null;
		String lAID = null;
		// Just one for now
		lMessage = (IStringMessage) lIt.next();
		name = lMessage.getString("Device");
		partNo = lMessage.getString("PartNumber");

		// get the inventory part
		String key = null;
		lAID = "MEM";
		if (lAID.equals("MEM")) {
			key = lMessage.getString("Type");
			// An empty Type falls back to the AID, giving "MEM".
			if (key.equals("")) {
				key = lAID;
			}	
			key = parseType(key);
			inventoryMap.put("MEM", key);
			// Hard coded status
			statusMap.put(lAID, "OK");
		}
	}
	
	// Removes separator characters from the type string
	private static String parseType(String type) {
		// Trims the string and drops the characters . / ) ( - and space. For example, "1.5 (A)-B"
		// becomes "15AB".
		StringTokenizer partTokens = new StringTokenizer(type.trim(), "./)(- ");
		String newType = "";
		while (partTokens.hasMoreTokens()) {
			newType += partTokens.nextToken();
		}
		
		return newType;
	}

	
	/**
	 * Executes this handler for the specified node proxy with the given message
	 * @param aProxy The non-null node proxy
	 * @param aMessageEnvelope The non-null message envelope
	 * @see com.telvenix.dci.sm.ui.proxy.handlers.AbstractProxyHandler#execute(INodeProxy, IMessageEnvelope)
	 */
	public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope) {
		// Relies on initialize having run first, since rackView is only assigned there. Only LED
		// or initial-config replies update the panel.
		if ( (aMessageEnvelope.getMessage("LEDInfoMessage") != null) || (aMessageEnvelope.getMessage("InitialConfigInfoMessage") != null))
		{
			rackView.manualUpdate(aMessageEnvelope);
		}
		// The MEM card is re-enabled on every call, whatever the message.
		rackView.getCardByAID( "MEM").setEnabled(true);
	}
}
