package com.telvenix.dci.prr10.ui.handlers;

import com.telvenix.dci.prr10.ui.widgets.physicalviews.AbstractPRR10CardView;
import com.telvenix.dci.prr10.ui.widgets.physicalviews.PRR10ShelfPanel;
import com.telvenix.dci.sm.context.IUIRouter;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.proxy.handlers.AbstractProxyHandler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Update handler for proxy.
 * 
 * When initialized it creates or updates the rack view from the inventory in
 * the InitialConfigInfoMessage, sets the enabled state of each slot and
 * requests the LED info for all slots. Incoming LEDInfoMessage and
 * InitialConfigInfoMessage envelopes are passed to the rack view.
 */
public class LEDInfoMessageHandler extends AbstractProxyHandler {
  /** Reference to the rack view. */
  private PRR10ShelfPanel rackView = null;

  /** Reference to the interface manager. */
  private IInterfaceManager manager = null;

  /**
   * Constructor.
   */
  public LEDInfoMessageHandler() {
    super();
  }// end constructor

  /**
   * This should be called upon receipt of the InitialConfigInfoMessage. It
   * sets up the inventory and rack view accordingly and sends the initial
   * GetLEDInfo request.
   */
  public void initialize(INodeProxy aProxy,
      IMessageEnvelope inventory) {
    // Both maps are keyed by AID and filled from the same messages, so every AID in lStatus also
    // appears in lInventory.
    Map lInventory = new HashMap();
    Map lStatus = new HashMap();
    IInterfaceManager lManager = aProxy.getManager();

    // Get data from InitialConfigInfoMessage
    getInventoryAndStatus(inventory, lInventory, lStatus);

    // Create rack view panel
    if (lManager.getShelfPanel() == null) {
      // The first initialize creates the shelf panel. Later calls reuse it through
      // changeInventory, so the manager always holds one panel.
      lManager.setShelfPanel(new PRR10ShelfPanel(lInventory, 0, true, lManager
          .getRouter()));
    } else {
      ((PRR10ShelfPanel) lManager.getShelfPanel())
          .changeInventory(lInventory);
    }
    // execute dereferences rackView, so an envelope reaching execute before initialize throws a
    // NullPointerException.
    rackView = (PRR10ShelfPanel) lManager.getShelfPanel();

    Iterator lIt = lStatus.keySet().iterator();

    String lAID = null;
    String lState = null;
    boolean lEnable = true;
    AbstractPRR10CardView lCard = null;

    // Set rack state, manually
    while (lIt.hasNext()) {
      lAID = (String) lIt.next();
      lState = (String) lStatus.get(lAID);
      // Only "OK", "EmptySlot" or an empty status enables a slot. Any other value, including a
      // missing (null) Status, disables it.
      lEnable = "OK".equals(lState) || "EmptySlot".equals(lState)
          || "".equals(lState);

      // Any exception is swallowed, not only a missing view, so one bad slot cannot stop the
      // remaining ones from being set.
      try {
        rackView.getCardByAID(lAID).setEnabled(lEnable);
      } catch (Exception e) {
        // slots without a card view are ignored
      }
    }

    // The request goes out after the slots are configured, so replies land on a view that already
    // matches the inventory.
    sendInitialMessage(aProxy.getAddress(), lManager.getRouter());
  }// end initialize

  /**
   * Send the initial GetLEDInfoMessage for all slots.
   * 
   * @param returnAddress
   * @param router
   */
  private void sendInitialMessage(String returnAddress, IUIRouter router) {

    IMessageEnvelope lEnvelope = new MessageEnvelope("GetLEDInfo");
    IStringMessage lMessage = new StringMessage("GetLEDInfoMessage");
    // "ALL" asks for every slot in one message instead of one request per AID.
    lMessage.setString("AID", "ALL");
    lEnvelope.addMessage(lMessage);
    lEnvelope.setReturnAddress(returnAddress);
    router.mailEnvelope(lEnvelope);
    lEnvelope.showEnvelopeContents();
  }// end sendInitialMessage

  /**
   * Parse inventory and status from InitialConfigInfoMessage.
   * 
   * @param initialConfig
   * @param inventoryMap
   * @param statusMap
   */
  private static void getInventoryAndStatus(IMessageEnvelope initialConfig,
      Map inventoryMap, Map statusMap) {
    Iterator lIt = initialConfig.getMessages();
    IStringMessage lMessage = null;
    String lAID = null;

    while (lIt.hasNext()) {
      lMessage = (IStringMessage) lIt.next();
      lAID = lMessage.getString("AID");
      // A duplicate AID overwrites the earlier entry, so the last message wins in both maps.
      inventoryMap.put(lAID, lMessage.getString("HardwarePart"));
      statusMap.put(lAID, lMessage.getString("Status"));
    }
  }// end getInventoryAndStatus

  /**
   * Only envelopes carrying an LEDInfoMessage or InitialConfigInfoMessage reach the rack view; all
   * others are ignored.
   */
  public void execute(INodeProxy aProxy, IMessageEnvelope aMessageEnvelope) {
    if (aMessageEnvelope.getMessage("LEDInfoMessage") != null
        || aMessageEnvelope.getMessage("InitialConfigInfoMessage") != null) {
      rackView.manualUpdate(aMessageEnvelope);
    }
  }
}
