package com.telvenix.dci.tp.ui.widgets.physicalviews;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.context.IObserver;
import com.telvenix.dci.sm.context.IUIRouter;
import com.telvenix.dci.sm.logging.DCILog;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.widgets.physicalviews.IShelfPanel;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JPanel;

/**
 * This widget knows how to display a shelf from the chassis.  It contains all
 * of the represented cards in a left-to-right flow.
 *
 */

public class TPShelfPanel extends JPanel implements ActionListener, IObserver, IShelfPanel, ITIMEPROVIDER {
  /**
   * Sizes the slot array in setupPanel, so every index getCardFromAID returns must stay below this
   * count.
   */
  private static final int SHELF_CARD_COUNT = 3;//the number of cards on a normal shelf
  /**
   * Fully transparent (alpha 0); getExternalCard uses it to clear the LED highlight on detached
   * cards.
   */
  private static final Color TRANSPARENT = new Color(0, 0, 0, 0);
  private boolean isSmall = false;
  /**
   * Map with keys AID
   * <br>values AbstractTPCardView
   */
  private Map cardAIDMap = null;
  private Map shelfInventoryMap = null;
  private int currentShelf = 0;
  private IUIRouter theRouter = null;
  private ActionListener actionListener = null;
  private Timer theTimer = null; 
  private Map externalCards = null;
  /**
   * Keyed by AID. Holds the last LED message so that cards created later can be painted without
   * sending a new request.
   */
  private Map LEDMessageCache = null;//contains the last update message for every card

  /**
   * Constructs a Basic Triton Shelf Panel
   * @param inventoryMap either the result of chassis get inventory or of a list of AIDs filtered to a shelf
   * @param shelf the shelf number represented
   * @param router ui service router
   */
  public TPShelfPanel(Map inventoryMap, int shelf, boolean makeSmall, IUIRouter router) {
    // Left alignment with zero gaps makes the cards sit edge to edge in slot order.
    super(new FlowLayout(FlowLayout.LEFT, 0, 0));
    cardAIDMap = new HashMap();
    externalCards = new HashMap();
    LEDMessageCache = new HashMap();
    
    this.theRouter = router;

    shelfInventoryMap = inventoryMap;

    this.isSmall = makeSmall;
    //setup cards and panel
    this.setShelf(shelf);
  }

  /**
   * Constructs a Basic Triton Shelf Panel
   * @param inventoryMap either the result of chassis get inventory or of a list of AIDs filtered to a shelf
   * @param shelf the shelf number represented
   * @param router ui service router
   */
  public TPShelfPanel(Map inventoryMap, int shelf, boolean makeSmall, String PartNo, String ioc1PartNo, String ioc2PartNo, IUIRouter router) {
    super(new FlowLayout(FlowLayout.LEFT, 0, 0));
    cardAIDMap = new HashMap();
    externalCards = new HashMap();
    LEDMessageCache = new HashMap();
    
    this.theRouter = router;

    shelfInventoryMap = inventoryMap;

    this.isSmall = makeSmall;
    // PartNumMap is static, so these values are shared by every panel; remove() clears it for all
    // of them.
    ITPCards.PartNumMap.put("IMCPartNo", PartNo);
    ITPCards.PartNumMap.put("IOC1PartNo", ioc1PartNo);
    ITPCards.PartNumMap.put("IOC2PartNo", ioc2PartNo);
    
    //setup cards and panel
    this.setShelf(shelf);
  }

  /**
   * Constructs a Basic Triton Shelf Panel
   * @param inventoryMap either the result of chassis get inventory or of a list of AIDs filtered to a shelf
   * @param shelf the shelf number represented
   */
  public TPShelfPanel(Map inventoryMap, int shelf, boolean makeSmall) {
    // Without a router, requestUpdate does nothing until setRouter is called.
    this(inventoryMap, shelf, makeSmall, null);
  } 

  public TPShelfPanel(Map inventoryMap, int shelf) {
    this(inventoryMap, shelf, true /* makeSmall */, null);
  } 

  public TPShelfPanel(Map inventoryMap) {
    this(inventoryMap, 1 /* shelf 1 */, true /* makeSmall */, null);
  } 
  
