/*
 * Supplies the ESF/D4 AMI output card's title text, two title points and label list, reusing
 * IAMIOutput's label points for the POWER, fault and output labels.
 */
package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

import java.awt.geom.Point2D;

public interface IESFD4AMIOutput extends IAMIOutput {

    public final static String CARD_TITLE = "ESF/D4 AMI Output";

    // leftColumn fields
    public final static String LABEL_TITLE_1 = "ESF/D4 AMI";
    public final static String LABEL_TITLE_2 = "OUTPUT";
    public final static Point2D.Double LABEL_LOC_TITLE_1 = new Point2D.Double(0.10333, 0.13936);
    /**
     * The second title row is 0.01 lower in y and starts 0.15 further right.
     */
    public final static Point2D.Double LABEL_LOC_TITLE_2 = new Point2D.Double(0.25333, 0.14936);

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

}
