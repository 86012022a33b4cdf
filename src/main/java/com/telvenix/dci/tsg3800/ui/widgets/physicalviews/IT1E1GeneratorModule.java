/*
 * Describes the T1/E1 frame generator card face: a three-line title, two LEDs and their captions.
 * Each name is paired with a Point2D in two flat Object arrays. The T1 and T1/E1 SSM interfaces
 * extend it, replacing the first title line and inheriting the rest.
 */
package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

import java.awt.geom.Point2D;

public interface IT1E1GeneratorModule {

    /**
     * Subinterfaces redeclare LABEL_TITLE_1 and LABEL_LOC_TITLE_1. Their own label lists pick up
     * the new values, but this interface's LABEL_DATA_LIST keeps "T1/E1".
     */
    String LABEL_TITLE_1 = "T1/E1";
    String LABEL_TITLE_2 = "FRAME";
    String LABEL_TITLE_3 = "GENERATOR";

    String LED_POWER = "POWER";
    String LED_FAULT = "FAULT";

    public static final Point2D.Double LABEL_LOC_TITLE_1 = new Point2D.Double(0.33333, 0.13936);
    public static final Point2D.Double LABEL_LOC_TITLE_2 = new Point2D.Double(0.28333, 0.14936);
    public static final Point2D.Double LABEL_LOC_TITLE_3 = new Point2D.Double(0.10333, 0.15936);

    /**
     * The LEDs here sit at x 0.13278, and each caption is 0.003 below its LED in y (0.176363 to
     * 0.179363).
     */
    public static final Point2D.Double LED_LOC_POWER = new Point2D.Double(0.13278, 0.176363);
    public static final Point2D.Double LABEL_LOC_POWER = new Point2D.Double(0.3324481, 0.179363);
    public static final Point2D.Double LED_LOC_FAULT = new Point2D.Double(0.13278, 0.397764);
    public static final Point2D.Double LABEL_LOC_FAULT = new Point2D.Double(0.3324481, 0.400764);

    /**
     * Two pairs, or four elements, alternating name and location.
     */
    public static final Object[] LED_DATA_LIST =
        new Object[]{
            LED_POWER, LED_LOC_POWER,
            LED_FAULT, LED_LOC_FAULT
    };

    public static final Object[] LABEL_DATA_LIST =
        new Object[]{
            LED_POWER, LABEL_LOC_POWER,
            LED_FAULT, LABEL_LOC_FAULT,
            LABEL_TITLE_1, LABEL_LOC_TITLE_1,
            LABEL_TITLE_2, LABEL_LOC_TITLE_2,
            LABEL_TITLE_3, LABEL_LOC_TITLE_3
    };

    public static final String CARD_TITLE = "T1/E1 Generator";
    public static final String CARD_IMAGE = "com.telvenix.dci.tsg3800.ui.dciimages.tsgBlankCard.gif";

}
