package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * Specific implementation of the AbstractSSU2000CardView
 */
public class JCCInput extends AbstractSSU2000CardView
        implements IJCCInput
{

    /** Used to map event names to the logical internal name. */
    protected static Map
            LEDNameMap = null;

    /** Initializes the event name map structures. */
    static {
        // Keys are event names and values are internal LED names under
        // "ssu2000views.jccinput.leds.". The map is filled once, when the class loads, and shared
        // by all instances.
        LEDNameMap = new HashMap();
        LEDNameMap.put("Power", "ssu2000views.jccinput.leds.power");
        LEDNameMap.put("Status", "ssu2000views.jccinput.leds.status");
        LEDNameMap.put("Port1Reference", "ssu2000views.jccinput.leds.ref1");
        LEDNameMap.put("Port1Input", "ssu2000views.jccinput.leds.input1");
    }

    /**
     * Constructs a new instance
     */
    public JCCInput(boolean makeHalfSize)
    {
        // Initialize instance properties.
        super.setSmall(makeHalfSize);

        // Build the card object.
        buildCard();

        // Remove the appropriate panel.
        if (super.isSmall()) {
            // A half-size card keeps only its title panel; a full-size card keeps only its label
            // panel.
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
    public JCCInput()
    {
        // The no-argument form always builds the full-size card.
        this(false);
    }

    /**
     * @see com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000.AbstractSSU2000CardView#getLabelList()
     */
    protected String getLabelList()
    {
        return "ssu2000views.jccinput.labels";
    }

    /**
     * @see com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000.AbstractSSU2000CardView#convertLEDName(String)
     */
    protected String convertLEDName(String LEDName)
    {
        String
                lResult = null;

        // An event name not in LEDNameMap yields null rather than the input name, so callers must
        // handle null.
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
            // Uses the CARD_GENERAL artwork, the same as the LRU cards; only the half-size or
            // full-size choice varies.
            image = getHalfImage(CARD_GENERAL);
        }
        else {
            image = getImage(CARD_GENERAL);
        }

        return image;
    }

    /**
     * @see com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000.IJCCInput#getLEDDataArray()
     */
    public Object[] getLEDDataArray()
    {
        return LED_DATA_LIST;
    }

    /**
     * @see com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000.AbstractSSU2000CardView#getLEDSize()
     */
    protected Dimension getLEDSize()
    {
        // LARGE_LED is the default; SMALL_LED is used only for half-size cards.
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
        return "ssu2000views.jccinput.title";
    }

}
