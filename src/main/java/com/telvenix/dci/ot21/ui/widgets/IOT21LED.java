/*
 * Shared constants for drawing the OT21 card face: eight LED names, a relative position for each
 * LED lamp and for its label, and the card image resource. The two data lists flatten these into
 * alternating name and position entries, so readers step two at a time, with the name at an even
 * index and its Point2D.Double right after it. Both lists use the same LED order, so index i names
 * the same LED in each.
 */
package com.telvenix.dci.ot21.ui.widgets;

import java.awt.geom.Point2D;

public interface IOT21LED {

	/**
	 * These names double as the keys inside LED_DATA_LIST and LABEL_DATA_LIST.
	 */
	public static final String LED_ACTIVE = "ACTIVE";
	public static final String LED_TRACKING = "TRACKING";
	public static final String LED_CRITICAL = "CRITICAL";
	public static final String LED_HOLDOVER = "HOLDOVER";
	public static final String LED_INPUT = "INPUT";
	public static final String LED_MAJOR = "MAJOR";
	public static final String LED_MINOR = "MINOR";
	public static final String LED_POWER = "POWER";
	
	//ratio of left edge (when it's greater than 1 image width) and center width (when it isn't) based on width of card image
	public final static Point2D.Double LED_LOC_POWER = new Point2D.Double(.06507,0.71333);
	/**
	 * Each label shares its LED's row pattern: labels sit at y 0.55333 and lamps at 0.71333, with
	 * the label x a little smaller, for example 0.04207 against 0.06507 for POWER.
	 */
	public final static Point2D.Double LABEL_LOC_POWER = new Point2D.Double(.04207,0.55333);
	
	/**
	 * Taking the fraction against image width, a card image 1000 pixels wide would place ACTIVE's
	 * lamp at x 180.
	 */
	public final static Point2D.Double LED_LOC_ACTIVE = new Point2D.Double(0.18,0.71333);
	public final static Point2D.Double LABEL_LOC_ACTIVE = new Point2D.Double(.157,0.55333);

	public final static Point2D.Double LED_LOC_TRACKING = new Point2D.Double(.30217,0.71333);
	public final static Point2D.Double LABEL_LOC_TRACKING = new Point2D.Double(.26517,0.55333);
	
	public final static Point2D.Double LED_LOC_INPUT = new Point2D.Double(.42066,0.71333);
	public final static Point2D.Double LABEL_LOC_INPUT = new Point2D.Double(.39866,0.55333);
	
	public final static Point2D.Double LED_LOC_HOLDOVER = new Point2D.Double(.54583,0.71333);
	public final static Point2D.Double LABEL_LOC_HOLDOVER = new Point2D.Double(.50683,0.55333);
	
	public final static Point2D.Double LED_LOC_MINOR = new Point2D.Double(.66546,0.71333);
	public final static Point2D.Double LABEL_LOC_MINOR = new Point2D.Double(.64246,0.55333);
	
	public final static Point2D.Double LED_LOC_MAJOR = new Point2D.Double(.78549,0.71333);
	public final static Point2D.Double LABEL_LOC_MAJOR = new Point2D.Double(.76249,0.55333);
	
	public final static Point2D.Double LED_LOC_CRITICAL = new Point2D.Double(.90567,0.71333);
	public final static Point2D.Double LABEL_LOC_CRITICAL = new Point2D.Double(.86867,0.55333);
		
	/**
	 * Order is POWER, ACTIVE, TRACKING, INPUT, HOLDOVER, MINOR, MAJOR, CRITICAL, which matches
	 * rising x from 0.06507 to 0.90567, giving 16 entries.
	 */
	public final static Object[] LED_DATA_LIST = { LED_POWER, LED_LOC_POWER, 
														  LED_ACTIVE, LED_LOC_ACTIVE,
														  LED_TRACKING, LED_LOC_TRACKING,
														  LED_INPUT, LED_LOC_INPUT,
														  LED_HOLDOVER, LED_LOC_HOLDOVER,
														  LED_MINOR, LED_LOC_MINOR,
														  LED_MAJOR, LED_LOC_MAJOR,
														  LED_CRITICAL, LED_LOC_CRITICAL	};
	
	/**
	 * Same names in the same order as LED_DATA_LIST, paired with label positions instead of lamp
	 * positions.
	 */
	public final static Object[] LABEL_DATA_LIST = { LED_POWER, LABEL_LOC_POWER, 
														  LED_ACTIVE, LABEL_LOC_ACTIVE,
														  LED_TRACKING, LABEL_LOC_TRACKING,
														  LED_INPUT, LABEL_LOC_INPUT,
														  LED_HOLDOVER, LABEL_LOC_HOLDOVER,
														  LED_MINOR, LABEL_LOC_MINOR,
														  LED_MAJOR, LABEL_LOC_MAJOR,
														  LED_CRITICAL, LABEL_LOC_CRITICAL	};
	
	/**
	 * Resource name written with dots rather than slashes, like the image paths in the button
	 * classes.
	 */
	public final static String CARD_IMAGE = "com.telvenix.dci.ot21.ui.dciimages.ot21PhysicalView.gif";
	
}
