/*
 * Shows one shelf of TSG3800 cards as a left-aligned row of 13 slots, with blank views in the
 * empty slots, and keeps the card LEDs current from router messages. The inventory map, from AID
 * to part number, drives card creation. cardAIDMap holds the shelf views, externalCards holds
 * separately built views of the same AIDs, and LEDMessageCache keeps the last LED message per AID.
 * requestUpdate mails a request stamped with this panel's hash code, and update accepts only
 * replies sent to that address. manualUpdate pushes each message to both kinds of view and caches
 * it, so views built later can replay the latest state.
 */
package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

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

public class TSG3800ShelfPanel extends JPanel implements ActionListener, IObserver, IShelfPanel {
	private static final int SHELF_ONE_CARD_COUNT = 13;
	private static final int SHELF_CARD_COUNT = 18; // Unused
	
	private static final int SHELF_ONE_CLOCK_ONE = 6;
	private static final int SHELF_ONE_CLOCK_TWO = 7;
	
	private static final Color TRANSPARENT = new Color(0,0,0,0);
	
	private boolean isSmall = false;
	private Map cardAIDMap = null;
	private Map shelfInventoryMap = null;
	private int currentShelf = 0;
	private IUIRouter theRouter = null;
	private ActionListener actionListener = null;
	private Timer theTimer = null;
	private Map externalCards = null;
	private Map LEDMessageCache = null;
	/**
	 * Creates a new instance of TSG3800ShelfPanel
	 */
	public TSG3800ShelfPanel(Map inventoryMap, int shelf, boolean makeSmall,
			IUIRouter router) {
		super(new FlowLayout(FlowLayout.LEFT, 0, 0));
		
		cardAIDMap = new HashMap();
		externalCards = new HashMap();
		LEDMessageCache = new HashMap();
		
		theRouter = router;
		shelfInventoryMap = inventoryMap;
		isSmall = makeSmall;
		
		// currentShelf is still 0 here, so any nonzero shelf builds the panel. The router-only
		// constructor passes shelf 0 and a null inventory, so the panel stays empty until
		// changeInventory is called.
		setShelf(shelf);
	}

	public TSG3800ShelfPanel(Map inventoryMap, int shelf, boolean makeSmall) {
		this(inventoryMap, shelf, makeSmall, null);
	}
	
	public TSG3800ShelfPanel(Map inventoryMap, int shelf) {
		this(inventoryMap, shelf, true, null);
	}
	
	public TSG3800ShelfPanel(Map inventoryMap) {
		this(inventoryMap, 1, true, null);
	}
	
	public TSG3800ShelfPanel(IUIRouter router) {
		this(null, 0, true, router);
	}

	public Map getInventory() {
		return shelfInventoryMap;
	}
	
	public void changeInventory(Map inventoryMap, int shelf) {
		// The maps are compared by reference, so passing the same map object again does nothing,
		// even if its contents changed. Resetting currentShelf to 0 makes setShelf rebuild even
		// when the shelf number stays the same.
		if ( inventoryMap != shelfInventoryMap ) {
			// Remove old data.
			cardAIDMap.clear();
			externalCards.clear();
			LEDMessageCache.clear();

			// Set variables for new data
			shelfInventoryMap = inventoryMap;
			currentShelf = 0;
		
			// Update UI
			setShelf(shelf);
			updateFromCache();
		}
	}
	
	public void changeInventory(Map inventoryMap) {
		changeInventory(inventoryMap, 1);
	}
	
	public void setActionListener(ActionListener actionListener) {
		this.actionListener = actionListener;
	}
	
	public ActionListener getActionListener() {
		return actionListener;
	}
	
	public void requestUpdate() {
			// If there is no router we can't request an update
			if ( (theRouter != null) && (shelfInventoryMap != null) ) {
				IStringMessage lMessage = null;
				IMessageEnvelope lEnvelope = 
					new MessageEnvelope("GetLEDInfo");
				lMessage = new StringMessage("GetLEDInfoMessage");
				lMessage.setString("AID", "ALL");

				lEnvelope.addMessage(lMessage);
				// The return address is this panel's hash code as text. update compares each
				// reply's address with the same string to pick out its own replies.
				lEnvelope.setReturnAddress(String.valueOf(hashCode()));
				theRouter.mailEnvelope(lEnvelope);
			}
	}
	
	public void update(IMessageEnvelope envelope)	{
		if ( String.valueOf(hashCode()).equals(envelope.getAddress()) ) {
			manualUpdate(envelope);
		}
	}

