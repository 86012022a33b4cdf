/*
 * Retitles the clock module layout by hiding IClockModule's title text, top title point, label
 * list and card title. It inherits the LED list and the card image.
 */
package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

import java.awt.geom.Point2D;

public interface IClockST2RUBModule extends IClockModule {

    // topRow fields
    public final static String LED_TITLE_TOP = "STRATUM 2 RUB";

    // leftColumn fields
    public final static Point2D.Double LABEL_LOC_TITLE_TOP = new Point2D.Double(0.333195, 0.149363);

    /**
     * Redeclared because the inherited list was built from the parent's title and point, while the
     * names here resolve to this interface's fields.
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

    public final static String CARD_TITLE = "Stratum 2 RUB Clock";

}
