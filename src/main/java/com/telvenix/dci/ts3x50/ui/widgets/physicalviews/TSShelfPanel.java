package com.telvenix.dci.ts3x50.ui.widgets.physicalviews;

import com.telvenix.dci.sm.constants.ITS3X50;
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
 * Draws a JPanel that visually represents the various LED
 * states indicated by the current Object Dictionary.
 */
public class TSShelfPanel extends JPanel implements IObserver, IShelfPanel, ITS3X50 {
	
	
	// How many cards there are on the shelf
	private final static int SHELF_CARD_COUNT = 1;
	
	// Commonly used color
	private final static Color TRANSPARENT = new Color(0,0,0, 0);	
	
	
	private boolean isSmall = false;	

	// Maps AIDs to system cards
	private Map cardAIDMap = null;	
	
	// Map of AIDs in an inventory
	private Map shelfInventoryMap = null;
	
	// The shelf represented by this panel
	private int currentShelf = -1;
	
	// How we get host communications
	private IUIRouter theRouter = null;
	
	// Optional action listener that receives any action events that this
	// panel supports (such as option-click, etc)
	private ActionListener actionListener = null;
	
	// Used to request the current LED states on a timely basis
	private Timer theTimer = null;
	
	// Cards used for default external layout
	private Map externalCards = null;
	
	// Cached LED update messages
	private Map LEDMessageCache = null;
	
	
	private static String DeviceName =null;
	
	// Device model of this panel; starts from the last name given to any panel.
	private String deviceName = DeviceName;
	
	/**
	 * Both fields are static and shared by every panel; the six-argument constructor overwrites
	 * DeviceName, which only gives the deviceName of panels made later.
	 */
	private static String partNo;

	
	/**
	 * 
	 * @param 	inventoryMap What is in the shelf represented by this panel
	 * @param 	shelf What shelf this panel represents
	 * 			(if -1 then noone has set the shelf yet)
	 * @param	router Used to communicate with the host and periodically 
	 * 			update this panel with the most current LED states	
	 */
	public TSShelfPanel( Map inventoryMap, int shelf, boolean makeSmall, IUIRouter router ) {
		// Left-aligned with zero gaps so cards sit edge to edge.
		super(new FlowLayout(FlowLayout.LEFT,0 ,0));
		cardAIDMap = new HashMap();
		externalCards = new HashMap();
		LEDMessageCache = new HashMap();
		theRouter = router;
		shelfInventoryMap = inventoryMap;
		isSmall = makeSmall;
		// Runs last because it builds cards from the inventory. Passing -1 does nothing, since
		// currentShelf already starts at -1.
		setShelf( shelf );
	}
	
	public TSShelfPanel( Map inventoryMap, int shelf, boolean makeSmall, IUIRouter router, String name, String partNum ) {
		super(new FlowLayout(FlowLayout.LEFT,0 ,0));
		cardAIDMap = new HashMap();
		externalCards = new HashMap();
		LEDMessageCache = new HashMap();
		theRouter = router;
		// deviceName must be set before setShelf, because getCardByAID reads it when creating the
		// first card.
		DeviceName = name;
		deviceName = name;
		// Replaces any earlier "PartNumber" entry in the shared ITSCards map.
		ITSCards.PartNumMap.put("PartNumber",partNum);
		shelfInventoryMap = inventoryMap;
		isSmall = makeSmall;
		setShelf( shelf );
	}

	/**
	 * 
	 * @param 	inventoryMap What is in the shelf represented by this panel
	 * @param 	shelf What shelf this panel represents
	 * 			(if -1 then noone has set the shelf yet)
	 */
	public TSShelfPanel( Map inventoryMap, int shelf, boolean makeSmall ) {
		this(inventoryMap, shelf, makeSmall, null);
	}

	/**
	 * 
	 * @param 	inventoryMap What is in the shelf represented by this panel
	 * @param 	shelf What shelf this panel represents
	 * 			(if -1 then noone has set the shelf yet)
	 */
	public TSShelfPanel( Map inventoryMap, int shelf ) {
		this(inventoryMap, shelf, true, null);
	}
	
	/**
	 * 
	 * @param 	inventoryMap What is in the shelf represented by this panel
	 */
	public TSShelfPanel( Map inventoryMap ) {
		this(inventoryMap, 1, true, null);
	}
	
	/**
	 * 
	 * @param	router Used to communicate with the host and periodically 
	 * 			update this panel with the most current LED states
	 */
	public TSShelfPanel( IUIRouter router ) {
		// With a null inventory, setShelf records shelf 0 but builds no cards until
		// changeInventory supplies one.
		this(null, 0, true, router);
	}

