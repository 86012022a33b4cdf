package com.telvenix.dci.timesource.ui.widgets.physicalviews;

import com.telvenix.dci.sm.constants.ITIMESOURCE;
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
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JPanel;

/**
 * Shows one device's LED card. Cards, cache entries and inventory lookups always use the AID
 * "MEM", whatever AID a caller passes. A separate, independently cached copy of the card is kept
 * for external use.
 */
public class TSShelfPanel extends JPanel implements IObserver, IShelfPanel,ITIMESOURCE{

    /**
     * The number of cards in the shelf
     */
    private final static int SHELF_CARD_COUNT = 1;
    /**
     * The color used for the highlight color
     */
    private final static Color TRANSPARENT = new Color(0, 0, 0, 0);
    /**
     * Determines whether smaller cards will be drawn
     */
    private boolean isSmall = false;

    /**
     * The map of cards by their AID.
     */
    private Map cardAIDMap = null;

    /**
     * The shelf inventory
     */
    private Map shelfInventoryMap = null;

    /**
     * The current shelf for which this panel is displaying info
     */
    private int currentShelf = -1;

    /**
     * The UIRouter through which messages are sent.
     */
    private IUIRouter theRouter = null;

    /**
     * The ActionListener to be notified of user actions on the shelf
     */
    private ActionListener actionListener = null;
    
    /**
     * The timer that updates the cards.
     */
    private Timer theTimer = null;
    
    /**
     * Stores cards which have been created but removed from the panel.
     */
    private Map externalCards = null;
    
    /**
     * Cache of messages used to update objects before they've been created. 
     */
    private Map LEDMessageCache = null;
    /**
     * These fields belong to each panel and are set by the six-argument constructor. DeviceName
     * must be set before getCardByAID first creates a card, or it throws NullPointerException.
     */
    private String DeviceName=null;
	private String partNo;
    /**
     * Constructor for the shelf panel.
     * 
     * @param shelfMap the LED inventory for this shelf
     * @param shelf the shelf for which this panel is drawing
     * @param makeSmall a flag determining whether cards should be drawn as standard or small size.
     * @param router the UIRouter for the application
     */
    public TSShelfPanel(Map shelfMap, int shelf, boolean makeSmall, IUIRouter router) {
        super(new FlowLayout(FlowLayout.LEFT,0,0));
        cardAIDMap = new HashMap();
        externalCards = new HashMap();
        LEDMessageCache = new HashMap();
        theRouter = router;
        shelfInventoryMap = shelfMap;
        isSmall = makeSmall;
        setShelf(shelf);
        
    }
    /**
     * Constructor for the shelf panel that also sets the device name and part number.
     * 
     * @param shelfMap the LED inventory for this shelf
     * @param shelf the shelf for which this panel is drawing
     * @param makeSmall a flag determining whether cards should be drawn as standard or small size.
     * @param router the UIRouter for the application
     * @param name the device name
     * @param partNum the device part number
     */
    public TSShelfPanel(Map shelfMap, int shelf, boolean makeSmall, IUIRouter router,String name,String partNum) {
        super(new FlowLayout(FlowLayout.LEFT,0,0));
        cardAIDMap = new HashMap();
        externalCards = new HashMap();
        LEDMessageCache = new HashMap();
        theRouter = router;
        // Set before setShelf, which may create the card from these values.
        DeviceName=name;
        partNo=partNum;
        shelfInventoryMap = shelfMap;
        isSmall = makeSmall;
        setShelf(shelf);
    }
    /**
     * Constructor for the shelf panel.
     * 
     * @param shelfMap the LED inventory for this shelf
     * @param shelf the shelf for which this panel is drawing
     * @param makeSmall a flag determining whether cards should be drawn as standard or small size.
     */
    public TSShelfPanel(Map shelfMap, int shelf, boolean makeSmall) {
        this(shelfMap, shelf, makeSmall, null);
    }

    /**
     * Constructor for the shelf panel.
     * 
     * @param shelfMap the LED inventory for this shelf
     * @param shelf the shelf for which this panel is drawing
     */
    public TSShelfPanel(Map shelfMap, int shelf) {
        this(shelfMap, shelf, true, null);
    }
    
