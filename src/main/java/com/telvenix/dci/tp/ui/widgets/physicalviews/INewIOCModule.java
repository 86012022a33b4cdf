/*
 * Holds the constants that lay out the IOC card face: label texts, LED names, column and row
 * positions, and the points built from them. Each LED point pairs a column with a row, and most
 * labels sit LABEL_GAP to the right of their LED. LED_DATA_LIST flattens the LEDs into alternating
 * name and location entries. Interface fields are implicitly static and final, so every user
 * shares the same mutable Point2D instances.
 */
package com.telvenix.dci.tp.ui.widgets.physicalviews;

import java.awt.geom.Point2D;

/**
 * This interface defines all associated attributes when representing the IOC in
 * the user interface.
 * 
 */
public interface INewIOCModule {

	/** Card image */
	String CARD_IMAGE = "com.telvenix.dci.tp.ui.dciimages.tpIocCard.gif";
	/** Card title */
	String CARD_TITLE = "IOC";
	/** title label */
	String LABEL_TITLE = "IOC";

	/** Label name */
	String LABEL_ALARM = "ALARM";
	String LABEL_FAIL = "FAIL";
	String LABEL_POWER = "POWER";
	String LABEL_ACTIVE = "ACTIVE";
	String LABEL_HOLDOVER = "HOLDOVER";

	/**
	 * The text "PRS" differs from the "PRC" in the LED names and constant names, so pair labels
	 * with LEDs by constant, not by matching text.
	 */
	String LABEL_PRC = "PRS";
	String LABEL_INPUT1 = "INPUT1";
	String LABEL_INPUT2 = "INPUT2";
	String LABEL_GPS = "GPS";

	String LABEL_BAR = "|";
	String LABEL_A = "A-Active";
	String LABEL_Q = "Q-Qualified";

	/** LEDs names */
	String LED_ALARM = "ALARM";
	String LED_FAIL = "FAIL";
	String LED_POWER = "POWER";
	String LED_ACTIVE = "ACTIVE";
	String LED_HOLDOVER = "HOLDOVER";
	String LED_GPS = "GPS";

	/**
	 * Each reference input has two LEDs: the -Q one is drawn at COL_3 and the -A one at COL_4, on
	 * the same row.
	 */
	String LED_PRC_A = "PRC-A";
	String LED_INPUT1_A = "INPUT1-A";
	String LED_INPUT2_A = "INPUT2-A";

	String LED_PRC_Q = "PRC-Q";
	String LED_INPUT1_Q = "INPUT1-Q";
	String LED_INPUT2_Q = "INPUT2-Q";

	/** Location parameters to control where the LEDS are drawn in the card. */
    double COL_1 = .2;
    double COL_2 = .375;
    /**
     * COL_3 and COL_4 are only 0.05 apart, so each Q/A LED pair sits side by side.
     */
    double COL_3 = .65;
    double COL_4 = .7;
    
    double LABEL_GAP = 0.027;
    
	/**
	 * ROW_Q and ROW_A are smaller than ROW_1, so they place the column headers above the Q/A LED
	 * rows.
	 */
	double ROW_Q = 0.35;
	double ROW_A = 0.425;
	double ROW_1 = 0.5;
    
	double ROW_2 = 0.575;
	double ROW_3 = 0.65;


    /** Locations for different objects to be drawn on the card.            */
    Point2D.Double LABEL_LOC_TITLE = new Point2D.Double(.3, .1);
    
	Point2D.Double LED_LOC_POWER = new Point2D.Double(COL_1, ROW_1);
	Point2D.Double LABEL_LOC_POWER = new Point2D.Double(COL_1 + LABEL_GAP,
			ROW_1);
	Point2D.Double LED_LOC_FAIL = new Point2D.Double(COL_1, ROW_2);
	Point2D.Double LABEL_LOC_FAIL = new Point2D.Double(COL_1 + LABEL_GAP,
			ROW_2);
	Point2D.Double LED_LOC_ALARM = new Point2D.Double(COL_1, ROW_3);
	Point2D.Double LABEL_LOC_ALARM = new Point2D.Double(COL_1 + LABEL_GAP,
			ROW_3);

	Point2D.Double LED_LOC_GPS = new Point2D.Double(COL_2, ROW_1);
	Point2D.Double LABEL_LOC_GPS = new Point2D.Double(COL_2 + LABEL_GAP, ROW_1);
	Point2D.Double LED_LOC_HOLDOVER = new Point2D.Double(COL_2, ROW_2);
	Point2D.Double LABEL_LOC_HOLDOVER = new Point2D.Double(
			COL_2 + LABEL_GAP, ROW_2);
	Point2D.Double LED_LOC_ACTIVE = new Point2D.Double(COL_2, ROW_3);
	Point2D.Double LABEL_LOC_ACTIVE = new Point2D.Double(COL_2 + LABEL_GAP,
			ROW_3);

	Point2D.Double LED_LOC_PRC_Q = new Point2D.Double(COL_3, ROW_1);
	Point2D.Double LED_LOC_INPUT1_Q = new Point2D.Double(COL_3, ROW_2);
	Point2D.Double LED_LOC_INPUT2_Q = new Point2D.Double(COL_3, ROW_3);

	Point2D.Double LED_LOC_PRC_A = new Point2D.Double(COL_4, ROW_1);
	Point2D.Double LED_LOC_INPUT1_A = new Point2D.Double(COL_4, ROW_2);
	Point2D.Double LED_LOC_INPUT2_A = new Point2D.Double(COL_4, ROW_3);

	Point2D.Double LABEL_LOC_A = new Point2D.Double(COL_4, ROW_A);
	Point2D.Double LABEL_LOC_Q = new Point2D.Double(COL_3, ROW_Q);
	/**
	 * The bar shares COL_3 with the Q column and ROW_A with the "A-Active" header.
	 */
	Point2D.Double LABEL_LOC_BAR = new Point2D.Double(COL_3, ROW_A);
	/**
	 * Input labels sit after the A column: 0.7 + 0.027 = 0.727, to the right of both LEDs in the
	 * row.
	 */
	Point2D.Double LABEL_LOC_PRC = new Point2D.Double(COL_4 + LABEL_GAP,
			ROW_1);
	Point2D.Double LABEL_LOC_INPUT1 = new Point2D.Double(COL_4 + LABEL_GAP,
			ROW_2);
	Point2D.Double LABEL_LOC_INPUT2 = new Point2D.Double(COL_4 + LABEL_GAP,
			ROW_3);

	/**
	 * Fixed point, not derived from the column and row constants.
	 */
	Point2D.Double LABEL_LOC_PARTNO = new Point2D.Double(.75, .24);

	/** Data structures holding the list of LEDs attributes for the card. */

	Object[] LED_DATA_LIST = { LED_ALARM, LED_LOC_ALARM, LED_FAIL,
	        LED_LOC_FAIL, LED_POWER, LED_LOC_POWER, LED_GPS, LED_LOC_GPS,
	        LED_HOLDOVER, LED_LOC_HOLDOVER, LED_ACTIVE, LED_LOC_ACTIVE,
	        LED_PRC_Q, LED_LOC_PRC_Q, LED_INPUT1_Q, LED_LOC_INPUT1_Q,
	        LED_INPUT2_Q, LED_LOC_INPUT2_Q, LED_PRC_A, LED_LOC_PRC_A,
	        LED_INPUT1_A, LED_LOC_INPUT1_A, LED_INPUT2_A, LED_LOC_INPUT2_A };
}
