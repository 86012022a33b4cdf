/*
 * Builds or refreshes the manager's shared SSU2000 shelf panel from an inventory envelope, then
 * enables or disables each card according to its status. It then asks the router for LED info on
 * all cards. Later envelopes that carry LED or initial-config info are passed to the panel for a
 * manual update. initialize must run before execute, because execute uses the panel reference that
 * initialize stores. shelfAid and desc are static, so every instance shares them, and each new
 * inventory parse overwrites them.
 */
package com.telvenix.dci.ssu2000.ui.proxy.handlers;

import com.telvenix.dci.sm.context.IUIRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.AbstractProxyHandler;
import com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000.AbstractSSU2000CardView;
import com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000.SSU2000ShelfPanel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This class handles LED info messages and keeps the SSU2000 shelf panel up to date.
 */
public class LEDInfoMessageHandler extends AbstractProxyHandler {

    /**
     * Set only in initialize. execute dereferences it, so calling execute first throws
     * NullPointerException.
     */
    private SSU2000ShelfPanel rackView = null;

    private IInterfaceManager manager = null;

    /**
     * Static and shared by all instances. It holds the ShelfAid of the last message read during
     * parsing and is passed to a newly created panel.
     */
    private static String shelfAid = null;

    /**
     * Static. It holds the first non-empty ShelfType found in the inventory. If there is none, it
     * holds the last message's value, which may be null or empty.
     */
    private static String desc = null;

    public LEDInfoMessageHandler() {

    }

    /**
     * Initialize the proxy
     * 
     * @param aProxy
     *            the INodeProxy for the node
     */
    public void initialize(INodeProxy aProxy, IMessageEnvelope inventory) {
        Map lInventory = new HashMap();
        Map lStatus = new HashMap();

        IInterfaceManager lManager = aProxy.getManager();

        // This call must come before the panel is built, because it fills both maps and the static
        // shelfAid and desc values that the panel constructor receives.
        getInventoryAndStatus(inventory, lInventory, lStatus);

        // The panel lives on the manager and is created only once. A later initialize call only
        // replaces its inventory, so shelfAid and desc affect only the first creation.
        if (lManager.getShelfPanel() == null) {
            lManager.setShelfPanel(new SSU2000ShelfPanel(lInventory, 0, true, lManager.getRouter(), shelfAid, desc));
        }
        else {
            ((SSU2000ShelfPanel) lManager.getShelfPanel()).changeInventory(lInventory);
        }

        // The cast assumes any panel already on the manager is an SSU2000ShelfPanel.
        rackView = (SSU2000ShelfPanel) lManager.getShelfPanel();

        Iterator lIt = lStatus.keySet().iterator();
        String lAID = null;
        String lState = null;
        boolean lEnable = true;
        AbstractSSU2000CardView lCard = null;

        while (lIt.hasNext()) {
            lAID = (String) lIt.next();
            lState = (String) lStatus.get(lAID);

            // A card is enabled when its status is "OK", "EmptySlot" or the empty string. Any
            // other value, including null from a missing Status field, disables it. For example,
            // "Alarm" gives false.
            lEnable = ("OK".equals(lState) || "EmptySlot".equals(lState) || "".equals(lState));

            // getCardByAID may fail, for example when an AID has no card. The exception is
            // swallowed so that the remaining cards are still updated.
            try {
                rackView.getCardByAID(lAID).setEnabled(lEnable);
            }
            catch (Exception e) {
                // Ignore cards that cannot be found or updated.
            }
        }

        // The request is sent only after rackView is set, so that a reply handled by execute finds
        // the panel ready.
        sendInitialMessage(aProxy.getAddress(), lManager.getRouter());
    }

    private void sendInitialMessage(String returnAddress, IUIRouter router) {

        IMessageEnvelope lEnvelope = new MessageEnvelope("GetLEDInfo");
        IStringMessage lMessage = new StringMessage("GetLEDInfoMessage");
        // The AID value "ALL" requests LED info for every card in a single message.
        lMessage.setString("AID", "ALL");
        lEnvelope.addMessage(lMessage);
        lEnvelope.setReturnAddress(returnAddress);
        router.mailEnvelope(lEnvelope);
        lEnvelope.showEnvelopeContents();
    }

    /**
     * Get rack and card inventories, and their associated status messages, from the initial config
     * message.
     * 
     * @param initialConfig
     * @param inventoryMap
     * @param statusMap
     */
    private static void getInventoryAndStatus(IMessageEnvelope initialConfig, Map inventoryMap, Map statusMap) {
        // Two iterators walk the same messages. The first pass finds the shelf type, and the
        // second fills the maps and shelfAid.
        Iterator lIt = initialConfig.getMessages();
        IStringMessage lMessage = null;
        String lAID = null;
        Iterator lItE1 = initialConfig.getMessages();

        // The loop stops at the first message with a non-empty ShelfType. An envelope with no
        // messages leaves desc unchanged from earlier calls.
        while (lItE1.hasNext()) {
            lMessage = (IStringMessage) lItE1.next();
            desc = lMessage.getString("ShelfType");

            if (!(desc == null || desc.equals(""))) {
                break;
            }
        }
        while (lIt.hasNext()) {
            lMessage = (IStringMessage) lIt.next();
            lAID = lMessage.getString("AID");
            // This value is overwritten on every message, so the last message's ShelfAid wins,
            // even when it is null.
            shelfAid = lMessage.getString("ShelfAid");

            // If an AID appears twice, the later message replaces the earlier entries in both
            // maps. A message without an AID is stored under a null key, which HashMap allows.
            inventoryMap.put(lAID, lMessage.getString("HardwarePart"));
            statusMap.put(lAID, lMessage.getString("Status"));
        }
    }

    /**
     * Process the message.
     * 
     * @param aProxy
     *            the INodeProxy for which to process the message
     * @param aMessageEnvelope
     *            the IMessageEnvelope which contains the message
     */
    public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope) {

        // Either message ID causes the whole envelope to be forwarded to the panel. Envelopes with
        // neither message are ignored.
        if ((aMessageEnvelope.getMessage("LEDInfoMessage") != null)
                || (aMessageEnvelope.getMessage("InitialConfigInfoMessage") != null)) {
            rackView.manualUpdate(aMessageEnvelope);
        }

    }
}
