/*
 * Constants for a clock card face: its title, background image resource path, label texts, LED
 * names, and LED positions given as fractions of the image size. LED_DATA_LIST alternates each LED
 * name with its Point2D location, 30 pairs in 60 entries, with element 2k the name and element
 * 2k+1 its location. Adding an LED therefore means adding both entries together, name first. The
 * pairs are listed in a different order from the declarations. LABEL_DATA_LIST is empty, and
 * LABEL_LOC_TITLE appears in neither list.
 */
package com.telvenix.dci.th5500.ui.widgets.physicalviews;

import java.awt.geom.Point2D;

public interface IIOCModule {
    String CARD_TITLE = "CLK";
    String CARD_IMAGE = "com.telvenix.dci.th5500.ui.dciimages.clockCard.gif";

    /**
     * The label strings are display texts. LABEL_BAR is a single vertical-bar character, and
     * LABEL_A and LABEL_Q each pair a letter with a word inside their own value.
     */
    String LABEL_TITLE = "IOC";
    String LABEL_ALARM = "ALARM";
    String LABEL_FAIL = "FAIL";
    String LABEL_POWER = "POWER";
    String LABEL_ACTIVE = "ACTIVE";
    String LABEL_HOLDOVER = "HOLDOVER";
    String LABEL_PRC = "PRS";
    String LABEL_INPUT1 = "INPUT1";
    String LABEL_INPUT2 = "INPUT2";
    String LABEL_GPS = "GPS";
    String LABEL_BAR = "|";
    String LABEL_A = "A-Active";
    String LABEL_Q = "Q-Qualified";

    /**
     * Each LED name here is the string stored beside its position in LED_DATA_LIST. The input LEDs
     * use one name per input number and letter, such as INPUT4-Q.
     */
    String LED_ALARM = "ALARM";
    String LED_FAIL = "FAIL";
    String LED_POWER = "POWER";
    String LED_FUSE = "FUSE";
    String LED_ACTIVE = "ACTIVE";
    String LED_STDBY = "STANDBY";
    String LED_HOLDOVER = "HOLDOVER";
    String LED_GPS = "GPS";
    String LED_WARMUP = "WARMUP";
    String LED_FREERUN = "FREERUN";
    String LED_TRACKING = "TRACKING";
    String LED_SMARTCLOCK = "SMARTCLOCK";
    String LED_FASTTRACK = "FASTTRACK";
    String LED_INPUT1_E = "INPUT1-E";
    String LED_INPUT1_Q = "INPUT1-Q";
    String LED_INPUT1_A = "INPUT1-A";
    String LED_INPUT2_A = "INPUT2-A";
    String LED_INPUT2_E = "INPUT2-E";
    String LED_INPUT2_Q = "INPUT2-Q";
    String LED_INPUT3_A = "INPUT3-A";
    String LED_INPUT3_Q = "INPUT3-E";
    String LED_INPUT3_E = "INPUT3-Q";
    String LED_INPUT4_E = "INPUT4-E";
    String LED_INPUT4_Q = "INPUT4-Q";
    String LED_INPUT4_A = "INPUT4-A";
    String LED_INPUT5_A = "INPUT5-A";
    String LED_INPUT5_Q = "INPUT5-Q";
    String LED_INPUT5_E = "INPUT5-E";
    String LED_INPUT6_E = "INPUT6-E";
    String LED_INPUT6_Q = "INPUT6-Q";
    String LED_INPUT6_A = "INPUT6-A";

    // Relative Positions aligned to nodes within card image.
    Point2D.Double LABEL_LOC_TITLE = new Point2D.Double(0.30, 0.100);

    //Relative Positions of LEDs
    Point2D.Double LED_LOC_INPUT6_A = new Point2D.Double(0.625, 0.540);
    /**
     * The input LEDs form a grid of six rows and three columns, declared from input 6 up to input
     * 1. Row n sits at y 0.440 + 0.020*(n-1), and the E, Q and A columns sit at x 0.425, 0.535 and
     * 0.625. For example, INPUT4_Q is at (0.535, 0.500), since 0.440 + 3*0.020 = 0.500.
     */
    Point2D.Double LED_LOC_INPUT6_Q = new Point2D.Double(0.535, 0.540);
    Point2D.Double LED_LOC_INPUT6_E = new Point2D.Double(0.425, 0.540);
    Point2D.Double LED_LOC_INPUT5_A = new Point2D.Double(0.625, 0.520);
    Point2D.Double LED_LOC_INPUT5_Q = new Point2D.Double(0.535, 0.520);
    Point2D.Double LED_LOC_INPUT5_E = new Point2D.Double(0.425, 0.520);
    Point2D.Double LED_LOC_INPUT4_A = new Point2D.Double(0.625, 0.500);
    Point2D.Double LED_LOC_INPUT4_Q = new Point2D.Double(0.535, 0.500);
    Point2D.Double LED_LOC_INPUT4_E = new Point2D.Double(0.425, 0.500);
    Point2D.Double LED_LOC_INPUT3_A = new Point2D.Double(0.625, 0.480);
    Point2D.Double LED_LOC_INPUT3_Q = new Point2D.Double(0.535, 0.480);
    Point2D.Double LED_LOC_INPUT3_E = new Point2D.Double(0.425, 0.480);
    Point2D.Double LED_LOC_INPUT2_A = new Point2D.Double(0.625, 0.460);
    Point2D.Double LED_LOC_INPUT2_Q = new Point2D.Double(0.535, 0.460);
    Point2D.Double LED_LOC_INPUT2_E = new Point2D.Double(0.425, 0.460);
    Point2D.Double LED_LOC_INPUT1_A = new Point2D.Double(0.625, 0.440);
    Point2D.Double LED_LOC_INPUT1_Q = new Point2D.Double(0.535, 0.440);
    Point2D.Double LED_LOC_INPUT1_E = new Point2D.Double(0.425, 0.440);

