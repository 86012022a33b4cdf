/*
 * Constants for the rubidium oscillator status card. They reuse every status module position but
 * replace the card title, the background image and the module label.
 */
package com.telvenix.dci.prr10.ui.widgets.physicalviews;

/**
 * Interface IOSCRubidium
 *
 */
public interface IOSCRubidium extends IStatusModule {

    final String CARD_TITLE = "OSC/Status with Rubidium Module";
    final String CARD_IMAGE = "com.telvenix.dci.prr10.ui.dciimages.prr10RubOSCMain.gif";
    final String LABEL_MODULE = "Rb OSC";
    /**
     * Redeclared so that the MODULE position shows "Rb OSC" instead of the inherited text. It
     * keeps the same twelve name/position pairs as the status module list.
     */
    final  Object[] LABEL_DATA_LIST = {LED_CRITICAL, LABEL_LOC_CRITICAL,
            LED_MAJOR, LABEL_LOC_MAJOR,
            LED_MINOR, LABEL_LOC_MINOR,
            LED_A, LABEL_LOC_A,
            LED_B, LABEL_LOC_B,
            LED_STATUS, LABEL_LOC_STATUS,
            LABEL_TITLE_1, LABEL_LOC_TITLE_1,
            LABEL_TITLE_2, LABEL_LOC_TITLE_2,
            LABEL_TITLE_3, LABEL_LOC_TITLE_3,
            LABEL_ALARMS, LABEL_LOC_ALARMS,
            LABEL_PWR, LABEL_LOC_PWR,
            LABEL_MODULE, LABEL_LOC_MODULE
    };
}
