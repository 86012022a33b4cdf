/*
 * A rubidium oscillator status card that keeps the status module layout but takes its title,
 * background image and label list from IOSCRubidium.
 */
package com.telvenix.dci.prr10.ui.widgets.physicalviews;

import javax.swing.ImageIcon;

/**
 * Class Definition for OSCRubidium
 *
 */
public class OSCRubidium extends StatusModule implements IOSCRubidium {

    /**
     * The size flag is set before buildCard so that isSmall already reports the chosen size while
     * the card is built. The factory's reflective creation uses the no-argument form, which gives
     * full size.
     */
    public OSCRubidium(boolean makeHalfSize) {
        super.setSmall(makeHalfSize);
        buildCard();
        if (super.isSmall()) {
            getLabelPanel().setVisible(false);
        }
        else
            getTitlePanel().setVisible(false);
    }

    public OSCRubidium() {
        this(false);
    }
    protected String getCardTitle() {
        return (IOSCRubidium.CARD_TITLE);
    }
    protected ImageIcon getBackgroundImage() {
        ImageIcon image = null;
        // Half-size cards load the half image of the same resource.
        if (super.isSmall()) {
            image = getHalfImage(IOSCRubidium.CARD_IMAGE);
        }
        else {
            image = getImage(IOSCRubidium.CARD_IMAGE);
        }
        return (image);
    }
    protected Object[] getLabelList() {
        return (IOSCRubidium.LABEL_DATA_LIST);
    }
}
