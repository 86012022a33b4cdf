package com.telvenix.dci.timesource.ui.widgets.physicalviews;

import java.awt.geom.Point2D;

/**
 * ITSCard Constant Values interface. Used in conjunction with the TS3100_04 instance
 * of the AbstactCardView class.
 */
public interface ITS3100_04 {
    /**
     * Card title constant.
     */
    String CARD_TITLE  = "";
    /**
     * Resource name of card image.
     */
    String CARD_IMAGE = "com.telvenix.dci.timesource.ui.dciimages.TS3100_04.gif";
    // LED Module Labels
    /**
     * Defined static constants are used as label display strings. Also used as label and
     * association keys in a hash collection.
     */
    String LABEL_GPS = "GPS";
    /**
     * Each label string is both the displayed text and its hash key. Two labels with equal text in
     * LABEL_DATA_LIST would overwrite one another.
     */
    String LABEL_SYS = "SYS";
    /**
     * Label keys need not equal LED keys: "CRIT" labels the LED keyed "CRITICAL".
     */
    String LABEL_CRITICAL = "CRIT";
    String LABEL_MAJOR = "MAJ";
    String LABEL_MINOR = "MIN";
    String LABEL_ACO = "ACO";
    String LABEL_ACO_B = "ACO_B";
    String LABEL_SPANA = "SPANA";
    String LABEL_SPANB = "SPANB";
    String LABEL_ROA = "ROA";
    String LABEL_ROB = "ROB";
    /**
     * The single letters serve as both text and key and must stay unique within LABEL_DATA_LIST.
     */
    String LABEL_RTSPANA = "A";
    String LABEL_RTSPANB = "B";
    String LABEL_RTSPANBYP = "BYP";
    // LED Module LEDs
    /**
     * Defined static constants are keys for LED locations. Also used as label and
     * association keys in a hash collection.
     */
    String LED_GPS = "GPS";
    /**
     * LED keys must be unique within LED_DATA_LIST. A duplicate would replace the earlier location
     * once the pairs go into a hash collection.
     */
    String LED_SYS = "SYS";
    String LED_CRITICAL = "CRITICAL";
    String LED_MAJOR = "MAJOR";
    String LED_MINOR = "MINOR";
    String LED_ACO = "ACO";
    String LED_ACO_B = "ACO_B";
    String LED_SPANA = "SPANA";
    String LED_SPANB = "SPANB";
    String LED_ROA = "ROA";
    String LED_ROB = "ROB";
    String LED_RTSPANA = "A";
    String LED_RTSPANB = "B";
    /**
     * The LED key "Byp" differs in case from the label key "BYP", and string keys compare
     * case-sensitively.
     */
    String LED_RTSPANBYP = "Byp";
     /**
     * Defined column and row fractional values to represent column locations assumed to occur
     * along a horizontal center line in the card graphic. LED and label
     * locations corresponding to values defined below. Also, a space offset is defined,
     * which extracted from the label location in order to define the label LLH corner.
     */
    double COL_1 = 0.25833;

    /**
     * Columns rise left to right from COL_1 0.25833 to COL_14 0.81, as fractions of the card
     * image. On an image 600 pixels wide, for example, COL_12 0.745 falls near pixel 447. These
     * are compile-time constants, so classes that use them must be recompiled after a change.
     */
    double COL_2 = 0.29333;

    double COL_3 = 0.33333;

    double COL_4 = 0.37333;

    double COL_5 = 0.41500;

    double COL_6 = 0.44333;

    double COL_7 = 0.48800;

    double COL_8 = 0.52333;

    double COL_9 = 0.55333;

    double COL_10 = 0.58633;

    /**
     * COL_11 places the LED stored under key LED_ACO_B, whose point is named LED_LOC_ACO_2.
     */
    double COL_11 = 0.65333;
    
    /**
     * COL_12 to COL_14 place the three RT span LEDs (A, B, Byp). These sit on ROW_2, not on ROW_4
     * like the rest.
     */
    double COL_12 = 0.74500;
    
    double COL_13 = 0.77900;

    double COL_14 = 0.81000;

    /**
     * This is the row shared by every LED except the three RT span LEDs.
     */
    double ROW_4 = 0.75;
    