    /**
     * Alarm and fail share y 0.225, just below power and fuse at 0.19. The left column is at x
     * 0.45750 and the right at x 0.57333.
     */
    Point2D.Double LED_LOC_ALARM = new Point2D.Double(0.45750, 0.225);
    Point2D.Double LED_LOC_FAIL = new Point2D.Double(0.57333, 0.225);
    Point2D.Double LED_LOC_POWER = new Point2D.Double(0.45750, 0.19000);
    Point2D.Double LED_LOC_FUSE = new Point2D.Double(0.57333, 0.19000);

    /**
     * The clock-state LEDs fill a two-column block at x 0.45333 and 0.55333, in rows 0.03 apart
     * starting at y 0.29546. The rows hold warmup and freerun, then fast track and tracking, then
     * smart clock and holdover, left column first.
     */
    Point2D.Double LED_LOC_WARMUP = new Point2D.Double(0.45333, 0.29546);
    Point2D.Double LED_LOC_FREERUN = new Point2D.Double(0.55333, 0.29546);
    Point2D.Double LED_LOC_FASTTRACK = new Point2D.Double(0.45333, 0.32546);
    Point2D.Double LED_LOC_TRACKING = new Point2D.Double(0.55333, 0.32546);
    Point2D.Double LED_LOC_HOLDOVER = new Point2D.Double(0.55333, 0.35546);
    Point2D.Double LED_LOC_SMARTCLOCK = new Point2D.Double(0.45333, 0.35546);

    /**
     * Active and standby share one row at y 0.690, with active on the left at x 0.495 and standby
     * at 0.575.
     */
    Point2D.Double LED_LOC_ACTIVE = new Point2D.Double(0.495, 0.690);
    Point2D.Double LED_LOC_STDBY = new Point2D.Double(0.575, 0.690);
    /**
     * Default data to be fed to populate inner class data for image.
     */
    Object[] LED_DATA_LIST = {
             LED_ALARM, 		LED_LOC_ALARM,
             LED_FAIL,			LED_LOC_FAIL,
             LED_POWER,			LED_LOC_POWER,
             LED_FUSE,                  LED_LOC_FUSE,	 
             LED_WARMUP,		LED_LOC_WARMUP,
             LED_TRACKING, 		LED_LOC_TRACKING,
             LED_FREERUN,               LED_LOC_FREERUN,
             LED_SMARTCLOCK,            LED_LOC_SMARTCLOCK,
             LED_HOLDOVER,              LED_LOC_HOLDOVER,
             LED_ACTIVE, 		LED_LOC_ACTIVE,
             LED_STDBY,                 LED_LOC_STDBY,
             LED_FASTTRACK,             LED_LOC_FASTTRACK,
             LED_INPUT1_A,              LED_LOC_INPUT1_A,
             LED_INPUT1_E,              LED_LOC_INPUT1_E,
             LED_INPUT1_Q,              LED_LOC_INPUT1_Q,
             LED_INPUT2_A,              LED_LOC_INPUT2_A,
             LED_INPUT2_E,              LED_LOC_INPUT2_E,
             LED_INPUT2_Q,              LED_LOC_INPUT2_Q,
             LED_INPUT3_A,              LED_LOC_INPUT3_A,
             LED_INPUT3_Q,              LED_LOC_INPUT3_Q,
             LED_INPUT3_E,              LED_LOC_INPUT3_E,
             LED_INPUT4_A,              LED_LOC_INPUT4_A,
             LED_INPUT4_E,              LED_LOC_INPUT4_E,
             LED_INPUT4_Q,              LED_LOC_INPUT4_Q,
             LED_INPUT5_A,              LED_LOC_INPUT5_A,
             LED_INPUT5_E,              LED_LOC_INPUT5_E,
             LED_INPUT5_Q,              LED_LOC_INPUT5_Q,
             LED_INPUT6_Q,              LED_LOC_INPUT6_Q,
             LED_INPUT6_A,              LED_LOC_INPUT6_A,
             LED_INPUT6_E,              LED_LOC_INPUT6_E
    };

    //LABEL DATA LIST CURRENTLY EMPTY.
    Object[] LABEL_DATA_LIST = {

    };
}