  public TPShelfPanel(IUIRouter router) {
    // With a null inventory, setShelf(0) equals the initial currentShelf, so no cards are built
    // until changeInventory is called.
    this(null /* shelfInventoryMap */, 0, true /* makeSmall */, router);
  } 

  public Map getInventory() {
    return shelfInventoryMap;
  }

  /**
   * Allows user to change the inventory after creation
   * @param inventoryMap either the result of chassis get inventory or of a list of AIDs filtered to a shelf
   * @param shelf the shelf number represented
   */
  public void changeInventory(Map inventoryMap, int shelf) {
    // Maps are compared by reference, so passing the same map object again rebuilds nothing, even
    // if its contents changed.
    if(inventoryMap != this.shelfInventoryMap) {
      this.cardAIDMap.clear();
      this.externalCards.clear();
      this.LEDMessageCache.clear();
      this.shelfInventoryMap = inventoryMap;
      // setShelf skips an unchanged shelf number; resetting to 0 forces a rebuild even when the
      // same shelf is requested.
      this.currentShelf = 0; //force the shelf change
      this.setShelf(shelf);
      this.updateFromCache();
    }
  }

  /**
   * Allows user to change the inventory after creation
   * @param inventoryMap either the result of chassis get inventory or of a list of AIDs filtered to a shelf
   */
  public void changeInventory(Map inventoryMap) {
    this.changeInventory(inventoryMap, 1);
  }

  /**
   * @param actionListener The ActionListener to set.
   */
  public void setActionListener(ActionListener actionListener) {
    this.actionListener = actionListener;
  }

  /**
   * @return Returns the current action listener.
   */
  public ActionListener getActionListener() {
    return actionListener;
  }

  /**
   * Asks for LED info for every AID. The return address is this panel's hash code, which update()
   * checks. Nothing is sent without both a router and an inventory.
   */
  public void requestUpdate() {
    if(theRouter != null && shelfInventoryMap != null) {
      IMessageEnvelope lEnvelope = new MessageEnvelope("GetLEDInfo");
      IStringMessage lMessage = new StringMessage("GetLEDInfoMessage");
      lMessage.setString("AID", "ALL");
      lEnvelope.addMessage(lMessage);
      lEnvelope.setReturnAddress(String.valueOf(hashCode()));
      theRouter.mailEnvelope(lEnvelope);
    }
  }
  
  public void update(IMessageEnvelope envelope) {
    // Replies addressed to other panels are ignored.
    if(String.valueOf(hashCode()).equals(envelope.getAddress())) {
      manualUpdate(envelope);
    }
  }

  /**
   * Skips the address check. Each message must be an IStringMessage; any other type throws
   * ClassCastException.
   */
  public void manualUpdate(IMessageEnvelope envelope) {
    Iterator lMsgs = envelope.getMessages();
    String lAID = null;
    AbstractTPCardView card = null;
    IStringMessage lMessage = null;
    /*
     * pass each message to both the shelf card and the external card
     * for its AID, and cache it.
     */
    while(lMsgs.hasNext()) {
      lMessage = (IStringMessage) lMsgs.next();
      lAID = lMessage.getString("AID");
      card = (AbstractTPCardView) cardAIDMap.get(lAID);
      if(card != null) {
    	  card.parseMessage(lMessage);
      }
      card = (AbstractTPCardView) externalCards.get(lAID);
      if(card != null) {
    	  card.parseMessage(lMessage);
      }
      // Cached even when no card exists yet, so that getExternalCard can apply the message later.
      LEDMessageCache.put(lAID, lMessage);
    }
  }

  /**
   * Replays cached messages onto shelf cards only; external cards get theirs in getExternalCard.
   */
  private void updateFromCache() {
    String lAID = null;
    AbstractTPCardView lCard = null;
    IStringMessage lMessage = null;
    Iterator lIt = cardAIDMap.keySet().iterator();
    while(lIt.hasNext()) {
      lAID = (String) lIt.next();
      lCard = (AbstractTPCardView) cardAIDMap.get(lAID);
      lMessage = (IStringMessage) LEDMessageCache.get(lAID);
      if((lCard != null) && (lMessage != null)) {
        lCard.parseMessage(lMessage);
      }
    }
  }


