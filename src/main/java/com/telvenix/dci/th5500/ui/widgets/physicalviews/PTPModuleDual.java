/*
 * Supplies the data for drawing the dual PTP card in a physical shelf view at full or half size.
 * Its static LED table uses identifiers ending in 1, while its title and background image are the
 * same as the single PTP card's; the size fixed at construction picks the LED size, the image
 * scale and the hidden header panel.
 */
package com.telvenix.dci.th5500.ui.widgets.physicalviews;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

public class PTPModuleDual extends AbstractTHCardView implements
	IPTPModuleDual {

    protected static Map<String, String> LEDNameMap =
	    null;


    static {
        LEDNameMap = new HashMap<String, String>();
        LEDNameMap.put("LEDPower1", "POWER");
        LEDNameMap.put("LEDFuse1", "FUSE");
        LEDNameMap.put("LEDFail1", "FAIL");
        LEDNameMap.put("LEDAlarm1", "ALARM");
        LEDNameMap.put("LEDAS1", "AS");
        LEDNameMap.put("LEDTOD1", "TOD");
        LEDNameMap.put("LEDSFP1", "SFP");
    }

    /**
     * The size is set before buildCard so size-dependent getters reached while building see it;
     * then either the label panel (half size) or the title panel (full size) is hidden.
     */
    public PTPModuleDual(boolean makeHalfSize) {
        super.setSmall(makeHalfSize);
        buildCard();
        if (super.isSmall()) {
            getLabelPanel().setVisible(false);
        } else {
            getTitlePanel().setVisible(false);
        }
    }

    public PTPModuleDual() {
        this(false);

    }

    @Override
    protected String convertLEDName(String inLEDName) {
        // Returns null for a key not in the table: "LEDTOD1" gives "TOD", but "LEDTOD" gives null.
        String lResult = null;

        if (LEDNameMap.containsKey(inLEDName)) {
            lResult = LEDNameMap.get(inLEDName);
        }

        return lResult;
    }

    @Override
    protected Object[] getLabelList() {
        return LABEL_DATA_LIST;
    }

    @Override
    protected Object[] getLEDDataArray() {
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
        return "PTP";
    }
    @Override
	protected ImageIcon getBackgroundImage() {
	ImageIcon image = null;
	if (super.isSmall()) {
            image = getHalfImage("com.telvenix.dci.th5500.ui.dciimages.PTP.gif");
        } else {
            image = getImage("com.telvenix.dci.th5500.ui.dciimages.PTP.gif");
        }

	return image;
    }
}
