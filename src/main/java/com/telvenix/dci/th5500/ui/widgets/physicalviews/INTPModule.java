/*
 * Constants for a card face titled NTP: its image resource path, label texts, LED names, and LED
 * positions given as fractions of the image size. LED_DATA_LIST alternates 8 names with their
 * locations, and LABEL_DATA_LIST is empty.
 */
package com.telvenix.dci.th5500.ui.widgets.physicalviews;

import java.awt.geom.Point2D;

public interface INTPModule {
	
    String CARD_TITLE = "NTP";
    String CARD_IMAGE = "com.telvenix.dci.th5500.ui.dciimages.NTP.gif";

    String LABEL_ALARM = "ALARM";
    String LABEL_FAIL = "FAIL";
    String LABEL_POWER = "POWER";

    /**
     * LED Names
     **/
    String LED_ALARM = "ALARM";
    String LED_FAIL = "FAIL";
    String LED_POWER = "POWER";
    String LED_AS = "AS"; 
    String LED_STO = "STO";
    String LED_SFPA = "SFPA";
    String LED_SFPB = "SFPB";
    String LED_FUSE = "FUSE";

     /**
     * Relative Column Positions (2 sets)
     */
    double COL_2 = .580;
    /**
     * LED positions are built from these two columns. Editing COL_2 moves six LEDs (power, fail,
     * alarm, STO, fuse, SFPA), and editing COL_1 moves two (AS and SFPB).
     */
    double COL_1 = .385;

    /**
     * Relative Positions of LEDs
     */
    Point2D.Double LED_LOC_POWER	= new Point2D.Double(COL_2, .3025);
    /**
     * Power, fuse, alarm and fail run down COL_2 0.035 apart, from y 0.3025 to 0.4075. The AS/STO
     * row and the SFP row follow at 0.445 and 0.480.
     */
    Point2D.Double LED_LOC_FAIL     = new Point2D.Double(COL_2, .4075);
    Point2D.Double LED_LOC_ALARM    = new Point2D.Double(COL_2, .3725);
    Point2D.Double LED_LOC_AS   	= new Point2D.Double(COL_1, .445);
    Point2D.Double LED_LOC_STO      = new Point2D.Double(COL_2, .445);
    Point2D.Double LED_LOC_FUSE     = new Point2D.Double(COL_2, 0.3375);
    Point2D.Double LED_LOC_SFP_A	= new Point2D.Double(COL_2, .480);
    Point2D.Double LED_LOC_SFP_B	= new Point2D.Double(COL_1, .480);

    /**
     * Default data to be fed to populate inner class data for image.
     */
    Object[] LED_DATA_LIST = {
        LED_ALARM,		LED_LOC_ALARM,
        LED_FAIL,		LED_LOC_FAIL,
        LED_POWER,		LED_LOC_POWER,
        LED_AS,                 LED_LOC_AS,
        LED_STO,		LED_LOC_STO,
        LED_SFPA,        	LED_LOC_SFP_A,
        LED_SFPB,       	LED_LOC_SFP_B,
        LED_FUSE,               LED_LOC_FUSE
    };

    //LABEL DATA LIST CURRENTLY EMPTY.
    Object[] LABEL_DATA_LIST = {

    };
}
