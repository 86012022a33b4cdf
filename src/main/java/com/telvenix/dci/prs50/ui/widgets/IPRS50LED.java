/*
 * Layout constants for the PRS50 card view: seven LED names, a point for each LED and each label,
 * and the card image name; two flat lists pair names with points.
 */
package com.telvenix.dci.prs50.ui.widgets;

import java.awt.geom.Point2D;

public interface IPRS50LED {
	/**
	 * Names serve as the keys at even indexes of both lists below.
	 */
	public static final String LED_CRITICAL = "CRITICAL";
	public static final String LED_MINOR = "MINOR";
	public static final String LED_POWER = "POWER";
	public static final String LED_POWERA = "POWERA";
	public static final String LED_POWERB = "POWERB";
	public static final String LED_INITIALIZATION = "INITIALIZATION";
	public static final String LED_CESIUMLOCK = "CESIUMLOCK";

	/**
	 * LED points; every coordinate lies between 0 and 1.
	 */
	public static final Point2D.Double LED_LOC_POWER = new Point2D.Double(0.625, 0.354);
	public static final Point2D.Double LED_LOC_POWERA = new Point2D.Double(0.801, 0.460);
	public static final Point2D.Double LED_LOC_POWERB = new Point2D.Double(0.801, 0.680);
	public static final Point2D.Double LED_LOC_INITIALIZATION = new Point2D.Double(0.625, 0.502);
	public static final Point2D.Double LED_LOC_CESIUMLOCK = new Point2D.Double(0.742, 0.354);
	public static final Point2D.Double LED_LOC_MINOR = new Point2D.Double(0.742, 0.502);
	public static final Point2D.Double LED_LOC_CRITICAL = new Point2D.Double(0.742, 0.680);

	/**
	 * Labels share y 0.55333 and rise in x from POWER to CRITICAL, forming one row in list order.
	 */
	public static final Point2D.Double LABEL_LOC_POWER = new Point2D.Double(0.04207, 0.55333);
	public static final Point2D.Double LABEL_LOC_POWERA = new Point2D.Double(0.15700, 0.55333);
	public static final Point2D.Double LABEL_LOC_POWERB = new Point2D.Double(0.26517, 0.55333);
	public static final Point2D.Double LABEL_LOC_INITIALIZATION = new Point2D.Double(0.39866, 0.55333);
	public static final Point2D.Double LABEL_LOC_CESIUMLOCK = new Point2D.Double(0.50683, 0.55333);
	public static final Point2D.Double LABEL_LOC_MINOR = new Point2D.Double(0.64246, 0.55333);
	public static final Point2D.Double LABEL_LOC_CRITICAL = new Point2D.Double(0.86867, 0.55333);

	/**
	 * Index 2i holds a name and 2i+1 its point: 14 entries for 7 LEDs.
	 */
	public static final Object[] LED_DATA_LIST = {
		LED_POWER, 
		LED_LOC_POWER,

		LED_POWERA, 
		LED_LOC_POWERA,

		LED_POWERB, 
		LED_LOC_POWERB,

		LED_INITIALIZATION, 
		LED_LOC_INITIALIZATION,

		LED_CESIUMLOCK, 
		LED_LOC_CESIUMLOCK,

		LED_MINOR, 
		LED_LOC_MINOR,

		LED_CRITICAL, 
		LED_LOC_CRITICAL
	};

	/**
	 * Same name order as LED_DATA_LIST; add or remove an LED in both lists together.
	 */
	public static final Object[] LABEL_DATA_LIST = {
		LED_POWER, 
		LABEL_LOC_POWER,

		LED_POWERA, 
		LABEL_LOC_POWERA,

		LED_POWERB, 
		LABEL_LOC_POWERB,

		LED_INITIALIZATION, 
		LABEL_LOC_INITIALIZATION,

		LED_CESIUMLOCK, 
		LABEL_LOC_CESIUMLOCK,

		LED_MINOR, 
		LABEL_LOC_MINOR,

		LED_CRITICAL, 
		LABEL_LOC_CRITICAL
	};

	/**
	 * Image resource named in dotted form with a .gif suffix.
	 */
	public static final String CARD_IMAGE = "com.telvenix.dci.prs50.ui.dciimages.prs50PhysicalView.gif";
}
