/*
 * Holds the constant keys, panel points and resource names for a card whose LED_DATA_LIST carries
 * eight LEDs: power, status, four sources, time of day and one port. Every point with a name
 * shared with INTPOutput has the same value. The port LED sits apart at x 0.16333, y 0.45, while
 * the others use the x 0.41333 column.
 */
package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

import java.awt.geom.Point2D;

public interface IPTPOutput
{
    public static final String LED_POWER 	= "ssu2000views.ptpoutput.leds.power";
    public static final String LED_STATUS 	= "ssu2000views.ptpoutput.leds.status";
    public static final String LED_SOURCEA 	= "ssu2000views.ptpoutput.leds.sourcea";
    public static final String LED_SOURCEB 	= "ssu2000views.ptpoutput.leds.sourceb";
    public static final String LED_SOURCEC 	= "ssu2000views.ptpoutput.leds.sourcec";
    public static final String LED_SOURCED 	= "ssu2000views.ptpoutput.leds.sourced";
    public static final String LED_FAULT 	= "ssu2000views.ptpoutput.leds.fault";
    public static final String LED_TOD 	    = "ssu2000views.ptpoutput.leds.tod";
    public static final String LED_PORT1 	= "ssu2000views.ptpoutput.leds.port1";

    // Time-of-day and port LED locations
	public static final Point2D.Double LED_LOC_TOD 		= new Point2D.Double(0.41333,0.37400);
	public static final Point2D.Double LED_LOC_PORT1 	= new Point2D.Double(0.16333,0.45000);

	// LED locations
	public static final Point2D.Double LED_LOC_POWER 	= new Point2D.Double(0.41333,0.17507);
	public static final Point2D.Double LED_LOC_STATUS 	= new Point2D.Double(0.41333,0.22546);
	public static final Point2D.Double LED_LOC_SOURCEA 	= new Point2D.Double(0.41333,0.27549);
	public static final Point2D.Double LED_LOC_SOURCEB 	= new Point2D.Double(0.41333,0.30066);
	public static final Point2D.Double LED_LOC_SOURCEC 	= new Point2D.Double(0.41333,0.32583);
	public static final Point2D.Double LED_LOC_SOURCED 	= new Point2D.Double(0.41333,0.34967);
	public static final Point2D.Double LED_LOC_FAULT 	= new Point2D.Double(0.41333,0.42517);

	/**
	 * Keys and points alternate, giving sixteen entries for eight LEDs; the list sits after all
	 * its points because interface fields initialize in textual order.
	 */
	public static final Object [] LED_DATA_LIST =
	{
		LED_POWER, 		LED_LOC_POWER,
		LED_STATUS, 	LED_LOC_STATUS,
		LED_SOURCEA, 	LED_LOC_SOURCEA,
		LED_SOURCEB, 	LED_LOC_SOURCEB,
		LED_SOURCEC, 	LED_LOC_SOURCEC,
		LED_SOURCED, 	LED_LOC_SOURCED,
		LED_TOD, 		LED_LOC_TOD,
		LED_PORT1, 		LED_LOC_PORT1
	};

    /**
     * Title, prefix and label keys use the ptpoutput name, and the image is the same
     * generalCard.gif used by the other cards here.
     */
    public final static String CARD_TITLE	= "ssu2000views.ptpoutput.title";
	public final static String CARD_IMAGE 	= "ssu2000/generalCard.gif";

	// all ptpoutput members start with this name
	public static final String CARD 		= "ptpoutput.";

	public static final String LABEL_LIST	= "ssu2000views.ptpoutput.labels";
}