    /**
     * A label is placed LABEL_GAP to the right of its LED column. For example, COL_1 0.25833 +
     * 0.04 gives the 0.29833 used for the GPS label, and COL_2 0.29333 + 0.04 gives 0.33333; the
     * literal 0.33332999999999996 below is that sum to within double rounding.
     */
    double LABEL_GAP = 0.04;
    
    // Rows
    double ROW_1 = 0.50;
    
    /**
     * ROW_2 is 0.58 for this image and 0.575 in ITS3500 and ITS3600_04. Each card image has its
     * own layout, so values are not shared between the interfaces.
     */
    double ROW_2 = 0.58;
    
    double ROW_3 = 0.65;
    
    /**
     * The points below are built from these constants. The two data lists must stay after the
     * points they name, because an interface field cannot refer by simple name to one declared
     * later. The points and arrays are mutable objects shared by every user of this interface, so
     * changing one moves it everywhere.
     */
    double ROW_5 = 0.425;
    
    /**
     * LED locations defined as points. LED image
     * determined by template application.
     */
    Point2D.Double LED_LOC_SPANA = new Point2D.Double(COL_1,ROW_4);

    /**
     * Defined Point2D.Double values corresponding to location of SPANA label, in
     * fractional values.
     */
    Point2D.Double LABEL_LOC_SPANA = new Point2D.Double(COL_4,ROW_4);

    /**
     * LED locations defined as points. LED image
     * determined by template application.
     */
    Point2D.Double LED_LOC_SPANB = new Point2D.Double(COL_2,ROW_4);

    /**
     * Defined Point2D.Double values corresponding to location of SPANB label, in
     * fractional values.
     */
    Point2D.Double LABEL_LOC_SPANB = new Point2D.Double(COL_4,ROW_4);

    /**
     * LED locations defined as points. LED image
     * determined by template application.
     */
    Point2D.Double LED_LOC_ROA = new Point2D.Double(COL_3,ROW_4);

    /**
     * Defined Point2D.Double values corresponding to location of ROA label, in
     * fractional values.
     */
    Point2D.Double LABEL_LOC_ROA = new Point2D.Double(COL_4,ROW_4);

    /**
     * LED locations defined as points. LED image
     * determined by template application.
     */
    Point2D.Double LED_LOC_ROB = new Point2D.Double(COL_4,ROW_4);

    /**
     * Defined Point2D.Double values corresponding to location of ROB label, in
     * fractional values.
     */
    Point2D.Double LABEL_LOC_ROB = new Point2D.Double(COL_4,ROW_4);
    
    /**
     * LED locations defined as points. LED image
     * determined by template application.
     */
    Point2D.Double LED_LOC_GPS = new Point2D.Double(COL_5,ROW_4);

    /**
     * Defined Point2D.Double values corresponding to location of GPS label, in
     * fractional values.
     */
    Point2D.Double LABEL_LOC_GPS = new Point2D.Double(0.29833,ROW_4);

    /**
     * LED and label locations defined as points. LED image
     * determined by template application.
     */
    Point2D.Double LED_LOC_SYS = new Point2D.Double(COL_6,ROW_4);

    /**
     * Defined Point2D.Double values corresponding to location of SYS label, in
     * fractional values.
     */
    Point2D.Double LABEL_LOC_SYS = new Point2D.Double(0.33332999999999996,ROW_4);

    /**
     * LED and label locations defined as points. LED image
     * determined by template application.
     */
    Point2D.Double LED_LOC_CRITICAL = new Point2D.Double(COL_7,ROW_4);

    /**
     * Defined Point2D.Double values corresponding to location of CRITICAL label, in
     * fractional values.
     */
    Point2D.Double LABEL_LOC_CRITICAL = new Point2D.Double(COL_4,ROW_4);

    /**
     * LED and label locations defined as points. LED image
     * determined by template application.
     */
    Point2D.Double LED_LOC_MAJOR = new Point2D.Double(COL_8,ROW_4);

    /**
     * Defined Point2D.Double values corresponding to location of MAJOR label, in
     * fractional values.
     */
    Point2D.Double LABEL_LOC_MAJOR = new Point2D.Double(0.33332999999999996,ROW_4);

    /**
     * LED and label locations defined as points. LED image
     * determined by template application.
     */
    Point2D.Double LED_LOC_MINOR = new Point2D.Double(COL_9,ROW_4);

    /**
     * Defined Point2D.Double values corresponding to location of MINOR label, in
     * fractional values.
     */
    Point2D.Double LABEL_LOC_MINOR = new Point2D.Double(0.33332999999999996,ROW_4);

