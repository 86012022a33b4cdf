/*
 * Clock card view that places its LEDs from LED_DATA_LIST. A static table turns message keys into
 * the LED names used on the card, so incoming LED messages light the matching buttons. LEDs are
 * drawn smaller in half-size mode, where the CLK title replaces the labels. The card has no text
 * labels of its own.
 */
package com.telvenix.dci.th5500.ui.widgets.physicalviews;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

public class ClockCard extends AbstractTHCardView implements IIOCModule
{
    /**
     * Keys are message entry names and values are LED names. LEDs are added under names from
     * LED_DATA_LIST, and parseMessage looks them up by the converted name, so each value must
     * match a name in that list.
     */
    protected static Map LEDNameMap = null;
    static {
        LEDNameMap = new HashMap();
        LEDNameMap.put("LEDPower",          "POWER");
        LEDNameMap.put("LEDFail",           "FAIL");
        LEDNameMap.put("LEDFuse",           "FUSE");
        LEDNameMap.put("LEDAlarm",          "ALARM");        
        LEDNameMap.put("LEDActive",         "ACTIVE");
        LEDNameMap.put("LEDHoldover",       "HOLDOVER");
        LEDNameMap.put("LEDStdBy",          "STANDBY");
        LEDNameMap.put("LEDWARMUP",             "WARMUP");
        LEDNameMap.put("LEDFREERUN",            "FREERUN");
        LEDNameMap.put("LEDTRACKING",           "TRACKING");
        LEDNameMap.put("LEDSMARTCLOCK",         "SMARTCLOCK");
        LEDNameMap.put("LEDFASTTRACK",          "FASTTRACK");
        LEDNameMap.put("LEDInput1A",       "INPUT1-A");
        LEDNameMap.put("LEDInput2A",       "INPUT2-A");
        LEDNameMap.put("LEDInput3A",       "INPUT3-A");
        LEDNameMap.put("LEDInput4A",       "INPUT4-A");
        LEDNameMap.put("LEDInput5A",       "INPUT5-A");
        LEDNameMap.put("LEDInput6A",       "INPUT6-A");
        
        LEDNameMap.put("LEDInput1Q",       "INPUT1-Q");
        LEDNameMap.put("LEDInput2Q",       "INPUT2-Q");
        LEDNameMap.put("LEDInput3Q",       "INPUT3-E");
        LEDNameMap.put("LEDInput4Q",       "INPUT4-Q");
        LEDNameMap.put("LEDInput5Q",       "INPUT5-Q");
        LEDNameMap.put("LEDInput6Q",       "INPUT6-Q");
        
        LEDNameMap.put("LED_Input1_E",       "INPUT1-E");
        LEDNameMap.put("LED_Input2_E",       "INPUT2-E");
        LEDNameMap.put("LED_Input3_E",       "INPUT3-Q");
        LEDNameMap.put("LED_Input4_E",       "INPUT4-E");
        LEDNameMap.put("LED_Input5_E",       "INPUT5-E");
        LEDNameMap.put("LED_Input6_E",       "INPUT6-E");
    }

    public ClockCard(boolean makeHalfSize){
        // Same build order as the blank cards: a true flag builds inside setSmall and again in
        // buildCard, then one of the label and title panels is hidden.
        super.setSmall(makeHalfSize);
        buildCard();
        if(super.isSmall()){
        	getLabelPanel().setVisible(false);
        }else{
            getTitlePanel().setVisible(false);
        }
    }

    public ClockCard(){
        this(false);
    }

    protected Object[] getLabelList() {
        return null;
    }

    /**
     * Returns null for any key not in the table, which parseMessage treats as not an LED. For
     * example, the entry LEDActive becomes ACTIVE and its state string then sets that LED, while
     * an AID entry is skipped.
     */
    protected String convertLEDName(String LEDName) {
        String lResult = null;
        if (LEDNameMap.containsKey(LEDName)) {
            lResult = (String)LEDNameMap.get(LEDName);
        }
        return lResult;
    }

    protected ImageIcon getBackgroundImage(){
        ImageIcon image = null;
        if(super.isSmall()){
            image = getHalfImage("com.telvenix.dci.th5500.ui.dciimages.clockCard.gif");
        }else{
            image = getImage("com.telvenix.dci.th5500.ui.dciimages.clockCard.gif");
        }
        return image;
    }

    public Object[] getLEDDataArray() {
        return LED_DATA_LIST;
    }

    protected Dimension getLEDSize() {
        // Reads the mode at call time, so the LED layer gets SMALL_LED whenever it is set up after
        // setSmall(true).
        Dimension lResult = LARGE_LED;
        if(super.isSmall()){
        	lResult = SMALL_LED;
        }
        return lResult;
    }

    protected String getCardTitle() {
        // The title only shows in half-size mode, because full size hides the title panel.
        return "CLK";
    }
}
