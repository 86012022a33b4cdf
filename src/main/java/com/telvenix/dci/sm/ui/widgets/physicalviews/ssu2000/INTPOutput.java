/*
 * Holds the constant keys, panel points and resource names for a card whose LED_DATA_LIST carries
 * nine LEDs: power, status, four sources, time of day and two ports. Most points reuse the x
 * 0.41333 column shared across this package. Both port LEDs sit in a second column at the smaller
 * x 0.16333.
 */
package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

import java.awt.geom.Point2D;

public interface INTPOutput
{
    public static final String LED_POWER 	= "ssu2000views.ntpoutput.leds.power";
    public static final String LED_STATUS 	= "ssu2000views.ntpoutput.leds.status";
    public static final String LED_SOURCEA 	= "ssu2000views.ntpoutput.leds.sourcea";
    public static final String LED_SOURCEB 	= "ssu2000views.ntpoutput.leds.sourceb";
    public static final String LED_SOURCEC 	= "ssu2000views.ntpoutput.leds.sourcec";
    public static final String LED_SOURCED 	= "ssu2000views.ntpoutput.leds.sourced";
    public static final String LED_FAULT 	= "ssu2000views.ntpoutput.leds.fault";
    public static final String LED_TOD 	    = "ssu2000views.ntpoutput.leds.tod";
    public static final String LED_PORT1 	= "ssu2000views.ntpoutput.leds.port1";
    public static final String LED_PORT2 	= "ssu2000views.ntpoutput.leds.port2";

	// Time-of-day and port LED locations
	public static final Point2D.Double LED_LOC_TOD 		= new Point2D.Double(0.41333,0.37400);
	public static final Point2D.Double LED_LOC_PORT1 	= new Point2D.Double(0.16333,0.45000);
	public static final Point2D.Double LED_LOC_PORT2 	= new Point2D.Double(0.16333,0.47000);

	// LED locations
	public static final Point2D.Double LED_LOC_POWER 	= new Point2D.Double(0.41333,0.17507);
	public static final Point2D.Double LED_LOC_STATUS 	= new Point2D.Double(0.41333,0.22546);
	public static final Point2D.Double LED_LOC_SOURCEA 	= new Point2D.Double(0.41333,0.27549);
	public static final Point2D.Double LED_LOC_SOURCEB 	= new Point2D.Double(0.41333,0.30066);
	public static final Point2D.Double LED_LOC_SOURCEC 	= new Point2D.Double(0.41333,0.32583);
	public static final Point2D.Double LED_LOC_SOURCED 	= new Point2D.Double(0.41333,0.34967);
	public static final Point2D.Double LED_LOC_FAULT 	= new Point2D.Double(0.41333,0.42517);

	/**
	 * This list must stay below every point it names: interface fields initialize in textual
	 * order, and a forward reference by simple name would not compile. Key and point alternate, so
	 * nine pairs make eighteen entries.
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
		LED_PORT1, 		LED_LOC_PORT1,
		LED_PORT2, 		LED_LOC_PORT2
	};

    /**
     * The title, image, prefix and label keys all use the ntpoutput name, and the image path is
     * the same shared generalCard.gif.
     */
    public final static String CARD_TITLE	= "ssu2000views.ntpoutput.title";
	public final static String CARD_IMAGE 	= "ssu2000/generalCard.gif";

	// all ntpoutput members start with this name
	public static final String CARD 		= "ntpoutput.";

	public static final String LABEL_LIST	= "ssu2000views.ntpoutput.labels";
}
