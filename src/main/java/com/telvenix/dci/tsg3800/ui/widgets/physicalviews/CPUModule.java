package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * CPU module class
 */
public class CPUModule extends AbstractTSG3800CardView implements ICPUModule {

    /**
     * constants
     */
    // strings expected from the TSG
    private static final String RUN = "Run";
    /**
     * Message keys are case-sensitive, so "Minor" maps but "MINOR" does not.
     */
    private static final String MINOR = "Minor";
    private static final String POWER = "Power";
    private static final String CPU = "CPU";
    private static final String SYS = "SYS";
    private static final String MAJOR = "Major";
    private static final String COMMA = "CommA";
    private static final String COMMB = "CommB";
    private static final String ENET = "ENet";

    /**
     * constants ; TSG-to-SM1K translation
     */
    private static final String RUN2 = "RUN";
    private static final String MINOR2 = "MINOR";
    private static final String POWER2 = "POWER";
    /**
     * CPU and SYS read the same on both sides but still need map entries, since unmapped names
     * return null.
     */
    private static final String CPU2 = "CPU";
    private static final String SYS2 = "SYS";
    private static final String MAJOR2 = "MAJOR";
    /**
     * CommA and CommB show as the single-letter LEDs "A" and "B".
     */
    private static final String COMMA2 = "A";
    private static final String COMMB2 = "B";
    private static final String ENET2 = "ENET";

    /**
     * implementation map
     */
    protected static Map LEDNameMap = null;

    /**
     * static initializer; constructs the TSG-specific map
     */
    static {
        // Each TSG key maps to its displayed LED name. For example, "CommA" lights LED "A".
        LEDNameMap = new HashMap();
        LEDNameMap.put(RUN, RUN2);
        LEDNameMap.put(MINOR, MINOR2);
        LEDNameMap.put(POWER, POWER2);
        LEDNameMap.put(CPU, CPU2);
        LEDNameMap.put(SYS, SYS2);
        LEDNameMap.put(MAJOR, MAJOR2);
        LEDNameMap.put(COMMA, COMMA2);
        LEDNameMap.put(COMMB, COMMB2);
        LEDNameMap.put(ENET, ENET2);
    }

    /**
     * constructor; renders the card full sized
     */
    public CPUModule() {
        this(false);
    } // end of CPUModule() constructor

    /**
     * constructor
     *
     * @param makeHalfSize <code>boolean</code> true if card is to be rendered half sized
     */
    public CPUModule(boolean makeHalfSize) {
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

    } // end of CPUModule(boolean) constructor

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
     * Retrieve the CPU card image from the image cache
     * or add it and return it if it isn't in the cache.
     * If we are showing the small card view, the half sized
     * image is returned; default is the full sized image.
     *
     * @return <code>ImageIcon</code> to be used as the background fro the card
     */
    protected ImageIcon getBackgroundImage() {
        ImageIcon image = null;
        if (super.isSmall()) {
            // Uses the CPU card image, scaled from the shared cache when half sized.
            image = getHalfImage("com.telvenix.dci.tsg3800.ui.dciimages.tsgCpuCard.gif");
        } else {
            image = getImage("com.telvenix.dci.tsg3800.ui.dciimages.tsgCpuCard.gif");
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
        return "CPU";

    }

} // end of CPUModule
