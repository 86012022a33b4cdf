/*
 * Builds the physical view of the module card on top of AbstractTHCardView from the IIMCModule
 * constants, at full or half size. The constructor sets the size flag, builds the card and hides
 * one of its two panels. The overrides supply the base class with the LED list, background image,
 * LED size and title. convertLEDName turns key names into the LED names used in that list.
 */
package com.telvenix.dci.th5500.ui.widgets.physicalviews;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

public class IMCModule extends AbstractTHCardView implements IIMCModule {
    /**
     * Filled once by the static block with 14 keys, one for each LED in LED_DATA_LIST; for
     * example, "LEDPOWER_A" maps to "POWERFAIL-A". Keys are case-sensitive.
     */
    protected static Map LEDNameMap = null;

    static  {
        LEDNameMap = new HashMap();
        LEDNameMap.put("LEDPower",	LED_POWER);
        LEDNameMap.put("LEDFail",	LED_FAIL);
        LEDNameMap.put("LEDFuse",	LED_FUSE);
        LEDNameMap.put("LEDAlarm",	LED_ALARM);
        LEDNameMap.put("LEDPOWER_A",	LED_SHELF_POWER_FAILA);
        LEDNameMap.put("LEDPOWER_B",	LED_SHELF_POWER_FAILB);
        LEDNameMap.put("LEDSHELFALARM_MN",	LED_SHELF_ALARM_MN);
        LEDNameMap.put("LEDSHELFALARM_MJ",	LED_SHELF_ALARM_MJ);
        LEDNameMap.put("LEDSHELFALARM_CR",	LED_SHELF_ALARM_CR);
        LEDNameMap.put("LEDSYSTEMALARM_MN",	LED_SYSTEM_ALARM_MN);
        LEDNameMap.put("LEDSYSTEMALARM_MJ",	LED_SYSTEM_ALARM_MJ);
        LEDNameMap.put("LEDSYSTEMALARM_CR",	LED_SYSTEM_ALARM_CR); 
        LEDNameMap.put("LEDCUTOFF",	LED_CUTOFF);
        LEDNameMap.put("LEDActive",	LED_ACTIVE);
    }
    
    public IMCModule(boolean makeHalfSize) {
        // The size flag is set before buildCard, since getBackgroundImage and getLEDSize both read
        // isSmall. Afterwards a half-size card hides its label panel and a full-size card hides
        // its title panel.
        super.setSmall(makeHalfSize);
        buildCard();
        if(super.isSmall())
            getLabelPanel().setVisible(false);
        else
            getTitlePanel().setVisible(false);
    }

    public IMCModule()     { this(false); }

    /**
     * Returns null rather than the empty LABEL_DATA_LIST.
     */
    @Override
    protected Object[] getLabelList     ()                  { return null; }//no labels
    
    @Override
    protected String convertLEDName     (String LEDName)    {
        // A key with no entry, including null, leaves the result null.
        String lResult = null;
        if (LEDNameMap.containsKey(LEDName)){
            lResult = (String)LEDNameMap.get(LEDName);
        }
        return lResult;
    }

    @Override
    protected ImageIcon getBackgroundImage  (){
        ImageIcon image = null;
        if (super.isSmall())
            image = getHalfImage(IIMCModule.CARD_IMAGE);
         else
            image = getImage(IIMCModule.CARD_IMAGE);
        return image;
    }

    @Override
    public Object[] getLEDDataArray         ()              {return LED_DATA_LIST ;}

    @Override
    protected Dimension   getLEDSize        (){
        Dimension lResult = LARGE_LED;
        if(super.isSmall())
            lResult = SMALL_LED;
        return lResult;
    }

    @Override
    protected String        getCardTitle     ()                      {return IIMCModule.CARD_TITLE;}
}
