/*
 * Gives the RS-422 8 kHz clock output card its own three-line title, card title and label list.
 * Every other name and position is taken from IAMIOutput.
 */
package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

import java.awt.geom.Point2D;

public interface IRS4228ClockOutput extends IAMIOutput {

    public static final String CARD_TITLE = "RS-422 8 kHz Clock Output";

    String LABEL_TITLE_1 = "RS-422";
    String LABEL_TITLE_2 = "8 kHz CLOCK";
    String LABEL_TITLE_3 = "OUTPUT";

    /**
     * The three title lines step down by 0.01 in y, from 0.13936 to 0.159363.
     */
    public static final Point2D.Double LABEL_LOC_TITLE_1 = new Point2D.Double(0.23333, 0.13936);
    public static final Point2D.Double LABEL_LOC_TITLE_2 = new Point2D.Double(0.07333, 0.14936);
    public static final Point2D.Double LABEL_LOC_TITLE_3 = new Point2D.Double(0.23333, 0.159363);

    /**
     * Hides any same-named field of IAMIOutput. Every entry except the three titles is resolved
     * from the parent interface, so renaming or moving those fields there changes this list too.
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