    /**
     * Constructor for the shelf panel.
     * 
     * @param shelfMap the LED inventory for this shelf
     */
    public TSShelfPanel(Map shelfMap) {
        this(shelfMap, 1, true, null);
    }
    
    /**
     * Constructs an empty shelf panel.  
     * 
     * @param router the UIRouter to be used for sending messages.
     */
    public TSShelfPanel(IUIRouter router) {
        // With no inventory, setShelf only records shelf 0 and draws nothing.
        this(null, 0, true, router);
    }
    
    /**
     * Returns the inventory for this shelf.
     */
    public Map getInventory() {
        return shelfInventoryMap;
    }

    /**
     * Changes the current inventory map for this panel and reset's the panel on a given shelf.
     * 
     * @param inventoryMap the new inventory map
     * @param shelf the shelf for which the panel will display
     */
    public void changeInventory(Map inventoryMap, int shelf) {
        // Maps are compared by reference. Passing the current map again changes nothing, not even
        // the shelf.
        if (inventoryMap != shelfInventoryMap){  
            cardAIDMap.clear();
            externalCards.clear();
            LEDMessageCache.clear();
            shelfInventoryMap = inventoryMap;
            currentShelf = 0; // so that setShelf will redraw the panel even if we're setting it to the same shelf.
            setShelf(shelf);
            updateFromCache();
        }
    }
    
    /**
     * Changes the current inventory map for this panel and sets the panel on shelf 1.
     * 
     * @param inventoryMap the new inventory map
     */
    public void changeInventory(Map inventoryMap) {
        changeInventory(inventoryMap,1);
    }
    
    /**
     * Sets the actionlistener such that it will be notified of user actions on the shelf.
     * 
     * @param actionListener
     */
    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Returns the actionlistener to be notified of user actions on the shelf.
     */
    public ActionListener getActionListener() {
        return actionListener;
    }
    
    /**
     * Requests updated LED states for the cards
     */
    public void requestUpdate() {
        // Nothing is sent until both a router and an inventory are present.
        if ((theRouter != null) && (shelfInventoryMap != null)) {
            IMessageEnvelope lEnvelope = new MessageEnvelope("GetLEDInfo");
            IStringMessage lMessage = new StringMessage("GetLEDInfoMessage");
            lMessage.setString("AID", "MEM");
            lEnvelope.addMessage(lMessage);
            // Replies come back addressed to this panel's hashCode, which update checks.
            lEnvelope.setReturnAddress(String.valueOf(hashCode()));
            theRouter.mailEnvelope(lEnvelope);
        }
    }
    
    public void update(IMessageEnvelope envelope) {
    	// Envelopes addressed to other panels are ignored.
    	if (String.valueOf(this.hashCode()).equals(envelope.getAddress())) {
    		manualUpdate(envelope);
    	}
    }
    
    public void manualUpdate(IMessageEnvelope envelope) {
        Iterator lMsgs = envelope.getMessages();
        String lAID = null;
        AbstractTSCardView card = null;
        IStringMessage lMessage = null;
        // Only the first message is read, and an empty envelope throws NoSuchElementException. The
        // message's AID is read, but cards are always looked up under MEM.
        lMessage = (IStringMessage)lMsgs.next();
        lAID = lMessage.getString("AID");
        card = (AbstractTSCardView)cardAIDMap.get("MEM");  

        if (card != null) {card.parseMessage(lMessage);}
        // The shelf card and its external copy are separate objects, so each must parse the
        // message. The cache keeps it for copies created later.
        card = (AbstractTSCardView)externalCards.get("MEM");

        if (card != null) {card.parseMessage(lMessage);}
        // Put in cache
        LEDMessageCache.put("MEM", lMessage);  
    }
   
    
    /**
     * Updates the cards from the stored message cache.
     *
     */
    private void updateFromCache() {
        String lAID = null;
        AbstractTSCardView lCard = null;
        IStringMessage lMessage = null;
        // Loops once per entry in cardAIDMap, but every pass reads MEM, so at most the one card is
        // refreshed.
        Iterator lIt = cardAIDMap.keySet().iterator();
        while (lIt.hasNext()) {
            lIt.next();
             lAID = "MEM";
            lCard = (AbstractTSCardView)cardAIDMap.get(lAID);
            lMessage = (IStringMessage)LEDMessageCache.get(lAID);
            if ((lCard != null) && (lMessage != null)) {
            	lCard.parseMessage(lMessage);
            }
        }
    }

