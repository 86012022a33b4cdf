/*
 * Reuses the generator card's LEDs, image and lower title lines. It supplies only a new first
 * title line, its location and the card title.
 */
package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

import java.awt.geom.Point2D;

public interface IT1GeneratorModule extends IT1E1GeneratorModule {

    public static final String LABEL_TITLE_1 = "T1";
    public static final Point2D.Double LABEL_LOC_TITLE_1 = new Point2D.Double(0.43333, 0.13936);

    /**
     * Redeclared so the list holds "T1" instead of the parent's "T1/E1". A list inherited
     * unchanged would still carry the parent's first title line.
     */
    public static final Object[] LABEL_DATA_LIST =
        new Object[]{
            LED_POWER, LABEL_LOC_POWER,
            LED_FAULT, LABEL_LOC_FAULT,
            LABEL_TITLE_3, LABEL_LOC_TITLE_3,
            LABEL_TITLE_2, LABEL_LOC_TITLE_2,
            LABEL_TITLE_1, LABEL_LOC_TITLE_1
    };

    public static final String CARD_TITLE = "T1 Frame Generator";

}
