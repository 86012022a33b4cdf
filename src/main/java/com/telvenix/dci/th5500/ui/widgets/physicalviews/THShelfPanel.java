/*
 * Shows one shelf of cards as a row of card views in a left-aligned flow layout, built from an
 * inventory map of AID to product ID. setShelf drives setupCards, which creates and caches a view
 * for each inventory AID through getCardByAID, and setupPanel, which places those views by the
 * slot number from getCardFromAID and fills gaps with blank cards. LED state arrives by message:
 * requestUpdate mails a GetLEDInfo request whose return address is this panel's hash code, and
 * update accepts only envelopes sent to that code. manualUpdate then passes each message to the
 * matching in-panel and external views and caches it, so views made later can replay the last
 * known state.
 */
package com.telvenix.dci.th5500.ui.widgets.physicalviews;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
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

public class THShelfPanel extends JPanel implements ActionListener, IObserver, IShelfPanel, ITIMEHUB5500, ITHCards
{
	/**
	 * Slot count for shelves 1 to 4, which have two ECC slots (1 and 18) and sixteen output slots
	 * (2 to 17).
	 */
	private static final int SHELF_CARD_COUNT = 18;
	/**
	 * Slot count for shelves 0 and 5, which share one layout: IMC, two clocks and eight outputs.
	 */
	private static final int SHELF_ONE_CARD_COUNT = 11;
	private static final int SHELF_COUNT = 16;
	private static final int SHELF_ONE_CLOCK_ONE = 1;
	private static final int SHELF_ONE_CLOCK_TWO = 12;

	/**
	 * Passed to the card factory and to setSmall on every view placed in the panel.
	 */
	private boolean isSmall = false;
	/**
	 * AID to the view shown in this panel; getCardByAID fills it and reuses entries, so a given
	 * AID keeps a single in-panel view.
	 */
	private Map cardAIDMap = null;
	private Map shelfInventoryMap = null;

	private int currentShelf = -1;
	private IUIRouter theRouter = null;
	private ActionListener actionListener = null;
    private Timer theTimer = null;
    /**
     * AID to views handed out through getExternalCard; they get LED updates too but are never
     * added to this panel.
     */
    private Map externalCards = null;
    /**
     * AID to the last LED message seen for that card AID, used to bring new or rebuilt views up to
     * date.
     */
    private Map LEDMessageCache = null;
    /**
     * These six lists hold strings compared with an inventory product ID in getCardByAID; a match
     * replaces the product ID with a grouped card type.
     */
    private String[] MainNtp;
    private String[] ExpNtp;
    private String[] MainPtp;
    private String[] ExpPtp;
    private String[] MainOut5MHz;
    private String[] ExpOut5MHz;

    /**
     * Alpha 0, used as the highlight colour for external views.
     */
    private static final Color TRANSPARENT = new Color(0, 0, 0, 0);

    static boolean flag = true;

	/**
	 * Assigns the inventory before setShelf, because setShelf builds nothing while the inventory
	 * is null.
	 */
	public THShelfPanel(Map inventoryMap, int shelf, boolean makeSmall, IUIRouter router)
	{
		super(new FlowLayout(FlowLayout.LEFT, 0, 0));
		cardAIDMap = new HashMap();
		externalCards = new HashMap();
		LEDMessageCache = new HashMap();
		theRouter = router;
		shelfInventoryMap = inventoryMap;
		isSmall = makeSmall;
		setShelf(shelf);
	}

	public THShelfPanel(Map inventoryMap, int shelf, boolean makeSmall,
	                    String[] mainNtp, String[] expNtp,
	                    String[] mainPtp, String[] expPtp,
	                    String[] mainOut5MHz, String[] expOut5MHz,
	                    IUIRouter router)
	{
		super(new FlowLayout(FlowLayout.LEFT, 0, 0));
		cardAIDMap = new HashMap();
		externalCards = new HashMap();
		LEDMessageCache = new HashMap();
		theRouter = router;
		shelfInventoryMap = inventoryMap;
		isSmall = makeSmall;
		MainNtp = mainNtp;
		ExpNtp = expNtp;
		MainPtp = mainPtp;
		ExpPtp = expPtp;
		MainOut5MHz = mainOut5MHz;
		ExpOut5MHz = expOut5MHz;
		setShelf(shelf);
	}

