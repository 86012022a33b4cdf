/*
 * Holds the constant keys, panel points and resource names for a card with four LEDs: power,
 * status, ref and track. All four share x 0.41333. Power and status sit at the same points used by
 * the other cards in this package, while ref and track take y 0.27417 and 0.32318.
 */
package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

import java.awt.geom.Point2D;

public interface IGNSSInput
{
    public static final String LED_POWER 	= "ssu2000views.gnssinput.leds.power";
    public static final String LED_STATUS 	= "ssu2000views.gnssinput.leds.status";
    public static final String LED_REF 		= "ssu2000views.gnssinput.leds.ref";
    public static final String LED_TRACK 	= "ssu2000views.gnssinput.leds.track";

	// LED locations
	public static final Point2D.Double LED_LOC_POWER 	= new Point2D.Double(0.41333,0.17507);
	public static final Point2D.Double LED_LOC_STATUS 	= new Point2D.Double(0.41333,0.22546);
	public static final Point2D.Double LED_LOC_REF 		= new Point2D.Double(0.41333,0.27417);
	public static final Point2D.Double LED_LOC_TRACK 	= new Point2D.Double(0.41333,0.32318);

	/**
	 * Key and point alternate, giving eight entries for four LEDs, with index 2i as a key and 2i+1
	 * as its location; a new LED must add its pair in this order.
	 */
	public static final Object [] LED_DATA_LIST =
	{
		LED_POWER, 		LED_LOC_POWER,
		LED_STATUS, 	LED_LOC_STATUS,
		LED_REF, 		LED_LOC_REF,
		LED_TRACK, 		LED_LOC_TRACK
	};

    public final static String CARD_TITLE	= "ssu2000views.gnssinput.title";
	public final static String CARD_IMAGE 	= "ssu2000/generalCard.gif";

	// all gnssinput members start with this name
	public static final String CARD 		= "gnssinput.";

	public static final String LABEL_LIST	= "ssu2000views.gnssinput.labels";
}