  /**
   * Sets the shelf number of this panel
   * @param shelf the shelf number represented
   */
  public void setShelf(int shelf) {
    // An unchanged number causes no rebuild. With a null inventory the number is stored but no
    // cards are built.
    if(shelf != currentShelf) {
      this.currentShelf = shelf;
      if(shelfInventoryMap != null) {
        setupCards();
        setupPanel();
      }
    }
  }

  /**
   * Creates a card for every inventory AID, including AIDs that setupPanel will not place in a
   * slot.
   */
  private void setupCards() {
    String lAID = null;
    Iterator lAIDIterator = shelfInventoryMap.keySet().iterator();
    while (lAIDIterator.hasNext()) {
      lAID = (String) lAIDIterator.next();
      if(!cardAIDMap.containsKey(lAID)) {
        getCardByAID(lAID);
      }
    }
  }

  private void setupPanel() {
    String lAID = null;
    String[] lShelf = null;
    AbstractTPCardView card = null;
    lShelf = new String[SHELF_CARD_COUNT];

    // Clears the panel first so that repeated calls do not add the slots again.
    this.removeAll();

    Iterator lIt = shelfInventoryMap.keySet().iterator();
    while(lIt.hasNext()) {
      lAID = (String) lIt.next();
      // The slot order left to right is IOC1 (0), IMC (1), IOC2 (2).
      int index = getCardFromAID(lAID);
      /*
       * AIDs that are not shelf cards give
       * an index of -1 and are skipped
       */
      if(index >= 0){
    	  lShelf[index] = lAID;
      }
    }
    for (int i = 0; i < lShelf.length; i++) {
      if(lShelf[i] != null) {
    	card = getCardByAID(lShelf[i]);
      }
      else {
    	// Slots are passed 1-based here: index 0 becomes slot 1.
    	card = getBlankCard(currentShelf, i+1);
      }
      card.setSmall(isSmall);
      this.add(card);
    }
  }
  
  /**
   * slot is 1-based. Slot 1 gives an IOC1 blank, slot 3 an IOC2 blank, and any other slot an IMC
   * blank. Blanks have no listener, so they get the default cursor.
   */
  private AbstractTPCardView getBlankCard(int shelf, int slot) {
      AbstractTPCardView lResult = null;
      
      if((slot == 1) || (slot == 3)) {
        if(slot == 1){
          lResult = TPCardFactory.createBlankIocCard(isSmall);
        }
        else {
          lResult = TPCardFactory.createBlankIoc2Card(isSmall);
        }
        lResult.setCursor(Cursor.getDefaultCursor());
      }
      else  {
        
        lResult = TPCardFactory.createBlankImcCard(isSmall);
        lResult.setCursor(Cursor.getDefaultCursor());
        
      }
      
      
      return lResult;
    
  }

  /**
   * Depends on getShelfFromAID, so it has the same requirement for a digit at index 1.
   */
  public boolean isOnCurrentShelf(String AID){
    if(this.currentShelf == getShelfFromAID(AID)){
      return true;
    }
    return false;
  }

  /**
   * Shelf cards send their actions to this panel, which passes them on in actionPerformed, and
   * show a hand cursor.
   */
  private AbstractTPCardView makeNewCard(String productID, String AID) {
    AbstractTPCardView lResult = null;
    lResult = TPCardFactory.createCard(productID, AID, isSmall);
    lResult.setActionListener(this);
    lResult.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

    return lResult;
  }

  /**
   * Returns the shelf card for the AID, creating it on first use.
   * @param AID the card AID
   * @return the card, or null if AID is null
   */
  public AbstractTPCardView getCardByAID(String AID) {
    AbstractTPCardView lResult = null;
    // The AID itself is passed to the factory as the product ID.
    String lProductID = AID;
    if(lProductID != null) {
      // A card is created once per AID and reused until changeInventory or remove() clears the
      // map.
      if(cardAIDMap.containsKey(AID)) {
        lResult = (AbstractTPCardView) cardAIDMap.get(AID);
      }
      else {
        lResult = makeNewCard(lProductID, AID);
        cardAIDMap.put(AID, lResult);
      }
    }
    return lResult;
  }
  
