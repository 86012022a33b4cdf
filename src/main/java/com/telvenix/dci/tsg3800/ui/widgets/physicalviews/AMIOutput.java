package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * AMI output class
 */
public class AMIOutput extends AbstractTSG3800CardView implements IAMIOutput {
    /**
     * map of TSG LED names to the displayed LED names
     */
    protected static Map LEDNameMap = null;

    /**
     * static initializer;
     * builds the map of LED names
     */
    static {
        // Keys are the LED names as they arrive as message keys, and values are the displayed LED
        // names. Matching is case-sensitive, so "Power" maps but "POWER" does not. AMI10Output,
        // AnalogOutput and CCOutput share this map.
        LEDNameMap = new HashMap();
        LEDNameMap.put("Power", "POWER");
        // Both input fault keys collapse to single-letter LEDs, so "InputFaultA" lights LED "A".
        LEDNameMap.put("InputFaultA", "A");
        LEDNameMap.put("InputFaultB", "B");
        LEDNameMap.put("OutputFault", "OUTPUT FAULT");
    } // end of static (static constructor)

    /**
     * constructor; renders the card full sized
     */
    public AMIOutput() {
        this(false);
    } // end of AMIOutput() constructor

    /**
     * constructor
     *
     * @param makeHalfSize <code>boolean</code> true if card is to be rendered half sized
     */
    public AMIOutput(boolean makeHalfSize) {
        // A new card is full sized, so setSmall(false) changes nothing and builds nothing. The
        // buildCard call below is what builds a full-sized card. With true, setSmall has already
        // built it once.
        super.setSmall(makeHalfSize);
        // construct the panel and add it to the screen
        buildCard();
        // Only one of the two panels stays visible: labels for full size, the rotated title for
        // half size.
        if (super.isSmall()) {
            getLabelPanel().setVisible(false);
        } else {
            getTitlePanel().setVisible(false);
        }

    } // end of AMIOutput(boolean) constructor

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
        // Unknown names give null, which parseMessage takes as "no such LED on this card" and
        // skips.
        String lResult = null;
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
        // The half-sized image comes from the shared scaled-image cache. The full-sized one goes
        // straight to ImageUtility.
        if (super.isSmall()) {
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
        return "AMI Output";
    }

} // end of AMIOutput
