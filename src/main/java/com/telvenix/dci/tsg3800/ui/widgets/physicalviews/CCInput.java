package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * composite clock input class
 */
public class CCInput extends AbstractTSG3800CardView implements ICCInput {

    /**
     * map of TSG LED names to the displayed LED names
     */
    protected static Map LEDNameMap = null;

    /**
     * static initializer; builds the map of LED names
     */
    static {
        // This map is separate from AMIOutput's map of the same name. Keys are case-sensitive
        // message keys, so "Reference" lights "REF".
        LEDNameMap = new HashMap();
        LEDNameMap.put("Power", "POWER");
        LEDNameMap.put("Reference", "REF");
        LEDNameMap.put("LOS", "LOS");
        LEDNameMap.put("Fault", "FAULT");
    } // end of static (static constructor)

    /**
     * constructor; renders the card full sized
     */
    public CCInput() {
        this(false);
    } // end of CCInput() constructor

    /**
     * constructor
     *
     * @param makeHalfSize <code>boolean</code> true if card is to be rendered half sized
     */
    public CCInput(boolean makeHalfSize) {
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

    } // end of CCInput(boolean) constructor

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
     * Retrieve teh input card background image from the image cache
     * or add it and return it if it isn't in the cache.
     * If we are showing the small card view, the half sized
     * image is returned; default is the full sized image.
     *
     * @return <code>ImageIcon</code> to be used as the background fro the card
     */
    protected ImageIcon getBackgroundImage() {
        ImageIcon image = null;
        if (super.isSmall()) {
            // Uses the input card image, unlike ClockInput, which uses the blank one.
            image = getHalfImage("com.telvenix.dci.tsg3800.ui.dciimages.tsgInputCard.gif");
        } else {
            image = getImage("com.telvenix.dci.tsg3800.ui.dciimages.tsgInputCard.gif");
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
     * Retrieve the appropriately-sized LED.
     *
     * @return <code>Dimension</code> represents the x- and y-sizes of the LED.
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
        return "Composite Clock Input";
    }

} // end of CCInput
