package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

import java.awt.geom.Point2D;

/**
 * Defines children and attributes of a IDS1InputMulti card view.
 * 
 */
public interface IDS1InputMulti extends IDS1Input {
    /** Identifies the list of leds displayed on the full sized view */
    public static final String LED_REF2 = 
        "ssu2000views.ds1input.multi.leds.ref2";
    /**
     * These keys are under ds1input.multi, while the first four LEDs in the list below keep the
     * ds1input keys of IDS1Input.
     */
    public static final String LED_INPUT2 = 
        "ssu2000views.ds1input.multi.leds.input2";
    public static final String LED_REF3 = 
        "ssu2000views.ds1input.multi.leds.ref3";
    public static final String LED_INPUT3 = 
        "ssu2000views.ds1input.multi.leds.input3";

    /** 
     * Identifies the location of each LED, where the X value of the point is the
     * percentage offset from the left edge of a card divided by the width of a
     * card, and the Y value of the point is the percentage offset from the top 
     * edge of a card divided by the height of a card.
     */
    public static final Point2D.Double LED_LOC_REF2 = 
        new Point2D.Double(0.41333, 0.34927);
    /**
     * Each reference and input pair sits about 0.075 below the previous one: reference 1 at
     * 0.27453, reference 2 at 0.34927 and reference 3 at 0.42364.
     */
    public static final Point2D.Double LED_LOC_INPUT2 = 
        new Point2D.Double(0.41333, 0.37450);
    public static final Point2D.Double LED_LOC_REF3 = 
        new Point2D.Double(0.41333, 0.42364);
    /**
     * LED_DATA_LIST here hides the four-LED list of IDS1Input. Naming it through IDS1Input gives
     * four LEDs, and through this interface gives eight, in sixteen alternating entries.
     */
    public static final Point2D.Double LED_LOC_INPUT3 = 
        new Point2D.Double(0.41333, 0.44887);

    /**
     * Defines the list of leds displayed on this sub card.  It is a flat list 
     * of pairs, each a led resource bundle ID followed by its location point.
     */
    public static final Object[] LED_DATA_LIST = {
        IDS1Input.LED_POWER, IDS1Input.LED_LOC_POWER,
        IDS1Input.LED_STATUS, IDS1Input.LED_LOC_STATUS,
        IDS1Input.LED_REF1, IDS1Input.LED_LOC_REF1,
        IDS1Input.LED_INPUT1, IDS1Input.LED_LOC_INPUT1,
        LED_REF2, LED_LOC_REF2,
        LED_INPUT2, LED_LOC_INPUT2,
        LED_REF3, LED_LOC_REF3,
        LED_INPUT3, LED_LOC_INPUT3,
    };

    /** Identifies the title displayed on the view/documentation panel */
    public static final String CARD_TITLE = 
        "ssu2000views.ds1input.multi.title";

    /** Identifies the image displayed on the view/documentation panel */
    public static final String CARD_IMAGE = 
        "ssu2000/generalCard.gif";
    
    /**
     * Identifies a common prefix that can be used to reference resources
     * used by the IDS1InputMulti.
     */
    public static final String CARD = "ds1input.multi.";

    /** Identifies the key used to get the list of zones for labels */
    public static final String LABEL_LIST = 
        "ssu2000views.ds1input.multi.labels";

}
