/*
 * Supplies the G.703/10 output card's title, two title points, label list and image name, and
 * takes the remaining label points from IAMIOutput.
 */
package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

import java.awt.geom.Point2D;

public interface IG70310Output extends IAMIOutput {

    // bottomRow fields
    public final static String CARD_TITLE = "G.703/10 Output";
    public final static String LABEL_MONITOR = "MONITOR";
    public final static Point2D.Double LABEL_LOC_MONITOR = new Point2D.Double(0.214481, 0.630001);

    // leftColumn fields
    public final static String LABEL_TITLE_1 = "G.703/10";
    public final static String LABEL_TITLE_2 = "OUTPUT";
    /**
     * The two title rows sit 0.01 apart in y, with OUTPUT starting 0.04 right of G.703/10.
     */
    public final static Point2D.Double LABEL_LOC_TITLE_1 = new Point2D.Double(0.19333, 0.13936);
    public final static Point2D.Double LABEL_LOC_TITLE_2 = new Point2D.Double(0.23333, 0.14936);

    /**
     * Pairs alternate text and point; A and B use the INPFAULT points, and the title rows come
     * last.
     */
    public final static Object[] LABEL_DATA_LIST = {
            "POWER", LABEL_LOC_POWER,
            "A", LABEL_LOC_INPFAULTA,
            "B", LABEL_LOC_INPFAULTB,
            "OUTPUT", LABEL_LOC_OUTPUT,
            "FAULT", LABEL_LOC_FAULT,
            "INPUT FAULT", LABEL_LOC_INPFAULT,
            LABEL_TITLE_1, LABEL_LOC_TITLE_1,
            LABEL_TITLE_2, LABEL_LOC_TITLE_2
    };

    // card
    public final static String CARD_IMAGE = "com.telvenix.dci.tsg3800.ui.dciimages.tsgInputCard.gif";

}
