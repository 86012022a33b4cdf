package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * Clock input class
 */
public class ClockInput extends AbstractTSG3800CardView implements IClockInput {
    /**
     * constants
     */
    // strings expected from the TSG
    private static final String POWER = "Power";
    /**
     * This key contains a space. "Current Reference" maps to "CUR REF".
     */
    private static final String CUR_REF = "Current Reference";
    private static final String LOS = "LOS";
    private static final String INPUT_FAULT = "InputFault";
    private static final String FAULT = "Fault";

    /**
     * constants; TSG-to-SM1K translation
     */
    private static final String POWER2 = "POWER";
    private static final String CUR_REF2 = "CUR REF";
    private static final String LOS2 = "LOS";
    /**
     * InputFault and Fault are separate keys and separate LEDs.
     */
    private static final String INPUT_FAULT2 = "INPUT FAULT";
    private static final String FAULT2 = "FAULT";

    /**
     * implementation map
     */
    protected static Map LEDNameMap = null;

    /**
     * static initializer; constructs the TSG-specific map
     */
    static {
        // Each TSG key maps to its displayed LED name. Unmapped keys return null and are skipped.
        LEDNameMap = new HashMap();
        LEDNameMap.put(POWER, POWER2);
        LEDNameMap.put(CUR_REF, CUR_REF2);
        LEDNameMap.put(LOS, LOS2);
        LEDNameMap.put(INPUT_FAULT, INPUT_FAULT2);
        LEDNameMap.put(FAULT, FAULT2);
    }

    /**
     * constructor; renders the card full sized
     */
    public ClockInput() {
        this(false);
    } // end of ClockInput() constructor

    /**
     * constructor
     *
     * @param makeHalfSize <code>boolean</code> true if card is to be rendered half sized
     */
    public ClockInput(boolean makeHalfSize) {
        // A fresh card is full sized, so setSmall(false) builds nothing and the buildCard call
        // below builds it. With true, the card is built by setSmall and again here.
        super.setSmall(makeHalfSize);
        // construct the panel and add it to the screen
        buildCard();
        // Only one panel stays visible: labels for full size, the title for half size.
        if (super.isSmall()) {
            getLabelPanel().setVisible(false);
        } else {
            getTitlePanel().setVisible(false);
        }

    } // end of ClockInput(boolean) constructor

    /**
     * Abstract method returns an <code>Object</code> array of name-position
     * pairs ordered by name.  We use an array instead of a Map so that the
     * order is preserved.
     *
     * @return <code>Object[]</code> - name-position pairs, ordered by name.
     */
    protected Object[] getLabelList() {
        return LABEL_DATA_LIST;
    }

    /**
     * Abstract method returns the name of the LED as used on the TSG or SM1K;
     * this method looks up the standard SM1K name in each of the subclass
     * implementation maps and returns the TSG specific name for that LED;
     * all concrete implementation classes should override this method or
     * no LEDs will be shown for any card.
     *
     * @param LEDName <code>String</code> standard LED name
     * @return <code>String</code> - the TSG specific name for an LED
     */
    protected String convertLEDName(String LEDName) {
        String lResult = null;
        // Unknown names give null, which parseMessage skips as "no such LED on this card".
        if (LEDNameMap.containsKey(LEDName)) {
            lResult = (String) LEDNameMap.get(LEDName);
        }
        return lResult;
    } // end of convertLEDName(String)

    /**
     * Retrieve the blank card image from the image cache
     * or add it and return it if it isn't in the cache.
     * If we are showing the small card view, the half sized
     * image is returned; default is the full sized image.
     *
     * @return <code>ImageIcon</code> to be used as the background fro the card
     */
    protected ImageIcon getBackgroundImage() {
        ImageIcon image = null;
        if (super.isSmall()) {
            // Uses the blank card image, not the input card image that CCInput uses.
            image = getHalfImage("com.telvenix.dci.tsg3800.ui.dciimages.tsgBlankCard.gif");
        } else {
            image = getImage("com.telvenix.dci.tsg3800.ui.dciimages.tsgBlankCard.gif");
        }
        return image;
    } // end of getBackgroundImage()

    /**
     * Retrieve the LED name-position pairs for this card.
     *
     * @return <code>Object[]</code> - name-position pairs, ordered by name.
     */
    public Object[] getLEDDataArray() {
        return LED_DATA_LIST;
    }

    /**
     * Retrieve the appropriately-sized LED dimension.
     *
     * @return <code>Dimension</code>
     */
    protected Dimension getLEDSize() {
        // Half-sized cards use SMALL_LED so the LEDs scale with the background.
        Dimension lResult = LARGE_LED;
        if (super.isSmall()) {
            lResult = SMALL_LED;
        }
        return lResult;
    }

    /**
     * Return the title for this card.
     *
     * @return <code>String</code> title for the card.
     */
    protected String getCardTitle() {
        return "Clock Input";
    }

} // end of ClockInput