	public void manualUpdate(IMessageEnvelope envelope)	{
		Iterator lMsgs = envelope.getMessages();
		String lAID = null;
		AbstractTSG3800CardView card = null;
		IStringMessage lMessage = null;
		
		// Each message goes to both the shelf view and any external view for its AID. It is cached
		// even when neither view exists, so getExternalCard or updateFromCache can replay it
		// later. A newer message for the same AID replaces the cached one.
		while ( lMsgs.hasNext() ) {
			lMessage = (IStringMessage) lMsgs.next();
			lAID = lMessage.getString("AID");
			// Cards from this shelf
			card = (AbstractTSG3800CardView)cardAIDMap.get(lAID);
			
			if ( card != null ) {
				card.parseMessage(lMessage);
			}
			
			// Back planes and other cards not local to this shelf.
			card = (AbstractTSG3800CardView)externalCards.get(lAID);
			
			if ( card != null ) {
				card.parseMessage(lMessage);
			}
			
			// Always cache the message for later view.
			LEDMessageCache.put(lAID, lMessage);
		}
	}
	
	/**
	 * Replays cached LED messages onto shelf views only; external views get their replay in
	 * getExternalCard.
	 */
	private void updateFromCache() {
		String lAID = null;
		AbstractTSG3800CardView lCard = null;
		IStringMessage lMessage = null;
		Iterator lIt = cardAIDMap.keySet().iterator();
		
		while ( lIt.hasNext() ) {
			lAID = (String) lIt.next();
			lCard = (AbstractTSG3800CardView) cardAIDMap.get(lAID);
			lMessage = (IStringMessage) LEDMessageCache.get(lAID);
			
			if ( (lCard != null) && (lMessage != null) ) {
				lCard.parseMessage(lMessage);
			}
		}
	}

	public void setShelf(int shelf) {
		if ( shelf != currentShelf ) {
			currentShelf = shelf;

			if ( shelfInventoryMap != null ) {
				setupCards();
				setupPanel();
			}
		}
	}

	/**
	 * Creates a view for every AID in the inventory, not only those on the current shelf, so
	 * switching shelves reuses views that already exist.
	 */
	private void setupCards() {
		String lAID = null;
		Iterator lAIDIterator = shelfInventoryMap.keySet().iterator();
		while ( lAIDIterator.hasNext() ) {
			lAID = (String) lAIDIterator.next();
			if ( ! cardAIDMap.containsKey(lAID) ) {
				getCardByAID(lAID);
			}
		}
	}

	private void setupPanel() {
		String lAID = null;
		String[] lShelf = null;
		AbstractTSG3800CardView card = null;
		// Card numbers of AIDs on the current shelf must lie from 1 to 13; for example, card 12
		// lands in lShelf[11]. The array is sized by shelf one's card count whichever shelf is
		// shown.
		lShelf = new String[SHELF_ONE_CARD_COUNT];
		removeAll();
		
		Iterator lIt = shelfInventoryMap.keySet().iterator();
		
		while ( lIt.hasNext() ) {
			lAID = (String) lIt.next();
			if ( isOnCurrentShelf(lAID) ) {
				lShelf[getCardFromAID(lAID) - 1] = lAID;
			}
		}
		
		for ( int i = 0; i < lShelf.length; i++ ) {
			if ( lShelf[i] != null ) {
				card = getCardByAID(lShelf[i]);
			} else {
				// Blank views are made fresh on each rebuild and are not stored in cardAIDMap, so
				// they never receive LED messages.
				card = getBlankCard(currentShelf, (i + 1));
			}
			card.setSmall(isSmall);
			add(card);
		}

	}
	
	private AbstractTSG3800CardView getBlankCard(int shelf, int slot) {
		AbstractTSG3800CardView lResult = null;
		
		// On shelf 1, slots 6 and 7 are clock positions and get a blank clock instead of a blank
		// card.
		if ( (shelf == 1) && (slot==SHELF_ONE_CLOCK_ONE || slot==SHELF_ONE_CLOCK_TWO) ) {
			lResult = TSG3800CardFactory.createBlankClock(isSmall);
		} else {
			lResult = TSG3800CardFactory.createBlankCard(isSmall);
		}
		
		lResult.setCursor(Cursor.getDefaultCursor());
		return lResult;
	}
	
	public boolean isOnCurrentShelf(String AID) {
		
		if ( currentShelf == getShelfFromAID(AID) ) {
			return true;
		}
		
		return false;
	}

