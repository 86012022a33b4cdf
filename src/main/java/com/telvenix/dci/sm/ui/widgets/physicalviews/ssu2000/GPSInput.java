package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * Displays a view of a GPSInput card.
 * 
 */
public class GPSInput extends AbstractSSU2000CardView implements IGPSInput {
    /** Maps the fribit led names to view led names */
    protected static Map LEDNameMap = null;

    static {
        // The map is filled once at class load and shared by all GPSInput views. It maps four
        // fribit names, with Reference mapped to the ref key.
        LEDNameMap = new HashMap();
        LEDNameMap.put("Power", 
                       "ssu2000views.gpsinput.leds.power");
        LEDNameMap.put("Status", 
                       "ssu2000views.gpsinput.leds.status");
        LEDNameMap.put("Reference", 
                       "ssu2000views.gpsinput.leds.ref");
        LEDNameMap.put("Track", 
                       "ssu2000views.gpsinput.leds.track");
    }
    
    /**
     * Constructs a view of a GPSInput card, full size or small size.
     */
    public GPSInput(boolean makeHalfSize) {
        // The size flag is set before buildCard. getBackgroundImage and getLEDSize take their
        // choice from isSmall. Then only one of the label and title panels is left visible.
        super.setSmall(makeHalfSize);
        buildCard();
        if (super.isSmall()) {
            getLabelPanel().setVisible(false);
        } else {
            getTitlePanel().setVisible(false);
        }
    }

    /**
     * Constructs a full sized view of a GPSInput card.
     */
    public GPSInput() {
        this(false);
    }

    /**
     * Returns the resource bundle key for a list of zones that can be used 
     * to lookup a set of labels for this card.
     * @return a properties resource bundle key for GPS Input labels.
     */
    @Override
    protected String getLabelList() {
        return "ssu2000views.gpsinput.labels";
    }

    /**
     * Converts the fribit led id to the view led name.  This allows the use 
     * of the same fribit image for various led types with a possably 
     * different name used to reference the leds.  If there is no match, then 
     * null is returned.
     * @param fribitLEDName the fribit name for a led.
     * @return the view led name if match is found, or null.
     */
    @Override
    protected String convertLEDName(String fribitLEDName) {
        String lResult = null;

        // Matching is case-sensitive. Null or an unlisted name yields null rather than the
        // unconverted name.
        if (LEDNameMap.containsKey(fribitLEDName)) {
            lResult = (String)LEDNameMap.get(fribitLEDName);
        }
        
        return lResult;
    }

    /**
     * Gets the image to be used for this card background.
     * @return an image of a standard card.
     */
    @Override
    protected ImageIcon getBackgroundImage() {
        ImageIcon image = null;

        if (super.isSmall()) {
            // The small and full views load the same file, through getHalfImage and getImage
            // respectively.
            image = getHalfImage("ssu2000/generalCard.gif");
        } else {
            image = getImage("ssu2000/generalCard.gif");
        }
        
        return image;
    }
    
    /**
     * Gets the data for the GPS card leds.
     * @return an array of objects defining the GPS card LEDs.
     */
    @Override
    public Object[] getLEDDataArray() {
        // The unqualified LED_DATA_LIST resolves at compile time to the inherited constant.
        return LED_DATA_LIST;
    }

    /**
     * Gets the size leds should have on a card.
     * @return the size of leds for a card.
     */
    @Override
    protected Dimension getLEDSize() {
        Dimension lResult = LARGE_LED;
        
        if (super.isSmall()) {
            lResult = SMALL_LED;
        }

        return lResult;
    }

    /**
     * Returns the card title that can be used to lookup the section in 
     * the resource bundle.  This Title is used to index the section that 
     * contains the specific card info such as sub card images, or sub card 
     * location info, etc.  It does not necessarily have to be the same as the 
     * title displayed to the user.
     * @return the card title used to index the fribit card info.
     */
    @Override
    protected String getCardTitle() {
        return "ssu2000views.gpsinput.title";
    }

}
