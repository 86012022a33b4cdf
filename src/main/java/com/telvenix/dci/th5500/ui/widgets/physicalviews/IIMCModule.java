/*
 * Constants for a module card face: its title, background image resource path, label texts, LED
 * names, and LED positions given as fractions of the image size. LED_DATA_LIST alternates names
 * with Point2D locations, 14 pairs in 28 entries, so element 2k is a name and element 2k+1 is its
 * location. An LED added to the list needs both entries, in that order. LABEL_DATA_LIST is empty.
 */
package com.telvenix.dci.th5500.ui.widgets.physicalviews;

import java.awt.geom.Point2D;

public interface IIMCModule {

    String CARD_TITLE = "IMC";
    String CARD_IMAGE = "com.telvenix.dci.th5500.ui.dciimages.IMC.gif";

    String LABEL_ALARM = "ALARM";
    String LABEL_FAIL = "FAIL";
    String LABEL_POWER = "POWER";
    String LABEL_CRITICAL = "CRITICAL";
    String LABEL_MAJOR = "MAJOR";
    String LABEL_MINOR = "MINOR";
    String LABEL_FUSE = "FUSE";

    /**
     * LED Names
     **/
    String LED_ALARM = "ALARM";
    String LED_FAIL = "FAIL";
    String LED_POWER = "POWER";
    String LED_FUSE = "FUSE";
    String LED_CRITICAL = "CRITICAL";
    String LED_MAJOR = "MAJOR";
    String LED_MINOR = "MINOR";
    String LED_CUTOFF = "CUTOFF";
    String LED_ACTIVE = "ACTIVE";
    String LED_SHELF_POWER_FAILA = "POWERFAIL-A";
    String LED_SHELF_POWER_FAILB = "POWERFAIL-B";
    String LED_SHELF_ALARM_MJ = "SHELFALARM-MJ";
    String LED_SHELF_ALARM_MN = "SHELFALARM-MN";
    String LED_SHELF_ALARM_CR = "SHELFALARMB-CR";
    String LED_SYSTEM_ALARM_MJ = "SYSTEMALARM-MJ";
    String LED_SYSTEM_ALARM_MN = "SYSTEMALARMA-MN";
    String LED_SYSTEM_ALARM_CR = "SYSTEMALARMB-CR";
    String LED_LOCALLINK = "LOCALLINK";
    String LED_REMOTELINK = "REMOTELINK";
    String LED_LOCALLOGON = "LOCALLOGON";
    String LED_REMOTELOGON = "REMOTELOGON";
    String LED_LOCALX = "LOCALX";
    String LED_REMOTEX = "REMOTEX";

    //Relative Positions
    Point2D.Double LED_LOC_ALARM = 	new Point2D.Double(0.46, 0.30);
    /**
     * Alarm and fail sit at y 0.30, just below power and fuse at 0.275. Each pair splits into a
     * left column at x 0.46 and a right column at x 0.58.
     */
    Point2D.Double LED_LOC_FAIL = 	new Point2D.Double(0.58, 0.30);
    Point2D.Double LED_LOC_POWER = 	new Point2D.Double(0.46, 0.275);
    Point2D.Double LED_LOC_FUSE = 	new Point2D.Double(0.58, 0.275);

    /**
     * The two power-fail LEDs reuse the same two columns, lower down at y 0.392.
     */
    Point2D.Double LED_LOC_POWER_FAILA = new Point2D.Double(0.46, 0.392);
    Point2D.Double LED_LOC_POWER_FAILB = new Point2D.Double(0.58, 0.392);

    /**
     * The system, shelf and cutoff rows step down by 0.025 (0.570, 0.595, 0.620). Minor, major and
     * critical sit in columns at x 0.400, 0.560 and 0.705, and cutoff sits in the minor column.
     */
    Point2D.Double LED_LOC_SYSTEM_MN = new Point2D.Double(0.400, 0.570);
    Point2D.Double LED_LOC_SYSTEM_MJ = new Point2D.Double(0.560, 0.570);
    Point2D.Double LED_LOC_SYSTEM_CR = new Point2D.Double(0.705, 0.570);   
    Point2D.Double LED_LOC_SHELF_MN = new Point2D.Double(0.400, 0.595);
    Point2D.Double LED_LOC_SHELF_MJ = new Point2D.Double(0.560, 0.595);
    Point2D.Double LED_LOC_SHELF_CR = new Point2D.Double(0.705, 0.595);
    Point2D.Double LED_LOC_CUTOFF = new Point2D.Double(0.400, 0.620);

    /**
     * Active is placed on its own below the alarm rows, at x 0.53 and y 0.7366.
     */
    Point2D.Double LED_LOC_ACTIVE = new Point2D.Double(0.53, 0.7366);
    /**
     * Default data to be fed to populate inner class data for image.
     */
    Object[] LED_DATA_LIST = {
        LED_ALARM, 			LED_LOC_ALARM,
        LED_FAIL,			LED_LOC_FAIL,
        LED_SHELF_POWER_FAILA,		LED_LOC_POWER_FAILA,
        LED_SHELF_POWER_FAILB, 		LED_LOC_POWER_FAILB,
        LED_POWER,			LED_LOC_POWER,
        LED_FUSE,			LED_LOC_FUSE,
        LED_SHELF_ALARM_MJ,		LED_LOC_SHELF_MJ,
        LED_SHELF_ALARM_MN,		LED_LOC_SHELF_MN,
        LED_SHELF_ALARM_CR,		LED_LOC_SHELF_CR,
        LED_SYSTEM_ALARM_MN,		LED_LOC_SYSTEM_MN,
        LED_SYSTEM_ALARM_MJ,		LED_LOC_SYSTEM_MJ,
        LED_SYSTEM_ALARM_CR,		LED_LOC_SYSTEM_CR,
        LED_CUTOFF,			LED_LOC_CUTOFF,
        LED_ACTIVE,			LED_LOC_ACTIVE
    };

    //LABEL DATA LIST CURRENTLY EMPTY.
    Object[] LABEL_DATA_LIST = {

    };
}
