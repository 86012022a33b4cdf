/*
 * Proxy handler that builds or refreshes the rack shelf view from an inventory envelope, requests
 * LED data, and applies the replies to the view. initialize reads Device, PartNumber and Type from
 * the first message into a one-entry inventory keyed MEM. It then creates a TSShelfPanel or
 * updates the existing one, enables the MEM card, and mails a GetLEDInfo request. execute uses the
 * rackView set by initialize, so it must run after initialize.
 */
package com.telvenix.dci.ts3x50.ui.handlers;

import com.telvenix.dci.sm.context.IUIRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.AbstractProxyHandler;
import com.telvenix.dci.ts3x50.ui.widgets.physicalviews.TSShelfPanel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

public class LEDInfoMessageHandler extends AbstractProxyHandler {
    private TSShelfPanel rackView = null;
    private IInterfaceManager manager = null;
   /**
    * Static, so shared by every instance; filled by getInventoryAndStatus and passed to the shelf
    * panel constructor.
    */
   static  String name;
   static String partNo;
 
    
    public void initialize(INodeProxy aProxy, IMessageEnvelope inventory) {
        // Set up the user interface - inventory and status
        Map lInventory = new HashMap();
        Map lStatus = new HashMap();
        // get the manager from the proxy
        IInterfaceManager lManager = aProxy.getManager();
    
        // create the rack shelf if there is none yet, otherwise update its inventory
        getInventoryAndStatus(inventory, lInventory, lStatus);
        // The panel is created once per manager. Later calls only replace its inventory, so name
        // and part number from later envelopes never reach an existing panel.
        if (lManager.getShelfPanel() == null) {
            lManager.setShelfPanel(new TSShelfPanel(lInventory, 0, false, lManager
                    .getRouter(), name, partNo));
        } else {
            ( (TSShelfPanel) lManager.getShelfPanel()).changeInventory(lInventory);
        
        }

        // get a reference to the panelView
        rackView = (TSShelfPanel) lManager.getShelfPanel();

        // TODO: call methods for the rackView that will set the status,
        // config, state, etc. for the cards in the rack view
        rackView.getCardByAID("MEM").setEnabled(true);
     
        // Sent after rackView is assigned, so replies handled by execute find the view in place.
        sendInitialMessage(aProxy.getAddress(), lManager.getRouter());

    }

    private void sendInitialMessage(String returnAddress, IUIRouter router) {

        IMessageEnvelope lEnvelope = new MessageEnvelope("GetLEDInfo");
        IStringMessage lMessage = new StringMessage("GetLEDInfoMessage");

        lMessage.setString("AID","MEM");

        lEnvelope.addMessage(lMessage);
        lEnvelope.setReturnAddress(returnAddress);
        
        router.mailEnvelope(lEnvelope);
        lEnvelope.showEnvelopeContents();

    }

    /**
     * next() is called without hasNext(), so the envelope must hold at least one message, and only
     * the first one is read.
     */
    private static void getInventoryAndStatus(IMessageEnvelope initialConfig, Map inventoryMap, Map statusMap) {
        Iterator lIt = initialConfig.getMessages();
        IStringMessage lMessage = null;
        String lAID = null;
 
            lMessage = (IStringMessage) lIt.next();

            name=(lMessage.getString("Device"));
            partNo=lMessage.getString("PartNumber");
       
            String key = null;    
     
        // The AID is fixed to MEM, so the inventory gets exactly one entry and the status map one
        // OK entry.
        lAID = "MEM";
            if (lAID.equals("MEM")) {
                // An empty Type falls back to the AID, making the entry MEM.
                key = lMessage.getString("Type");
                if (key.equals(""))
                    key = lAID;
                key = parseType(key);
                inventoryMap.put("MEM", key);
                // add to status lookup
                statusMap.put(lAID, "OK");
                
            }
        
    }

    /**
     * Keeps only the text between the characters . / ) ( - and space. For example, " TS-3x50 (A) "
     * trims to "TS-3x50 (A)", splits into TS, 3x50 and A, and becomes "TS3x50A". Input made only
     * of delimiters yields "".
     */
    private static String parseType(String type) {
        StringTokenizer partTokens = new StringTokenizer(type.trim(), "./)(- ");
        String newType = "";
        while (partTokens.hasMoreTokens()) {
            newType += partTokens.nextToken();
        }
        return newType;
    }

    public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope) {
        // Only envelopes holding an LEDInfoMessage or an InitialConfigInfoMessage update the view,
        // but the MEM card is re-enabled on every call.
        if (aMessageEnvelope.getMessage("LEDInfoMessage") != null || aMessageEnvelope.getMessage("InitialConfigInfoMessage") != null)
            rackView.manualUpdate(aMessageEnvelope);
        rackView.getCardByAID("MEM").setEnabled(true);
    }

}
