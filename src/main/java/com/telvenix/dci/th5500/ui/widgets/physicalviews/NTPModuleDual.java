/*
 * Supplies the data for drawing the NTP card in a physical shelf view at full or half size: a
 * static table maps its LED identifiers, which end in 1, to display names, and the size fixed at
 * construction picks the LED size, the background image scale and which header panel is hidden.
 */
package com.telvenix.dci.th5500.ui.widgets.physicalviews;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

public class NTPModuleDual extends AbstractTHCardView implements
	INTPModuleDual {

    protected static Map LEDNameMap =
	    null;


    static {
        LEDNameMap = new HashMap();
        LEDNameMap.put("LEDPower1", "POWER");
        LEDNameMap.put("LEDFail1", "FAIL");
        LEDNameMap.put("LEDAlarm1", "ALARM");
        LEDNameMap.put("LEDAS1", "AS");
        LEDNameMap.put("LEDSTO1", "STO");
        LEDNameMap.put("LEDSFPA1", "SFPA");
        LEDNameMap.put("LEDSFPB1", "SFPB");
        LEDNameMap.put("LEDFuse1", "FUSE");       
    }

    /**
     * The size is set before buildCard so that size-dependent getters reached during the build
     * already see it; after the build a half-size card hides its label panel and a full-size card
     * hides its title panel.
     */
    public NTPModuleDual(boolean makeHalfSize) {
        super.setSmall(makeHalfSize);
        buildCard();
        if (super.isSmall()) {
            getLabelPanel().setVisible(false);
        } else {
            getTitlePanel().setVisible(false);
        }
    }

    public NTPModuleDual() {
        this(false);
    }

    @Override
    protected String convertLEDName(String inLEDName) {
        // Unknown identifiers yield null: "LEDPower1" gives "POWER", but "LEDPower" without the
        // trailing 1 gives null.
        String lResult = null;

        if (LEDNameMap.containsKey(inLEDName)) {
            lResult = (String) LEDNameMap.get(inLEDName);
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
        return "NTP";
    }

    @Override
	protected ImageIcon getBackgroundImage() {
	ImageIcon image = null;
	if (super.isSmall()) {
            image = getHalfImage("com.telvenix.dci.th5500.ui.dciimages.NTP.gif");
        } else {
            image = getImage("com.telvenix.dci.th5500.ui.dciimages.NTP.gif");
        }

	return image;
    }

}