	/**
	 * This and the shorter constructors below leave the six remapping lists null, so getCardByAID
	 * uses inventory product IDs unchanged.
	 */
	public THShelfPanel(Map inventoryMap, int shelf, boolean makeSmall)
	{
		this(inventoryMap, shelf, makeSmall, null);
	}

	public THShelfPanel(Map inventoryMap, int shelf)
	{
		this(inventoryMap, shelf, true, null);
	}

	public THShelfPanel(Map inventoryMap)
	{
		this(inventoryMap, 1, true, null);
	}

	/**
	 * With a null inventory, setShelf only records shelf 0; changeInventory later builds the
	 * panel.
	 */
	public THShelfPanel(IUIRouter router)
	{
		this(null, 0, true, router);
	}

	public Map getInventory()
	{
		return shelfInventoryMap;
	}

	/**
	 * Does nothing if given the same map object. Otherwise it drops all views and cached LED
	 * messages and sets currentShelf to -1, so setShelf rebuilds even when the shelf number is
	 * unchanged.
	 */
	public void changeInventory(Map inventoryMap, int shelf)
	{
		if (inventoryMap != shelfInventoryMap)
		{
			cardAIDMap.clear();
			externalCards.clear();
            LEDMessageCache.clear();
			shelfInventoryMap = inventoryMap;
			currentShelf = -1;
			setShelf(shelf);
            updateFromCache();
		}
	}

	public void changeInventory(Map inventoryMap)
	{
		changeInventory(inventoryMap, 1);
	}

	public void setActionListener(ActionListener actionListener)
	{
		this.actionListener = actionListener;
	}

	public ActionListener getActionListener()
	{
		return this.actionListener;
	}

    /**
     * Needs both a router and an inventory; without either, no request is sent.
     */
    public void requestUpdate()
    {
        if (theRouter != null)
        {
           if (shelfInventoryMap != null)
           {
				IMessageEnvelope lEnvelope = new MessageEnvelope("GetLEDInfo");
				IStringMessage lMessage = new StringMessage("GetLEDInfoMessage");
				lMessage.setString("AID", "ALL");
				lEnvelope.addMessage(lMessage);
				// The hash code string is the address that update checks, so replies reach only
				// this panel.
				lEnvelope.setReturnAddress(String.valueOf(this.hashCode()));
				theRouter.mailEnvelope(lEnvelope);
           }
        }
    }

    /**
     * Called for every envelope the router delivers; envelopes addressed to other panels are
     * ignored.
     */
    public void update(IMessageEnvelope envelope)
    {
        if (String.valueOf(this.hashCode()).equals(envelope.getAddress()))
        {
            manualUpdate(envelope);
        }
    }

