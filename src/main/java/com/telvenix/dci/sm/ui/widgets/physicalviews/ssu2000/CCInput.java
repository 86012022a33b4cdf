/*
 * Draws the CC input card on the general card image and lights its power, status, reference and
 * input LEDs from LED messages addressed to its AID. Building follows the base class hook order:
 * image, LEDs, labels, title. A small card then shows only the title and a full-size card only the
 * labels.
 */
package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

public class CCInput extends AbstractSSU2000CardView
        implements ICCInput {
    
    /**
     * Translates message keys to local LED names. Keys not listed come back as null and leave
     * every LED unchanged.
     */
    protected static Map LEDNameMap = null;

    static {
        LEDNameMap = new HashMap();
        LEDNameMap.put("Power",  "ssu2000views.ccinput.leds.power");
        LEDNameMap.put("Status", "ssu2000views.ccinput.leds.status");
        LEDNameMap.put("Port1Reference", "ssu2000views.ccinput.leds.ref1");
        LEDNameMap.put("Port1Input", "ssu2000views.ccinput.leds.input1");
    }
    
    /** creates a new instance of CCInput */
    public CCInput(boolean makeHalfSize) {
        super.setSmall(makeHalfSize);
        buildCard();
        if (super.isSmall()) {
            getLabelPanel().setVisible(false);
        } else {
            getTitlePanel().setVisible(false);
        }
    }
    
    public CCInput() {
        this(false);
    }
    
    @Override
    protected String getLabelList() {
        return "ssu2000views.ccinput.labels";
    }
    
    @Override
    protected String convertLEDName(String LEDName) {
        String lResult = null;
        if (LEDNameMap.containsKey(LEDName)) {
            lResult = (String)LEDNameMap.get(LEDName);
        }
        return lResult;
    }
    
    @Override
    protected ImageIcon getBackgroundImage() {
        ImageIcon image = null;
        
        // Half-size images come from a static scaled cache that all SSU2000 card views share and
        // that fills on first request. A full-size card loads the image unscaled on each call.
        if (super.isSmall()) {
            image = getHalfImage("ssu2000/generalCard.gif");
        } else {
            image = getImage("ssu2000/generalCard.gif");
        }
        return image;
        
    }

    @Override
    public Object[] getLEDDataArray() {
        return LED_DATA_LIST;
    }
    
    @Override
    protected Dimension getLEDSize() {
        // The default is LARGE_LED, replaced by SMALL_LED only when the card is small.
        Dimension lResult = LARGE_LED;
        if (super.isSmall()) {
            lResult = SMALL_LED;
        }
        return lResult;
    }
    
    @Override
    protected String getCardTitle() {
        return "ssu2000views.ccinput.title";
    }    
}
