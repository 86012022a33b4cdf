/*
 * Layout constants for the PTP card: its image resource name, label and LED names, and seven LED
 * positions. Every position except AS uses column COL_2. LED_DATA_LIST pairs each name with its
 * Point2D.Double.
 */
package com.telvenix.dci.th5500.ui.widgets.physicalviews;

import java.awt.geom.Point2D;

public interface IPTPModule
{
	public static final String CARD_TITLE = "PTP";
	public static final String CARD_IMAGE = "com.telvenix.dci.th5500.ui.dciimages.PTP.gif";
	
	public static final String LABEL_ALARM = "ALARM";
	public static final String LABEL_FAIL = "FAIL";
	public static final String LABEL_POWER = "POWER";

	public static final String LED_ALARM = "ALARM";
	public static final String LED_FAIL = "FAIL";
	public static final String LED_POWER = "POWER";
	public static final String LED_AS = "AS";
	public static final String LED_TOD = "TOD";
	public static final String LED_SFP = "SFP";
	public static final String LED_FUSE = "FUSE";

	public static final double COL_2 = 0.55;
	public static final double COL_1 = 0.36;

	/**
	 * On COL_2 the y values run POWER 0.3082, FUSE 0.34, ALARM 0.377, FAIL 0.41, TOD 0.45, SFP
	 * 0.4825, so the list order is not the on-card order.
	 */
	public static final Point2D.Double  LED_LOC_POWER     = new Point2D.Double( COL_2, 0.3082 );
	public static final Point2D.Double  LED_LOC_FAIL      = new Point2D.Double( COL_2, 0.41);
	public static final Point2D.Double  LED_LOC_ALARM     = new Point2D.Double( COL_2, 0.377);
	/**
	 * AS and TOD share y 0.45. AS takes COL_1 at x 0.36 against TOD at 0.55, putting the two on
	 * one row.
	 */
	public static final Point2D.Double  LED_LOC_AS        = new Point2D.Double( COL_1, 0.45);
	public static final Point2D.Double  LED_LOC_TOD       = new Point2D.Double( COL_2, 0.45);
	public static final Point2D.Double  LED_LOC_FUSE      = new Point2D.Double( COL_2, 0.34);
	public static final Point2D.Double  LED_LOC_SFP       = new Point2D.Double( COL_2, 0.4825);
	
	/**
	 * Seven pairs in fourteen elements; the trailing comma adds no element. The array must follow
	 * the points it lists.
	 */
	public static final Object[] LED_DATA_LIST = new Object[] 
	{ 	
		LED_ALARM, LED_LOC_ALARM, 
		LED_FAIL, LED_LOC_FAIL,LED_POWER, LED_LOC_POWER, 
		LED_AS, LED_LOC_AS,LED_TOD, LED_LOC_TOD, 
		LED_FUSE, LED_LOC_FUSE, 
		LED_SFP, LED_LOC_SFP,  
	};
	
	/**
	 * Empty, so this card supplies no label positions.
	 */
	public static final Object[] LABEL_DATA_LIST = new Object[] 
	{ 
	};
}