    /**
     * Each message must carry an AID string: a null AID throws here, and a group AID must be at
     * least six characters long.
     */
    public void manualUpdate(IMessageEnvelope envelope)
    {
    	Iterator lMsgs = envelope.getMessages();
    	String lAID = null;
    	AbstractTHCardView card = null;
    	IStringMessage lMessage = null;
    	String aid1 = null, aid2 = null;

    	while (lMsgs.hasNext())
    	{
    		lMessage = (IStringMessage)lMsgs.next();
    		lAID = lMessage.getString("AID");

    		// A group AID (OUTA..OUTH) covers both output cards of its pair
    		if (lAID.endsWith("OUTA")) {
    			// The first six characters keep the shelf prefix, e.g. "S1-OUTA" gives "S1-OUT1A"
    			// and "S1-OUT2A"; letters A to H map to output pairs 1/2 up to 15/16.
    			aid1 = lAID.substring(0,6) + "1A";
    			aid2 = lAID.substring(0,6) + "2A";
    		}
    		if (lAID.endsWith("OUTB")) {
    			aid1 = lAID.substring(0,6) + "3B";
    			aid2 = lAID.substring(0,6) + "4B";
    		}
    		if (lAID.endsWith("OUTC")) {
    			aid1 = lAID.substring(0,6) + "5C";
    			aid2 = lAID.substring(0,6) + "6C";
    		}
    		if (lAID.endsWith("OUTD")) {
    			aid1 = lAID.substring(0,6) + "7D";
    			aid2 = lAID.substring(0,6) + "8D";
    		}
    		if (lAID.endsWith("OUTE")) {
    			aid1 = lAID.substring(0,6) + "9E";
    			aid2 = lAID.substring(0,6) + "10E";
    		}
    		if (lAID.endsWith("OUTF")) {
    			aid1 = lAID.substring(0,6) + "11F";
    			aid2 = lAID.substring(0,6) + "12F";
    		}
    		if (lAID.endsWith("OUTG")) {
    			aid1 = lAID.substring(0,6) + "13G";
    			aid2 = lAID.substring(0,6) + "14G";
    		}
    		if (lAID.endsWith("OUTH")) {
    			aid1 = lAID.substring(0,6) + "15H";
    			aid2 = lAID.substring(0,6) + "16H";
    		}

    		// aid1 and aid2 keep values from earlier messages, but they are only read in the group
    		// branch below, where they have just been set.
    		String aid[] = {aid1, aid2};

    		if (lAID.endsWith("OUTA") || lAID.endsWith("OUTB") || lAID.endsWith("OUTC") || lAID.endsWith("OUTD") ||
    			lAID.endsWith("OUTE") || lAID.endsWith("OUTF") || lAID.endsWith("OUTG") || lAID.endsWith("OUTH"))
    		{
    			// Both cards of the pair get the same message and each gets its own cache entry,
    			// so a later lookup by either card AID finds it.
    			for (int i=0; i<2; i++)
    			{
    				card = (AbstractTHCardView)cardAIDMap.get(aid[i]);
    				if (card != null)
    				{
    					card.parseMessage(lMessage);
    				}
    				card = (AbstractTHCardView)externalCards.get(aid[i]);
    				if (card != null)
    				{
    					card.parseMessage(lMessage);
    				}

    				// Cached even when no view exists yet, so a view created later can replay the
    				// state.
    				LEDMessageCache.put(aid[i], lMessage);
    			}
			}
    		else
    		{
	    		card = (AbstractTHCardView)cardAIDMap.get(lAID);
				if (card != null)
				{
					card.parseMessage(lMessage);
				}
				card = (AbstractTHCardView)externalCards.get(lAID);
				if (card != null)
				{
					card.parseMessage(lMessage);
				}

				LEDMessageCache.put(lAID, lMessage);
			}
    	}
    }

    /**
     * Replays the cached message to each in-panel view that has one; views with no cached entry
     * keep their current state.
     */
    private void updateFromCache()
    {
        String lAID = null;
        AbstractTHCardView lCard = null;
        IStringMessage lMessage = null;

        Iterator lIt = cardAIDMap.keySet().iterator();
        while (lIt.hasNext())
        {
            lAID = (String)lIt.next();
            lCard = (AbstractTHCardView)cardAIDMap.get(lAID);
            lMessage = (IStringMessage)LEDMessageCache.get(lAID);
            if (lCard != null && lMessage != null)
            {
                lCard.parseMessage(lMessage);
            }
        }
    }


	/**
	 * Rebuilds only when the shelf number changes. A null inventory just records the number, which
	 * matters for the router-only constructor.
	 */
	public void setShelf(int shelf)
	{
		if (shelf != currentShelf)
		{
			currentShelf = shelf;
			if (shelfInventoryMap != null)
			{
				setupCards();
				setupPanel();
			}
		}
	}

	/**
	 * Creates a view for every inventory AID, including AIDs that belong to other shelves, and
	 * skips those already in cardAIDMap.
	 */
	private void setupCards()
	{
        	String lAID = null;
        	Iterator lAIDIterator = shelfInventoryMap.keySet().iterator();
        	while (lAIDIterator.hasNext())
        	{
            	lAID = (String)lAIDIterator.next();
	        	if (!cardAIDMap.containsKey(lAID))
        		{
            		getCardByAID(lAID);
        		}
        	}
	}

