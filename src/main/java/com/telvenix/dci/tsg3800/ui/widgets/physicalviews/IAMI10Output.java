/*
 * Changes the AMI output layout to a 10-output card. It redeclares the second title word, its
 * location and the label list, and inherits all other names, LED data and positions from
 * IAMIOutput.
 */
package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

import java.awt.geom.Point2D;

public interface IAMI10Output extends IAMIOutput {
    
    /**
     * This constant hides the inherited "OUTPUT". It sits at x .12333 instead of the parent's
     * .25333.
     */
    public static final String LABEL_TITLE_2 = "10-OUTPUT";
    public static final Point2D.Double LABEL_LOC_TITLE_2 = new Point2D.Double(.12333, .14936);
    
    public static final String CARD_TITLE = "AMI 10-Output";
    
    /**
     * The list must be redeclared here. The parent's list was built from the parent's title
     * constants, so without this one the inherited list would still pair "OUTPUT" with .25333.
     * Inside this interface, the simple names LABEL_TITLE_2 and LABEL_LOC_TITLE_2 resolve to the
     * hiding declarations above.
     */
    public static final Object[] LABEL_DATA_LIST = new Object[] { LED_POWER, LABEL_LOC_POWER,
                                                                  LED_INPFAULTA, LABEL_LOC_INPFAULTA,
                                                                  LED_INPFAULTB, LABEL_LOC_INPFAULTB,
                                                                  LABEL_OUTPUT, LABEL_LOC_OUTPUT,
                                                                  LABEL_FAULT, LABEL_LOC_FAULT,
                                                                  LABEL_INPFAULT, LABEL_LOC_INPFAULT,
                                                                  LABEL_TITLE_1, LABEL_LOC_TITLE_1,
                                                                  LABEL_TITLE_2, LABEL_LOC_TITLE_2};
    
}
