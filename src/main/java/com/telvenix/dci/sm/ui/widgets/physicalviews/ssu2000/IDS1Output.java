/*
 * Collects the constant keys, panel points and resource names that describe one card type. These
 * are seven LED keys with matching Point2D.Double locations, a title key, an image path, a
 * member-name prefix and a label-list key. A key and its point are linked only by their order in
 * LED_DATA_LIST, so a new LED needs both constants and a new pair there.
 */
package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

import java.awt.geom.Point2D;

public interface IDS1Output
{
    public static final String LED_POWER 	= "ssu2000views.ds1output.leds.power";
    public static final String LED_STATUS 	= "ssu2000views.ds1output.leds.status";
    public static final String LED_SOURCEA 	= "ssu2000views.ds1output.leds.sourcea";
    public static final String LED_SOURCEB 	= "ssu2000views.ds1output.leds.sourceb";
    public static final String LED_SOURCEC 	= "ssu2000views.ds1output.leds.sourcec";
    public static final String LED_SOURCED 	= "ssu2000views.ds1output.leds.sourced";
    public static final String LED_FAULT 	= "ssu2000views.ds1output.leds.fault";

	// LED locations
	public static final Point2D.Double LED_LOC_POWER 	= new Point2D.Double(0.41333,0.17507);
	/**
	 * Every LED location here shares x 0.41333, and only y changes, rising from 0.17507 for power
	 * to 0.42517 for fault.
	 */
	public static final Point2D.Double LED_LOC_STATUS 	= new Point2D.Double(0.41333,0.22546);
	public static final Point2D.Double LED_LOC_SOURCEA 	= new Point2D.Double(0.41333,0.27549);
	public static final Point2D.Double LED_LOC_SOURCEB 	= new Point2D.Double(0.41333,0.30066);
	public static final Point2D.Double LED_LOC_SOURCEC 	= new Point2D.Double(0.41333,0.32583);
	public static final Point2D.Double LED_LOC_SOURCED 	= new Point2D.Double(0.41333,0.34967);
	public static final Point2D.Double LED_LOC_FAULT 	= new Point2D.Double(0.41333,0.42517);

	/**
	 * Entries alternate key then point: index 2i is an LED key and 2i+1 is its location, so seven
	 * LEDs give 14 entries.
	 */
	public static final Object [] LED_DATA_LIST =
	{
		LED_POWER, 		LED_LOC_POWER,
		LED_STATUS, 	LED_LOC_STATUS,
		LED_SOURCEA, 	LED_LOC_SOURCEA,
		LED_SOURCEB, 	LED_LOC_SOURCEB,
		LED_SOURCEC, 	LED_LOC_SOURCEC,
		LED_SOURCED, 	LED_LOC_SOURCED,
		LED_FAULT, 		LED_LOC_FAULT
	};

    public final static String CARD_TITLE	= "ssu2000views.ds1output.title";
	public final static String CARD_IMAGE  	= "ssu2000/generalCard.gif";

	// all ds1output members start with this name
	public static final String CARD 		= "ds1output.";

	public static final String LABEL_LIST	= "ssu2000views.ds1output.labels";
}