	public Map getInventory() {
		return shelfInventoryMap;
	}

	public void changeInventory( Map inventoryMap, int shelf ) {
		// Compares references, so passing the same map instance again rebuilds nothing, even if
		// its contents changed.
		if (inventoryMap != shelfInventoryMap) {
			cardAIDMap.clear();
			externalCards.clear();
			LEDMessageCache.clear();
			shelfInventoryMap = inventoryMap;
			// Resetting to 0 makes setShelf rebuild for any shelf except 0, which it treats as
			// unchanged.
			currentShelf = 0;
			setShelf( shelf );
			updateFromCache();
		}
	}

	public void changeInventory( Map inventoryMap ) {
		changeInventory(inventoryMap, 1);
	}
	
	public void setActionListener(ActionListener actionListener) {
		this.actionListener = actionListener;
	}
	
	public ActionListener getActionListener() {
		return actionListener;
	}	
	
	
	/**
	 * Ask the host for a full update on all LED states
	 */
	public void requestUpdate() {
		// Does nothing without both a router and an inventory.
		if (theRouter != null && shelfInventoryMap != null) {
			IMessageEnvelope lEnvelope = 
				new MessageEnvelope("GetLEDInfo");
			IStringMessage lMessage =
				new StringMessage("GetLEDInfoMessage");

			lMessage.setString("AID", "MEM");
			
			lEnvelope.addMessage(lMessage);
			// The return address is this panel's hash string; update() matches replies against it.
			lEnvelope.setReturnAddress(String.valueOf(hashCode()));
			theRouter.mailEnvelope(lEnvelope);
		}
	}

	/**
	 * Used to update the LED's for this panel.  Note that there might
	 * be other panels calling this method if they represent the same
	 * system component.  Therefore we must make sure that we only 
	 * update this specific panel.
	 */
	public void update(IMessageEnvelope envelope) {
		// The router may deliver to several panels, so only envelopes addressed to this panel are
		// applied.
		if (String.valueOf(hashCode()).equals(envelope.getAddress())) {
			manualUpdate( envelope );	
		}
	}
	
	/**
	 * Used to manually produce updates to the system LED's.
	 */
	public void manualUpdate( IMessageEnvelope envelope ) {

		Iterator lMsgs = envelope.getMessages();
		String lAID = null;
		AbstractTSCardView card = null;
		IStringMessage lMessage = null;
		
			// Only the first message is read; an envelope with no messages throws
			// NoSuchElementException.
			lMessage = (IStringMessage) lMsgs.next();
			lAID = lMessage.getString("AID");
			// Update the proper system card
			card = (AbstractTSCardView)cardAIDMap.get("MEM");
			if (card  != null) {
				card.parseMessage( lMessage );
			}
			
		
			// Update the proper external card too
			card = (AbstractTSCardView) externalCards.get("MEM");
			if (card != null) {
				card.parseMessage( lMessage );
			}

			// Cached so cards created later can be brought up to date.
			LEDMessageCache.put("MEM", lMessage);		
	}

	/**
	 * Reapplies the cached LED messages to the system cards.
	 */
	private void updateFromCache() {
		String lAID = null;
		AbstractTSCardView lCard = null;
		IStringMessage lMessage =  null;		
		
		Iterator lIt = cardAIDMap.keySet().iterator();
		
		while (lIt.hasNext()) {
			
			lAID = (String) lIt.next();
			lAID = "MEM";
			lCard = (AbstractTSCardView)cardAIDMap.get(lAID);

			lMessage = (IStringMessage) LEDMessageCache.get(lAID);
			
			if (lCard != null && lMessage != null) {
				lCard.parseMessage( lMessage );
			}
		}
		
	}


	public void setShelf(int shelf) {
		// Asking for the current shelf again is a no-op and does not rebuild the panel.
		if (shelf != currentShelf) {

			currentShelf = shelf;

			if (shelfInventoryMap != null) {
				setupCards();
				setupPanel();
			}
		}
	}

	/**
	 * Create any cards that are required but don't exist
	 */
	private void setupCards() {
		String lAID = null;
		Iterator lAIDIterator = shelfInventoryMap.keySet().iterator();
		while (lAIDIterator.hasNext()) {
			lAID = (String) lAIDIterator.next();
			
			lAID = "MEM";
			
			if (!cardAIDMap.containsKey(lAID)) {
				getCardByAID(lAID);
			}
		}
	}	
	
