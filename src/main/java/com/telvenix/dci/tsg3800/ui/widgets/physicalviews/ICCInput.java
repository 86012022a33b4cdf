/*
 * Holds the composite clock input card layout as alternating names and Point2D positions. It has 4
 * LEDs and 6 labels and does not build on the AMI output constants. The card image resource string
 * matches the one loaded by the DS1 and G.703/6 input views.
 */
package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

import java.awt.geom.Point2D;

public interface ICCInput {
    
    public static final String LABEL_TITLE = "CC INPUT";
    
    public static final String LED_POWER = "POWER";
    public static final String LED_REF = "REF";
    public static final String LED_LOS = "LOS";
    public static final String LED_FAULT = "FAULT";
    
    public static final String LABEL_MONITOR_NAME = "MONITOR";
    
    /**
     * All coordinates are x then y, and each lies between 0 and 1.
     */
    public static final Point2D.Double LABEL_LOC_TITLE = new Point2D.Double(.20333, .14936);
    
    /**
     * As on the other cards, each label is at x .3324481 and .003 below its LED. For example,
     * REF's LED is at y .216363 and its label at .219363.
     */
    public static final Point2D.Double LED_LOC_POWER = new Point2D.Double(.15333, .176363);
    public static final Point2D.Double LABEL_LOC_POWER = new Point2D.Double(.3324481, .179363);

    public static final Point2D.Double LED_LOC_REF = new Point2D.Double(.15333, .216363);
    public static final Point2D.Double LABEL_LOC_REF = new Point2D.Double(.3324481, .219363);
    
    /**
     * LOS and FAULT sit well below POWER and REF, at y .397764 and .457764. That leaves a gap
     * after the first two rows.
     */
    public static final Point2D.Double LED_LOC_LOS = new Point2D.Double(.15333, .397764);
    public static final Point2D.Double LABEL_LOC_LOS = new Point2D.Double(.3324481, .400764);
    
    public static final Point2D.Double LED_LOC_FAULT = new Point2D.Double(.15333, .457764);
    public static final Point2D.Double LABEL_LOC_FAULT = new Point2D.Double(.3324481, .460764);
    
    /**
     * MONITOR is a label only. It has no LED entry and appears only in the label list.
     */
    public static final Point2D.Double LABEL_LOC_MONITOR = new Point2D.Double(.214481, .630001);
        
    /**
     * There are 4 name/location pairs, with names at even indexes and positions at odd ones.
     */
    public static final Object[] LED_DATA_LIST = new Object[] { LED_POWER, LED_LOC_POWER,
                                                                LED_REF, LED_LOC_REF,
                                                                LED_LOS, LED_LOC_LOS,
                                                                LED_FAULT, LED_LOC_FAULT};
    
    /**
     * There are 6 pairs: the four LED names reused as text, plus MONITOR and the card heading.
     */
    public static final Object[] LABEL_DATA_LIST = new Object[] { LED_POWER, LABEL_LOC_POWER,
                                                                  LED_REF, LABEL_LOC_REF,
                                                                  LED_LOS, LABEL_LOC_LOS,
                                                                  LED_FAULT, LABEL_LOC_FAULT,
                                                                  LABEL_MONITOR_NAME, LABEL_LOC_MONITOR,
                                                                  LABEL_TITLE, LABEL_LOC_TITLE};
    public static final String CARD_TITLE = "Composite Clock Input";
    
    public static final String CARD_IMAGE = "com.telvenix.dci.tsg3800.ui.dciimages.tsgInputCard.gif";
    
}
