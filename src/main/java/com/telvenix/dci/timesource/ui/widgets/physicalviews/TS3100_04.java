package com.telvenix.dci.timesource.ui.widgets.physicalviews;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * Same LEDs as TS3100 plus A, B and Byp. getCardByAID picks this card for a TS3100 whose part
 * number contains 090-72020-04.
 */
public class TS3100_04 extends AbstractTSCardView
        implements ITS3100_04 {

    /**
     * LED names for this card
     */
    protected static Map LEDNameMap = null;
    static {
        // Keys are LED names as they arrive in messages, and each maps to itself.
        LEDNameMap = new HashMap();
        LEDNameMap.put("SPANA", "SPANA");
        LEDNameMap.put("SPANB", "SPANB");
        LEDNameMap.put("ROA", "ROA");
        LEDNameMap.put("ROB", "ROB");
        LEDNameMap.put("GPS", "GPS");
        LEDNameMap.put("SYS", "SYS");
        LEDNameMap.put("CRITICAL", "CRITICAL");
        LEDNameMap.put("MAJOR", "MAJOR");
        LEDNameMap.put("MINOR", "MINOR");
        LEDNameMap.put("ACO", "ACO");
        LEDNameMap.put("A", "A");
        LEDNameMap.put("B", "B");
        LEDNameMap.put("Byp", "Byp");
    }

    /**
     * Creates the card, optionally at half size.
     */
    public TS3100_04(boolean makeHalfSize) {
        // The size flag is set before buildCard so the card is built at that size. Only the title
        // panel shows when small, and only the label panel when full size.
        super.setSmall(makeHalfSize);
        super.buildCard();

        if (super.isSmall()) {
            getLabelPanel().setVisible(false);
        } else {
            getTitlePanel().setVisible(false);
        }
    }

    /**
     * Required because TSCardFactory instantiates cards with Class.newInstance.
     */
    public TS3100_04(){
        this(false);
    }

    protected Object[] getLabelList() {
        return null;
    }

    /**
     * Converts LED names from a message to names suitable for display on the UI.
     * 
     * @param LEDName the LED name
     * @return the name, unchanged
     */
    protected String convertLEDName(String LEDName) {
        return LEDName;
    }

    protected ImageIcon getBackgroundImage() {

        ImageIcon image = null;
        // Small cards use the half-size version of the same image.
        if (super.isSmall()) {
            image = getHalfImage("com.telvenix.dci.timesource.ui.dciimages.TS3100_04.gif");
        } else {
            image = getImage("com.telvenix.dci.timesource.ui.dciimages.TS3100_04.gif");
        }

        return image;
    }

    /**
     * Returns an array of LED data.
     */
    public Object[] getLEDDataArray() {
        return LED_DATA_LIST;
    }

    /**
     * Returns the size of the drawn LEDs
     */
    protected Dimension getLEDSize() {
        return LARGE_LED;
    }

    protected String getCardTitle() {
        return "";
    }
}
