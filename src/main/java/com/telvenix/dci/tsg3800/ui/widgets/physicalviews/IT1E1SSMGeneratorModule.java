/*
 * Reuses the generator card's LEDs, image and title lines two and three. It swaps in its own first
 * title line and card title.
 */
package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

import java.awt.geom.Point2D;

public interface IT1E1SSMGeneratorModule extends IT1E1GeneratorModule {

    public static final String LABEL_TITLE_1 = "T1/E1 SSM";
    public static final Point2D.Double LABEL_LOC_TITLE_1 = new Point2D.Double(0.13333, 0.13936);

    /**
     * Has to be redeclared here, because the parent's list was built from the parent's
     * LABEL_TITLE_1. Only this copy carries "T1/E1 SSM". The title entries appear in the order 3,
     * 2, 1.
     */
    public static final Object[] LABEL_DATA_LIST =
        new Object[]{
            LED_POWER, LABEL_LOC_POWER,
            LED_FAULT, LABEL_LOC_FAULT,
            LABEL_TITLE_3, LABEL_LOC_TITLE_3,
            LABEL_TITLE_2, LABEL_LOC_TITLE_2,
            LABEL_TITLE_1, LABEL_LOC_TITLE_1
    };

    public static final String CARD_TITLE = "T1/E1 (SSM) Frame Generator";

}
