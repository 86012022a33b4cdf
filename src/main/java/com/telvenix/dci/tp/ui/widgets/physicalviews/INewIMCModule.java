package com.telvenix.dci.tp.ui.widgets.physicalviews;

import java.awt.geom.Point2D;

/**
 * This interface defines all associated attributes when representing the IMC
 * New card in the user interface.
 * 
 */
public interface INewIMCModule {

	/** Card image */
	String CARD_IMAGE = "com.telvenix.dci.tp.ui.dciimages.NewIMCCard.gif";
	/** Card title */
	String CARD_TITLE = "IMC";

	/** Label names */
	String LABEL_ALARM = "ALARM";
	String LABEL_FAIL = "FAIL";
	String LABEL_POWER = "POWER";
	String LABEL_CRITICAL = "CRITICAL";
	String LABEL_MAJOR = "MAJOR";
	String LABEL_MINOR = "MINOR";
	String LABEL_ACO = "ACO";

	/** LEDs names */
	String LED_ALARM = "ALARM";
	String LED_FAIL = "FAIL";
	String LED_POWER = "POWER";
	String LED_CRITICAL = "CRITICAL";
	String LED_MAJOR = "MAJOR";
	String LED_MINOR = "MINOR";
	/**
	 * These LED names equal the values of LEDNameMap in IMCCard and IMCModule, which
	 * convertLEDName returns. This card has no antenna LEDs.
	 */
	String LED_ACO = "ACO";


	/** Location parameters to control where the LEDS are drawn in the card. */
    double COL_1 = .075;
    double COL_2 = .325;
    double COL_3 = .58;
    
    /**
     * Each label starts LABEL_GAP to the right of its LED, so the CRITICAL label sits at x 0.325 +
     * 0.04 = 0.365.
     */
    double LABEL_GAP = 0.04;
    
	double ROW_1 = 0.5;
	double ROW_2 = 0.575;
	double ROW_3 = 0.65;
    
	double ROW_4 = 0.35;
	double ROW_5 = 0.425;


    /** Locations for different objects to be drawn on the card.            */
	Point2D.Double LED_LOC_POWER = new Point2D.Double(COL_1, ROW_1);
	Point2D.Double LABEL_LOC_POWER = new Point2D.Double(COL_1 + LABEL_GAP,
			ROW_1);
	Point2D.Double LED_LOC_FAIL = new Point2D.Double(COL_1, ROW_2);
	Point2D.Double LABEL_LOC_FAIL = new Point2D.Double(COL_1 + LABEL_GAP,
			ROW_2);
	Point2D.Double LED_LOC_ALARM = new Point2D.Double(COL_1, ROW_3);
	Point2D.Double LABEL_LOC_ALARM = new Point2D.Double(COL_1 + LABEL_GAP,
			ROW_3);
    
	Point2D.Double LED_LOC_CRITICAL = new Point2D.Double(COL_2, ROW_1);
	Point2D.Double LABEL_LOC_CRITICAL = new Point2D.Double(COL_2 + LABEL_GAP,
			ROW_1);
	Point2D.Double LED_LOC_MAJOR = new Point2D.Double(COL_2, ROW_2);
	Point2D.Double LABEL_LOC_MAJOR = new Point2D.Double(COL_2 + LABEL_GAP,
			ROW_2);
	Point2D.Double LED_LOC_MINOR = new Point2D.Double(COL_2, ROW_3);
	Point2D.Double LABEL_LOC_MINOR = new Point2D.Double(COL_2 + LABEL_GAP,
			ROW_3);
    
	Point2D.Double LED_LOC_ACO = new Point2D.Double(COL_3, ROW_3);
	Point2D.Double LABEL_LOC_ACO = new Point2D.Double(COL_3 + LABEL_GAP, ROW_3);
    

	/** Data structures holding the list of LEDs attributes for the card. */
	Object[] LED_NEWDATA_LIST = { LED_ALARM, LED_LOC_ALARM, LED_FAIL,
			LED_LOC_FAIL, LED_POWER, LED_LOC_POWER, LED_CRITICAL,
			LED_LOC_CRITICAL, LED_MAJOR, LED_LOC_MAJOR, LED_MINOR,
			LED_LOC_MINOR, LED_ACO, LED_LOC_ACO };

	/** Data structures holding the list of Labels attributes for the card. */
	Object[] LABEL_NEWDATA_LIST = { LABEL_ALARM, LABEL_LOC_ALARM, LABEL_FAIL,
			LABEL_LOC_FAIL, LABEL_POWER, LABEL_LOC_POWER, LABEL_CRITICAL,
			LABEL_LOC_CRITICAL, LABEL_MAJOR, LABEL_LOC_MAJOR, LABEL_MINOR,
			LABEL_LOC_MINOR, LABEL_ACO, LABEL_LOC_ACO };
}
