package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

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
 * This class displays the cards installed on one shelf of the chassis. When a
 * card on the shelf is selected, an Action Event is generated. This allows for
 * card specific behavior when a card is selected.
 */
public class SSU2000ShelfPanel extends JPanel implements ActionListener,
		IObserver, IShelfPanel {
	/**
	 * Shelf 1 has 12 slots and every other shelf has 16; these sizes bound the card numbers that
	 * setupPanel can place.
	 */
	private static final int SHELF_ONE_CARD_COUNT = 12;

	private static final int SHELF_CARD_COUNT = 16;

	private static final int SHELF_ONE_CLOCK_ONE = 1;

	/**
	 * On shelf 1, slots 1 and 12 are clock slots, so an empty slot there gets a blank clock panel
	 * instead of a plain blank.
	 */
	private static final int SHELF_ONE_CLOCK_TWO = 12;

	/**
	 * Alpha 0 makes the colour fully see-through; external cards use it to hide the LED highlight.
	 */
	private static final Color TRANSPARENT = new Color(0, 0, 0, 0);

	private boolean isSmall = false;

	private Map cardAIDMap = null;

	private Map shelfInventoryMap = null;

	private int currentShelf = 0;

	private IUIRouter theRouter = null;

	private ActionListener actionListener = null;

	private Timer theTimer = null;

	private Map externalCards = null;

	private Map LEDMessageCache = null;

	private boolean E1 = false;

	private String expAid = null;

	private String desc = null;

	/**
	 * Constructor
	 * 
	 * @param aInventory
	 *            the inventory map, AID to <code>Product ID</code>.
	 * @param shelfNumber
	 *            the shelf number to display.
	 * @param makeSmall
	 *            should the shelf be dispayed at 50% size?
	 */
	public SSU2000ShelfPanel(Map aInventory, int shelfNumber, boolean makeSmall,
			IUIRouter aRouter) {
		super(new FlowLayout(FlowLayout.LEFT, 0, 0));

		cardAIDMap = new HashMap();

		externalCards = new HashMap();
		LEDMessageCache = new HashMap();

		theRouter = aRouter;

		shelfInventoryMap = aInventory;
		isSmall = makeSmall;
		setShelf(shelfNumber);
	 
			requestUpdate();
	 

		// The timer is a daemon, so it does not keep the JVM alive. The first LED poll runs after
		// 10 ms, then one runs every 30 seconds.
		theTimer = new Timer(true);
		theTimer.scheduleAtFixedRate(new LEDUpdateTask(this), 10, 30000);
	}

	/**
	 * Constructor
	 * 
	 * @param aInventory
	 *            the inventory map, AID to <code>Product ID</code>.
	 * @param shelfNumber
	 *            the shelf number to display.
	 * @param makeSmall
	 *            should the shelf be dispayed at 50% size?
	 */
	public SSU2000ShelfPanel(Map aInventory, int shelfNumber, boolean makeSmall,
			IUIRouter aRouter, String expAid, String desc) {
		super(new FlowLayout(FlowLayout.LEFT, 0, 0));

		cardAIDMap = new HashMap();

		externalCards = new HashMap();
		LEDMessageCache = new HashMap();
 
		theRouter = aRouter;

		shelfInventoryMap = aInventory;
		isSmall = makeSmall;

		this.expAid = expAid;
		this.desc = desc;

		// desc must be set before setShelf, because setShelf reads it to choose the E1 layout.
		setShelf(shelfNumber);
		
			requestUpdate();
		 

		theTimer = new Timer(true);
		theTimer.scheduleAtFixedRate(new LEDUpdateTask(this), 10, 30000);
	}

	/**
	 * Constructor
	 * 
	 * @param aInventory
	 *            the inventory map, AID to <code>Product ID</code>.
	 * @param shelfNumber
	 *            the shelf number to display.
	 */
	public SSU2000ShelfPanel(Map aInventory, int shelfNumber, boolean makeSmall) {
		this(aInventory, shelfNumber, makeSmall, null);
	}

	/**
	 * Constructor
	 * 
	 * @param aInventory
	 *            the inventory map, AID to <code>Product ID</code>.
	 * @param shelfNumber
	 *            the shelf number to display.
	 */
	public SSU2000ShelfPanel(Map aInventory, int shelfNumber) {
		this(aInventory, shelfNumber, true, null);
	}

	public SSU2000ShelfPanel(Map aInventory) {
		this(aInventory, 1, true, null);
	}

	public SSU2000ShelfPanel(IUIRouter aRouter) {
		// Shelf 0 equals the starting currentShelf, so setShelf does nothing and the null
		// inventory is never iterated.
		this(null, 0, true, aRouter);
	}

	/**
	 * Gets the inventory map for the shelf.
	 * 
	 * @return the inventory map, AID to <code>Product ID</code>.
	 */
	public Map getInventory() {
		return shelfInventoryMap;
	}

	/**
	 * Sets the inventory map for the shelf.
	 * 
	 * @param aInventory
	 *            the inventory map.
	 */
	public void changeInventory(Map aInventory, int shelfNumber) {
		// This is an identity check: passing the same map object again does nothing, even if its
		// contents changed.
		if (aInventory != shelfInventoryMap) {
			cardAIDMap.clear();
			externalCards.clear();
			LEDMessageCache.clear();

			shelfInventoryMap = aInventory;
			// Resetting to 0 makes setShelf rebuild even when shelfNumber matches the previous
			// shelf.
			currentShelf = 0;
			setShelf(shelfNumber);

			updateFromCache();
		}
	}

	/**
	 * Sets the inventory map for the shelf. This will default the shelf diplay
	 * to the first shelf.
	 * 
	 * @param aInventory
	 *            the inventory map.
	 */
	public void changeInventory(Map aInventory) {
		changeInventory(aInventory, 1);
	}

	/**
	 * Registers an <code>ActionListener</code> to receive the action events
	 * of the cards on the shelf.
	 * 
	 * @param aListener
	 *            the ActionListener to register.
	 */
	public void setActionListener(ActionListener aListener) {
		actionListener = aListener;
	}

	public ActionListener getActionListener() {
		return actionListener;
	}

	public void requestUpdate() {
		// Ask the router for the LED data of all cards.
		if ((theRouter != null) && (shelfInventoryMap != null)) {
			IMessageEnvelope lEnvelope = new MessageEnvelope("GetLEDInfo");
			IStringMessage lMessage = new StringMessage("GetLEDInfoMessage");
			lMessage.setString("AID", "ALL");
			lEnvelope.addMessage(lMessage);
			// The reply is matched against this string in update(), so it must be the same
			// hashCode-based value.
			lEnvelope.setReturnAddress(String.valueOf(hashCode()));
			theRouter.mailEnvelope(lEnvelope);
		}
	}

	@Override
	public void update(IMessageEnvelope envelope) {
		// Only handle replies addressed to this panel.
		if (String.valueOf(this.hashCode()).equals(envelope.getAddress())) {
			manualUpdate(envelope);
		}
	}

	/**
	 * Each message is given to both the shelf card and the external card for its AID. The message
	 * is cached even when neither card exists, so cards created later can be primed from it.
	 */
	public void manualUpdate(IMessageEnvelope envelope) {
		Iterator lMsgs = envelope.getMessages();
		String lAID = null;
		AbstractSSU2000CardView card = null;
		IStringMessage lMessage = null;
		while (lMsgs.hasNext()) {
			lMessage = (IStringMessage) lMsgs.next();
			lAID = lMessage.getString("AID");
			card = (AbstractSSU2000CardView) cardAIDMap.get(lAID);
			if (card != null) {
				card.parseMessage(lMessage);
			}
			card = (AbstractSSU2000CardView) externalCards.get(lAID);
			if (card != null) {
				card.parseMessage(lMessage);
			}

			LEDMessageCache.put(lAID, lMessage);
		}
	}

	private void updateFromCache() {
		String lAID = null;
		AbstractSSU2000CardView lCard = null;
		IStringMessage lMessage = null;

		Iterator lIt = cardAIDMap.keySet().iterator();
		while (lIt.hasNext()) {
			lAID = (String) lIt.next();
			lCard = (AbstractSSU2000CardView) cardAIDMap.get(lAID);
			lMessage = (IStringMessage) LEDMessageCache.get(lAID);

			if ((lCard != null) && (lMessage != null)) {
				lCard.parseMessage(lMessage);
			}
		}
	}

	/**
	 * Sets the shelf to display. If there is an inventory, then the cards on
	 * that shelf will be displayed.
	 * 
	 * @param shelfNumber
	 *            the shelf to display.
	 */
	public void setShelf(int shelfNumber) {
		// Asking for the shelf already shown does nothing.
		if (shelfNumber != currentShelf) {
			currentShelf = shelfNumber;
			String lAID = null;
			
			// Nothing in this class sets E1 back to false, so once set it stays on for every later
			// shelf except shelf 1.
			if(currentShelf >= 2 && desc != null && desc.endsWith("e"))
				E1 = true;

			if (shelfInventoryMap != null)
			for (Iterator lIt = shelfInventoryMap.keySet().iterator(); lIt
					.hasNext();) {
				lAID = (String) lIt.next();
			}

			if (E1 && currentShelf != 1) {
				if (shelfInventoryMap != null) {
					setupCards();
					setupE1Panel();

				}
			} else if (shelfInventoryMap != null) {

				setupCards();
				setupPanel();
			}
		}
	}

	/**
	 * This creates a card view for every AID in the inventory, on any shelf, so cardAIDMap covers
	 * the whole inventory.
	 */
	private void setupCards() {
		String lAID = null;
		Iterator lAIDIterator = shelfInventoryMap.keySet().iterator();
		while (lAIDIterator.hasNext()) {
			lAID = (String) lAIDIterator.next();
			if (!cardAIDMap.containsKey(lAID)) {

				getCardByAID(lAID);

			}
		}
	}

	private void setupPanel() {
		String lAID = null;
		String[] lShelf = null;
		AbstractSSU2000CardView card = null;

		// Add all of the cards to the panel.
		if (currentShelf == 1) {
			lShelf = new String[SHELF_ONE_CARD_COUNT];
		} else {
			lShelf = new String[SHELF_CARD_COUNT];
		}

		removeAll();

		Iterator lIt = shelfInventoryMap.keySet().iterator();
		while (lIt.hasNext()) {
			lAID = (String) lIt.next();
			if (isOnCurrentShelf(lAID)) {
				// Card numbers are 1-based: card 5 goes to index 4. A card number above 12 on
				// shelf 1, or above 16 elsewhere, throws ArrayIndexOutOfBoundsException.
				lShelf[getCardFromAID(lAID) - 1] = lAID;
			}
		}

		for (int i = 0; i < lShelf.length; i++) {
			if (lShelf[i] != null) {
				card = getCardByAID(lShelf[i]);
			} else {
				card = getBlankCard(currentShelf, (i + 1));
			}

			card.setSmall(isSmall);

			add(card);
		}
	}

	private void setupE1Panel() {
		String lAID = null;
		String[] lShelf = null;
		AbstractSSU2000CardView card = null;

		// Add all of the cards to the panel.
		if (currentShelf == 1) {
			lShelf = new String[SHELF_ONE_CARD_COUNT];
		} else {
			lShelf = new String[SHELF_CARD_COUNT];
		}

		removeAll();

		// Index offset so that blank panels can be inserted into the lShelf
		Iterator lIt = shelfInventoryMap.keySet().iterator();
		while (lIt.hasNext()) {
			lAID = (String) lIt.next();
			if (isOnCurrentShelf(lAID)) {

				// Here the card number is used as the index directly, not minus 1. Cards 1 to 10
				// map to indexes 1 to 10, and cards above 10 move up by 2, so card 11 goes to
				// index 13 and card 12 to index 14.
				int index = getCardFromAID(lAID);

				if (index > 10) {
					index += 2;
					lShelf[index] = lAID;

				} else {
					lShelf[index] = lAID;
				}

			}
		}

		// E1 blank panels go before, between and after the card slots
		card = getE1BlankCard(currentShelf, 0);
		card.setSmall(isSmall);
		add(card);

		for (int i = 1; i <= 10; i++) {
			if (lShelf[i] != null) {
				card = getCardByAID(lShelf[i]);
			} else {
				card = getBlankCard(currentShelf, (i + 1));
			}

			if (card != null) {
				card.setSmall(isSmall);

				add(card);
			}

		}

		card = getE1BlankCard(currentShelf, 11);
		card.setSmall(isSmall);
		add(card);

		card = getE1BlankCard(currentShelf, 12);
		card.setSmall(isSmall);
		add(card);

		for (int i = 13; i <= 14; i++) {
			if (lShelf[i] != null) {
				card = getCardByAID(lShelf[i]);
			} else {
				card = getBlankCard(currentShelf, (i + 1));
			}

			card.setSmall(isSmall);
			add(card);
		}
		card = getE1BlankCard(currentShelf, 15);
		card.setSmall(isSmall);
		add(card);
	}

	private AbstractSSU2000CardView getBlankCard(int shelf, int slot) {
		AbstractSSU2000CardView lResult = null;
		if ((shelf == 1)
				&& ((slot == SHELF_ONE_CLOCK_ONE) || (slot == SHELF_ONE_CLOCK_TWO))) {
			lResult = SSU2000CardFactory.createBlankClock(isSmall);
		} else {
			lResult = SSU2000CardFactory.createBlankCard(isSmall);
		}
		// Blanks get the default cursor, while real cards get a hand cursor and this panel as
		// their listener.
		lResult.setCursor(Cursor.getDefaultCursor());

		return lResult;
	}

	private AbstractSSU2000CardView getE1BlankCard(int shelf, int slot) {
		AbstractSSU2000CardView lResult = null;

		lResult = SSU2000CardFactory.createE1BlankCard(isSmall);
		lResult.setCursor(Cursor.getDefaultCursor());

		return lResult;
	}

	/**
	 * An AID whose shelf cannot be parsed counts as shelf 0.
	 */
	public boolean isOnCurrentShelf(String AID) {
		if (currentShelf == getShelfFromAID(AID)) {
			return true;
		}

		return false;
	}

	private AbstractSSU2000CardView makeNewCard(String productID, String AID) {
		AbstractSSU2000CardView lResult = null;

		lResult = SSU2000CardFactory.createCard(productID, AID, isSmall);
		lResult.setActionListener(this);
		lResult.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

		return lResult;
	}

	/**
	 * Gets the shelf card for an AID, creating it if needed.
	 * 
	 * @param AID
	 *            the card AID
	 */
	public AbstractSSU2000CardView getCardByAID(String AID) {
		AbstractSSU2000CardView lResult = null;
		String lProductID = (String) shelfInventoryMap.get(AID);

		if (lProductID != null) {
			if (cardAIDMap.containsKey(AID)) {
				lResult = (AbstractSSU2000CardView) cardAIDMap.get(AID);
			} else {
				lResult = makeNewCard(lProductID, AID);
				cardAIDMap.put(AID, lResult);
			}
		}

		return lResult;
	}

	public AbstractSSU2000CardView getLargeCardByAID(String AID) {
		return getExternalCard(AID, false);
	}

	public void removeExternalCardByAID(String AID) {
		this.externalCards.remove(AID);
	}

	/**
	 * Gets a separately kept copy of the card for an AID.
	 * 
	 * @param AID
	 *            the card AID
	 */
	public AbstractSSU2000CardView getExternalCard(String AID) {
		return getExternalCard(AID, false);
	}

	/**
	 * External cards are separate instances from the shelf cards. Once one is cached, isSmall is
	 * ignored and the cached card is returned. The card is primed from the LED cache, shows the
	 * default cursor, and has no highlight.
	 */
	public AbstractSSU2000CardView getExternalCard(String AID, boolean isSmall) {
		AbstractSSU2000CardView lResult = null;
		if (externalCards.containsKey(AID)) {
			lResult = (AbstractSSU2000CardView) externalCards.get(AID);
		} else {
			String lProductID = (String) shelfInventoryMap.get(AID);
			lResult = SSU2000CardFactory.createCard(lProductID, AID, isSmall);
			externalCards.put(AID, lResult);
		}

		if (LEDMessageCache.containsKey(AID)) {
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
	 * The shelf is the single character at index 1, so for "x2-14" the shelf is 2. Any failure,
	 * including a null or too-short AID, yields 0.
	 */
	public static int getShelfFromAID(String AID) {
		int shelf = 0;

		try {
			shelf = Integer.parseInt(AID.substring(1, 2));
		} catch (Exception e) {
		}

		return shelf;
	}

	public static int getCardFromAID(String AID) {
		// Everything from index 3 on must be digits, so "x2-14" gives 14; anything else throws
		// NumberFormatException.
		return Integer.parseInt(AID.substring(3));
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		// Events not from theTimer are passed to the registered listener, or dropped if there is
		// none.
		if (ae.getSource() == theTimer) {
			requestUpdate();
		} else if (actionListener != null) {
			actionListener.actionPerformed(ae);
		}
	}

	@Override
	public void remove() {
		// shelfInventoryMap is the caller's map object, so clearing it also empties it for the
		// caller.
		if (theTimer != null) {
			theTimer.cancel();
		}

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

	/* ********************************************************** */
	/* ****************** Inner Classes ************************* */
	/* ********************************************************** */

	public static class LEDUpdateTask extends TimerTask {
		private SSU2000ShelfPanel shelf = null;

		public LEDUpdateTask(SSU2000ShelfPanel aShelf) {
			shelf = aShelf;
		}

		@Override
		public void run() {
			// The task runs on the timer thread, not the Swing event thread. An uncaught exception
			// in a TimerTask cancels its Timer, so failures are only logged.
			try {
				shelf.requestUpdate();
			} catch (Exception e) {
				DCILog.debug("EXCEPTION: SSU2000ShelfPanel.LEDUpdateTask.run()");
			}
		}
	}
}
