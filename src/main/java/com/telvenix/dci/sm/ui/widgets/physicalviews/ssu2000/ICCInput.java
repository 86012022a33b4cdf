package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

import java.awt.geom.Point2D;

/**
 * Defines children and attributes of a ICCInput card view.
 * 
 */
public interface ICCInput {
    /** Identifies the list of leds displayed on the full sized view */
    public static final String LED_POWER = 
        "ssu2000views.ccinput.leds.power";
    /**
     * The LED keys are under ccinput, but the locations below are the same as those of IDS1Input.
     */
    public static final String LED_STATUS = 
        "ssu2000views.ccinput.leds.status";
    public static final String LED_REF1 = 
        "ssu2000views.ccinput.leds.ref1";
    public static final String LED_INPUT1 = 
        "ssu2000views.ccinput.leds.input1";

    /** 
     * Identifies the location of each LED, where the X value of the point is the
     * percentage offset from the left edge of a card divided by the width of a
     * card, and the Y value of the point is the percentage offset from the top 
     * edge of a card divided by the height of a card.
     */
    public static final Point2D.Double LED_LOC_POWER = 
        new Point2D.Double(0.41333, 0.17507);
    /**
     * The Y steps from power are 0.05039 to status and 0.04907 to reference, then only 0.02520 to
     * input. The reference and input LEDs therefore sit as a close pair.
     */
    public static final Point2D.Double LED_LOC_STATUS = 
        new Point2D.Double(0.41333, 0.22546);
    public static final Point2D.Double LED_LOC_REF1 = 
        new Point2D.Double(0.41333, 0.27453);
    /**
     * LED_DATA_LIST pairs each key with its point in this order, so four LEDs give eight entries.
     */
    public static final Point2D.Double LED_LOC_INPUT1 = 
        new Point2D.Double(0.41333, 0.29973);

    /**
     * Defines the list of leds displayed on this sub card.  It is a flat list 
     * of pairs, each a led resource bundle ID followed by its location point.
     */
    public static final Object[] LED_DATA_LIST = {
        LED_POWER, LED_LOC_POWER,
        LED_STATUS, LED_LOC_STATUS,
        LED_REF1, LED_LOC_REF1,
        LED_INPUT1, LED_LOC_INPUT1,
    };

    /** Identifies the title displayed on the view/documentation panel */
    public static final String CARD_TITLE = 
        "ssu2000views.ccinput.title";

    /** Identifies the image displayed on the view/documentation panel */
    public static final String CARD_IMAGE = 
        "ssu2000/generalCard.gif";
    
    /**
     * Identifies a common prefix that can be used to reference resources
     * used by the ICCInput.
     */
    public static final String CARD = "ccinput.";

    /** Identifies the key used to get the list of zones for labels */
    public static final String LABEL_LIST = 
        "ssu2000views.ccinput.labels";

}
