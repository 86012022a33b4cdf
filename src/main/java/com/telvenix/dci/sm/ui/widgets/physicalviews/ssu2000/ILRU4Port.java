/*
 * Holds the constant keys, panel points and resource names for an eight-LED card with power,
 * status, four ports, cta and ref. IE1LRU4Port extends this interface, so it inherits these LED
 * keys and this list unchanged. Port, cta and ref points match ILRU2Port where names overlap, and
 * port3 and port4 extend the port column downward.
 */
package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

import java.awt.geom.Point2D;

public interface ILRU4Port
{
    public static final String LED_POWER 	= "ssu2000views.lru4port.leds.power";
    public static final String LED_STATUS 	= "ssu2000views.lru4port.leds.status";
    public static final String LED_PORT1 	= "ssu2000views.lru4port.leds.port1";
    public static final String LED_PORT2 	= "ssu2000views.lru4port.leds.port2";
    public static final String LED_PORT3 	= "ssu2000views.lru4port.leds.port3";
    public static final String LED_PORT4 	= "ssu2000views.lru4port.leds.port4";
    public static final String LED_CTA 	    = "ssu2000views.lru4port.leds.cta";
    public static final String LED_REF 	    = "ssu2000views.lru4port.leds.ref";

    // Power/Status LED locations
	public static final Point2D.Double LED_LOC_POWER 	= new Point2D.Double(0.41333,0.17507);
	public static final Point2D.Double LED_LOC_STATUS 	= new Point2D.Double(0.41333,0.22546);

	/**
	 * The ports step by 0.02517 in y, so 0.27549 plus three steps gives 0.35100 for port4; a fifth
	 * port would follow that spacing.
	 */
	public static final Point2D.Double LED_LOC_PORT1 	= new Point2D.Double(0.41333,0.27549);
	public static final Point2D.Double LED_LOC_PORT2 	= new Point2D.Double(0.41333,0.30066);
	public static final Point2D.Double LED_LOC_PORT3 	= new Point2D.Double(0.41333,0.32583);
	public static final Point2D.Double LED_LOC_PORT4 	= new Point2D.Double(0.41333,0.35100);

	public static final Point2D.Double LED_LOC_CTA 		= new Point2D.Double(0.41333,0.42517);
	public static final Point2D.Double LED_LOC_REF 		= new Point2D.Double(0.41333,0.45034);

	/**
	 * Keys and points alternate in the grouped order of the declarations, giving sixteen entries
	 * for eight LEDs; index 2i is always a key and 2i+1 its location.
	 */
	public static final Object [] LED_DATA_LIST =
	{
		LED_POWER, 		LED_LOC_POWER,
		LED_STATUS, 	LED_LOC_STATUS,

		LED_PORT1, 		LED_LOC_PORT1,
		LED_PORT2, 		LED_LOC_PORT2,
		LED_PORT3, 		LED_LOC_PORT3,
		LED_PORT4, 		LED_LOC_PORT4,

		LED_CTA, 		LED_LOC_CTA,
		LED_REF, 		LED_LOC_REF
	};

    public final static String CARD_TITLE	= "ssu2000views.lru4port.title";
	public final static String CARD_IMAGE 	= "ssu2000/generalCard.gif";

	// all lru4port members start with this name
	public final static String CARD 		= "lru4port.";

	public final static String LABEL_LIST  	= "ssu2000views.lru4port.labels";
}
