package com.telvenix.dci.timesource.ui.widgets.physicalviews;

import java.awt.geom.Point2D;

/**
 * ITSCard Constant Values interface. Used in conjunction with the TS3600_04 instance
 * of the AbstactCardView class.
 */
public interface ITS3600_04 {
    /**
     * Card title constant.
     */
    String CARD_TITLE  = "";
    /**
     * Resource name of card image.
     */
    String CARD_IMAGE = "com.telvenix.dci.timesource.ui.dciimages.TS3600_04.GIF";
    // LED Module Labels
    /**
     * Defined static constants are used as label display strings. Also used as label and
     * association keys in a hash collection.
     */
    String LABEL_GPS = "GPS";
    /**
     * Each label string is both the displayed text and its hash key.
     */
    String LABEL_SYS = "SYS";
    String LABEL_CRITICAL = "CRIT";
    String LABEL_MAJOR = "MAJ";
    String LABEL_MINOR = "MIN";
    String LABEL_ACO = "ACO";
    String LABEL_ACO_B = "ACO_B";
    /**
     * "A", "B" and "BYP" are both display text and keys, so they must stay unique within
     * LABEL_DATA_LIST.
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
     * LED keys must be unique within LED_DATA_LIST, or a later pair would replace an earlier one
     * when loaded into a hash collection.
     */
    String LED_SYS = "SYS";
    String LED_CRITICAL = "CRITICAL";
    String LED_MAJOR = "MAJOR";
    String LED_MINOR = "MINOR";
    String LED_ACO = "ACO";
    String LED_ACO_B = "ACO_B";
    /**
     * The RT span LED keys match their label strings exactly, case included.
     */
    String LED_RTSPANA = "A";
    String LED_RTSPANB = "B";
    String LED_RTSPANBYP = "BYP";
     /**
     * Defined column and row fractional values to represent column locations assumed to occur
     * along a horizontal center line in the card graphic. LED and label
     * locations corresponding to values defined below. Also, a space offset is defined,
     * which extracted from the label location in order to define the label LLH corner.
     */
    double COL_1 = 0.31333;

    /**
     * Columns rise left to right from COL_1 0.31333 to COL_10 0.715, as fractions of this card
     * image. These are compile-time constants, so classes that use them must be recompiled after a
     * change.
     */
    double COL_2 = 0.34600;

    double COL_3 = 0.39333;

    double COL_4 = 0.42333;

    double COL_5 = 0.45500;

    double COL_6 = 0.49333;

    double COL_7 = 0.55333;

    /**
     * COL_8 to COL_10 place the RT span LEDs A, B and BYP. These sit on ROW_2, not ROW_4.
     */
    double COL_8 = 0.65500;

    double COL_9 = 0.68300;

    double COL_10 = 0.71500;

    /**
     * Every LED except the three RT span LEDs is placed on this row.
     */
    double ROW_4 = 0.75;
    
    /**
     * A label is placed LABEL_GAP to the right of an LED column. For example, COL_1 0.31333 + 0.04
     * = 0.35333 for GPS, COL_2 0.346 + 0.04 = 0.386 for SYS, and COL_3 0.39333 + 0.04 = 0.43333
     * for CRITICAL.
     */
    double LABEL_GAP = 0.04;
    
    // Rows
    double ROW_1 = 0.50;
    
    /**
     * ROW_2 0.575 is the row of the RT span LEDs on this image.
     */
    double ROW_2 = 0.575;
    
    double ROW_3 = 0.65;
    
    double ROW_5 = 0.425;
    
    /**
     * LED locations defined as points. LED image
     * determined by template application.
     */
    Point2D.Double LED_LOC_GPS = new Point2D.Double(COL_1,ROW_4);

    /**
     * Defined Point2D.Double values corresponding to location of GPS label, in
     * fractional values.
     */
    Point2D.Double LABEL_LOC_GPS = new Point2D.Double(COL_1+LABEL_GAP,ROW_4);

    /**
     * LED and label locations defined as points. LED image
     * determined by template application.
     */
    Point2D.Double LED_LOC_SYS = new Point2D.Double(COL_2,ROW_4);

