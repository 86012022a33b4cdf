/*
 * Supplies the data for drawing the single PTP card in a physical shelf view at full or half size.
 * A static table maps its seven LED identifiers to display names, and the size chosen at
 * construction selects the LED dimension, the image loader and the header panel that is hidden.
 */
package com.telvenix.dci.th5500.ui.widgets.physicalviews;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

public class PTPModule extends AbstractTHCardView implements IPTPModule {

    protected static Map<String, String> LEDNameMap =
	    null;


    static {
        LEDNameMap = new HashMap<String, String>();
        LEDNameMap.put("LEDPower", "POWER");
        LEDNameMap.put("LEDFuse", "FUSE");
        LEDNameMap.put("LEDFail", "FAIL");
        LEDNameMap.put("LEDAlarm", "ALARM");
        LEDNameMap.put("LEDAS", "AS");
        LEDNameMap.put("LEDTOD", "TOD");
        LEDNameMap.put("LEDSFP", "SFP");
    }

    /**
     * The size must be set before buildCard so that size-dependent getters reached during the
     * build read it; the panel hiding runs only after the build.
     */
    public PTPModule(boolean makeHalfSize) {
        super.setSmall(makeHalfSize);
        buildCard();
        if (super.isSmall()) {
            getLabelPanel().setVisible(false);
        } else {
            getTitlePanel().setVisible(false);
        }
    }

    public PTPModule() {
        this(false);

    }

    @Override
    protected String convertLEDName(String inLEDName) {
        // Yields null for identifiers outside the table; the keys here have no trailing 1, so
        // "LEDAS" gives "AS" while "LEDAS1" gives null.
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
