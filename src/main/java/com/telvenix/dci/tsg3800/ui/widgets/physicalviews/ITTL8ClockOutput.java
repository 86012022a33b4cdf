/*
 * Label layout for the TTL 8 kHz clock output card, extending IAMIOutput, whose LABEL_LOC_
 * constants place the shared labels. LABEL_DATA_LIST pairs each label text with its location and
 * adds a title split over three lines.
 */
package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

import java.awt.geom.Point2D;

public interface ITTL8ClockOutput extends IAMIOutput
{
    /**
     * Card Title
     */
    public static final String CARD_TITLE = "TTL 8 kHz Clock Output";
    
    /**
     * TTL  ClockOutput Card Labels
     */
    public static final String LABEL_TITLE_1 = "TTL 8 kHz";
    public static final String LABEL_TITLE_2 = "CLOCK";
    public static final String LABEL_TITLE_3 = "OUTPUT";

    /**
     * Each title line sits 0.01 lower in y than the one before (0.13936, 0.14936, 0.159363), and x
     * is set per line.
     */
    public static final Point2D.Double LABEL_LOC_TITLE_1 =
        new Point2D.Double(0.18333,0.13936);

    public static final Point2D.Double LABEL_LOC_TITLE_2 =
        new Point2D.Double(0.27333, 0.14936);

    public static final Point2D.Double LABEL_LOC_TITLE_3 =
        new Point2D.Double(0.24333,0.159363);

    public static final Object[] LABEL_DATA_LIST =
    {
        "POWER", LABEL_LOC_POWER, 
        "A", LABEL_LOC_INPFAULTA,
        "B", LABEL_LOC_INPFAULTB,
        "OUTPUT", LABEL_LOC_OUTPUT,
        "FAULT", LABEL_LOC_FAULT,
        "INPUT FAULT", LABEL_LOC_INPFAULT,
        LABEL_TITLE_1, LABEL_LOC_TITLE_1,
        LABEL_TITLE_2, LABEL_LOC_TITLE_2,
        LABEL_TITLE_3, LABEL_LOC_TITLE_3,
    };
    
}
