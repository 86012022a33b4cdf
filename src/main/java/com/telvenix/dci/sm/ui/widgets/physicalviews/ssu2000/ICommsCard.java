package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

import java.awt.geom.Point2D;

/**
 * Defines children and attributes of a ICommsCard card view.
 * 
 */
public interface ICommsCard {
    /** Identifies the list of leds displayed on the full sized view */
    public static final String LED_POWER = 
        "ssu2000views.comms.leds.power";
    /**
     * All eight LEDs share the x value 0.28070, so they form one column and only y differs.
     */
    public static final String LED_STATUS = 
        "ssu2000views.comms.leds.status";
    public static final String LED_POWER_A = 
        "ssu2000views.comms.leds.power_a";
    public static final String LED_POWER_B = 
        "ssu2000views.comms.leds.power_b";
    public static final String LED_ALARM_CRIT = 
        "ssu2000views.comms.leds.alarm_crit";
    public static final String LED_ALARM_MAJOR = 
        "ssu2000views.comms.leds.alarm_major";
    public static final String LED_ALARM_MINOR = 
        "ssu2000views.comms.leds.alarm_minor";
    public static final String LED_LINK = 
        "ssu2000views.comms.leds.ethernet_link";

    /** 
     * Identifies the location of each LED, where the X value of the point is the
     * percentage offset from the left edge of a card divided by the width of a
     * card, and the Y value of the point is the percentage offset from the top 
     * edge of a card divided by the height of a card.
     */
    public static final Point2D.Double LED_LOC_POWER = 
        new Point2D.Double(0.28070, 0.17197);
    /**
     * The first four locations are identical to those of IBufferCard. On a card 200 wide, x
     * 0.28070 is about 56.1 from the left edge.
     */
    public static final Point2D.Double LED_LOC_STATUS = 
        new Point2D.Double(0.28070, 0.22133);
    public static final Point2D.Double LED_LOC_POWER_A = 
        new Point2D.Double(0.28070, 0.26911);
    public static final Point2D.Double LED_LOC_POWER_B = 
        new Point2D.Double(0.28070, 0.29299);
    /**
     * The three alarm LEDs are 0.02627 apart in y, closer than the 0.04936 between power and
     * status.
     */
    public static final Point2D.Double LED_LOC_ALARM_CRIT = 
        new Point2D.Double(0.28070, 0.34395);
    public static final Point2D.Double LED_LOC_ALARM_MAJOR = 
        new Point2D.Double(0.28070, 0.37022);
    public static final Point2D.Double LED_LOC_ALARM_MINOR = 
        new Point2D.Double(0.28070, 0.39649);
    /**
     * LED_DATA_LIST alternates key and point, so eight LEDs give sixteen entries and the trailing
     * comma adds none. Each key must stay directly before its own point.
     */
    public static final Point2D.Double LED_LOC_LINK = 
        new Point2D.Double(0.28070, 0.44427);

    /**
     * Defines the list of leds displayed on this sub card.  It is a flat list 
     * of pairs, each a led resource bundle ID followed by its location point.
     */
    public static final Object[] LED_DATA_LIST = {
        LED_POWER, LED_LOC_POWER,
        LED_STATUS, LED_LOC_STATUS,
        LED_POWER_A, LED_LOC_POWER_A,
        LED_POWER_B, LED_LOC_POWER_B,
        LED_ALARM_CRIT, LED_LOC_ALARM_CRIT,
        LED_ALARM_MAJOR, LED_LOC_ALARM_MAJOR,
        LED_ALARM_MINOR, LED_LOC_ALARM_MINOR,
        LED_LINK, LED_LOC_LINK,
    };

    /** Identifies the title displayed on the view/documentation panel */
    public static final String CARD_TITLE = 
        "ssu2000views.comms.title";

    /** Identifies the image displayed on the view/documentation panel */
    public static final String CARD_IMAGE = 
        "ssu2000/commsCard.gif";
    
    /**
     * Identifies a common prefix that can be used to reference resources
     * used by the ICommsCard.
     */
    public static final String CARD = "comms.";

    /** Identifies the key used to get the list of zones for labels */
    public static final String LABEL_LIST = 
        "ssu2000views.comms.labels";

}
