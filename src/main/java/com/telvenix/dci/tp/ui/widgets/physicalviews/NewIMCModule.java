/*
 * Swing view of the IMC module, following the same build order and panel hiding as NewIMCCard but
 * using the NEWDATA layout tables and the CARD_NEWIMC image. The overrides provide LED name
 * translation, LED size and background so the base class can build the card. Its LED name map has
 * no antenna entries.
 */
package com.telvenix.dci.tp.ui.widgets.physicalviews;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

public class NewIMCModule extends AbstractTPCardView implements INewIMCModule {
    /**
     * The map is a raw type, so convertLEDName has to cast what it reads back to String.
     */
    protected static Map LEDNameMap = null;

    static {
        LEDNameMap = new HashMap();
        LEDNameMap.put("LEDPower", "POWER");
        LEDNameMap.put("LEDFail", "FAIL");
        LEDNameMap.put("LEDAlarm", "ALARM");

        LEDNameMap.put("LEDCritical", "CRITICAL");
        LEDNameMap.put("LEDMajor", "MAJOR");
        LEDNameMap.put("LEDMinor", "MINOR");
        LEDNameMap.put("LEDAco", "ACO");
    }

    /**
     * The size is set before buildCard so that getBackgroundImage and getLEDSize answer for the
     * right size; after that, only one of the label and title panels is shown.
     */
    public NewIMCModule(boolean makeHalfSize) {
        super.setSmall(makeHalfSize);

        buildCard();

        if (super.isSmall()) {
            getLabelPanel().setVisible(false);
        } else {
            getTitlePanel().setVisible(false);
        }

    }

    public NewIMCModule() {
        this(false);
    }

    @Override
    protected String convertLEDName(final String LEDName) {
        // Returns null for any name outside the seven mapped LEDs, for example "LEDGps".
        String lResult = null;
        if (LEDNameMap.containsKey(LEDName)) {
            lResult = (String) LEDNameMap.get(LEDName);
        }
        return lResult;
    }

    @Override
    protected Object[] getLabelList() {
        return LABEL_NEWDATA_LIST;
    }

    @Override
    protected Object[] getLEDDataArray() {
        return LED_NEWDATA_LIST;
    }

    @Override
    protected Dimension getLEDSize() {
        // SMALL_LED for half-size cards, LARGE_LED otherwise.
        Dimension lResult = LARGE_LED;
        if (super.isSmall()) {
            lResult = SMALL_LED;
        }
        return lResult;
    }

    @Override
    protected String getCardTitle() {
        return "IMC";
    }

    @Override
    protected ImageIcon getBackgroundImage() {
        ImageIcon image = null;
        if (super.isSmall()) {
            image = getHalfImage(ITPCards.CARD_NEWIMC);
        } else {
            image = getImage(ITPCards.CARD_NEWIMC);
        }
        return image;
    }
}
