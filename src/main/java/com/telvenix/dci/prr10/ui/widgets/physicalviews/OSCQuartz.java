/*
 * A quartz oscillator status card built at full or half size. When small it shows the title panel,
 * and at full size it shows the label panel.
 */
package com.telvenix.dci.prr10.ui.widgets.physicalviews;

/**
 * Class OSCQuartz
 */
public class OSCQuartz extends StatusModule implements IOSCQuartz {

    public OSCQuartz(boolean makeHalfSize) {
        super.setSmall(makeHalfSize);
        buildCard();
        if (super.isSmall()) {
            getLabelPanel().setVisible(false);
        }
        else
            getTitlePanel().setVisible(false);
    }
    public OSCQuartz() {
        this(false);
    }
    protected String getCardTitle() {
        return ("OSC/Status with Quartz Module");
    }
}
