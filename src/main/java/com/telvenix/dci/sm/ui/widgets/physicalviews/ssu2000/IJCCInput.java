/*
 * Holds the constant keys, panel points and resource names for a four-LED card with power, status,
 * ref1 and input1. All share x 0.41333. Power and status use the package's common points, while
 * ref1 and input1 sit at y 0.27453 and 0.29973, a gap of 0.0252.
 */
package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

import java.awt.geom.Point2D;

public interface IJCCInput
{
    public static final String LED_POWER 	= "ssu2000views.jccinput.leds.power";
    public static final String LED_STATUS 	= "ssu2000views.jccinput.leds.status";
    public static final String LED_REF1 	= "ssu2000views.jccinput.leds.ref1";
    public static final String LED_INPUT1 	= "ssu2000views.jccinput.leds.input1";

	// LED locations
	public static final Point2D.Double LED_LOC_POWER 	= new Point2D.Double(0.41333,0.17507);
	public static final Point2D.Double LED_LOC_STATUS 	= new Point2D.Double(0.41333,0.22546);
	public static final Point2D.Double LED_LOC_REF1 	= new Point2D.Double(0.41333,0.27453);
	public static final Point2D.Double LED_LOC_INPUT1 	= new Point2D.Double(0.41333,0.29973);

	/**
	 * Key and point alternate: indices 0, 2, 4 and 6 hold keys and the following odd index holds
	 * each location, for eight entries in all.
	 */
	public static final Object [] LED_DATA_LIST =
	{
		LED_POWER, 		LED_LOC_POWER,
		LED_STATUS, 	LED_LOC_STATUS,
		LED_REF1, 		LED_LOC_REF1,
		LED_INPUT1, 	LED_LOC_INPUT1
	};

    public final static String CARD_TITLE	= "ssu2000views.jccinput.title";
	public final static String CARD_IMAGE 	= "ssu2000/generalCard.gif";

	// all jccinput members start with this name
	public static final String CARD 		= "jccinput.";

	public static final String LABEL_LIST	= "ssu2000views.jccinput.labels";
}
