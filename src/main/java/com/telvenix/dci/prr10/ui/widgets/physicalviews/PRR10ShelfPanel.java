package com.telvenix.dci.prr10.ui.widgets.physicalviews;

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
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JPanel;

/**
 * This panel shows a single PRR10 shelf and has the capability to timerly
 * update itself.
 */
public class PRR10ShelfPanel
    extends JPanel
    implements ActionListener, IObserver, IShelfPanel
{
    /**
     * Constant used to set the card count on the shelf
     */
    private static final int SHELF_ONE_CARD_COUNT = 12;

    /**
     * Constant used to set the card count on the shelf
     */
    private static final int SHELF_CARD_COUNT = 11;

    /**
     * Constant used to set the card count on the shelf
     */
    private static final int SHELF_WIDE = 1;

    /**
     * this is a reference color that is used to set the highlight color of a
     * card to nothing (would have been nice if the BLAH_LED class had a
     * special "non-color" state)
     */
    private static final Color TRANSPARENT = new Color(0,0,0,0);

    /**
     * Bollean used to keep track of whether this shelf object is "small"
     */
    private boolean isSmall = false;

    /**
     * cardAIDMap is a map associating card AIDs to card view objects (map of
     * AIDs(String) to card views(AbstractPRR10CardView))
     */
    private Map cardAIDMap = null;

    /**
     * This map is used to store all shelf information.  Keys are AIDs as a
     * String, values are card type as String.  Types match IPRR10CardTypes
     */
    private Map shelfInventoryMap = null;

    /** currentShelf is the current shelf being displayed */
    private int currentShelf = 0;

    /**
     * This is the messaging internal to BLAH. It is used to keep this object
     * up-to-date
     */
    private IUIRouter theRouter = null;

    /** this is the action listener used to bubble particular events */
    private ActionListener actionListener = null;

    /** This timer is used for any and all internal time needs of the class */
    private Timer theTimer = null;

    /**
     * This map of AIDs to card views is used to store cards that are not part
     * of the currently displaying shelf.  This is used to persist the card
     * views currently showing OTUs and ODUs.
     */
    private Map externalCards = null;

    /**
     * This map of AIDs to LED message(IStringMessages) is used to store the
     * asociated LED messages so that when a new LED info message is needed
     * views that are not receiving automatic updates can be updated with the
     * most up-to-date information that this view is getting.
     */
    private Map LEDMessageCache = null;

    /**
     * Build a new shelf panel of the is size and use the passed inventory.
     * @param inventoryMap Map to the inventory to use with this view
     * @param shelf the shelf to be drawn in this view
     * @param makeSmall if this view is going to be half size or full size.
     * @param router IUIRouter that should be used to route status and updates
     */
    public PRR10ShelfPanel(Map inventoryMap, int shelf, boolean makeSmall,
                           IUIRouter router)
    {
        //create layout
        super(new FlowLayout(FlowLayout.LEFT, 0, 0));

        //create our invernal data structures
        cardAIDMap = new HashMap();
        // Both maps must exist before setShelf runs below, because building cards reads and writes
        // them.
        externalCards = new HashMap();
        LEDMessageCache = new HashMap();

        // The inventory map is kept by reference, not copied, so later changes the caller makes to
        // it show up here, and remove() empties the caller's map.
        theRouter = router;
        shelfInventoryMap = inventoryMap;
        isSmall = makeSmall;
        // currentShelf still holds 0 here, so any nonzero shelf builds the view when an inventory
        // is present; a shelf of 0 leaves the panel empty.
        setShelf(shelf);
    }

    /**
     * Build a new shelf panel of the is size and use the passed inventory.
     * @param inventoryMap Map to the inventory to use with this view
     * @param shelf the shelf to be drawn in this view
     * @param makeSmall if this view is going to be half size or full size.
     */
    public PRR10ShelfPanel(Map inventoryMap, int shelf, boolean makeSmall)
    {
        //create layout
        this(inventoryMap, shelf, makeSmall, null);
    }

    /**
     * Build a new small shelf panel for the specified inventory
     * @param inventoryMap Map of the inventory to use
     * @param shelf the shelf that this panel should display
     */
    public PRR10ShelfPanel(Map inventoryMap, int shelf)
    {
        //build small shelf panel from the entered inventory
        this(inventoryMap, shelf, true, null);
    }

    /**
     * Build a default small shelf panel
     * @param inventoryMap Map of the inventory to use
     */
    public PRR10ShelfPanel(Map inventoryMap)
    {
        //build small default shelf panel
        this(inventoryMap, SHELF_WIDE, true, null);
    }

    /**
     * A default constructor used for when the shelf is not known at
     * construction time
     * @param router IUIRouter that should be used to route status and updates
     */
    public PRR10ShelfPanel(IUIRouter router)
    {
        // With no inventory and shelf 0 nothing is built; cards appear only after changeInventory
        // supplies a map and a nonzero shelf.
        this(null, 0, true, router);
    }

    /**
     * Access to the inventory associated with this shelf panel
     * @return the Map of AIDs to card types
     */
    public Map getInventory()
    {
        return shelfInventoryMap;
    }

    /**
     * Used to change the inventory associated with this view.  This method
     * should be cheaper than simply creating a new shelf panel as it
     * utilizes the same bitmaps as the previous shelf.
     * @param inventoryMap the Map to the new inventory
     * @param shelf the shelf that this panel should display
     */
    public void changeInventory(Map inventoryMap, int shelf)
    {
        // Compared by identity: passing the same map instance again, even with edited contents,
        // changes nothing.
        if(inventoryMap != shelfInventoryMap)
        {
            //first clear our data maps
            cardAIDMap.clear();
            // Views and cached LED messages belong to the old inventory's AIDs, so they are
            // dropped before the new map is used.
            externalCards.clear();
            LEDMessageCache.clear();

            //now store our new inventory map, force a redraw
            shelfInventoryMap = inventoryMap;
            // Resetting to 0 makes setShelf see a change and rebuild even when the same shelf
            // number is requested; requesting shelf 0 leaves the panel unbuilt.
            currentShelf = 0;
            setShelf(shelf);

            //now attempt to update the contents
            updateFromCache();
        }
    }

    /**
     * Used to change the inventory associated with this view.  This method
     * should be cheaper than simply creating a new shelf panel as it
     * utilizes the same bitmaps as the previous shelf.
     * @param inventoryMap the Map to the new inventory
     */
    public void changeInventory(Map inventoryMap)
    {
        //build small default shelf panel
        changeInventory(inventoryMap, SHELF_WIDE);
    }

    /**
     * Set which ActionListener is used to bubble up select events
     * @param actionListener the that wants to receive events
     */
    public void setActionListener(ActionListener actionListener)
    {
        this.actionListener = actionListener;
    }

    /**
     * Query for the current action listener
     * @return the current ActionListener for this object
     */
    public ActionListener getActionListener()
    {
        return actionListener;
    }

    /**
     * Sends one request covering every AID ("ALL"); without a router or an inventory it silently
     * does nothing. The hashCode string set as the return address is what update() later matches.
     */
    public void requestUpdate()
    {
        //verify we have a router to work with and a map to the data
        if((theRouter != null) && (shelfInventoryMap != null))
        {
            //create the message needed to get the LEDs updated
            IMessageEnvelope lEnvelope = new MessageEnvelope("GetLEDInfo");
            IStringMessage lMessage = new StringMessage("GetLEDInfoMessage");
            lMessage.setString("AID", "ALL");
            lEnvelope.addMessage(lMessage);

            //now add in where the message is from
            lEnvelope.setReturnAddress(String.valueOf(this.hashCode()));

            //send it out
            theRouter.mailEnvelope(lEnvelope);
        }
    }

    /**
     * Only envelopes addressed to this panel's hashCode string are handled, so replies meant for
     * other panels on the same router are ignored.
     */
    @Override
    public void update(IMessageEnvelope envelope)
    {
        //verify that the update is for me
        if(String.valueOf(this.hashCode()).equals(envelope.getAddress()))
        {
            manualUpdate(envelope);
        }
    }

    /**
     * Applies an envelope without the address check. Every message must be an IStringMessage or
     * the cast throws. One AID may update both a shelf card and an external card, and the latest
     * message per AID is cached even if no view shows it.
     */
    public void manualUpdate(IMessageEnvelope envelope)
    {
        //get the messages and prepare for parsing
        Iterator lMsgs = envelope.getMessages();
        String lAID = null;
        AbstractPRR10CardView card = null;
        IStringMessage lMessage = null;

        //for all messages, get the message pair, look up the card, and
        //notify that it's been updated
        while(lMsgs.hasNext())
        {
            //get the message, aid, and card
            lMessage = (IStringMessage)lMsgs.next();
            lAID = lMessage.getString("AID");
            card = (AbstractPRR10CardView)cardAIDMap.get(lAID);

            //if this card is displayed on the shelf, send it an update
            //message to parse
            if(card != null)
            {
                card.parseMessage(lMessage);
            }

            //check and see if it's an 'external' card...
            card = (AbstractPRR10CardView)externalCards.get(lAID);
            if(card != null)
            {
                card.parseMessage(lMessage);
            }

            //cache the update message
            LEDMessageCache.put(lAID, lMessage);
        }
    }

    /**
     * Helper method used to update the values from the local data cache.  This
     * method is used on inventory changes.
     */
    private void updateFromCache()
    {
        //create the storage pieces
        String lAID = null;
        // Replays only onto shelf card views; external views pick up cached messages when fetched
        // through getExternalCard.
        AbstractPRR10CardView lCard = null;
        IStringMessage lMessage = null;

        //now get the cards keyset and start using it
        Iterator lIt = cardAIDMap.keySet().iterator();
        while(lIt.hasNext())
        {
            //first get the AID and look up that card
            lAID = (String)lIt.next();
            lCard = (AbstractPRR10CardView)cardAIDMap.get(lAID);
            lMessage = (IStringMessage)LEDMessageCache.get(lAID);

            //now update the card if we have both the card and message
            if((lCard != null) && (lMessage != null))
            {
                // Cards with no cached message keep whatever state they already show.
                lCard.parseMessage(lMessage);
            }
        }
    }

    /**
     * Setup the shelf panel for the specified shelf (BLAH only examines one
     * shelf at a time given the width requirements of the panel
     * @param shelf the shelf that this panel should display
     */
    public void setShelf(int shelf)
    {
        // Selecting the shelf already shown is a no-op, so no rebuild happens.
        if(shelf != currentShelf)
        {
            currentShelf = shelf;
            // Without an inventory only the shelf number is recorded; changeInventory builds the
            // view later.
            if(shelfInventoryMap != null)
            {
                // Cards must be in cardAIDMap before setupPanel lays them out.
                setupCards();
                setupPanel();
            }
        }
    }

    /**
     * Helper method to fill the Map of Card AIDs and BLAH_Card objects
     */
    private void setupCards()
    {
        //setup our AID String
        String lAID = null;

        //now get the main inventoryMap keyset and iterate through it.
        Iterator lAIDIterator = shelfInventoryMap.keySet().iterator();
        // Views are made for every AID in the inventory, not only the current shelf, so switching
        // shelves reuses them. Keys must be Strings or the cast throws.
        while(lAIDIterator.hasNext())
        {
            //get the AID and if it is not in the cardMap, fix that
            lAID = (String)lAIDIterator.next();
            if(!cardAIDMap.containsKey(lAID))
            {
                // Called for its side effect of creating and caching the view; the returned card
                // is not needed here.
                getCardByAID(lAID);
            }
        }
    }

    /**
     * Helper method used to setup the actual panel.  This method places the
     * controller cards on a panel of their own and adds all other cards of
     * the current shelf directly.  Empty slots are not added to the panel.
     */
    private void setupPanel()
    {
        //setup our AID String and the label string
        String lAID = null;
        String[] lShelf = null;
        AbstractPRR10CardView card = null;

        //Use the number of cards based on which shelf is displayed
        if(currentShelf == SHELF_WIDE)
        {
            // Shelf 1 has 12 slots and every other shelf 11; the array index is the slot number
            // minus one.
            lShelf = new String[SHELF_ONE_CARD_COUNT];
        }
        else
        {
            lShelf = new String[SHELF_CARD_COUNT];
        }

        //get rid of old items
        removeAll();

        //now get the main inventoryMap keyset so that we can examine the AIDs
        //in our inventory
        JPanel controllerPanel = null;
        // HashMap order is unspecified, so if two AIDs resolve to the same slot, whichever is seen
        // last takes it.
        Iterator lIt = shelfInventoryMap.keySet().iterator();
        while(lIt.hasNext())
        {
            //get the current AID from our inventory
            lAID = (String)lIt.next();

            //If it is on the current shelf, place it into the string
            //array containing the card AIDs of what we are showing on the
            //screen.  At the same time we account for the 0 offset as well
            if(isOnCurrentShelf(lAID))
            {
                // Example: CTL-A is slot 2, so it lands at index 1; OTP-14 on shelf 2 is slot 11,
                // index 10.
                lShelf[getCardFromAID(lAID)-1] = lAID;
            }
        }

        //make the panels part of the shelf
        for(int i=0;i<lShelf.length;i++)
        {
            //get the card
            if(lShelf[i] != null)
            {
                //if there is a card in this slot, use it
                card = getCardByAID(lShelf[i]);
            }
            else
            {
                //no card in this slot, just use a blank.  Note that we need
                //to account for the 0 offset in the array.
                card = getBlankCard(currentShelf, i+1);
            }

            //set the card's size and add it
            card.setSmall(isSmall);
            // Blank views for empty slots are created and sized but never added, so empty slots
            // take no space.
            if(lShelf[i] != null)
            {
                //now if the slot was not empty, see if it was a controller.
                //Controllers are lumped together, otherwise just add them.
                if(lShelf[i].startsWith("CTL"))
                {
                    // All CTL cards share one single-column panel, inserted where the first
                    // controller falls, so they stack vertically in slot order.
                    if(controllerPanel == null)
                    {
                        //do this work since we have a controller card and one
                        //has not already been created
                        controllerPanel = new JPanel();
                        controllerPanel.setLayout(new GridLayout(0,1));
                        add(controllerPanel);
                    }

                    //now add the current controller card to this new panel
                    controllerPanel.add(card);
                }
                else
                {
                    //was not a controller, just add teh card
                    add(card);
                }
            }
        }
    }

    /**
     * Creates a blank view for use in empty slots
     * @param shelf the shelf that this card is on
     * @param slot the slot that this card is in
     * @return the unique 'blank' card for the slot and shelf.
     */
    private AbstractPRR10CardView getBlankCard(int shelf, int slot)
    {
        // Slot 1 gets the status-style blank and every other slot the plain blank. Blanks get no
        // listener, hence the default cursor.
        AbstractPRR10CardView lResult = null;

        //determine the type of card that we want from the slot
        if(slot == 1)
        {
            //need to give a 'top' card
            lResult = PRR10CardFactory.createBlankStatus(isSmall);
        }
        else
        {
            //not the top of the shelf, so a bottom card
            lResult = PRR10CardFactory.createBlankCard(isSmall);
        }

        //remove the 'clickable' cursor and return the card
        lResult.setCursor(Cursor.getDefaultCursor());

        return lResult;
    }

    /**
     * Used to check if a particular AID is supposed to be displayed on this
     * view.  This does not mean that it has been added to the panel.
     * @param AID the AID of the card in question
     * @return true if the card should be on this shelf and false otherwise
     */
    public boolean isOnCurrentShelf(String AID)
    {
        //get the shelf and check it (ignore 0)
        if(currentShelf == getShelfFromAID(AID))
        {
            //they match, so return true
            return true;
        }

        // getShelfFromAID only returns 1 or 2, so a current shelf of 0 or above 2 matches no AID.
        return false;
    }

    /**
     * This helper method is used to create a new card view object for the
     * passed card definitions. This does not save off the card, but does set
     * this panel as its action listener and gives it the clickable cursor.
     * @param productID the type of card we are making
     * @param AID the AID that we are making
     * @return A ready to use card view with listeners and for the passed type.
     */
    private AbstractPRR10CardView makeNewCard(String productID,
                                              String AID)
    {
        // The panel becomes the card's listener, so card clicks go through actionPerformed to the
        // registered listener.
        AbstractPRR10CardView lResult = null;

        //now actually create the card
        lResult = PRR10CardFactory.createCard(productID, AID, isSmall);

        //set our action listener
        lResult.setActionListener(this);

        //set the card's cursor to the clickable cursor
        lResult.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

        return lResult;
    }

    /**
     * Helper method used to create or retrieve a BLAH_Card object for a given
     * AID.  This method examines the Map of Card AIDs and BLAH_Card
     * objects, and if it finds the AID, returns the BLAH_Card associated with
     * it.  If it can't find one in the Map, this method makes a new one and
     * records the new card in the Map.
     * Notes: This method assumes that the Map is not null and that
     * the passed AID is not null.
     * @param AID the AID of the card that is desired
     * @return the Card that represents the entered AID or null if there was no
     * card object for the AID entered.
     */
    public AbstractPRR10CardView getCardByAID(String AID)
    {
        //setup our default for returning
        AbstractPRR10CardView lResult = null;

        //get the product ID from the inventoryDatabase
        String lProductID = (String)shelfInventoryMap.get(AID);

        //if we got a product ID then we go ahead and use it to setup our
        //stuff properly.
        if(lProductID != null)
        {
            //we have a valid product ID, check to see if the map contains the
            //entered AID
            if(cardAIDMap.containsKey(AID))
            {
                //we got it, so retrieve the card and return it for use
                lResult = (AbstractPRR10CardView)cardAIDMap.get(AID);
            }
            else
            {
                //didn't find it, so create a new one, set it's ID, and then
                //add it to the Map
                lResult = makeNewCard(lProductID, AID);
                // Cached so later lookups for this AID return the same view. An AID absent from
                // the inventory yields null and nothing is stored.
                cardAIDMap.put(AID, lResult);
            }
        }

        return lResult;
    }

    /**
     * This method is used to display an arbitrary card as found on another
     * shelf to the user on the current shelf.
     * @param AID a String containing the AID of the card desired
     * @return an AbstractPRR10CardView that corresponds to the desired AID.  */
    public AbstractPRR10CardView getLargeCardByAID(String AID)
    {
        // Always requests a full-size view.
        return getExternalCard(AID, false);
    }

    /**
     * Allows the removal of the OTP cards from the map used to store external
     * cards so that they are not persisted with the shelf.
     * @param AID the AID of the card being removed from the map.
     */
    public void removeExternalCardByAID(String AID)
    {
        // The next getExternalCard call for this AID builds a new view.
        externalCards.remove(AID);
    }

    /**
     * Retrieves a full size card for the supplied AID.
     * @param AID String containing the AID of the desired card
     * @return BLAH_Card Object that corresponds to the desired AID.
     */
    public AbstractPRR10CardView getExternalCard(String AID)
    {
        return getExternalCard(AID, false);
    }

    /**
     * Retrieves the external card (and stores it as needed) for the entered
     * AID while using the entered flag for determining if the card should be
     * full size or half size. Any cached LED update is applied to the card.
     * @param AID String containing the AID of the desired card
     * @param isSmall a boolean that indicates that half size cards should
     * be returned if true and full size cards if false
     * @return BLAH_Card Object that corresponds to the desired AID.
     */
    public AbstractPRR10CardView getExternalCard(String AID, boolean isSmall)
    {
        //create the result and populate it if needed
        AbstractPRR10CardView lResult = null;
        // External views are cached by AID alone. isSmall only counts when the view is first
        // created; a later call asking for the other size gets the existing view.
        if(externalCards.containsKey(AID))
        {
            //we are already storing it's card view, so grab it for use
            lResult = (AbstractPRR10CardView)externalCards.get(AID);
        }
        else
        {
            //we don't have a card instance yet, so make one and store it
            String lProductID = (String)shelfInventoryMap.get(AID);
            // These views get no action listener, so clicks on them are not passed on.
            lResult = PRR10CardFactory.createCard(lProductID, AID, isSmall);
            externalCards.put(AID, lResult);
        }

        //now check and see if we have a cached LED update to play to this
        //new card view
        if(LEDMessageCache.containsKey(AID))
        {
            // The cached message is replayed on every call, not only on creation, so the view
            // shows the latest state this panel has received.
            lResult.parseMessage(
                (IStringMessage)LEDMessageCache.get(AID));
        }

        //Need to remove the clickable cursor from the card before we return
        //it to the caller and also need to remover the "possible highlight"
        //color from the card as well.
        lResult.setCursor(Cursor.getDefaultCursor());
        // Cleared on every call, so a highlight set on the view earlier does not survive a fetch.
        lResult.getLEDPanel().setHighlightColor(TRANSPARENT);

        return lResult;
    }

    /**
     * Used to get an int that indicates which shelf this panel holds.  Zero
     * is returned when no shelf information has been passed to the panel
     * @return the int representing this panels shelf.
     */
    public int getShelf()
    {
        return currentShelf;
    }

    /**
     * use to set the IUIRouter that should be used by this panel for updates
     * and status notes.
     * @param router the IUIRouter to be used by this panel
     */
    public void setRouter(IUIRouter router)
    {
        theRouter = router;
    }

    /**
     * used to get the currently used IUIRouter.
     * @return the IUIRouter currently being used by this panel.
     */
    public IUIRouter getRouter()
    {
        return theRouter;
    }

    /**
     * Static helper method used to get the shelf number of a specific card
     * given it's AID.  Note that this routine is hard coded to match rules
     * governing the proper assembly of a FlatRack.
     * @param AID String that is the AID of the desired card
     * @return int that represents the shelf that the card with the AID is on
     */
    public static int getShelfFromAID(String AID)
    {
        //setup result, assume shelf 1
        int rack = SHELF_WIDE;

        //OSC-B and OTP-5 through OTP-14 are on shelf 2
        if(AID.equals("OSC-B"))
        {
            // Only OSC-B and OTP-5 through OTP-14 are on shelf 2; every other AID, unknown ones
            // included, stays on shelf 1. A null AID throws NullPointerException.
            rack = 2;
        }
        else if(AID.equals("OTP-5"))
        {
            rack = 2;
        }
        else if(AID.equals("OTP-6"))
        {
            rack = 2;
        }
        else if(AID.equals("OTP-7"))
        {
            rack = 2;
        }
        else if(AID.equals("OTP-8"))
        {
            rack = 2;
        }
        else if(AID.equals("OTP-9"))
        {
            rack = 2;
        }
        else if(AID.equals("OTP-10"))
        {
            rack = 2;
        }
        else if(AID.equals("OTP-11"))
        {
            rack = 2;
        }
        else if(AID.equals("OTP-12"))
        {
            rack = 2;
        }
        else if(AID.equals("OTP-13"))
        {
            rack = 2;
        }
        else if(AID.equals("OTP-14"))
        {
            rack = 2;
        }

        return rack;
    }

    /**
     * Static helper method used to get the card location of a specific card
     * given it's AID.  Note that this routine is hard coded to match rules
     * governing the proper assembly of a FlatRack.  This routine does NOT use
     * the 0 offset for any cards.
     * @param AID String that is the AID of the desired card
     * @return int that represents the slot that the card with the AID is on
     */
    public static int getCardFromAID(String AID)
    {
        //unknown AIDs default to slot 1
        if(AID.equals("CTL-A"))
        {
            // Slots are 1-based. On shelf 1: OSC-A 1, CTL-A 2, CTL-B 3, OTP-3 4, OTP-4 5. On shelf
            // 2: OSC-B 1, then OTP-5 2 up to OTP-14 11.
            return 2;
        }

        if(AID.equals("CTL-B"))
        {
            return 3;
        }

        if(AID.equals("OSC-A"))
        {
            return 1;
        }

        if(AID.equals("OSC-B"))
        {
            return 1;
        }

        if(AID.equals("OTP-3"))
        {
            return 4;
        }

        if(AID.equals("OTP-4"))
        {
            return 5;
        }

        if(AID.equals("OTP-5"))
        {
            return 2;
        }

        if(AID.equals("OTP-6"))
        {
            return 3;
        }

        if(AID.equals("OTP-7"))
        {
            return 4;
        }

        if(AID.equals("OTP-8"))
        {
            return 5;
        }

        if(AID.equals("OTP-9"))
        {
            return 6;
        }

        if(AID.equals("OTP-10"))
        {
            return 7;
        }

        if(AID.equals("OTP-11"))
        {
            return 8;
        }

        if(AID.equals("OTP-12"))
        {
            return 9;
        }

        if(AID.equals("OTP-13"))
        {
            return 10;
        }

        if(AID.equals("OTP-14"))
        {
            return 11;
        }

        // Unknown AIDs land here and share slot 1 with OSC-A and OSC-B.
        return 1;
    }

    /**
     * This method exists to make this panel an action listener
     * @param ae the ActionEvent to be routed out of this panel
     */
    @Override
    public void actionPerformed(ActionEvent ae)
    {
        //timer events trigger an update, everything else is passed on
        if(ae.getSource() == theTimer)
        {
            //got outy timer event, so request updates
            requestUpdate();
        }
        else if(actionListener != null)
        {
            // Without a registered listener, card events are dropped.
            actionListener.actionPerformed(ae);
        }
    }

    /**
     * removes internal references so that the object can be GCed if needed
     */
    @Override
    public void remove()
    {
        // After this call the maps are null, so the panel cannot be reused; setShelf,
        // changeInventory or an incoming update would throw NullPointerException.
        if(cardAIDMap != null)
        {
            cardAIDMap.clear();
            cardAIDMap = null;
        }

        if(shelfInventoryMap != null)
        {
            // This empties the caller's map too, since the inventory is held by reference.
            shelfInventoryMap.clear();
            shelfInventoryMap = null;
        }

        if(externalCards != null)
        {
            externalCards.clear();
            externalCards = null;
        }

        if(LEDMessageCache != null)
        {
            LEDMessageCache.clear();
            LEDMessageCache = null;
        }

        super.removeAll();
        super.setVisible(false);
    }

    /**
     * The TimedTask represents a ui Task that can be launched to update LED
     * state for this panel's cards
     */
    public static class LEDUpdateTask extends TimerTask
    {
        /**
         * Holds a strong reference to the panel for as long as the task stays scheduled.
         */
        private PRR10ShelfPanel shelf = null;

        public LEDUpdateTask(PRR10ShelfPanel aShelf)
        {
            //record the owning shelf
            shelf = aShelf;
        }

        @Override
        public void run()
        {
            // Runs on the Timer's own thread, not the Swing event thread. Catching everything
            // keeps one failure from ending the java.util.Timer thread and cancelling later runs.
            try
            {
                shelf.requestUpdate();
            }
            catch(Exception e)
            {
                DCILog.debug("EXCEPTION: PRR10ShelfPanel.LEDUpdateTask.run()");
            }
        }
    }
}