	/**
	 * Slot numbers from getCardFromAID are 1-based and become array indexes by subtracting 1, e.g.
	 * "S1-ECC2" is slot 18 and goes in lShelf[17].
	 */
	private void setupPanel()
	{
		String lAID = null;
		String[] lShelf = null;
		AbstractTHCardView card = null;

		// Create the appropriate layout array
		if (currentShelf == 0)
		{
			lShelf = new String[SHELF_ONE_CARD_COUNT];
		}
    	else if (currentShelf == 1 || currentShelf == 2 || currentShelf == 3 || currentShelf == 4)
    	{
			lShelf = new String[SHELF_CARD_COUNT];
    	}
		else if (currentShelf == 5)
		{
			lShelf = new String[SHELF_ONE_CARD_COUNT];
		}
		else
		{
			// Shelf numbers outside 0 to 5 return before removeAll, leaving the previous cards on
			// screen.
			return;
		}

		this.removeAll();

		// Find the cards to be shown.
		Iterator lIt = shelfInventoryMap.keySet().iterator();
		while (lIt.hasNext())
		{
			lAID = (String)lIt.next();
			int index = getCardFromAID(lAID);
			// -1 means the AID has no slot on this shelf, such as an AID from another shelf, so it
			// is left out of the layout.
			if (index > 0)
			{
				lShelf[index - 1] = lAID;
			}
		}

		// Add the cards to the panel.
		for (int i = 0; i < lShelf.length; i++)
		{
			if (lShelf[i] != null)
			{
				card = getCardByAID(lShelf[i]);
			}
			else
			{
				card = getBlankCard(currentShelf, i + 1);
			}
			card.setSmall(isSmall);
			this.add(card);
		}
	}

	/**
	 * The shelf argument is not used; only the slot number chooses the blank card.
	 */
	private AbstractTHCardView getBlankCard(int shelf, int slot)
	{
		AbstractTHCardView lResult = null;
		if(slot == 2 || slot == 3)
		{
			lResult = THCardFactory.createBlankClockCard(isSmall);
			lResult.setCursor(Cursor.getDefaultCursor());
		}

		// This branch decides the returned card: slots 1 and 18 get createBlankS1CLKCard2, and
		// every other slot ends with a plain blank card.
		if(slot != 18 && slot != 1)
		{
			lResult = THCardFactory.createBlankCard(isSmall);
			lResult.setCursor(Cursor.getDefaultCursor());
		}
		else
		{
			lResult = THCardFactory.createBlankS1CLKCard2(isSmall);
			lResult.setCursor(Cursor.getDefaultCursor());
		}

		return lResult;
	}

	/**
	 * Throws if the AID's second character is not a digit; see getShelfFromAID.
	 */
	public boolean isOnCurrentShelf(String AID)
	{
		if (currentShelf == getShelfFromAID(AID))
		{
			return true;
		}
		return false;
	}

	private AbstractTHCardView makeNewCard(String productID, String AID)
	{
		AbstractTHCardView lResult = null;
		lResult = THCardFactory.createCard(productID, AID, isSmall);
		// The panel listens to its own cards so actionPerformed can pass their events on to the
		// registered listener.
		lResult.setActionListener(this);
    	lResult.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		return lResult;
	}