    /**
     * Defined Point2D.Double values corresponding to location of SYS label, in
     * fractional values.
     */
    Point2D.Double LABEL_LOC_SYS = new Point2D.Double(COL_2+LABEL_GAP,ROW_4);

    /**
     * LED and label locations defined as points. LED image
     * determined by template application.
     */
    Point2D.Double LED_LOC_CRITICAL = new Point2D.Double(COL_3,ROW_4);

    /**
     * Defined Point2D.Double values corresponding to location of CRITICAL label, in
     * fractional values.
     */
    Point2D.Double LABEL_LOC_CRITICAL = new Point2D.Double(COL_3+LABEL_GAP,ROW_4);

    /**
     * LED and label locations defined as points. LED image
     * determined by template application.
     */
    Point2D.Double LED_LOC_MAJOR = new Point2D.Double(COL_4,ROW_4);

    /**
     * Defined Point2D.Double values corresponding to location of MAJOR label, in
     * fractional values.
     */
    Point2D.Double LABEL_LOC_MAJOR = new Point2D.Double(COL_2+LABEL_GAP,ROW_4);

    /**
     * LED and label locations defined as points. LED image
     * determined by template application.
     */
    Point2D.Double LED_LOC_MINOR = new Point2D.Double(COL_5,ROW_4);

    /**
     * Defined Point2D.Double values corresponding to location of MINOR label, in
     * fractional values.
     */
    Point2D.Double LABEL_LOC_MINOR = new Point2D.Double(COL_2+LABEL_GAP,ROW_4);

    /**
     * LED and label locations defined as points. LED image
     * determined by template application.
     */
    Point2D.Double LED_LOC_ACO = new Point2D.Double(COL_6,ROW_4);

    /**
     * Defined Point2D.Double values corresponding to location of ACO label, in
     * fractional values.
     */
    Point2D.Double LABEL_LOC_ACO = new Point2D.Double(COL_3+LABEL_GAP,ROW_4);

      /**
     * LED and label locations defined as points. LED image
     * determined by template application.
     */
    Point2D.Double LED_LOC_ACO_2 = new Point2D.Double(COL_7,ROW_4);

    /**
     * Defined Point2D.Double values corresponding to location of ACO label, in
     * fractional values.
     */
    Point2D.Double LABEL_LOC_ACO_B = new Point2D.Double(COL_3+LABEL_GAP,ROW_4);

    /**
     * LED and label locations defined as points. LED image
     * determined by template application.
     */
    Point2D.Double LED_LOC_RTSPANA = new Point2D.Double(COL_8,ROW_2);

    /**
     * Defined Point2D.Double values corresponding to location of RTSPANA label, in
     * fractional values.
     */
    Point2D.Double LABEL_LOC_RTSPANA = new Point2D.Double(COL_3+LABEL_GAP,ROW_4);

    /**
     * LED and label locations defined as points. LED image
     * determined by template application.
     */
    Point2D.Double LED_LOC_RTSPANB = new Point2D.Double(COL_9,ROW_2);

    /**
     * Defined Point2D.Double values corresponding to location of RTSPANB label, in
     * fractional values.
     */
    Point2D.Double LABEL_LOC_RTSPANB = new Point2D.Double(COL_3+LABEL_GAP,ROW_4);

     /**
     * LED and label locations defined as points. LED image
     * determined by template application.
     */
    Point2D.Double LED_LOC_RTBYP = new Point2D.Double(COL_10,ROW_2);

    /**
     * Defined Point2D.Double values corresponding to location of RTBYP label, in
     * fractional values.
     */
    Point2D.Double LABEL_LOC_RTBYP = new Point2D.Double(COL_3+LABEL_GAP,ROW_4);

     /**
     * Object array containing LED descriptions. Array contains the elements of a Hashtable
     * with [key,<value>] pairs {[LED,<Point2D.Double containing fractional LED location>]}.
     */
    Object[] LED_DATA_LIST = {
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
        LABEL_RTSPANA,LABEL_LOC_RTSPANA,
        LABEL_RTSPANB,LABEL_LOC_RTSPANB,
        LABEL_RTSPANBYP,LABEL_LOC_RTBYP};
}
