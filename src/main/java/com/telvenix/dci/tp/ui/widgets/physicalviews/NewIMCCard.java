/*
 * Swing view of an IMC card that can be drawn full-size or half-size. The constructor records the
 * size, builds the card and then hides either the label panel or the title panel. The base class's
 * build steps are served by the overrides here: LED and label layout tables, LED name translation,
 * LED dimensions and the background image, and the size-dependent ones branch on isSmall.
 */
package com.telvenix.dci.tp.ui.widgets.physicalviews;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

public class NewIMCCard extends AbstractTPCardView implements INewIMCCard {
    private static final long serialVersionUID = 1L;

    /**
     * Built once, when the class loads, and shared by every instance; it includes the antenna LEDs
     * (ANTPWR, ANTSIG), which NewIMCModule does not have.
     */
    protected static Map<String, String> LEDNameMap = null;

    static {
        LEDNameMap = new HashMap<String, String>();
        LEDNameMap.put("LEDPower", "POWER");
        LEDNameMap.put("LEDFail", "FAIL");
        LEDNameMap.put("LEDAlarm", "ALARM");

        LEDNameMap.put("LEDANTPWR", "ANTPWR");
        LEDNameMap.put("LEDANTSIG", "ANTSIG");

        LEDNameMap.put("LEDCritical", "CRITICAL");
        LEDNameMap.put("LEDMajor", "MAJOR");
        LEDNameMap.put("LEDMinor", "MINOR");
        LEDNameMap.put("LEDAco", "ACO");
    }

    /**
     * setSmall comes before buildCard because getBackgroundImage and getLEDSize answer from
     * isSmall.
     */
    public NewIMCCard(boolean makeHalfSize) {
        super.setSmall(makeHalfSize);

        buildCard();

        // Exactly one panel stays visible: small cards keep only the title, full-size cards keep
        // only the labels.
        if (super.isSmall()) {
            getLabelPanel().setVisible(false);
        } else {
            getTitlePanel().setVisible(false);
        }

    }

    public NewIMCCard() {
        this(false);
    }

    @Override
    protected Object[] getLabelList() {
        return LABEL_NEW_DATA_LIST;
    }

    @Override
    protected String convertLEDName(final String LEDName) {
        // A name not in the map gives null, for example "LEDAco" gives "ACO" but "LEDGps" gives
        // null.
        String lResult = null;
        if (LEDNameMap.containsKey(LEDName)) {
            lResult = LEDNameMap.get(LEDName);
        }
        return lResult;
    }

    @Override
    protected ImageIcon getBackgroundImage() {
        // Both sizes use the same resource, and getHalfImage supplies the scaled-down version.
        ImageIcon image = null;
        if (super.isSmall()) {
            image = getHalfImage(ITPCards.CARD_IMC_094_31);
        } else {
            image = getImage(ITPCards.CARD_IMC_094_31);
        }
        return image;
    }

    @Override
    public Object[] getLEDDataArray() {
        return LED_NEW_DATA_LIST;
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
        return "IMC";
    }

}
