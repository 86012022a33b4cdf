/*
 * Describes an NTP output card for the SSU2000 card view base class. It supplies a title key, a
 * label-list key, a fixed table that turns LED names into label keys, and choices that depend on
 * card size. The half-size flag is set once in the constructor. It then decides the background
 * image loader, the LED size and which of the label or title panels stays visible.
 */
package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * Class that implements the CardView for a NTP Output.
 */

public class NTPOutput
        extends AbstractSSU2000CardView
        implements INTPOutput {

    /**
     * Map of LED names to labels
     */
    protected static Map LEDNameMap;

    static {
        // Filled once when the class loads and shared by every instance. The nine entries cover
        // power, status, four sources, time of day and two ports.
        LEDNameMap = new HashMap();
        LEDNameMap.put("Power",        "ssu2000views.ntpoutput.leds.power");
        LEDNameMap.put("Status",       "ssu2000views.ntpoutput.leds.status");
        LEDNameMap.put("SourceA",      "ssu2000views.ntpoutput.leds.sourcea");
        LEDNameMap.put("SourceB",      "ssu2000views.ntpoutput.leds.sourceb");
        LEDNameMap.put("SourceC",      "ssu2000views.ntpoutput.leds.sourcec");
        LEDNameMap.put("SourceD",      "ssu2000views.ntpoutput.leds.sourced");
        LEDNameMap.put("NtpTimeofDay", "ssu2000views.ntpoutput.leds.tod");
        LEDNameMap.put("NtpPort1",     "ssu2000views.ntpoutput.leds.port1");
        LEDNameMap.put("NtpPort2",     "ssu2000views.ntpoutput.leds.port2");
    }

    /**
     * Size is set before buildCard runs, so the isSmall-based overrides below already report the
     * chosen size. Afterwards a half-size card hides its label panel and a full-size card hides
     * its title panel, leaving one of the two visible.
     */
    public NTPOutput(boolean makeHalfSize) {
        super.setSmall(makeHalfSize);
        buildCard();
        if (super.isSmall())
            getLabelPanel().setVisible(false);
        else
            getTitlePanel().setVisible(false);
    }

    public NTPOutput() {
        this(false);
    }

    protected String getLabelList() {
        return "ssu2000views.ntpoutput.labels";
    }

    /**
     * Gives the label key for a known LED name: "Status" yields
     * "ssu2000views.ntpoutput.leds.status". Unknown names, names in another case, and null all
     * yield null.
     */
    protected String convertLEDName(String LEDName) {
        String lResult = null;
        if (LEDNameMap.containsKey(LEDName))
            lResult = (String)(LEDNameMap.get(LEDName));
        return lResult;
    }


    /**
     * Both sizes use the same image file; only the loader changes, with getHalfImage used for a
     * half-size card.
     */
    protected ImageIcon getBackgroundImage() {
        ImageIcon image = null;
        if (super.isSmall())
            image = getHalfImage("ssu2000/generalCard.gif");
        else
            image = getImage("ssu2000/generalCard.gif");
        
        return image;
    }

    public Object[] getLEDDataArray() {
        return LED_DATA_LIST;
    }

    /**
     * Starts at LARGE_LED and switches to SMALL_LED only when the card is half size.
     */
    protected Dimension getLEDSize() {
        Dimension lResult = LARGE_LED;
        if (super.isSmall())
            lResult = SMALL_LED;
        return lResult;
    }

    protected String getCardTitle() {
        return "ssu2000views.ntpoutput.title";
    }

}
