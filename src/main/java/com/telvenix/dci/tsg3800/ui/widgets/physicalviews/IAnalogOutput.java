/*
 * Changes the AMI output layout to the analog output card. It replaces the title words, their
 * positions, the card title and the label list, and keeps the inherited LEDs and their positions.
 */
package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

import java.awt.geom.Point2D;

/**
 * This is the interface for the analog output card.
 */
public interface IAnalogOutput extends IAMIOutput {
    public static final String CARD_TITLE = "Analog Output";
    public static final String LABEL_TITLE_1 = "ANALOG";
    public static final String LABEL_TITLE_2 = "OUTPUT";
    
    /**
     * Moving the first word from the parent's x .38333 to .25333 lines "ANALOG" up with "OUTPUT",
     * which stays at .25333.
     */
    public static final Point2D.Double LABEL_LOC_TITLE_1 = new Point2D.Double(.25333, .13936);
    public static final Point2D.Double LABEL_LOC_TITLE_2 = new Point2D.Double(.25333, .14936);
    
    /**
     * This list has to be rebuilt here so that it picks up "ANALOG" and its location. The
     * inherited list was filled with the parent's "AMI" constants when that interface was
     * initialized.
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
