/*
 * Supplies the RS-422 clock output card's three-line title, card title and label list. All other
 * names and locations come from IAMIOutput.
 */
package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

import java.awt.geom.Point2D;

public interface IRS422ClockOutput extends IAMIOutput {

    public static final String CARD_TITLE = "RS-422 Clock Output";

    String LABEL_TITLE_1 = "RS-422";
    String LABEL_TITLE_2 = "CLOCK";
    String LABEL_TITLE_3 = "OUTPUT";

    /**
     * Uses the same y steps as the three title lines of the 8 kHz card; only the x positions and
     * the middle line's text differ.
     */
    public static final Point2D.Double LABEL_LOC_TITLE_1 = new Point2D.Double(0.25333, 0.13936);
    public static final Point2D.Double LABEL_LOC_TITLE_2 = new Point2D.Double(0.26333, 0.14936);
    public static final Point2D.Double LABEL_LOC_TITLE_3 = new Point2D.Double(0.23333, 0.159363);

    /**
     * Eighteen elements in nine pairs: the first six pairs use IAMIOutput names and locations, and
     * the last three are this card's title lines.
     */
    public static final Object[] LABEL_DATA_LIST =
        new Object[]{
            LED_POWER, LABEL_LOC_POWER,
            LED_INPFAULTA, LABEL_LOC_INPFAULTA,
            LED_INPFAULTB, LABEL_LOC_INPFAULTB,
            LABEL_OUTPUT, LABEL_LOC_OUTPUT,
            LABEL_FAULT, LABEL_LOC_FAULT,
            LABEL_INPFAULT, LABEL_LOC_INPFAULT,
            LABEL_TITLE_1, LABEL_LOC_TITLE_1,
            LABEL_TITLE_2, LABEL_LOC_TITLE_2,
            LABEL_TITLE_3, LABEL_LOC_TITLE_3
    };

}