    /**
     * LED and label locations defined as points. LED image
     * determined by template application.
     */
    Point2D.Double LED_LOC_ACO = new Point2D.Double(COL_10,ROW_4);

    /**
     * Defined Point2D.Double values corresponding to location of ACO label, in
     * fractional values.
     */
    Point2D.Double LABEL_LOC_ACO = new Point2D.Double(COL_4,ROW_4);

      /**
     * LED and label locations defined as points. LED image
     * determined by template application.
     */
    Point2D.Double LED_LOC_ACO_2 = new Point2D.Double(COL_11,ROW_4);

    /**
     * Defined Point2D.Double values corresponding to location of ACO label, in
     * fractional values.
     */
    Point2D.Double LABEL_LOC_ACO_B = new Point2D.Double(COL_4,ROW_4);

    /**
     * LED and label locations defined as points. LED image
     * determined by template application.
     */
    Point2D.Double LED_LOC_RTSPANA = new Point2D.Double(COL_12,ROW_2);

    /**
     * Defined Point2D.Double values corresponding to location of RTSPANA label, in
     * fractional values.
     */
    Point2D.Double LABEL_LOC_RTSPANA = new Point2D.Double(COL_4,ROW_4);

    /**
     * LED and label locations defined as points. LED image
     * determined by template application.
     */
    Point2D.Double LED_LOC_RTSPANB = new Point2D.Double(COL_13,ROW_2);

    /**
     * Defined Point2D.Double values corresponding to location of RTSPANB label, in
     * fractional values.
     */
    Point2D.Double LABEL_LOC_RTSPANB = new Point2D.Double(COL_4,ROW_4);

     /**
     * LED and label locations defined as points. LED image
     * determined by template application.
     */
    Point2D.Double LED_LOC_RTBYP = new Point2D.Double(COL_14,ROW_2);

    /**
     * Defined Point2D.Double values corresponding to location of RTBYP label, in
     * fractional values.
     */
    Point2D.Double LABEL_LOC_RTBYP = new Point2D.Double(COL_4,ROW_4);
     /**
     * Object array containing LED descriptions. Array contains the elements of a Hashtable
     * with [key,<value>] pairs {[LED,<Point2D.Double containing fractional LED location>]}.
     */
    Object[] LED_DATA_LIST = {
        LED_SPANA,LED_LOC_SPANA,    
        LED_SPANB,LED_LOC_SPANB,            
        LED_ROA,LED_LOC_ROA,
        LED_ROB,LED_LOC_ROB,
        LED_GPS,LED_LOC_GPS,
        LED_SYS,LED_LOC_SYS,
        LED_CRITICAL,LED_LOC_CRITICAL,
        LED_MAJOR,LED_LOC_MAJOR,       
        LED_MINOR,LED_LOC_MINOR,
        LED_ACO,LED_LOC_ACO,
        LED_ACO_B,LED_LOC_ACO_2,
        LED_RTSPANA,LED_LOC_RTSPANA,
        LED_RTSPANB,LED_LOC_RTSPANB,
        LED_RTSPANBYP,LED_LOC_RTBYP};
    
    /**
     * Object array containing label descriptions. Array contains the elements of a Hashtable
     * with [key,<value>] pairs {[LABEL,<Point2D.Double containing fractional label location>]}.
     */
    Object[] LABEL_DATA_LIST = {
        LABEL_GPS,LABEL_LOC_GPS,
        LABEL_SYS,LABEL_LOC_SYS,
        LABEL_CRITICAL,LABEL_LOC_CRITICAL,
        LABEL_MAJOR,LABEL_LOC_MAJOR,       
        LABEL_MINOR,LABEL_LOC_MINOR,
        LABEL_ACO,LABEL_LOC_ACO,
        LABEL_ACO_B,LABEL_LOC_ACO_B,
        LABEL_SPANA,LABEL_LOC_SPANA,
        LABEL_SPANB,LABEL_LOC_SPANB, 
        LABEL_ROA,LABEL_LOC_ROA,
        LABEL_ROB,LABEL_LOC_ROB,
        LABEL_RTSPANA,LABEL_LOC_RTSPANA,
        LABEL_RTSPANB,LABEL_LOC_RTSPANB,
        LABEL_RTSPANBYP,LABEL_LOC_RTBYP};
}