	/**
	 * Looks up the product ID and checks it against the six lists in a fixed order. Each check
	 * compares the value left by the one before, so a product ID already replaced by an earlier
	 * list is compared under its new name. Returns null, and caches nothing, if the inventory has
	 * no product ID for the AID.
	 */
	public AbstractTHCardView getCardByAID(String AID)
	{
		AbstractTHCardView lResult = null;
		String lProductID = (String)shelfInventoryMap.get(AID);

		if (MainNtp != null && MainNtp.length != 0)
		{
			for (int i=0; i<MainNtp.length; i++)
			{
				if (MainNtp[i] != null && MainNtp[i].equals(lProductID))
				{
					// Entries ending in an even output suffix map to the dual type. For example,
					// an entry "X-OUT2A" equal to the product ID gives "NTPCARDSDUAL", while
					// "X-OUT1A" gives "NTPCARDS".
					if (MainNtp[i].endsWith("OUT2A") || MainNtp[i].endsWith("OUT4B") || MainNtp[i].endsWith("OUT6C") || MainNtp[i].endsWith("OUT8D"))
					{
						lProductID = "NTPCARDSDUAL";
					}
					else
					{
						lProductID = "NTPCARDS";
					}
				}
			}
		}

		if (ExpNtp != null && ExpNtp.length != 0)
		{
			for (int i=0; i<ExpNtp.length; i++)
			{
				if (ExpNtp[i] != null && ExpNtp[i].equals(lProductID))
				{
					// The expansion list also treats suffixes 10E to 16H as dual; the main lists
					// stop at 8D.
					if (ExpNtp[i].endsWith("OUT2A") || ExpNtp[i].endsWith("OUT4B") || ExpNtp[i].endsWith("OUT6C") || ExpNtp[i].endsWith("OUT8D") ||
					    ExpNtp[i].endsWith("OUT10E") || ExpNtp[i].endsWith("OUT12F") || ExpNtp[i].endsWith("OUT14G") || ExpNtp[i].endsWith("OUT16H"))
					{
						lProductID = "NTPCARDSDUAL";
					}
					else
					{
						lProductID = "NTPCARDS";
					}
				}
			}
		}

		if (MainPtp != null && MainPtp.length != 0)
		{
			for (int i=0; i<MainPtp.length; i++)
			{
				if (MainPtp[i] != null && MainPtp[i].equals(lProductID))
				{
					if (MainPtp[i].endsWith("OUT2A") || MainPtp[i].endsWith("OUT4B") || MainPtp[i].endsWith("OUT6C") || MainPtp[i].endsWith("OUT8D"))
					{
						lProductID = "PTPCARDSDUAL";
					}
					else
					{
						lProductID = "PTPCARDS";
					}
				}
			}
		}

		if (ExpPtp != null && ExpPtp.length != 0)
		{
			for (int i=0; i<ExpPtp.length; i++)
			{
				if (ExpPtp[i] != null && ExpPtp[i].equals(lProductID))
				{
					if (ExpPtp[i].endsWith("OUT2A") || ExpPtp[i].endsWith("OUT4B") || ExpPtp[i].endsWith("OUT6C") || ExpPtp[i].endsWith("OUT8D") ||
					    ExpPtp[i].endsWith("OUT10E") || ExpPtp[i].endsWith("OUT12F") || ExpPtp[i].endsWith("OUT14G") || ExpPtp[i].endsWith("OUT16H"))
					{
						lProductID = "PTPCARDSDUAL";
					}
					else
					{
						lProductID = "PTPCARDS";
					}
				}
			}
		}

		if (MainOut5MHz != null && MainOut5MHz.length != 0)
		{
			for (int i=0; i<MainOut5MHz.length; i++)
			{
				if (MainOut5MHz[i] != null && MainOut5MHz[i].equals(lProductID))
					lProductID = "OUT5MHZCARDS";
			}
		}

		if (ExpOut5MHz != null && ExpOut5MHz.length != 0)
		{
			for (int i=0; i<ExpOut5MHz.length; i++)
			{
				if (ExpOut5MHz[i] != null && ExpOut5MHz[i].equals(lProductID))
					lProductID = "OUT5MHZCARDS";
			}
		}

		if (lProductID != null)
		{
			// Reuses an existing view, so the first product ID resolved for an AID stays in force
			// until changeInventory clears the map.
			if (cardAIDMap.containsKey(AID))
			{
				lResult = (AbstractTHCardView)cardAIDMap.get(AID);
			}
			else
			{
				lResult = makeNewCard(lProductID, AID);
				cardAIDMap.put(AID, lResult);
			}
		}

		return lResult;
	}

    public AbstractTHCardView getLargeCardByAID(String AID)
    {
        return getExternalCard(AID, false);
    }

    public void removeExternalCardByAID(String AID)
    {
        externalCards.remove(AID);
    }

    public AbstractTHCardView getExternalCard(String AID)
    {
        return getExternalCard(AID, false);
    }

    /**
     * The parameter shadows the field of the same name. A cached view is returned as it is, even
     * if it was created with a different size. Unlike getCardByAID, the inventory product ID is
     * used without remapping, and no action listener is attached.
     */
    public AbstractTHCardView getExternalCard(String AID, boolean isSmall)
    {
        AbstractTHCardView lResult = null;
        if (externalCards.containsKey(AID))
        {
            lResult = (AbstractTHCardView)externalCards.get(AID);
        }
        else
        {
            String lProductID = (String)shelfInventoryMap.get(AID);
            lResult = THCardFactory.createCard(lProductID, AID, isSmall);
            externalCards.put(AID, lResult);
        }

        // Replays the last LED message so a newly handed-out view starts with current state.
        if (LEDMessageCache.containsKey(AID))
        {
            lResult.parseMessage((IStringMessage)LEDMessageCache.get(AID));
        }

		lResult.setCursor(Cursor.getDefaultCursor());
        lResult.getLEDPanel().setHighlightColor(TRANSPARENT);
		return lResult;
    }

