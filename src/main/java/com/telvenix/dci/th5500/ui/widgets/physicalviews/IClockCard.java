/*
 * Constants describing one card face for a physical view: its title, the resource path of its
 * background image, label texts, LED names, and LED positions given as fractions of the image
 * width and height. LED_DATA_LIST pairs each of its 8 LED names with a location, name first, in 16
 * entries. LABEL_DATA_LIST has no entries.
 */
package com.telvenix.dci.th5500.ui.widgets.physicalviews;

import java.awt.geom.Point2D;

public interface IClockCard {
    String CARD_TITLE = "S1-CLK";
    String CARD_IMAGE = "com.telvenix.dci.th5500.ui.dciimages.S1-CLK1.gif";

    String LABEL_ALARM = "ALARM";
    String LABEL_FAIL = "FAIL";
    String LABEL_POWER = "POWER";
    String LABEL_CRITICAL = "CRITICAL";
    String LABEL_MAJOR = "MAJOR";
    String LABEL_MINOR = "MINOR";
    String LABEL_ACO = "ACO";

    /**
     * LED Names 
     **/
    String LED_ALARM = "ALARM";
    String LED_FAIL = "FAIL";
    String LED_FUSE = "FUSE";
    String LED_POWER = "POWER";
    String LED_CRITICAL = "CRITICAL";
    String LED_MAJOR = "MAJOR";
    String LED_MINOR = "MINOR";
    String LED_SHELF_POWER_A = "SHELFPOWER-A";
    String LED_SHELF_POWER_B = "SHELFPOWER-B";
    String LED_EXP_POWER_A = "EXPPOWER-A";
    String LED_EXP_POWER_B = "EXPPOWER-B";

    /**
     * Relative Column Positions as related to Card Image
     */
    double COL_1 = .075;
    double COL_2 = .225;
    double COL_3 = .580;

    /**
     * Default label gap.
     */
    double LABEL_GAP = .04;

    /**
     * Row values use the same 0 to 1 scale as the columns, measured down the card height, so 0.5
     * is half way down.
     */
    double ROW_1 = .5;
    double ROW_2 = .575;
    double ROW_3 = .650;
    double ROW_4 = .620;
    
    /**
     * Relative LED positions
     */
    Point2D.Double LED_LOC_POWER        = new Point2D.Double(0.4, 0.268);
    /**
     * Power and fail share x 0.4 and stack downward. Alarm and fuse sit slightly to the right, at
     * x 0.41333.
     */
    Point2D.Double LED_LOC_FAIL         = new Point2D.Double(0.4, 0.32);
    Point2D.Double LED_LOC_ALARM        = new Point2D.Double(0.41333, 0.365);
    Point2D.Double LED_LOC_FUSE         = new Point2D.Double(0.41333, 0.40583);
    /**
     * The shelf and expansion LEDs form a two-by-two block: A at x 0.26 and B at x 0.715, with
     * shelf at y 0.5 and expansion at y 0.59.
     */
    Point2D.Double LED_LOC_SHELF_PWA    = new Point2D.Double(0.26, 0.5);
    Point2D.Double LED_LOC_SHELF_PWB    = new Point2D.Double(0.715, 0.5);
    Point2D.Double LED_LOC_EXP_PWA      = new Point2D.Double(0.26, 0.59);
    Point2D.Double LED_LOC_EXP_PWB      = new Point2D.Double(0.715, 0.59);

    /**
     * LED names and relative positions used to build the card image.
     */
    Object[] LED_DATA_LIST = {
            LED_POWER, 			LED_LOC_POWER,
            LED_ALARM, 			LED_LOC_ALARM,
            LED_FAIL, 			LED_LOC_FAIL,
            LED_FUSE, 			LED_LOC_FUSE,
            LED_SHELF_POWER_A, 	LED_LOC_SHELF_PWA,
            LED_SHELF_POWER_B, 	LED_LOC_SHELF_PWB,
            LED_EXP_POWER_A, 	LED_LOC_EXP_PWA,
            LED_EXP_POWER_B, 	LED_LOC_EXP_PWB
    };

    //LABEL DATA LIST CURRENTLY EMPTY.
    Object[] LABEL_DATA_LIST = {

    };
}
