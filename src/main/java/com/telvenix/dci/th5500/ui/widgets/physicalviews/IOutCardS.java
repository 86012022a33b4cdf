/*
 * Constant table for the OUT card view. It holds a title, an image resource name, name strings for
 * labels and LEDs, and fractional column and row values. Each LED position is a Point2D.Double
 * built from a column value and a row value or literal. LED_DATA_LIST pairs every LED name with
 * its position, so one array carries the whole LED layout.
 */
package com.telvenix.dci.th5500.ui.widgets.physicalviews;

import java.awt.geom.Point2D;

public interface IOutCardS 
{

    public static final String  CARD_TITLE = "OUT";
    public static final String  CARD_IMAGE = "com.telvenix.dci.th5500.ui.dciimages.Output.gif";
    public static final String LABEL_ALARM = "ALARM";
    public static final String LABEL_FAIL = "FAIL";
    public static final String LABEL_POWER = "POWER";
    public static final String LABEL_CRITICAL = "CRITICAL";
    public static final String LABEL_MAJOR = "MAJOR";
    public static final String LABEL_MINOR = "MINOR";
    public static final String  LED_ALARM = "ALARM";
    public static final String  LED_FAIL = "FAIL";
    public static final String  LED_POWER = "POWER";
    public static final String  LED_DS1_20 = "DS1-20";
    public static final String  LED_CC_20 = "CC-20";
    public static final String  LED_MINOR = "MINOR";
    public static final String  LED_FUSE = "FUSE";
    public static final String  LED_DS1 = "DS1";
    public static final String  LED_CC = "CC";
    /**
     * COL_2 sets the x of every LED location below. The four lower LEDs take their y from the ROW
     * values.
     */
    public static final double  COL_1 = 0.412;
    public static final double  COL_2 = 0.225;
    public static final double  COL_3 = 0.58;
    public static final double  LABEL_GAP = 0.04;
    /**
     * Rows step by 0.03 within each pair (ROW_1 to ROW_2, ROW_3 to ROW_4), with a wider 0.095 gap
     * between ROW_2 and ROW_3.
     */
    public static final double  ROW_4 = 0.645;
    public static final double  ROW_3 = 0.615;
    public static final double ROW_2 = 0.52;
    public static final double ROW_1 = 0.490;


	// CHANGE THESE VALUES TO CHANGE THE LOCATION OF THE LEDS AND LABELS
    public static final Point2D.Double  LED_LOC_POWER     = new Point2D.Double( COL_2,0.15507);
	public static final Point2D.Double  LED_LOC_FAIL      = new Point2D.Double( COL_2,0.18746);
	public static final Point2D.Double  LED_LOC_ALARM     = new Point2D.Double( COL_2,0.22000);
	public static final Point2D.Double  LED_LOC_FUSE      = new Point2D.Double( COL_2,0.25283);
	public static final Point2D.Double  LED_LOC_DS1       = new Point2D.Double( COL_2, ROW_1);
	public static final Point2D.Double  LED_LOC_CC        = new Point2D.Double( COL_2, ROW_2);
	public static final Point2D.Double  LED_LOC_DS1_20   = new Point2D.Double( COL_2, ROW_3);
	public static final Point2D.Double  LED_LOC_CC_20 = new Point2D.Double( COL_2, ROW_4);

	/**
	 * Entries alternate name then location, so index 2k is a String and 2k+1 its point. For
	 * example, indices 12 and 13 give DS1 at (0.225, 0.490). Interface fields are set in textual
	 * order, so this array must stay below the fields it lists.
	 */
	public static final Object[] LED_DATA_LIST = new Object[] 
		{	
		LED_ALARM, LED_LOC_ALARM, 
		LED_FAIL, LED_LOC_FAIL,
		LED_POWER, LED_LOC_POWER, 
		LED_FUSE, LED_LOC_FUSE, 
		LED_DS1_20, LED_LOC_DS1_20, 
		LED_CC_20, LED_LOC_CC_20,
		LED_DS1, LED_LOC_DS1, 
		LED_CC, LED_LOC_CC 
		};
	
	/**
	 * Holds no entries, so no label positions come from this card.
	 */
	public static final Object[] LABEL_DATA_LIST = new Object[] 
		{	
		};

}