	public int getShelf()
	{
		return currentShelf;
	}

	public void setRouter(IUIRouter router)
	{
		theRouter = router;
	}

	public IUIRouter getRouter()
	{
		return theRouter;
	}

	/**
	 * Reads the single digit at index 1, e.g. "S3-OUT1A" gives 3. A non-digit there throws
	 * NumberFormatException, and an AID shorter than two characters throws
	 * StringIndexOutOfBoundsException.
	 */
	public static int getShelfFromAID(String AID)
	{
		return Integer.parseInt(AID.substring(1,2));
	}

	/**
	 * Returns the 1-based slot of the AID on the current shelf, or -1 if it has none there.
	 * Shelves 0 and 5 share the S0 table, which also accepts the clock AIDs.
	 */
	public int getCardFromAID(String AID)
	{
		int slot = -1;
		if (currentShelf == 0 || currentShelf == 5)
		{
			if (AID.equals("S0-IMC")) slot = 1;
			if (AID.equals("CLK1") || AID.equals("CLK-10")) slot = 2;
			if (AID.equals("CLK2") || AID.equals("CLK-11")) slot = 3;
			if (AID.equals("S0-OUT1A")) slot = 4;
			if (AID.equals("S0-OUT2A")) slot = 5;
			if (AID.equals("S0-OUT3B")) slot = 6;
			if (AID.equals("S0-OUT4B")) slot = 7;
			if (AID.equals("S0-OUT5C")) slot = 8;
			if (AID.equals("S0-OUT6C")) slot = 9;
			if (AID.equals("S0-OUT7D")) slot = 10;
			if (AID.equals("S0-OUT8D")) slot = 11;
		}
		else if (currentShelf == 1)
		{
			// ECC1 and ECC2 take the end slots 1 and 18, and outputs OUT1A to OUT16H fill slots 2
			// to 17 in order.
			if (AID.equals("S1-ECC1")) slot = 1;
			if (AID.equals("S1-ECC2")) slot = 18;
			if (AID.equals("S1-OUT1A")) slot = 2;
			if (AID.equals("S1-OUT2A")) slot = 3;
			if (AID.equals("S1-OUT3B")) slot = 4;
			if (AID.equals("S1-OUT4B")) slot = 5;
			if (AID.equals("S1-OUT5C")) slot = 6;
			if (AID.equals("S1-OUT6C")) slot = 7;
			if (AID.equals("S1-OUT7D")) slot = 8;
			if (AID.equals("S1-OUT8D")) slot = 9;
			if (AID.equals("S1-OUT9E")) slot = 10;
			if (AID.equals("S1-OUT10E")) slot = 11;
			if (AID.equals("S1-OUT11F")) slot = 12;
			if (AID.equals("S1-OUT12F")) slot = 13;
			if (AID.equals("S1-OUT13G")) slot = 14;
			if (AID.equals("S1-OUT14G")) slot = 15;
			if (AID.equals("S1-OUT15H")) slot = 16;
			if (AID.equals("S1-OUT16H")) slot = 17;
		}
		else if (currentShelf == 2)
		{
			if (AID.equals("S2-ECC1")) slot = 1;
			if (AID.equals("S2-ECC2")) slot = 18;
			if (AID.equals("S2-OUT1A")) slot = 2;
			if (AID.equals("S2-OUT2A")) slot = 3;
			if (AID.equals("S2-OUT3B")) slot = 4;
			if (AID.equals("S2-OUT4B")) slot = 5;
			if (AID.equals("S2-OUT5C")) slot = 6;
			if (AID.equals("S2-OUT6C")) slot = 7;
			if (AID.equals("S2-OUT7D")) slot = 8;
			if (AID.equals("S2-OUT8D")) slot = 9;
			if (AID.equals("S2-OUT9E")) slot = 10;
			if (AID.equals("S2-OUT10E")) slot = 11;
			if (AID.equals("S2-OUT11F")) slot = 12;
			if (AID.equals("S2-OUT12F")) slot = 13;
			if (AID.equals("S2-OUT13G")) slot = 14;
			if (AID.equals("S2-OUT14G")) slot = 15;
			if (AID.equals("S2-OUT15H")) slot = 16;
			if (AID.equals("S2-OUT16H")) slot = 17;
		}
		else if (currentShelf == 3)
		{
			if (AID.equals("S3-ECC1")) slot = 1;
			if (AID.equals("S3-ECC2")) slot = 18;
			if (AID.equals("S3-OUT1A")) slot = 2;
			if (AID.equals("S3-OUT2A")) slot = 3;
			if (AID.equals("S3-OUT3B")) slot = 4;
			if (AID.equals("S3-OUT4B")) slot = 5;
			if (AID.equals("S3-OUT5C")) slot = 6;
			if (AID.equals("S3-OUT6C")) slot = 7;
			if (AID.equals("S3-OUT7D")) slot = 8;
			if (AID.equals("S3-OUT8D")) slot = 9;
			if (AID.equals("S3-OUT9E")) slot = 10;
			if (AID.equals("S3-OUT10E")) slot = 11;
			if (AID.equals("S3-OUT11F")) slot = 12;
			if (AID.equals("S3-OUT12F")) slot = 13;
			if (AID.equals("S3-OUT13G")) slot = 14;
			if (AID.equals("S3-OUT14G")) slot = 15;
			if (AID.equals("S3-OUT15H")) slot = 16;
			if (AID.equals("S3-OUT16H")) slot = 17;
		}
		else if (currentShelf == 4)
		{
			if (AID.equals("S4-ECC1")) slot = 1;
			if (AID.equals("S4-ECC2")) slot = 18;
			if (AID.equals("S4-OUT1A")) slot = 2;
			if (AID.equals("S4-OUT2A")) slot = 3;
			if (AID.equals("S4-OUT3B")) slot = 4;
			if (AID.equals("S4-OUT4B")) slot = 5;
			if (AID.equals("S4-OUT5C")) slot = 6;
			if (AID.equals("S4-OUT6C")) slot = 7;
			if (AID.equals("S4-OUT7D")) slot = 8;
			if (AID.equals("S4-OUT8D")) slot = 9;
			if (AID.equals("S4-OUT9E")) slot = 10;
			if (AID.equals("S4-OUT10E")) slot = 11;
			if (AID.equals("S4-OUT11F")) slot = 12;
			if (AID.equals("S4-OUT12F")) slot = 13;
			if (AID.equals("S4-OUT13G")) slot = 14;
			if (AID.equals("S4-OUT14G")) slot = 15;
			if (AID.equals("S4-OUT15H")) slot = 16;
			if (AID.equals("S4-OUT16H")) slot = 17;
		}
		return slot;
	}

