/*
 * Swing view of an IOC module with power, alarm, timing-reference and GPS LEDs drawn on the
 * CARD_IOC image. Like the other card views, it sets the size, builds the card and then hides
 * either the label or the title panel. Unlike them, its label table is built on each call because
 * it includes a part number taken from ITPCards.PartNumMap when the instance is created.
 */
package com.telvenix.dci.tp.ui.widgets.physicalviews;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

public class NewIOCModule extends AbstractTPCardView implements INewIOCModule {
    protected static Map LEDNameMap = null;

    static {
        // Maps LED names to the display names the base class uses; the A and Q suffixes tell the
        // active and qualified indicators apart for each reference input.
        LEDNameMap = new HashMap();
        LEDNameMap.put("LEDPower", "POWER");
        LEDNameMap.put("LEDFail", "FAIL");
        LEDNameMap.put("LEDAlarm", "ALARM");
        LEDNameMap.put("LEDActive", "ACTIVE");
        LEDNameMap.put("LEDHoldover", "HOLDOVER");

        LEDNameMap.put("LEDPrcA", "PRC-A");
        LEDNameMap.put("LEDInput1A", "INPUT1-A");
        LEDNameMap.put("LEDInput2A", "INPUT2-A");

        LEDNameMap.put("LEDPrcQ", "PRC-Q");
        LEDNameMap.put("LEDInput1Q", "INPUT1-Q");
        LEDNameMap.put("LEDInput2Q", "INPUT2-Q");

        LEDNameMap.put("LEDGps", "GPS");
    }

    /**
     * This initializer runs for each new instance, so only cards built after PartNumMap gets an
     * IOC2_PARTNO entry carry that text; before that it is null.
     */
    private String LABEL_IOC_PARTNO = ITPCards.PartNumMap.get(ITPCards.IOC2_PARTNO);

    public NewIOCModule(boolean makeHalfSize) {
        super.setSmall(makeHalfSize);

        buildCard();

        if (super.isSmall()) {
            getLabelPanel().setVisible(false);
        } else {
            getTitlePanel().setVisible(false);
        }

    }

    public NewIOCModule() {
        this(false);
    }

    @Override
    protected Object[] getLabelList() {

        // Alternating label text and location pairs. The last pair puts this instance's part
        // number at LABEL_LOC_PARTNO, which is why the array is built here and not kept as a
        // shared constant.
        Object[] LABEL_DATA_LIST = {
                "ALARM", LABEL_LOC_ALARM,
                "FAIL", LABEL_LOC_FAIL,
                "POWER", LABEL_LOC_POWER,
                "GPS", LABEL_LOC_GPS,
                "HOLDOVER", LABEL_LOC_HOLDOVER,
                "ACTIVE", LABEL_LOC_ACTIVE,
                "Q-Qualified", LABEL_LOC_Q,
                "|", LABEL_LOC_BAR,
                "A-Active", LABEL_LOC_A,
                "PRS", LABEL_LOC_PRC,
                "INPUT1", LABEL_LOC_INPUT1,
                "INPUT2", LABEL_LOC_INPUT2,
                LABEL_IOC_PARTNO, LABEL_LOC_PARTNO

        };

        return LABEL_DATA_LIST;
    }

    @Override
    protected String convertLEDName(final String LEDName) {
        String lResult = null;
        // Unmapped names, for example "LEDAco", give null.
        if (LEDNameMap.containsKey(LEDName)) {
            lResult = (String) LEDNameMap.get(LEDName);
        }
        return lResult;
    }


    @Override
    protected ImageIcon getBackgroundImage() {
        ImageIcon image = null;
        if (super.isSmall()) {
            image = getHalfImage(ITPCards.CARD_IOC);
        } else {
            image = getImage(ITPCards.CARD_IOC);
        }
        return image;

    }

    @Override
    public Object[] getLEDDataArray() {
        // Uses the shared LED_DATA_LIST layout, while the label list is instance-specific.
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
        return "IOC";
    }

}
