/*
 * Describes a PTP output card for the SSU2000 card view base class. It supplies a title key, a
 * label-list key, a fixed LED-name-to-label-key table and choices that depend on card size. The
 * half-size flag is set once in the constructor. It then decides the background image loader, the
 * LED size and whether the label or the title panel is hidden.
 */
package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * Class that implements the CardView for a PTP Output.
 */

public class PTPOutput
        extends AbstractSSU2000CardView
        implements IPTPOutput {

    /**
     * Map of LED names to labels
     */
    protected static Map<String, String> LEDNameMap;

    static {
        // Built once at class load and shared by all instances. Its eight entries use Ptp-prefixed
        // names except Power and Status, so an NTP name such as "SourceA" finds nothing. Only one
        // port entry exists.
        LEDNameMap = new HashMap<String, String>();
        LEDNameMap.put("Power",        "ssu2000views.ptpoutput.leds.power");
        LEDNameMap.put("Status",       "ssu2000views.ptpoutput.leds.status");
        LEDNameMap.put("PtpSourceA",   "ssu2000views.ptpoutput.leds.sourcea");
        LEDNameMap.put("PtpSourceB",   "ssu2000views.ptpoutput.leds.sourceb");
        LEDNameMap.put("PtpSourceC",   "ssu2000views.ptpoutput.leds.sourcec");
        LEDNameMap.put("PtpSourceD",   "ssu2000views.ptpoutput.leds.sourced");
        LEDNameMap.put("PtpTimeofDay", "ssu2000views.ptpoutput.leds.tod");
        LEDNameMap.put("PtpPort1",     "ssu2000views.ptpoutput.leds.port1");
    }

    /**
     * Setting the size before buildCard lets the size-dependent overrides report the right size. A
     * half-size card then hides its label panel, and a full-size card hides its title panel.
     */
    public PTPOutput(boolean makeHalfSize) {
        super.setSmall(makeHalfSize);
        buildCard();
        if (super.isSmall())
            getLabelPanel().setVisible(false);
        else
            getTitlePanel().setVisible(false);
    }

    public PTPOutput() {
        this(false);
    }

    protected String getLabelList() {
        return "ssu2000views.ptpoutput.labels";
    }

    /**
     * "PtpPort1" maps to "ssu2000views.ptpoutput.leds.port1", while "NtpPort2", null or any other
     * name not in the table returns null.
     */
    protected String convertLEDName(String LEDName) {
        String lResult = null;
        if (LEDNameMap.containsKey(LEDName)) {
            lResult = LEDNameMap.get(LEDName);
        }
        return lResult;
    }


    /**
     * Both sizes use the same file, loaded at half size through getHalfImage when the card is
     * small.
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
     * Uses LARGE_LED unless the card is half size, in which case it uses SMALL_LED.
     */
    protected Dimension getLEDSize() {
        Dimension lResult = LARGE_LED;
        if (super.isSmall())
            lResult = SMALL_LED;
        return lResult;
    }

    protected String getCardTitle() {
        return "ssu2000views.ptpoutput.title";
    }

}
