package com.telvenix.dci.ts3x50.ui.widgets.physicalviews;

import com.telvenix.dci.sm.ui.widgets.physicalviews.ILED;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * contains file information, names and the like about the 
 * TS 3x50 cards
 * 
 */
public interface ITSCards 
{
	/**
	 * Dotted resource names passed to ImageUtility.getImage.
	 */
	public static final String CARD_TS3550 = "com.telvenix.dci.ts3x50.ui.dciimages.TS3550.GIF";
	public static final String CARD_TS3050 = "com.telvenix.dci.ts3x50.ui.dciimages.TS3050.GIF";
	/**
	 * Every image listed here is prescaled when AbstractTSCardView loads.
	 */
	public static final String[] CARDS_ALL  = {CARD_TS3550, CARD_TS3050}; 
	//Variable defining first directory in URI containing property 
	//files that correspond to default or loaded views panels.
	public static final String BASE = "views"; 
	//Variable defining the root directory in which properties
	//files are stored containing label information to be imported
	//into the interface for a particular card. The root directory
	//is concatenated to the following file path:  <TS boards>
	//where an an example TS board is TS3550. Thus for example
	//the full path name for a label property file is ../labels/TS3550.
	public static final String LABELS = "labels"; 
	//Variable defining the delimiter used in making string
	// arrays from property lists of LED and label information
	public static final String DELIMIT = ","; 
	public static final String PART_TS3550 = "TS3550";
	public static final String PART_TS3050 = "TS3050";
	public static final String PACKAGE = "com.telvenix.dci.ts3x50.ui.widgets.physicalviews.";
	/**
	 * For example, this gives "com.telvenix.dci.ts3x50.ui.widgets.physicalviews.TS3550".
	 */
	public static final String CLASS_TS3550 = PACKAGE + PART_TS3550;
	public static final String CLASS_TS3050 = PACKAGE + PART_TS3050;
	/**
	 * Alternating part number and class name pairs.
	 */
	public static final String[] PART_CLASS_MAP =
	{
		PART_TS3550, CLASS_TS3550, PART_TS3050, CLASS_TS3050
	};
	/**
	 * Alternating state string and ILED value. Each blink state maps to the same colour as its
	 * steady state, and "OFF" maps to white.
	 */
	public static final Object[] LED_STATE_MAP = 
	{
	        "RED",ILED.LED_RED, 
	        "OFF", ILED.LED_WHITE, 
			"GREEN", ILED.LED_GREEN, 
			"AMBER", ILED.LED_ORANGE, 
			"YELLOW", ILED.LED_YELLOW,
			"BLINK-GREEN", ILED.LED_GREEN,
			"BLINK-RED", ILED.LED_RED,
			"BLINK-AMBER", ILED.LED_ORANGE
			
	};
    public static final Object[] BLINK_STATE_ARRAY =
    {
			"BLINK-GREEN", "BLINK-RED", "BLINK-AMBER" 		
	};
	/**
	 * Blinking is switched on only for state strings that match an entry here exactly, including
	 * case.
	 */
	public static final Set BLINK_SET = new HashSet(Arrays.asList(BLINK_STATE_ARRAY));
	//Part number information shared by the card views
	public static final Map<String, String> PartNumMap = new HashMap<>();
	
}
