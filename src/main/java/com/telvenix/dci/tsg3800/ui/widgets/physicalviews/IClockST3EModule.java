/*
 * Retitles the clock module layout as STRATUM 3E by hiding the title text, label list and card
 * title. It keeps the parent's title point, LED list and image.
 */
package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

public interface IClockST3EModule extends IClockModule {

    // topRow fields
    public final static String LED_TITLE_TOP = "STRATUM 3E";

    /**
     * Must be redeclared, since the inherited list still holds the parent's STRATUM 2 text.
     */
    public final static Object[] LABEL_DATA_LIST = {
            LED_POWER, LABEL_LOC_POWER,
            LED_LOCKED, LABEL_LOC_LOCKED,
            LED_SELECTED, LABEL_LOC_SELECTED,
            LED_EXTREF, LABEL_LOC_EXTREF,
            LED_HOLDOVER, LABEL_LOC_HOLDOVER,
            LED_ENDRANGE, LABEL_LOC_ENDRANGE,
            LED_ACQUIRE, LABEL_LOC_ACQUIRE,
            LED_FAULT, LABEL_LOC_FAULT,
            LABEL_MONITOR, LABEL_LOC_MONITOR,
            LED_TITLE_TOP, LABEL_LOC_TITLE_TOP,
            LED_TITLE_BOTTOM, LABEL_LOC_TITLE_BOTTOM
    };

    public final static String CARD_TITLE = "Stratum 3E Clock";

}
