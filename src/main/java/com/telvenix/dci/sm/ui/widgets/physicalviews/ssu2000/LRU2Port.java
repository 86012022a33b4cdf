/*
 * Shows a card whose LEDs are power, status, two ports, cta and ref, at full or half size. The
 * constructor records the size, builds the card, then hides the label panel on a half-size card or
 * the title panel on a full one. The other methods override AbstractSSU2000CardView hooks and
 * answer from fixed strings, the static LEDNameMap and ILRU2Port.LED_DATA_LIST, picking the small
 * or large image and LED size by isSmall.
 */
package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * Specific implementation of the AbstractSSU2000CardView
 */
public class LRU2Port extends AbstractSSU2000CardView
        implements ILRU2Port
{

    /** Used to map event names to the logical internal name. */
    protected static Map
            LEDNameMap = null;

    /** Initializes the event name map structures. */
    static {
        // Filled once when the class loads and shared by all instances. It maps six reported names
        // to ssu2000views.lru2port.leds keys, for example LRUCtaid to
        // ssu2000views.lru2port.leds.cta.
        LEDNameMap = new HashMap();
        LEDNameMap.put("Power", "ssu2000views.lru2port.leds.power");
        LEDNameMap.put("Status", "ssu2000views.lru2port.leds.status");
        LEDNameMap.put("LRUPort1", "ssu2000views.lru2port.leds.port1");
        LEDNameMap.put("LRUPort2", "ssu2000views.lru2port.leds.port2");
        LEDNameMap.put("LRUCtaid", "ssu2000views.lru2port.leds.cta");
        LEDNameMap.put("LRURef", "ssu2000views.lru2port.leds.ref");
    }

    /**
     * Constructs a new instance
     */
    public LRU2Port(boolean makeHalfSize)
    {
        // Initialize instance properties.
        super.setSmall(makeHalfSize);

        // Build the card object.
        buildCard();

        // Remove the appropriate panel.
        if (super.isSmall()) {
            // setSmall has already run before buildCard, so isSmall reports the requested size
            // here.
            getLabelPanel().setVisible(false);
        }
        else {
            getTitlePanel().setVisible(false);
        }
    }

    /**
     * Makes a full sized card.
     *
     */
    public LRU2Port()
    {
        this(false);
    }

    /**
     * @see com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000.AbstractSSU2000CardView#getLabelList()
     */
    protected String getLabelList()
    {
        return "ssu2000views.lru2port.labels";
    }

    /**
     * @see com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000.AbstractSSU2000CardView#convertLEDName(String)
     */
    protected String convertLEDName(String LEDName)
    {
        // A name missing from LEDNameMap, null included, yields null, so callers must handle an
        // LED with no translation.
        String
                lResult = null;

        if (LEDNameMap.containsKey(LEDName)) {
            lResult = (String) LEDNameMap.get(LEDName);
        }

        return lResult;
    }

    /**
     * @see com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000.AbstractSSU2000CardView#getBackgroundImage()
     */
    protected ImageIcon getBackgroundImage()
    {

        ImageIcon
                image = null;

        // Get the appropriate asset.
        if (super.isSmall()) {
            image = getHalfImage(CARD_GENERAL);
        }
        else {
            image = getImage(CARD_GENERAL);
        }

        return image;
    }

    /**
     * @see com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000.ILRU2Port#getLEDDataArray()
     */
    public Object[] getLEDDataArray()
    {
        // Returns the shared static array itself, so a change made through it shows in every
        // LRU2Port.
        return ILRU2Port.LED_DATA_LIST;
    }

    /**
     * @see com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000.AbstractSSU2000CardView#getLEDSize()
     */
    protected Dimension getLEDSize()
    {
        // A half-size card gets SMALL_LED and a full one LARGE_LED, matching the artwork
        // getBackgroundImage picks.
        Dimension
                lResult = LARGE_LED;

        if (super.isSmall())
            lResult = SMALL_LED;

        return lResult;
    }

    /**
     * @see com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000.AbstractSSU2000CardView#getCardTitle()
     */
    protected String getCardTitle()
    {
        return "ssu2000views.lru2port.title";
    }

}
