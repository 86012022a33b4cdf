/*
 * Supplies the 56 KBIT clock output card's three-row title, its points and its label list, taking
 * the other label points from IAMIOutput.
 */
package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

import java.awt.geom.Point2D;

public interface IO56BitOutput extends IAMIOutput {

    public final static String CARD_TITLE = "56 KBIT Clock Output";

    // leftColumn fields
    public final static String LABEL_TITLE_1 = "56 KBIT";
    public final static String LABEL_TITLE_2 = "CLOCK";
    public final static String LABEL_TITLE_3 = "OUTPUT";
    /**
     * The rows step down by 0.01 in y (0.13936, 0.14936 and 0.159363), with x between 0.24333 and
     * 0.27333.
     */
    public final static Point2D.Double LABEL_LOC_TITLE_1 = new Point2D.Double(0.26333, 0.13936);
    public final static Point2D.Double LABEL_LOC_TITLE_2 = new Point2D.Double(0.27333, 0.14936);
    public final static Point2D.Double LABEL_LOC_TITLE_3 = new Point2D.Double(0.24333, 0.159363);

    /**
     * Text sits at even indexes and points at odd ones, and the three title rows follow the six
     * card labels.
     */
    public final static Object[] LABEL_DATA_LIST = {
            "POWER", LABEL_LOC_POWER,
            "A", LABEL_LOC_INPFAULTA,
            "B", LABEL_LOC_INPFAULTB,
            "OUTPUT", LABEL_LOC_OUTPUT,
            "FAULT", LABEL_LOC_FAULT,
            "INPUT FAULT", LABEL_LOC_INPFAULT,
            LABEL_TITLE_1, LABEL_LOC_TITLE_1,
            LABEL_TITLE_2, LABEL_LOC_TITLE_2,
            LABEL_TITLE_3, LABEL_LOC_TITLE_3
    };
}
