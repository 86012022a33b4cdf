package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * Clock module class
 */
public class ClockModule extends AbstractTSG3800CardView implements IClockModule {

    /**
     * constants
     */
    // strings expected from the TSG
    private static final String POWER = "Power";
    /**
     * Message keys are case-sensitive and must match exactly, including spaces.
     */
    private static final String LOCKED = "Locked";
    private static final String SELECTED = "Selected";
    private static final String EXT_REF = "ExtRef";
    private static final String HOLDOVER = "Holdover";
    /**
     * This key contains spaces. "End of Range" maps to "END OF RANGE".
     */
    private static final String END_OF_RANGE = "End of Range";
    private static final String ACQUIRE = "Acquire";
    private static final String FAULT = "Fault";

    /**
     * constants; TSG-to-SM1K translation
     */
    private static final String POWER2 = "POWER";
    private static final String LOCKED2 = "LOCKED";
    private static final String SELECTED2 = "SELECTED";
    private static final String EXT_REF2 = "EXT REF";
    private static final String HOLDOVER2 = "HOLDOVER";
    private static final String END_OF_RANGE2 = "END OF RANGE";
    private static final String ACQUIRE2 = "ACQUIRE";
    private static final String FAULT2 = "FAULT";

    /**
     * implementation map
     */
    protected static Map LEDNameMap = null;

    /**
     * static initializer; constructs the TSG-specific map
     */
    static {
        // ClockST2Module and ClockST2RUBModule inherit convertLEDName, so this map also serves
        // them.
        LEDNameMap = new HashMap();
        LEDNameMap.put(POWER, POWER2);
        LEDNameMap.put(LOCKED, LOCKED2);
        LEDNameMap.put(SELECTED, SELECTED2);
        LEDNameMap.put(EXT_REF, EXT_REF2);
        LEDNameMap.put(HOLDOVER, HOLDOVER2);
        LEDNameMap.put(END_OF_RANGE, END_OF_RANGE2);
        LEDNameMap.put(ACQUIRE, ACQUIRE2);
        LEDNameMap.put(FAULT, FAULT2);
    }

    /**
     * constructor; renders the card full sized
     */
    public ClockModule() {
        this(false);
    } // end of ClockModule() constructor

    /**
     * constructor
     *
     * @param makeHalfSize <code>boolean</code> true if card is to be rendered half sized
     */
    public ClockModule(boolean makeHalfSize) {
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

    } // end of ClockModule(boolean) constructor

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
     * Retrieve the clock card image from the image cache
     * or add it and return it if it isn't in the cache.
     * If we are showing the small card view, the half sized
     * image is returned; default is the full sized image.
     *
     * @return <code>ImageIcon</code> to be used as the background fro the card
     */
    protected ImageIcon getBackgroundImage() {
        ImageIcon image = null;
        if (super.isSmall()) {
            // Uses the clock card image, scaled from the shared cache when half sized.
            image = getHalfImage("com.telvenix.dci.tsg3800.ui.dciimages.tsgClockCard.gif");
        } else {
            image = getImage("com.telvenix.dci.tsg3800.ui.dciimages.tsgClockCard.gif");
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
        // ClockST2Module keeps this title. ClockST2RUBModule overrides it.
        return "Stratum 2 Clock";
    }

} // end of ClockModule
