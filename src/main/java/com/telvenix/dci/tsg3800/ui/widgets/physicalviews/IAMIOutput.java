/*
 * Holds the layout of the AMI output card as name strings and Point2D positions. LED_DATA_LIST
 * pairs each LED name with where its light goes. LABEL_DATA_LIST pairs each piece of text with
 * where it is written. The output-card interfaces that extend this one reuse these names and
 * positions and redeclare only what differs.
 */
package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

import java.awt.geom.Point2D;

public interface IAMIOutput {
    
    public static final String LABEL_TITLE_1 = "AMI";
    public static final String LABEL_TITLE_2 = "OUTPUT";
    
    public static final String LED_POWER = "POWER";
    public static final String LED_INPFAULTA = "A";
    public static final String LED_INPFAULTB = "B";
    /**
     * This LED has no label with the same text. Its caption is the separate "OUTPUT" and "FAULT"
     * labels stacked beside it.
     */
    public static final String LED_OUTFAULT = "OUTPUT FAULT";
    
    public static final String LABEL_OUTPUT = "OUTPUT";
    public static final String LABEL_FAULT = "FAULT";
    public static final String LABEL_INPFAULT = "INPUT FAULT";
    
    /**
     * Every coordinate here lies between 0 and 1, given as x then y.
     */
    public static final Point2D.Double LABEL_LOC_TITLE_1 = new Point2D.Double(.38333, .13936);
    public static final Point2D.Double LABEL_LOC_TITLE_2 = new Point2D.Double(.25333, .14936);
    
    /**
     * Each label sits at x .3324481, right of its LED at .15333, and .003 lower. For example, the
     * POWER LED at y .176363 has its label at .179363.
     */
    public static final Point2D.Double LED_LOC_POWER = new Point2D.Double(.15333, .176363);
    public static final Point2D.Double LABEL_LOC_POWER = new Point2D.Double(.3324481, .179363);

    public static final Point2D.Double LED_LOC_INPFAULTA = new Point2D.Double(.15333, .3040635);
    public static final Point2D.Double LABEL_LOC_INPFAULTA = new Point2D.Double(.3324481, .3070635);
    
    public static final Point2D.Double LED_LOC_INPFAULTB = new Point2D.Double(.15333, .3340635);
    public static final Point2D.Double LABEL_LOC_INPFAULTB = new Point2D.Double(.3324481, .3370635);
    
    public static final Point2D.Double LED_LOC_OUTFAULT = new Point2D.Double(.15333, .397764);

    public static final Point2D.Double LABEL_LOC_OUTPUT = new Point2D.Double(.3324481, .395764);
    public static final Point2D.Double LABEL_LOC_FAULT = new Point2D.Double(.3324481, .405764);
    /**
     * Placed further left than the other labels and above the A and B rows, at y .2770635, as a
     * heading for them.
     */
    public static final Point2D.Double LABEL_LOC_INPFAULT = new Point2D.Double(.0524481, .2770635);
        
    /**
     * A flat array in which even indexes hold a name and odd indexes hold its location. There are
     * 4 pairs, so 8 elements.
     */
    public static final Object[] LED_DATA_LIST = new Object[] { LED_POWER, LED_LOC_POWER,
                                                                LED_INPFAULTA, LED_LOC_INPFAULTA,
                                                                LED_INPFAULTB, LED_LOC_INPFAULTB,
                                                                LED_OUTFAULT, LED_LOC_OUTFAULT };
    
    /**
     * Uses the same alternating layout, with 8 pairs. LED names double as label text, and the
     * output-fault LED is captioned by the two-word OUTPUT/FAULT pair instead.
     */
    public static final Object[] LABEL_DATA_LIST = new Object[] { LED_POWER, LABEL_LOC_POWER,
                                                                  LED_INPFAULTA, LABEL_LOC_INPFAULTA,
                                                                  LED_INPFAULTB, LABEL_LOC_INPFAULTB,
                                                                  LABEL_OUTPUT, LABEL_LOC_OUTPUT,
                                                                  LABEL_FAULT, LABEL_LOC_FAULT,
                                                                  LABEL_INPFAULT, LABEL_LOC_INPFAULT,
                                                                  LABEL_TITLE_1, LABEL_LOC_TITLE_1,
                                                                  LABEL_TITLE_2, LABEL_LOC_TITLE_2};
    public static final String CARD_TITLE = "AMI Output";
    
    public static final String CARD_IMAGE = "com.telvenix.dci.tsg3800.ui.dciimages.tsgBlankCard.gif";
    
}