  public AbstractTPCardView getLargeCardByAID(String AID) {
      return getExternalCard(AID, false);
  }
 
  public void removeExternalCardByAID(String AID){
      externalCards.remove(AID);
  }


  public AbstractTPCardView getExternalCard(String AID) {
    return getExternalCard(AID, false);
  }
  
  /**
   * Uses a cache separate from the shelf cards, so one AID can have both a shelf card and an
   * external card. Cached LED state, the default cursor and the cleared highlight are applied on
   * every call, not only on creation. The isSmall parameter hides the field.
   */
  public AbstractTPCardView getExternalCard(String AID, boolean isSmall) {
    AbstractTPCardView lResult = null;
    
    if(externalCards.containsKey(AID)) {
      lResult = (AbstractTPCardView) externalCards.get(AID);
    }
    else {
      String lProductID = AID;
      lResult = TPCardFactory.createCard(lProductID, AID, isSmall);
      externalCards.put(AID, lResult);
    }
    if(LEDMessageCache.containsKey(AID)){
      lResult.parseMessage((IStringMessage)LEDMessageCache.get(AID));
    }
    
    lResult.setCursor(Cursor.getDefaultCursor());
    lResult.getLEDPanel().setHighlightColor(TRANSPARENT);
    return lResult;
  }

  public int getShelf() {
    return this.currentShelf;
  }

  public void setRouter(IUIRouter router) {
     this.theRouter = router;
   }

  public IUIRouter getRouter() {
     return theRouter;
  }
  
  /**
   * The shelf is the single digit at index 1; for example "X3" gives 3. A string shorter than two
   * characters throws StringIndexOutOfBoundsException, and a non-digit throws
   * NumberFormatException.
   */
  public static int getShelfFromAID(String AID){
    return Integer.parseInt(AID.substring(1, 2));
  }
  
  /**
   * Only exact matches map to a 0-based slot; any other AID gives -1, and a null AID throws
   * NullPointerException.
   */
  public static int getCardFromAID(String AID){
    int slot = -1;
    if(AID.equals("IMC")){
      slot = 1;
    }
    else if(AID.equals("IOC1")){
      slot = 0;
    }
    else if(AID.equals("IOC2")){
      slot = 2;
    }
    return slot;
  }
  
  public void actionPerformed(ActionEvent ae) {
    // Events from theTimer trigger a poll; all other events, such as card clicks, go to the
    // listener if one is set.
    if(ae.getSource() == theTimer) {
      this.requestUpdate();
    }
    else if(actionListener != null) {
      actionListener.actionPerformed(ae);
    }
  }

  /**
   * Leaves the internal maps null, so most methods throw afterwards. It also empties the caller's
   * inventory map and the static PartNumMap.
   */
  public void remove() {
    if(cardAIDMap != null) {
      cardAIDMap.clear();
      cardAIDMap = null;
    }
    if(shelfInventoryMap != null) {
      shelfInventoryMap.clear();
      shelfInventoryMap = null;
    }
    if(externalCards != null) {
      externalCards.clear();
      externalCards = null;
    }
    if(this.LEDMessageCache != null) {
      this.LEDMessageCache.clear();
      this.LEDMessageCache = null;
    }
    ITPCards.PartNumMap.clear();
    super.removeAll();
    super.setVisible(false);
  }

  /**
   * Exceptions are logged and swallowed, because an exception escaping a TimerTask would stop its
   * java.util.Timer and every later poll.
   */
  static public class LEDUpdateTask extends TimerTask {
    private TPShelfPanel shelf = null;
    
    public LEDUpdateTask(TPShelfPanel aShelf) {
      shelf = aShelf;
    }
    
    public void run() {
      try
      {
        shelf.requestUpdate();
      }
      catch(Exception e)
      {
        DCILog.debug("EXCEPTION: TPShelfPanel.LEDUpdateTask.run()");
      }
    }
  }
  
}
