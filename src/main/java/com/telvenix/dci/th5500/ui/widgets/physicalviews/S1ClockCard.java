/*
 * Supplies the data for drawing the S1 clock card, titled S1-CLK, in a physical shelf view at full
 * or half size. A static table maps LED identifiers, including A and B shelf and expansion power
 * LEDs, to display names, and the size fixed at construction chooses the LED size, the image scale
 * and the hidden header panel.
 */
package com.telvenix.dci.th5500.ui.widgets.physicalviews;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

public class S1ClockCard extends AbstractTHCardView implements IClockCard {

    protected static Map LEDNameMap =
	    null;


    static {
        LEDNameMap = new HashMap();
        LEDNameMap.put("LEDPower", "POWER");
        LEDNameMap.put("LEDFail", "FAIL");
        LEDNameMap.put("LEDAlarm", "ALARM");
        LEDNameMap.put("LEDFuse", "FUSE");
        LEDNameMap.put("LEDPOWER_A", "SHELFPOWER-A");
        LEDNameMap.put("LEDPOWER_B", "SHELFPOWER-B");
        LEDNameMap.put("LEDEXPPOWER_A", "EXPPOWER-A");
        LEDNameMap.put("LEDEXPPOWER_B", "EXPPOWER-B");
    }

    /**
     * The size is set before buildCard so size-dependent getters reached during the build see it.
     */
    public S1ClockCard(boolean makeHalfSize) {
        super.setSmall(makeHalfSize);
        buildCard();
        if (super.isSmall()) {
            getLabelPanel().setVisible(false);
        } else {
            getTitlePanel().setVisible(false);
        }
    }

    public S1ClockCard() {
        this(false);
    }

    @Override
    protected Object[] getLabelList() {
        // This card supplies no label list, so callers receive null rather than an array.
        return null;
    }

    @Override
    protected String convertLEDName(String inLEDName) {
        // For example "LEDPOWER_A" becomes "SHELFPOWER-A"; unknown identifiers give null.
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
            image = getHalfImage("com.telvenix.dci.th5500.ui.dciimages.S1-CLK1.gif");
        } else {
            image = getImage("com.telvenix.dci.th5500.ui.dciimages.S1-CLK1.gif");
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
        return "S1-CLK";
    }
}