    /**
     * Sets the shelf to display.  This method causes the panel to be redrawn.
     * 
     * @param shelf the new shelf for the panel to display
     */
    public void setShelf(int shelf) {
        // Redraws only when the shelf number changes. With no inventory, the new shelf is recorded
        // but nothing is built.
        if (shelf != currentShelf) {
            currentShelf = shelf;
            if (shelfInventoryMap != null) {
                setupCards();
                setupPanel();
            } 
        }
    }
    
    /**
     * Initializes all the cards.
     */
    private void setupCards() {
        String lAID = null;
        for (Iterator lAIDIterator = shelfInventoryMap.keySet().iterator(); lAIDIterator.hasNext(); ) {
            lAID = (String)lAIDIterator.next();
            // Every inventory key is replaced by MEM, so at most one card is created however many
            // entries there are.
            lAID = "MEM";
            if (!cardAIDMap.containsKey(lAID)) {
                getCardByAID(lAID);
            }
        }
    }
    
    /**
     * Initializes the panel.
     */
    private void setupPanel() {
        String lAID = null;
        String lShelf = null;
        AbstractTSCardView card = null;
        // The panel is emptied first so a redraw does not add the card twice.
        removeAll();
        for (int i=1; i<=SHELF_CARD_COUNT; i++) {
            lAID = "MEM";
            lShelf = lAID;
            // If the inventory has no MEM entry, getCardByAID returns null and the next line
            // throws NullPointerException.
            card = getCardByAID(lShelf);
            card.setSmall(isSmall);
            add(card);
      }
    }

    /**
     * Placeholder for a blank card; always returns null.
     * 
     * @param slot the slot for which the card would be created.
     * @return null
     */
    private AbstractTSCardView getBlankCard(int slot) {
       return null;
    }

