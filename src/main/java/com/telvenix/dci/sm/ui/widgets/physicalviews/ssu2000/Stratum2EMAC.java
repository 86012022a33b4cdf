package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * This class represents a Stratum2E MAC card in the physical view.
 */
public class Stratum2EMAC extends AbstractSSU2000CardView implements IStratum2E {
    /**
     * This map is separate from Stratum2E's, though its entries are the same.
     */
    protected static Map LEDNameMap = null;

    /**
     * Constructor.
     * 
     * @param makeHalfSize
     *            should this card be displayed at 50% of it's original size.
     */
    public Stratum2EMAC(boolean makeHalfSize) {
        super();

        super.setSmall(makeHalfSize);

        // getBackgroundImage and getLEDSize read isSmall, so the size is set before the card is
        // built.
        buildCard();

        // Turn on/off the labels
        if (super.isSmall()) {
            getLabelPanel().setVisible(false);
        } else {
            getTitlePanel().setVisible(false);
        }
    }

    /**
     * Default constructor. This will default this card to display at it's
     * original size.
     */
    public Stratum2EMAC() {
        this(false);
    }

    @Override
    protected String getLabelList() {
        return "ssu2000views.stratum2emac.labels";
    }

    @Override
    protected String convertLEDName(String LEDName) {
        String lResult = null;

        // LED names missing from the map give null; the lookup is case-sensitive.
        if (LEDNameMap.containsKey(LEDName)) {
            lResult = (String) LEDNameMap.get(LEDName);
        }

        return lResult;
    }

    /**
     * Gets the background image for the card's size.
     */
    @Override
    protected ImageIcon getBackgroundImage() {
        ImageIcon image = null;
        
        if (super.isSmall()) {
            image = getHalfImage("ssu2000/stratum2ERBCard.gif");
        } else {
            image = getImage("ssu2000/stratum2ERBCard.gif");
        }
        
        return image;
    }

    @Override
    public Object[] getLEDDataArray() {
        return LED_DATA_LIST;
    }

    @Override
    protected Dimension getLEDSize() {
        Dimension lResult = LARGE_LED;

        if (super.isSmall()) {
            lResult = SMALL_LED;
        }

        return lResult;
    }

    @Override
    protected String getCardTitle() {
        // This reuses the Stratum2E title key, as the LED keys below do, so only the labels and
        // the background image differ from Stratum2E.
        return "ssu2000views.stratum2e.title";
    }

    /* *********************************************** */
    /* ****************** Statics ******************** */
    /* *********************************************** */

    static {
        // Set up the name map.
        LEDNameMap = new HashMap();
        LEDNameMap.put("Power", "ssu2000views.stratum2e.leds.power");
        LEDNameMap.put("Status", "ssu2000views.stratum2e.leds.status");
        LEDNameMap.put("Selected",
                "ssu2000views.stratum2e.leds.selected");
        LEDNameMap.put("Warmup", "ssu2000views.stratum2e.leds.warmup");
        LEDNameMap.put("Acquire",
                "ssu2000views.stratum2e.leds.acquire");
        LEDNameMap.put("Locked",
                "ssu2000views.stratum2e.leds.locked");
        LEDNameMap
                .put("HoldOver", "ssu2000views.stratum2e.leds.holdover");
     
    }
}
