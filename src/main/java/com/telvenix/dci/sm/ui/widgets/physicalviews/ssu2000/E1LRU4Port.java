package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * Displays a view of a E1LRU4Port card.
 * 
 */
public class E1LRU4Port extends AbstractSSU2000CardView implements IE1LRU4Port {
    /** Maps the fribit led names to view led names */
    protected static Map LEDNameMap = null;
    
    static {
        // The map is filled once at class load and shared by all instances. It maps eight fribit
        // names. LRUCtaid maps to the cta key and LRURef to the ref key, so names and keys do not
        // follow one pattern.
        LEDNameMap = new HashMap();
        LEDNameMap.put("Power", 
                       "ssu2000views.lru4port.leds.power");
        LEDNameMap.put("Status", 
                       "ssu2000views.lru4port.leds.status");
        LEDNameMap.put("LRUPort1", 
                       "ssu2000views.lru4port.leds.port1");
        LEDNameMap.put("LRUPort2", 
                       "ssu2000views.lru4port.leds.port2");
        LEDNameMap.put("LRUPort3", 
                       "ssu2000views.lru4port.leds.port3");
        LEDNameMap.put("LRUPort4", 
                       "ssu2000views.lru4port.leds.port4");
        LEDNameMap.put("LRUCtaid", 
                       "ssu2000views.lru4port.leds.cta");
        LEDNameMap.put("LRURef", 
                       "ssu2000views.lru4port.leds.ref");
    }

    /**
     * Constructs a view of a E1LRU4Port card, full size or small size.
     */
    public E1LRU4Port(boolean makeHalfSize) {
        // The size flag is set before buildCard. getBackgroundImage and getLEDSize read isSmall.
        // Afterwards only one of the label and title panels is left visible.
        super.setSmall(makeHalfSize);
        buildCard();
        if (super.isSmall()) {
            getLabelPanel().setVisible(false);
        } else {
            getTitlePanel().setVisible(false);
        }
    }

    /**
     * Constructs a full sized view of a E1LRU4Port card.
     */
    public E1LRU4Port() {
        this(false);
    }

    /**
     * Returns the resource bundle key for a list of zones that can be used 
     * to lookup a set of labels for this card.
     * @return a properties resource bundle key for E1 LRU labels.
     */
    @Override
    protected String getLabelList() {
        return "ssu2000views.e1lru4port.labels";
    }

    /**
     * Converts the fribit led id to the view led name.  This allows the use 
     * of the same fribit image for various led types with a possablly 
     * different name used to reference the leds.  If there is no match, then 
     * null is returned.
     * @param fribitLEDName the fribit name for a led.
     * @return the view led name if match is found, or null.
     */
    @Override
    protected String convertLEDName(String fribitLEDName) {
        String lResult = null;

        // Matching is case-sensitive. Null, or an unlisted name such as LRUPort5, yields null.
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
            // The LRU card uses the same general card image as the input and output cards.
            image = getHalfImage("ssu2000/generalCard.gif");
        } else {
            image = getImage("ssu2000/generalCard.gif");
        }
        
        return image;
    }

    /**
     * Gets the data for the E1LRU4Port card leds.
     * @return an array of objects defining the E1 LRU card LEDs.
     */
    @Override
    public Object[] getLEDDataArray() {
        return IE1LRU4Port.LED_DATA_LIST;
    }

    /**
     * Gets the size leds should have on a card.
     * @return the size of leds for a card.
     */
    @Override
    protected Dimension getLEDSize() {
        // The result is LARGE_LED unless the card is small, so both size choices follow the one
        // flag set in the constructor.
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
        return "ssu2000views.e1lru4port.title";
    }

}