    /**
     * Determines whether the AID is located on the shelf that this panel displays.
     * 
     * @param AID the abstract ID to be checked
     * @return true if the object being identified is on the current shelf, false otherwise.
     */
    public boolean isOnCurrentShelf(String AID) {
        if (currentShelf == getShelfFromAID(AID)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Makes a new card.  The exact type of the card is based on the given product ID.
     * 
     * @param productID the product identification
     * @param AID the abstract ID of the card
     * @return a new card
     */
    private AbstractTSCardView makeNewCard(String productID, String AID) {
        AbstractTSCardView lResult = null;
        lResult = TSCardFactory.createCard(productID, AID, isSmall);
        return lResult;
    }
    
    /**
     * Retrieves a card from the shelf.  If no card exists yet and there is an entry in the inventory 
     * map, a new card is created based on the device name and part number.  If the inventory
     * has no entry, returns <b>null</b>
     * 
     * @param AID the abstract ID for the card.
     * @return the card, if any.
     */
    public AbstractTSCardView getCardByAID(String AID) {
        AbstractTSCardView lResult = null;
        String lProductID = null;
        
        // The AID argument is not used. A card exists only if the inventory has a MEM entry.
        lProductID = (String)shelfInventoryMap.get("MEM");
        if (lProductID != null) {
            if (cardAIDMap.containsKey("MEM")) {
                lResult = (AbstractTSCardView)cardAIDMap.get("MEM");
            } else {
            	// Part numbers are matched by substring, so any partNo containing the number
            	// selects the -04 card. Device names other than TS3600, TS3500 and TS3100 get the
            	// TS3000 card.
            	if(DeviceName.equalsIgnoreCase("TS3600")){
            		
					if(partNo.indexOf("090-72060-04")>=0)
						{
            			lResult =  makeNewCard("TS3600_04", "MEM");
            			}else {
                        lResult = makeNewCard("LEDMOLULE", "MEM");
            				}
                    
            	}else if(DeviceName.equalsIgnoreCase("TS3500")){
                     lResult = makeNewCard("TS3500", "MEM");
                }else if(DeviceName.equalsIgnoreCase("TS3100")){
                	if(partNo.indexOf("090-72020-04")>=0){
	                    lResult = makeNewCard("TS3100_04", "MEM");
                	}else {
                		lResult = makeNewCard("TS31", "MEM");
                	}
                }else{
                	 lResult = makeNewCard("TS3000", "MEM");
                }
                // Cached, so DeviceName and partNo are read only when the first card is created.
                cardAIDMap.put("MEM", lResult);
            }
        }
        return lResult;
    }
    
    /**
     * Retrieves a standard-size external card for the given AID.
     * 
     * @param AID the abstract ID for the card.
     * @return the card.
     */
    public AbstractTSCardView getLargeCardByAID(String AID) {
        return getExternalCard(AID, false);
    }
    
    /**
     * Removes a card identified by an AID from the set of external cards for this panel.
     * 
     * @param AID the AID of the card to be removed.
     */
    public void removeExternalCardByAID(String AID) {
        externalCards.remove(AID);
    }

    /**
     * Returns a standard-sized card
     * 
     * @param AID
     */
    public AbstractTSCardView getExternalCard(String AID) {
        return getExternalCard(AID, false);
    }
    
    /**
     * Returns a card that is drawn either small or standard based on the value of the boolean argument.
     * 
     * @param AID
     * @param isSmall
     */
    public AbstractTSCardView getExternalCard(String AID, boolean isSmall) {
        AbstractTSCardView lResult = null;
        String lProductID = null;
        // Created once and then reused, so isSmall only takes effect on the first call.
        if (externalCards.containsKey("MEM")) {
            lResult = (AbstractTSCardView)externalCards.get("MEM");
        } else {
            lProductID = (String)shelfInventoryMap.get("MEM");
            lResult = TSCardFactory.createCard(lProductID, "MEM", isSmall);
            externalCards.put("MEM", lResult);
        }
        // Applies the last cached LED state so a new copy shows current LEDs immediately.
        if (LEDMessageCache.containsKey("MEM")) {
        	lResult.parseMessage((IStringMessage)LEDMessageCache.get("MEM"));
        }
        // Resets the cursor and hides the highlight on every call, including for a cached copy.
        lResult.setCursor(Cursor.getDefaultCursor());
        lResult.getLEDPanel().setHighlightColor(TRANSPARENT);
        return lResult;
    }
    
    /**
     * Returns the currently displayed shelf for this panel.
     */
    public int getShelf() {
        return currentShelf;
    }
    
    /**
     * Sets the UIRouter to be used by the panel to request updates.
     * 
     * @param router
     */
    public void setRouter(IUIRouter router) {
        theRouter = router;
    }
    
    /**
     * Returns the UIRouter used to send messages by this panel.
     */
    public IUIRouter getRouter() {
        return theRouter;
    }
    
    /**
     * Returns the shelf of an object given its AID.
     * 
     * @param AID
     */
    public static int getShelfFromAID(String AID) {
        // Parses the single character at index 1, e.g. "S3-1" gives 3. AIDs shorter than two
        // characters, or with a non-digit there (MEM included), throw an exception.
        return Integer.parseInt(AID.substring(1,2));
    }

    /**
     * Returns the card of an object given its AID; always -1.
     * 
     * @param AID
     */
    public static int getCardFromAID(String AID) {
        return -1;
    }

    /**
     * Clears all maps and caches and removes the cards from the panel.
     */
    public void remove() {
        // The inventory map is the one the caller supplied, so the caller sees it emptied too.
        // After this the panel cannot be reused, since most methods would reach null maps.
        if (cardAIDMap != null) {
            cardAIDMap.clear();
            cardAIDMap = null;
        }
        if (shelfInventoryMap != null) {
            shelfInventoryMap.clear();
            shelfInventoryMap = null;
        }
        if (externalCards != null) {
            externalCards.clear();
            externalCards = null;
        }
        if (LEDMessageCache != null) {
            LEDMessageCache.clear();
            LEDMessageCache = null;
        }
        super.removeAll();
        super.setVisible(false);
    }

    public static class LEDUpdateTask extends TimerTask {

        private TSShelfPanel shelf = null;
        
        public LEDUpdateTask(TSShelfPanel aShelf) {
            shelf = aShelf;
        }

        public void run() {
            try {
                // Exceptions are caught because one escaping run would cancel the java.util.Timer
                // executing this task.
                shelf.requestUpdate();
            } catch (Exception e) {
                DCILog.debug("EXCEPTION: TPShelfPanel.LEDUpdateTask.run()");
            }
        }
    }
}
