/*
 * Draws the DS1 input card view in full or half size. A shared map turns incoming LED names into
 * the text shown on the card. The constructor sets the size flag and then builds the card. The
 * background image and LED size overrides then answer according to that flag.
 */
package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

public class DS1Input extends AbstractTSG3800CardView implements IDS1Input {
    
    /**
     * One map serves every instance. The static block fills it once, when the class is initialized
     * and before any constructor runs. Keys are case-sensitive.
     */
    protected static Map LEDNameMap= null;
    
    static {
        LEDNameMap = new HashMap();
        LEDNameMap.put("Power", "POWER");
        LEDNameMap.put("Reference", "REF");
        LEDNameMap.put("YellowAlarm", "YEL ALM");
        LEDNameMap.put("LOS", "LOS");
        LEDNameMap.put("AIS", "AIS");
        LEDNameMap.put("OOF", "OOF");
    }
    
    public DS1Input(boolean makeHalfSize) {
        super();
        super.setSmall(makeHalfSize);
        // create the widget
        buildCard();
        if (super.isSmall()) {
            getLabelPanel().setVisible(false);
        } else {
            getTitlePanel().setVisible(false);
        }
    }
    public DS1Input() {
        this(false);
    }

    protected Object[] getLabelList() {
        return LABEL_DATA_LIST;
    }
    
    /**
     * Returns the mapped text, or null when the name has no entry. For example, "YellowAlarm"
     * gives "YEL ALM", while "yellowalarm" or a null name gives null.
     */
    protected String convertLEDName(String LEDName) {
        String lResult = null;
        if (LEDNameMap.containsKey(LEDName)) {
            lResult = (String)LEDNameMap.get(LEDName);
        }
        return lResult;
    }
    protected ImageIcon getBackgroundImage() {
        ImageIcon image = null;
        if (super.isSmall()) {
            image = getHalfImage("com.telvenix.dci.tsg3800.ui.dciimages.tsgInputCard.gif");
        }
        else {
            image = getImage("com.telvenix.dci.tsg3800.ui.dciimages.tsgInputCard.gif");
        }
        return image;
    }

    /**
     * Returns the shared constant array itself, so writing into it changes it for every card.
     */
    public Object[] getLEDDataArray() {
        return LED_DATA_LIST;
    }
    
    /**
     * Starts from LARGE_LED and switches to SMALL_LED only for half-size cards.
     */
    protected Dimension getLEDSize() {
        Dimension lResult = LARGE_LED;
        if (super.isSmall()) {
            lResult = SMALL_LED;
        }
        return lResult;
    }
        
    protected String getCardTitle() {
        return "DS1 Input";
    }
}