	private void setupPanel() {
		String lAID = null;
		String lShelf = null;
		AbstractTSCardView card = null;
		// Cleared first so the panel ends up holding exactly one card.
		removeAll();
		lAID = "MEM";
		lShelf = lAID;
		card = getCardByAID(lShelf);
		if (card != null) {
			card.setSmall(isSmall);
			add( card );
		}
	}
	

	
	private AbstractTSCardView getBlankCard( int slot ) {
		return null;
	}

	
	public boolean isOnCurrentShelf(String AID) {
		if (currentShelf == getShelfFromAID( AID )) {
			return true;
		}
		return false;
	}

	private AbstractTSCardView makeNewCard( String productID, String AID ) {
		AbstractTSCardView lResult = null;
		lResult = TSCardFactory.createCard( productID, AID, isSmall );
		return lResult;
	}



	public AbstractTSCardView getCardByAID( String AID ) {
		AbstractTSCardView lResult = null;

		// The AID argument is not used; the lookup and the cache both use the key "MEM". Returns
		// null when the inventory has no "MEM" entry.
		String ProductID = (String) shelfInventoryMap.get("MEM");

		if ( ProductID != null ) {
			if ( cardAIDMap.containsKey( "MEM" ) ){
				lResult = ( AbstractTSCardView ) cardAIDMap.get( "MEM" );
			} else {
				// Matching ignores case. Any other deviceName stores null under "MEM", and later
				// calls return that null without trying again.
				if ( "TS3550".equalsIgnoreCase( deviceName ) ) {
					lResult = makeNewCard("TS3550", "MEM");
				} else if ( "TS3050".equalsIgnoreCase( deviceName ) ){
					lResult = makeNewCard("TS3050", "MEM");
				}
				cardAIDMap.put( "MEM", lResult );
			}
		}
		return lResult;
	}



	
	public AbstractTSCardView getLargeCardByAID(String AID)  {
		return getExternalCard(AID, false);
	}
	
	public void removeExternalCardByAID( String AID ) {
		externalCards.remove( AID );
	}

	public AbstractTSCardView getExternalCard(String AID) {
		return getExternalCard(AID, false);
	}

	public AbstractTSCardView getExternalCard(String AID, boolean isSmall) {
		AbstractTSCardView lResult;
		String lProductID = null;
	    
		// Kept apart from the panel's own cards, because a Swing component can belong to only one
		// container.
		if ( externalCards.containsKey( "MEM" ) ){
			lResult = (AbstractTSCardView) externalCards.get( "MEM" );
		} else {
			lProductID =
				(String) shelfInventoryMap.get( "MEM" );
			lResult =                                     
				TSCardFactory.createCard( lProductID, "MEM", isSmall);               
			externalCards.put( "MEM", lResult );
		}
		
		// A newly created card starts with the last cached LED state.
		if (LEDMessageCache.containsKey( "MEM" )) {
			lResult.parseMessage((IStringMessage)LEDMessageCache.get( "MEM" ));	
		}
		// Default cursor and a transparent highlight for views shown outside the shelf.
		lResult.setCursor( Cursor.getDefaultCursor() );
		lResult.getLEDPanel().setHighlightColor( TRANSPARENT );
		return lResult;
	}	
	
	
	public int getShelf() {
		return currentShelf;
	}
	

	public void setRouter( IUIRouter router ) {
		theRouter = router;
	}
	
	public IUIRouter getRouter() {
		return theRouter;
	}
	
	public static int getShelfFromAID( String AID ) {
		// Treats the character at index 1 as the shelf number, e.g. "A3-5" gives 3. A non-digit
		// there throws NumberFormatException; an AID shorter than two characters throws
		// StringIndexOutOfBoundsException.
		return Integer.parseInt( AID.substring(1,2) );
	}

	public static int getCardFromAID( String AID ) {
		return -1;
	}
	
/**
 * Also clears the caller's inventory map, which the panel holds by reference. Any other method
 * that uses the maps fails after this call.
 */
public void remove() {
		if (cardAIDMap != null){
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
	
	/**
	 * Really light task that asks the host for a refresh on
	 * all LED states
	 */
	public static class LEDUpdateTask extends TimerTask {

		private TSShelfPanel shelf = null;

		public LEDUpdateTask(TSShelfPanel aShelf) {
			super();
			shelf = aShelf;
		}

		/**
		 * Exceptions are caught because an uncaught exception in a TimerTask cancels its Timer and
		 * stops all further refreshes.
		 */
		public void run() {
			try {
				shelf.requestUpdate();
			} catch (Exception e) {
				DCILog.debug("EXCEPTION: TPShelfPanel.LEDUpdateTask.run()" );
			}

		}
	}
	
}
