package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

import java.awt.geom.Point2D;

/**
 * LED locations are fractions of card width and height, from 0 to 1. On a card 200 wide and 500
 * high, LED_LOC_POWER falls at about (56.1, 86.0).
 */
public interface IBufferCard {
    /** Identifies the list of leds displayed on the full sized view */
    public static final String LED_POWER = 
        "ssu2000views.buffer.leds.power";
    public static final String LED_STATUS = 
        "ssu2000views.buffer.leds.status";
    public static final String LED_POWER_A = 
        "ssu2000views.buffer.leds.power_a";
    /**
     * The four locations below match the first four of ICommsCard, but the keys here are under
     * buffer.
     */
    public static final String LED_POWER_B = 
        "ssu2000views.buffer.leds.power_b";

    /** 
     * Identifies the location of each LED, where the X value of the point is the
     * percentage offset from the left edge of a card divided by the width of a
     * card, and the Y value of the point is the percentage offset from the top 
     * edge of a card divided by the height of a card.
     */
    public static final Point2D.Double LED_LOC_POWER = 
        new Point2D.Double(0.28070, 0.17197);
    public static final Point2D.Double LED_LOC_STATUS = 
        new Point2D.Double(0.28070, 0.22133);
    public static final Point2D.Double LED_LOC_POWER_A = 
        new Point2D.Double(0.28070, 0.26911);
    /**
     * LED_DATA_LIST must keep strict name and point alternation. Its eight entries give four LEDs,
     * and the trailing comma adds no element.
     */
    public static final Point2D.Double LED_LOC_POWER_B = 
        new Point2D.Double(0.28070, 0.29299);

    /**
     * Defines the list of leds displayed on this sub card.  It is a flat list 
     * of pairs, each a led resource bundle ID followed by its location point.
     */
    public static final Object[] LED_DATA_LIST = {
        LED_POWER, LED_LOC_POWER,
        LED_STATUS, LED_LOC_STATUS,
        LED_POWER_A, LED_LOC_POWER_A,
        LED_POWER_B, LED_LOC_POWER_B,
    };

    /** Identifies the title displayed on the view/documentation panel */
    public static final String CARD_TITLE = 
        "ssu2000views.buffer.title";

    /** Identifies the image displayed on the view/documentation panel */
    public static final String CARD_IMAGE = 
        "ssu2000/commsCard.gif";
    
    /**
     * Identifies a common prefix that can be used to reference resources
     * used by the Buffer Card.
     */
    public static final String CARD = "buffer.";

    /** Identifies the key used to get the list of zones for labels */
    public static final String LABEL_LIST = 
        "ssu2000views.buffer.labels";

}
