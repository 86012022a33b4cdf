/*
 * Holds the constant keys, panel points and resource names for a four-LED card with power, status,
 * ref and track. Every point and the image path match IGNSSInput, and every key here uses the
 * gpsinput prefix instead. Changing a location therefore affects only this card unless IGNSSInput
 * is edited too.
 */
package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

import java.awt.geom.Point2D;

public interface IGPSInput
{
    public static final String LED_POWER 	= "ssu2000views.gpsinput.leds.power";
    public static final String LED_STATUS 	= "ssu2000views.gpsinput.leds.status";
    public static final String LED_REF 		= "ssu2000views.gpsinput.leds.ref";
    public static final String LED_TRACK 	= "ssu2000views.gpsinput.leds.track";

	// LED locations
	public static final Point2D.Double LED_LOC_POWER 	= new Point2D.Double(0.41333,0.17507);
	public static final Point2D.Double LED_LOC_STATUS 	= new Point2D.Double(0.41333,0.22546);
	public static final Point2D.Double LED_LOC_REF 		= new Point2D.Double(0.41333,0.27417);
	public static final Point2D.Double LED_LOC_TRACK 	= new Point2D.Double(0.41333,0.32318);

	/**
	 * Key and point alternate, so the four LEDs fill eight entries, and the order here sets the
	 * order in which pairs are read.
	 */
	public static final Object [] LED_DATA_LIST =
	{
		LED_POWER, 		LED_LOC_POWER,
		LED_STATUS, 	LED_LOC_STATUS,
		LED_REF, 		LED_LOC_REF,
		LED_TRACK, 		LED_LOC_TRACK
	};

    public final static String CARD_TITLE	= "ssu2000views.gpsinput.title";
	public final static String CARD_IMAGE 	= "ssu2000/generalCard.gif";

	// all gpsinput members start with this name
	public static final String CARD 		= "gpsinput.";

	public static final String LABEL_LIST	= "ssu2000views.gpsinput.labels";
}
