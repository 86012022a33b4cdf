/*
 * Holds the constant keys, panel points and resource names for a six-LED card, with LEDs grouped
 * as power and status, two ports, and cta and ref. Every LED shares x 0.41333. Within each group
 * the y values step by 0.02517, for example 0.27549 to 0.30066 for the ports, and a wider gap
 * separates the groups.
 */
package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

import java.awt.geom.Point2D;

public interface ILRU2Port
{
    public static final String LED_POWER 	= "ssu2000views.lru2port.leds.power";
    public static final String LED_STATUS 	= "ssu2000views.lru2port.leds.status";
    public static final String LED_PORT1 	= "ssu2000views.lru2port.leds.port1";
    public static final String LED_PORT2 	= "ssu2000views.lru2port.leds.port2";
    public static final String LED_CTA 	    = "ssu2000views.lru2port.leds.cta";
    public static final String LED_REF 	    = "ssu2000views.lru2port.leds.ref";

    // Power/Status LED locations
	public static final Point2D.Double LED_LOC_POWER 	= new Point2D.Double(0.41333,0.17507);
	public static final Point2D.Double LED_LOC_STATUS 	= new Point2D.Double(0.41333,0.22546);

	public static final Point2D.Double LED_LOC_PORT1 	= new Point2D.Double(0.41333,0.27549);
	public static final Point2D.Double LED_LOC_PORT2 	= new Point2D.Double(0.41333,0.30066);

	public static final Point2D.Double LED_LOC_CTA 		= new Point2D.Double(0.41333,0.42517);
	public static final Point2D.Double LED_LOC_REF 		= new Point2D.Double(0.41333,0.45034);

	/**
	 * Three pairs of pairs follow the groups above: each key is followed by its location, so six
	 * LEDs give twelve entries, with indices 0 to 3 for power and status, 4 to 7 for the ports and
	 * 8 to 11 for cta and ref.
	 */
	public static final Object [] LED_DATA_LIST =
	{
		LED_POWER, 		LED_LOC_POWER,
		LED_STATUS, 	LED_LOC_STATUS,

		LED_PORT1, 		LED_LOC_PORT1,
		LED_PORT2, 		LED_LOC_PORT2,

		LED_CTA, 		LED_LOC_CTA,
		LED_REF, 		LED_LOC_REF
	};

    public final static String CARD_TITLE	= "ssu2000views.lru2port.title";
	public final static String CARD_IMAGE   = "ssu2000/generalCard.gif";

	// all lru2port members start with this name
	public final static String CARD 		= "lru2port.";

	public final static String LABEL_LIST  	= "ssu2000views.lru2port.labels";
}