	private AbstractTSG3800CardView makeNewCard(String productID,
			String AID) {
		AbstractTSG3800CardView lResult = null;
		// The panel becomes the card's action listener, so actionPerformed can pass card events on
		// to the listener set through setActionListener. The hand cursor sets these cards apart
		// from blank and external views, which keep the default cursor.
		lResult = TSG3800CardFactory.createCard(productID,AID,isSmall);
		// Set the action listener.
		lResult.setActionListener(this);
		lResult.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		return lResult;
	}

	public AbstractTSG3800CardView getCardByAID(String AID) {
		AbstractTSG3800CardView lResult = null;
		// Returns null for an AID that is not in the inventory. Otherwise the view is created once
		// and then reused.
		String lProductID = (String)shelfInventoryMap.get(AID);
		if ( lProductID != null ) {
			if ( cardAIDMap.containsKey(AID) ) {
				lResult = (AbstractTSG3800CardView)cardAIDMap.get(AID);
			} else {
				lResult = makeNewCard(lProductID, AID);
				cardAIDMap.put(AID, lResult);
			}
		}

		return lResult;
	}

	public AbstractTSG3800CardView getLargeCardByAID(String AID) {
		return getExternalCard(AID, false);
	}
	
	public void removeExternalCardByAID(String AID) {
		externalCards.remove(AID);
	}
	
	public AbstractTSG3800CardView getExternalCard(String AID) {
		return getExternalCard(AID, false);
	}
	
	/**
	 * External views are cached by AID apart from the shelf views, so the size given on the first
	 * call for an AID stays for later calls. Each call replays the cached LED message and resets
	 * the cursor and the highlight.
	 */
	public AbstractTSG3800CardView getExternalCard(String AID, boolean isSmall) {
		AbstractTSG3800CardView lResult = null;
		
		if ( externalCards.containsKey(AID) ) {
			lResult = (AbstractTSG3800CardView) externalCards.get(AID);
		} else {
			String lProductID = (String)shelfInventoryMap.get(AID);
			lResult = TSG3800CardFactory.createCard(lProductID,AID,isSmall);
			externalCards.put(AID,lResult);
		}
		
		if ( LEDMessageCache.containsKey(AID) ) {
			lResult.parseMessage((IStringMessage) LEDMessageCache.get(AID));
		}
		
		lResult.setCursor(Cursor.getDefaultCursor());
		lResult.getLEDPanel().setHighlightColor(TRANSPARENT);
		return lResult;
	}
	
	public int getShelf() {
		return currentShelf;
	}
	
	public void setRouter(IUIRouter router) {
		theRouter = router;
	}
	
	public IUIRouter getRouter() {
		return theRouter;
	}
	
	/**
	 * The shelf number is the single digit at index 1 of the AID, and the card number is all text
	 * from index 3 on. For example, '2' at index 1 and a tail of '12' gives shelf 2, card 12.
	 * Non-numeric text in those places throws NumberFormatException.
	 */
	public static int getShelfFromAID(String AID) {
		return Integer.parseInt(AID.substring(1,2));
	}
	
	public static int getCardFromAID(String AID) {
		return Integer.parseInt(AID.substring(3));
	}
	
	/*
	 * Inner classes
	 *******************************/
	
	public static class LEDUpdateTask extends TimerTask {
		private TSG3800ShelfPanel shelf = null;
		
		public LEDUpdateTask(TSG3800ShelfPanel aShelf) {
			shelf = aShelf;
		}
		
		/**
		 * Catching every exception keeps the java.util.Timer thread running, since an uncaught
		 * exception from a task would stop the timer.
		 */
		public void run() {
			try {
				shelf.requestUpdate();
			} catch (Exception e) {
				DCILog.debug("EXCEPTION: TSG3800ShelfPanel.LEDUpdateTask.run()");
			}
		}
	}

	public void actionPerformed(ActionEvent ae) {
		// Timer events start an LED refresh. All other events, such as those from shelf cards, go
		// to the outside listener if one is set.
		if ( ae.getSource() == theTimer ) {
			requestUpdate();
		} else if ( actionListener != null) {
			actionListener.actionPerformed(ae);
		}
	}
	  
	/**
	 * Clears and drops every map, including the inventory map the caller supplied, then empties
	 * and hides the panel.
	 */
	public void remove() {
		if ( cardAIDMap != null ) {
			cardAIDMap.clear();
			cardAIDMap = null;
		}
		
		if ( shelfInventoryMap != null ) {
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
}
