package com.telvenix.dci.tsg3800.ui.handlers;

import com.telvenix.dci.sm.context.IUIRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.AbstractProxyHandler;
import com.telvenix.dci.tsg3800.ui.widgets.physicalviews.AbstractTSG3800CardView;
import com.telvenix.dci.tsg3800.ui.widgets.physicalviews.TSG3800ShelfPanel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * <p>Title: LEDInfoMessageHandler</p>
 * <p>Description: Handler to process LED info messages and pass them on to
 * the shelf panel. </p>
 */
public class LEDInfoMessageHandler extends AbstractProxyHandler {
  /**
   * Set by initialize. execute uses it, so initialize must run before any update arrives.
   */
  private TSG3800ShelfPanel rackView = null;
  private IInterfaceManager manager = null;

  /**
   * Construct a LEDInfoMessageHandler.
   */
  public LEDInfoMessageHandler() {
    super();
  }
  /**
   * Initializes the view.
   * @param aProxy The NodeProxy instance.
   * @param inventory The IMessageEnvelope containing the latest inventory.
   */
  public void initialize(INodeProxy aProxy, IMessageEnvelope inventory) {
    // Initialize map and set
    Map lInventory = new HashMap();
    Map lStatus = new HashMap();
    IInterfaceManager lManager = aProxy.getManager();
    // Parse the envelope; populate set and map
    getInventoryAndStatus(inventory, lInventory, lStatus);
    // The shelf panel is shared through the manager. It is built once, and later calls only
    // replace its inventory.
    if (lManager.getShelfPanel() == null) {
      lManager.setShelfPanel(new TSG3800ShelfPanel(lInventory, 0, true, lManager.getRouter()));
    }
    else {
      ((TSG3800ShelfPanel)lManager.getShelfPanel()).changeInventory(lInventory);
    }
    rackView = (TSG3800ShelfPanel) lManager.getShelfPanel();

    Iterator lIt = lStatus.keySet().iterator();
    String lAID = null;
    String lState = null;
    boolean lEnable = true;
    AbstractTSG3800CardView lCard = null;
    // A status other than OK, EmptySlot or blank disables the card. A null status also disables
    // it.
    while (lIt.hasNext()) {
      lAID = (String) lIt.next();
      lState = (String) lStatus.get(lAID);
      // a blank state also counts as enabled
      lEnable = ("OK".equals(lState) || "EmptySlot".equals(lState) || "".equals(lState)) ? true : false;
      try {  // In case the card doesn't exist in the view
        rackView.getCardByAID(lAID).setEnabled(lEnable);
      }
      catch (Exception e) {
        // Don't worry about it
      }
    }
    // Send message
    sendInitialMessage(aProxy.getAddress(), lManager.getRouter());
  }

  /**
   * Send an initial message to the TSG3800 to receive LED Info for the AIDs
   * @param returnAddress String
   * @param router IUIRouter
   */
  private void sendInitialMessage(String returnAddress, IUIRouter router){
    // Asks for LED info on all AIDs in one request. Replies that carry LEDInfoMessage are passed
    // to the panel by execute.
    IMessageEnvelope lEnvelope = new MessageEnvelope("GetLEDInfo");
    IStringMessage lMessage = new StringMessage("GetLEDInfoMessage");
    lMessage.setString("AID", "ALL");
    lEnvelope.addMessage(lMessage);
    lEnvelope.setReturnAddress(returnAddress);
    router.mailEnvelope(lEnvelope);
    lEnvelope.showEnvelopeContents();
  }
  /**
   * Parse out the contents of the IMessageEnvelope to determine which cards are in the
   * inventory and which are enabled/disabled.
   * @param initialConfig The IMessageEnvelope containing the inventory.
   * @param inventoryMap A Map to be populated with inventory. Keys are AIDs, values are Types
   * @param statusMap A Map to be populated with updates. Keys are AIDs, values are status
   */
  private static void getInventoryAndStatus(IMessageEnvelope initialConfig, Map inventoryMap, Map statusMap) {
    // Both maps are keyed by AID, so a repeated AID keeps the values of the later message.
    Iterator lIt = initialConfig.getMessages();
    IStringMessage lMessage = null;
    String lAID = null;
    while (lIt.hasNext()) {
      lMessage = (IStringMessage) lIt.next();
      // Every message must carry an AID, or startsWith throws NullPointerException.
      lAID = lMessage.getString("AID");
      String key = null;
      // For INP, FG and CLK AIDs the inventory type comes from the Type field. For any other AID,
      // the AID itself is normalised and used as the type.
      if (lAID.startsWith("INP") || lAID.startsWith("FG") || lAID.startsWith("CLK") || lAID.startsWith("INP")) {
        key = lMessage.getString("Type");
      }
      else {
        key = lAID;
      }
      key = parseType(key);
      inventoryMap.put(lAID, key);
      statusMap.put(lAID, lMessage.getString("Status"));
    }
  }

  /**
   * Strip out all the formating stuff from the type string
   * e.g. change "MPR/E(10G-LR80)" to "MPRE10GLR80"
   * @param type String
   * @return String
   */
  private static String parseType(String type){
    // Drops the characters . / ) ( - and space and joins what is left, so " 1.2 A" gives "12A". A
    // null type throws.
    StringTokenizer partTokens = new StringTokenizer(type.trim(), "./)(- ");
    String newType = "";
    while (partTokens.hasMoreTokens()){
      newType += partTokens.nextToken();
    }
    return newType;
  }

  /**
   * Execute on the received message.
   * @param aProxy The NodeProxy instance.
   * @param aMessageEnvelope The MessageEnvelope containing the message.
   */
  @Override
  public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope) {
    // Only LED-info and initial-config envelopes reach the panel; all others are ignored.
    if (aMessageEnvelope.getMessage("LEDInfoMessage") != null ||
        aMessageEnvelope.getMessage("InitialConfigInfoMessage") != null) {
      rackView.manualUpdate(aMessageEnvelope);
    }
  }
}
