/*
 * Layout constants for the OUT5MHz card: its image resource name, name strings for labels and
 * LEDs, and LED positions. The POWER, FAIL, ALARM and FUSE points match the OUT card's. Four
 * channel LEDs, CH1 to CH4, take the lower rows. LED_DATA_LIST joins each name to its point.
 */
package com.telvenix.dci.th5500.ui.widgets.physicalviews;

import java.awt.geom.Point2D;

public interface IOutput5MHz 
{
	public static final String CARD_TITLE = "OUT5MHz";
	public static final String CARD_IMAGE = "com.telvenix.dci.th5500.ui.dciimages.Output5MHz.gif";
	
	public static final String LABEL_ALARM = "ALARM";
	public static final String LABEL_FAIL = "FAIL";
	public static final String LABEL_POWER = "POWER";
	public static final String LABEL_CRITICAL = "CRITICAL";
	public static final String LABEL_MAJOR = "MAJOR";
	public static final String LABEL_MINOR = "MINOR";

	public static final String LED_ALARM = "ALARM";
	public static final String LED_FAIL = "FAIL";
	public static final String LED_POWER = "POWER";
	public static final String LED_MINOR = "MINOR";
	public static final String LED_FUSE = "FUSE";
	public static final String LED_CH1 = "CH1";
	public static final String LED_CH2 = "CH2";
	public static final String LED_CH3 = "CH3";
	public static final String LED_CH4 = "CH4";
	

	public static final double COL_2 = 0.225;
	
	/**
	 * ROW_1 and ROW_2 sit 0.03 apart, as do ROW_3 and ROW_4, with a 0.11 gap between the pairs.
	 * ROW_1 and ROW_2 are each 0.015 smaller than on the OUT card.
	 */
	public static final double ROW_1 = 0.475;
	public static final double ROW_2 = 0.505;
	public static final double ROW_3 = 0.615;
	public static final double ROW_4 = 0.645;

	// CHANGE THESE VALUES TO CHANGE THE LOCATION OF THE LEDS AND LABELS
    public static final Point2D.Double  LED_LOC_POWER     = new Point2D.Double( COL_2,0.15507);
	public static final Point2D.Double  LED_LOC_FAIL      = new Point2D.Double( COL_2,0.18746);
	public static final Point2D.Double  LED_LOC_ALARM     = new Point2D.Double( COL_2,0.22000);
	public static final Point2D.Double  LED_LOC_FUSE      = new Point2D.Double( COL_2,0.25283);
	public static final Point2D.Double  LED_LOC_CH1       = new Point2D.Double( COL_2, ROW_1);
	public static final Point2D.Double  LED_LOC_CH2        = new Point2D.Double( COL_2, ROW_2);
	public static final Point2D.Double  LED_LOC_CH3   = new Point2D.Double( COL_2, ROW_3);
	public static final Point2D.Double  LED_LOC_CH4 = new Point2D.Double( COL_2, ROW_4);

	/**
	 * Eight name and location pairs make sixteen elements. CH1 is at indices 8 and 9 with point
	 * (0.225, 0.475). LED_MINOR has no pair here, so it gets no position from this list.
	 */
	public static final Object[] LED_DATA_LIST = new Object[] 
	{
		LED_ALARM, LED_LOC_ALARM, 
		LED_FAIL, LED_LOC_FAIL,
		LED_POWER, LED_LOC_POWER, 
		LED_FUSE, LED_LOC_FUSE, 
		LED_CH1, LED_LOC_CH1, 
		LED_CH2, LED_LOC_CH2,
		LED_CH3, LED_LOC_CH3, 
		LED_CH4, LED_LOC_CH4 
	};
	
	
	/**
	 * Empty, so no label positions come from this interface.
	 */
	public static final Object[] LABEL_DATA_LIST = new Object[] 
		{	
		};
}
