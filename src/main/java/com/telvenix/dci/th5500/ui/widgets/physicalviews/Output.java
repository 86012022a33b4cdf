/*
 * Supplies the data for drawing the output card, titled OUT, in a physical shelf view at full or
 * half size. A static table maps LED identifiers to display names, and the size chosen at
 * construction selects the LED size, the background image scale and which header panel is hidden.
 */
package com.telvenix.dci.th5500.ui.widgets.physicalviews;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

public class Output extends AbstractTHCardView implements IOutCardS {

    /**
     * Filled once by the static block and shared by all instances; some entries map a name to
     * itself, such as "DS1" and "CC", so that convertLEDName still accepts those identifiers
     * instead of returning null.
     */
    protected static Map LEDNameMap =
	    null;


    static {
        LEDNameMap = new HashMap();
        LEDNameMap.put("LEDPower", "POWER");
        LEDNameMap.put("LEDFail", "FAIL");
        LEDNameMap.put("LEDAlarm", "ALARM");
        LEDNameMap.put("DS120", "DS1-20");
        LEDNameMap.put("CC20", "CC-20");
        LEDNameMap.put("LEDMinor", "MINOR");
        LEDNameMap.put("DS1", "DS1");
        LEDNameMap.put("CC", "CC");
    }

    /**
     * Setting the size before buildCard lets size-dependent getters reached during the build see
     * the requested size.
     */
    public Output(boolean makeHalfSize) {
        super.setSmall(makeHalfSize);
        buildCard();
        if (super.isSmall()) {
            getLabelPanel().setVisible(false);
        } else {
            getTitlePanel().setVisible(false);
        }
    }

    public Output() {
        this(false);
    }

    @Override
    protected Object[] getLabelList() {
        return LABEL_DATA_LIST;
    }

    @Override
    protected String convertLEDName(String inLEDName) {
        // For example "DS120" becomes "DS1-20"; an identifier missing from the table returns null.
        String lResult = null;

        if (LEDNameMap.containsKey(inLEDName)) {
            lResult = (String) LEDNameMap.get(inLEDName);
        }

        return lResult;
    }

    @Override
	protected ImageIcon getBackgroundImage() {
	ImageIcon image = null;
	if (super.isSmall()) {
            image = getHalfImage("com.telvenix.dci.th5500.ui.dciimages.Output.gif");
        } else {
            image = getImage("com.telvenix.dci.th5500.ui.dciimages.Output.gif");
        }

	return image;
    }

    
    @Override
    public Object[] getLEDDataArray() {
        return LED_DATA_LIST;
    }

    @Override
    protected Dimension getLEDSize() {
        Dimension lResult = LARGE_LED;

        if (super.isSmall()) {
            lResult = SMALL_LED;
        }

        return lResult;
    }

    @Override
    protected String getCardTitle() {
        return "OUT";
    }
}
