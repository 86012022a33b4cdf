package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * Displays a view of a DS1Output card.
 * 
 */
public class DS1Output extends AbstractSSU2000CardView implements IDS1Output {
    /** Maps the fribit led names to view led names */
    protected static Map LEDNameMap = null;
    
    static {
        // The map is static and filled once when the class loads. Every DS1Output view shares it,
        // and so does every E1Output view, which inherits convertLEDName.
        LEDNameMap = new HashMap();
        LEDNameMap.put("Power", 
                       "ssu2000views.ds1output.leds.power");
        LEDNameMap.put("Status", 
                       "ssu2000views.ds1output.leds.status");
        LEDNameMap.put("SourceA", 
                       "ssu2000views.ds1output.leds.sourcea");
        LEDNameMap.put("SourceB", 
                       "ssu2000views.ds1output.leds.sourceb");
        LEDNameMap.put("SourceC", 
                       "ssu2000views.ds1output.leds.sourcec");
        LEDNameMap.put("SourceD", 
                       "ssu2000views.ds1output.leds.sourced");
        LEDNameMap.put("Fault", 
                       "ssu2000views.ds1output.leds.fault");
    }
    

    /**
     * Constructs a view of a DS1Output card, full size or small size.
     */
    public DS1Output(boolean makeHalfSize) {
        // The size flag is set before buildCard. getBackgroundImage and getLEDSize below pick
        // their image and LED size from isSmall.
        super.setSmall(makeHalfSize);
        buildCard();

        // Only one of the two panels stays visible: the small view hides the label panel and the
        // full view hides the title panel.
        if (super.isSmall()) {
            getLabelPanel().setVisible(false);
        } else {
            getTitlePanel().setVisible(false);
        }
    }

    /**
     * Constructs a full sized view of a DS1Output card.
     */
    public DS1Output() {
        this(false);
    }

    /**
     * Returns the resource bundle key for a list of zones that can be used 
     * to lookup a set of labels for this card.
     * @return a properties resource bundle key for DS1Output labels.
     */
    @Override
    protected String getLabelList() {
        return "ssu2000views.ds1output.labels";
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

        // Keys match case-sensitively. A null or unlisted name yields null, since the map holds no
        // null key.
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
            image = getHalfImage("ssu2000/generalCard.gif");
        } else {
            image = getImage("ssu2000/generalCard.gif");
        }
        return image;
    }
    
    /**
     * Gets the data for the DS1 card leds.
     * @return an array of objects defining the DS1 card LEDs.
     */
    @Override
    public Object[] getLEDDataArray() {
        // LED_DATA_LIST is resolved here at compile time, so E1Output, which inherits this method,
        // shows the same LED list.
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
        return "ssu2000views.ds1output.title";
    }

}