	/**
	 * A source equal to theTimer triggers an LED request; all other events, such as clicks on card
	 * views, go to the registered listener if there is one.
	 */
	public void actionPerformed(ActionEvent ae)
   	{
		if (ae.getSource() == theTimer)
       	{
        	requestUpdate();
       	}
		else if (actionListener != null)
		{
    		actionListener.actionPerformed(ae);
		}
   	}

	/**
	 * Clears the inventory map object itself, not only this panel's reference to it, and leaves
	 * every map field null.
	 */
	public void remove()
	{
		if (cardAIDMap != null)
		{
			cardAIDMap.clear();
			cardAIDMap = null;
		}

		if (shelfInventoryMap != null)
		{
			shelfInventoryMap.clear();
			shelfInventoryMap = null;
		}

		if (externalCards != null)
		{
			externalCards.clear();
			externalCards = null;
		}

		if (LEDMessageCache != null)
		{
			LEDMessageCache.clear();
			LEDMessageCache = null;
		}

		super.removeAll();
		super.setVisible(false);
	}

    /**
     * Timer job that asks its panel for fresh LED state on each run.
     */
    public static class LEDUpdateTask extends TimerTask
    {
        private THShelfPanel shelf = null;

        public LEDUpdateTask(THShelfPanel aShelf)
        {
            shelf = aShelf;
        }

        public void run()
        {
            // An uncaught exception would end the java.util.Timer thread and stop later runs, so
            // it is logged at debug level and swallowed.
            try
            {
                shelf.requestUpdate();
            }
            catch (Exception e)
            {
                DCILog.debug("EXCEPTION: TPShelfPanel.LEDUpdateTask.run()");
            }
        }
    }
}
