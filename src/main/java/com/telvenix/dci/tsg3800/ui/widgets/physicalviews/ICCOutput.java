/*
 * Composite clock output card layout. It inherits the AMI output LEDs and their positions, because
 * LED_DATA_LIST is not redeclared. It builds a larger label list that adds a heading, a MONITOR
 * label and two adjustment labels, each with a range caption.
 */
package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

import java.awt.geom.Point2D;

public interface ICCOutput extends IAMIOutput {
    
    public static final String CARD_TITLE = "Composite Clock Output";
    public static final String LABEL_TITLE = "CC OUTPUT";
    public static final String LABEL_MONITOR = "MONITOR";
    /**
     * The escape is the character Ø, so both labels read "ØADJ". They are kept as two constants so
     * that each pairs with its own location.
     */
    public static final String LABEL_ADJ1 = "\u00D8ADJ";
    public static final String LABEL_ADJ2 = "\u00D8ADJ";
    public static final String LABEL_FIRST_TEN = "0-10";
    public static final String LABEL_SEC_TEN = "11-20";
    
    public static final Point2D.Double LABEL_LOC_TITLE = new Point2D.Double(.13333, .14936);
    public static final Point2D.Double LABEL_LOC_MONITOR = new Point2D.Double(.214481, .630001);
    
    /**
     * Each adjustment label has its range caption just under it. For example, the first is at y
     * .7070635 and "0-10" is at .7170635, .01 lower.
     */
    public static final Point2D.Double LABEL_LOC_ADJ1 = new Point2D.Double(.3324481, .7070635);
    public static final Point2D.Double LABEL_LOC_TEN1 = new Point2D.Double(.3354481, .7170635);
    
    public static final Point2D.Double LABEL_LOC_ADJ2 = new Point2D.Double(.3324481, .805764);
    public static final Point2D.Double LABEL_LOC_TEN2 = new Point2D.Double(.3124481, .815764);
    
    public static final String CARD_IMAGE = "com.telvenix.dci.tsg3800.ui.dciimages.tsgOutputCard.gif";
    
    /**
     * There are 12 pairs. The six inherited AMI labels come first, then MONITOR, the heading and
     * the two adjustment groups. The inherited LABEL_TITLE_1 and LABEL_TITLE_2 words are not
     * included; the single CC OUTPUT heading takes their place.
     */
    public static final Object[] LABEL_DATA_LIST = new Object[] { LED_POWER, LABEL_LOC_POWER,
                                                                  LED_INPFAULTA, LABEL_LOC_INPFAULTA,
                                                                  LED_INPFAULTB, LABEL_LOC_INPFAULTB,
                                                                  LABEL_OUTPUT, LABEL_LOC_OUTPUT,
                                                                  LABEL_FAULT, LABEL_LOC_FAULT,
                                                                  LABEL_INPFAULT, LABEL_LOC_INPFAULT,
                                                                  LABEL_MONITOR, LABEL_LOC_MONITOR,
                                                                  LABEL_TITLE, LABEL_LOC_TITLE,
                                                                  LABEL_ADJ1, LABEL_LOC_ADJ1,
                                                                  LABEL_ADJ2, LABEL_LOC_ADJ2,
                                                                  LABEL_FIRST_TEN, LABEL_LOC_TEN1,
                                                                  LABEL_SEC_TEN, LABEL_LOC_TEN2};    
}
