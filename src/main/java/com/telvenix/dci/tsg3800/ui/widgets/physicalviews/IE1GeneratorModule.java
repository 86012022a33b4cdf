/*
 * Gives the generator card its E1 text: an E1 title label at its own point, plus POWER, FAULT,
 * GENERATOR and FRAME labels placed at points from IT1E1GeneratorModule, under the card title E1
 * Frame Generator.
 */
package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

import java.awt.geom.Point2D;

public interface IE1GeneratorModule extends IT1E1GeneratorModule {

    // leftColumn fields
    public final static String LABEL_TITLE_1 = "E1";
    public final static Point2D.Double LABEL_LOC_TITLE_1 = new Point2D.Double(0.43333, 0.13936);

    public final static Object[] LABEL_DATA_LIST = {
            "POWER", LABEL_LOC_POWER,
            "FAULT", LABEL_LOC_FAULT,
            "GENERATOR", LABEL_LOC_TITLE_3,
            "FRAME", LABEL_LOC_TITLE_2,
            LABEL_TITLE_1, LABEL_LOC_TITLE_1
    };

    public final static String CARD_TITLE = "E1 Frame Generator";

}
