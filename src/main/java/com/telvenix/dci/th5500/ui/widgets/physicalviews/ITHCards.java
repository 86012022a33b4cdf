/*
 * Constant tables for the card views, shared through the interface. It holds card image resource
 * names, string ids for each card position, the class names those positions map to, and LED state
 * names with their colours. PART_CLASS_MAP and LED_STATE_MAP are flat arrays of alternating key
 * and value, and BLINK_SET marks which LED states flash. Every field in an interface is implicitly
 * public, static and final, so the fields with and without "static" behave the same.
 */
package com.telvenix.dci.th5500.ui.widgets.physicalviews;

import com.telvenix.dci.sm.ui.widgets.physicalviews.ILED;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public interface ITHCards
{
	/**
	 * Image names are dotted resource paths ending in .gif; NTPModule passes the same string as
	 * CARD_NTP as a literal to getImage and getHalfImage.
	 */
	public final String CARD_BLANK_MODULE = "com.telvenix.dci.th5500.ui.dciimages.blankOutput.gif";
	public final String CARD_BLANK_CLOCK = "com.telvenix.dci.th5500.ui.dciimages.blankClock.gif";
	public final String CARD_OUTPUT = "com.telvenix.dci.th5500.ui.dciimages.Output.gif";
	public final String CARD_NTP = "com.telvenix.dci.th5500.ui.dciimages.NTP.gif";
	public final String CARD_PTP = "com.telvenix.dci.th5500.ui.dciimages.PTP.gif";
	public final String CARD_OUTPUT5MHZ = "com.telvenix.dci.th5500.ui.dciimages.Output5MHz.gif";
	public final String CARD_CLOCKTYPE1 = "com.telvenix.dci.th5500.ui.dciimages.clockCard.gif";
	public final String CARD_IMC = "com.telvenix.dci.th5500.ui.dciimages.IMC.gif";
	public final String CARD_IMC_BLANK = "com.telvenix.dci.th5500.ui.dciimages.IMCBlank.gif";
	public final String CARD_EXP_CLK1 = "com.telvenix.dci.th5500.ui.dciimages.S1-CLK1.gif";

	/**
	 * Holds seven of the ten image names above: the NTP, PTP and 5 MHz output images are not in
	 * it. The final modifier fixes only the array reference, so assigning an element changes it
	 * for every reader.
	 */
	public final String[]
		CARDS_ALL = {CARD_BLANK_MODULE, CARD_BLANK_CLOCK, CARD_OUTPUT,
					 CARD_CLOCKTYPE1, CARD_IMC, CARD_IMC_BLANK, CARD_EXP_CLK1};

	public final String BASE = "views";
	public final String LABELS = "labels";
	public final String DELIMIT = ",";

	/**
	 * Part ids are plain strings used as keys in PART_CLASS_MAP, and they must match exactly,
	 * including case.
	 */
	public final String PART_BLANCKCARDS = "BLANKCARD";
	public final String PART_BLANKCLOCK = "BLANKCLOCKCARDS";
	public final String PART_BLANKIMC = "BLANKIMCCARDS";

	public final String PART_OUTPUT = "OUT";

	public final String PART_CLOCKCARD1 = "CLK1";
	public final String PART_CLOCKCARD2 = "CLK2";

	public final String PART_IMC = "S0-IMC";

	/**
	 * S0 ids run OUT1A to OUT8D, with the trailing letter advancing every two outputs, so OUT1A
	 * and OUT2A share A and OUT7D and OUT8D share D.
	 */
	public static final String PART_OUT1A = "S0-OUT1A";
	public static final String PART_OUT2A = "S0-OUT2A";
	public static final String PART_OUT3B = "S0-OUT3B";
	public static final String PART_OUT4B = "S0-OUT4B";
	public static final String PART_OUT5C = "S0-OUT5C";
	public static final String PART_OUT6C = "S0-OUT6C";
	public static final String PART_OUT7D = "S0-OUT7D";
	public static final String PART_OUT8D = "S0-OUT8D";

	/**
	 * S1 outputs follow the S0 pattern but run to sixteen, ending at letter H, for example OUT15H
	 * and OUT16H.
	 */
	public static final String PART_OUTA_1 = "S1-OUT1A";
	public static final String PART_OUTA_2 = "S1-OUT2A";
	public static final String PART_OUTB_3 = "S1-OUT3B";
	public static final String PART_OUTB_4 = "S1-OUT4B";
	public static final String PART_OUTC_5 = "S1-OUT5C";
	public static final String PART_OUTC_6 = "S1-OUT6C";
	public static final String PART_OUTD_7 = "S1-OUT7D";
	public static final String PART_OUTD_8 = "S1-OUT8D";
	public static final String PART_OUTE_9 = "S1-OUT9E";
	public static final String PART_OUTE_10 = "S1-OUT10E";
	public static final String PART_OUTF_11 = "S1-OUT11F";
	public static final String PART_OUTF_12 = "S1-OUT12F";
	public static final String PART_OUTG_13 = "S1-OUT13G";
	public static final String PART_OUTG_14 = "S1-OUT14G";
	public static final String PART_OUTH_15 = "S1-OUT15H";
	public static final String PART_OUTH_16 = "S1-OUT16H";
	/**
	 * In the S2 to S4 groups every constant name says OUTA, but the string carries the real
	 * letter: PART2_OUTA_3 is "S2-OUT3B" and PART2_OUTA_16 is "S2-OUT16H".
	 */
	public final String PART2_EXP_CLK1 = "S2-ECC1";
	public final String PART2_EXP_CLK2 = "S2-ECC2";
	public final String PART2_OUTA_1 = "S2-OUT1A";
	public final String PART2_OUTA_2 = "S2-OUT2A";
	public final String PART2_OUTA_3 = "S2-OUT3B";
	public final String PART2_OUTA_4 = "S2-OUT4B";
	public final String PART2_OUTA_5 = "S2-OUT5C";
	public final String PART2_OUTA_6 = "S2-OUT6C";
	public final String PART2_OUTA_7 = "S2-OUT7D";
	public final String PART2_OUTA_8 = "S2-OUT8D";
	public final String PART2_OUTA_9 = "S2-OUT9E";
	public final String PART2_OUTA_10 = "S2-OUT10E";
	public final String PART2_OUTA_11 = "S2-OUT11F";
	public final String PART2_OUTA_12 = "S2-OUT12F";
	public final String PART2_OUTA_13 = "S2-OUT13G";
	public final String PART2_OUTA_14 = "S2-OUT14G";
	public final String PART2_OUTA_15 = "S2-OUT15H";
	public final String PART2_OUTA_16 = "S2-OUT16H";

	public final String PART3_EXP_CLK1 = "S3-ECC1";
	public final String PART3_EXP_CLK2 = "S3-ECC2";
	public final String PART3_OUTA_1 = "S3-OUT1A";
	public final String PART3_OUTA_2 = "S3-OUT2A";
	public final String PART3_OUTA_3 = "S3-OUT3B";
	public final String PART3_OUTA_4 = "S3-OUT4B";
	public final String PART3_OUTA_5 = "S3-OUT5C";
	public final String PART3_OUTA_6 = "S3-OUT6C";
	public final String PART3_OUTA_7 = "S3-OUT7D";
	public final String PART3_OUTA_8 = "S3-OUT8D";
	public final String PART3_OUTA_9 = "S3-OUT9E";
	public final String PART3_OUTA_10 = "S3-OUT10E";
	public final String PART3_OUTA_11 = "S3-OUT11F";
	public final String PART3_OUTA_12 = "S3-OUT12F";
	public final String PART3_OUTA_13 = "S3-OUT13G";
	public final String PART3_OUTA_14 = "S3-OUT14G";
	public final String PART3_OUTA_15 = "S3-OUT15H";
	public final String PART3_OUTA_16 = "S3-OUT16H";

	public final String PART4_EXP_CLK1 = "S4-ECC1";
	public final String PART4_EXP_CLK2 = "S4-ECC2";
	public final String PART4_OUTA_1 = "S4-OUT1A";
	public final String PART4_OUTA_2 = "S4-OUT2A";
	public final String PART4_OUTA_3 = "S4-OUT3B";
	public final String PART4_OUTA_4 = "S4-OUT4B";
	public final String PART4_OUTA_5 = "S4-OUT5C";
	public final String PART4_OUTA_6 = "S4-OUT6C";
	public final String PART4_OUTA_7 = "S4-OUT7D";
	public final String PART4_OUTA_8 = "S4-OUT8D";
	public final String PART4_OUTA_9 = "S4-OUT9E";
	public final String PART4_OUTA_10 = "S4-OUT10E";
	public final String PART4_OUTA_11 = "S4-OUT11F";
	public final String PART4_OUTA_12 = "S4-OUT12F";
	public final String PART4_OUTA_13 = "S4-OUT13G";
	public final String PART4_OUTA_14 = "S4-OUT14G";
	public final String PART4_OUTA_15 = "S4-OUT15H";
	public final String PART4_OUTA_16 = "S4-OUT16H";

	/**
	 * The S1 ECC ids sit here, apart from the S2 to S4 ECC ids; all of them map to the same class
	 * in PART_CLASS_MAP.
	 */
	public static final String PART_EXP_CLK1 = "S1-ECC1";
	public static final String PART_EXP_CLK2 = "S1-ECC2";
	public static final String PART_REM_CLK10 = "CLK-10";
	public static final String PART_REM_CLK11 = "CLK-11";
	public static final String PART_NTP_CARD = "NTPCARDS";
	public static final String PART_EXPNTP_CARD = "EXPNTPCARDS";
	public static final String PART_NTP_CARDDUAL = "NTPCARDSDUAL";

	public static final String PART_PTP_CARD = "PTPCARDS";
	public static final String PART_EXPPTP_CARD = "EXPPTPCARDS";
	public static final String PART_PTP_CARDDUAL = "PTPCARDSDUAL";

	public static final String PART_OUT5MHz = "OUT5MHZCARDS";

	/**
	 * PACKAGE ends with a dot, so each concatenation below gives a fully qualified class name in
	 * this package, for example PACKAGE + "BlankCard" gives
	 * com.telvenix.dci.th5500.ui.widgets.physicalviews.BlankCard.
	 */
	public final String PACKAGE = "com.telvenix.dci.th5500.ui.widgets.physicalviews.";
	public final String CLASS_BLANKCARD = PACKAGE + "BlankCard";
	public final String CLASS_BLANKCLOCKCARD = PACKAGE + "BlankClockCard";
	public final String CLASS_BLANKIMCCARD = PACKAGE + "BlankImcCard";
	public final String CLASS_OUTPUT = PACKAGE + "Output";
	public final String CLASS_NTP = PACKAGE + "NTPModule";
	/**
	 * CLASS_CLOCKCARD1, CLASS_CLOCKCARD2, CLASS_REM_CLK10 and CLASS_REM_CLK11 all hold the same
	 * ClockCard name, and CLASS_NTP equals CLASS_NTPMODULE.
	 */
	public final String CLASS_CLOCKCARD1 = PACKAGE + "ClockCard";
	public final String CLASS_CLOCKCARD2 = PACKAGE + "ClockCard";
	public final String CLASS_IMC = PACKAGE + "IMCModule";
	public final String CLASS_EXP_CLK1 = PACKAGE + "S1ClockCard";
	public final String CLASS_REM_CLK10 = PACKAGE + "ClockCard";
	public final String CLASS_REM_CLK11 = PACKAGE + "ClockCard";
	public static final String CLASS_NTPMODULE = PACKAGE + "NTPModule";
	public static final String CLASS_NTPMODULEDUAL = PACKAGE + "NTPModuleDual";
	public static final String CLASS_PTPMODULE = PACKAGE + "PTPModule";
	public static final String CLASS_PTPMODULEDUAL = PACKAGE + "PTPModuleDual";

	public static final String CLASS_OUTPUT5MHZ = PACKAGE + "Output5MHz";

	/**
	 * Even indexes hold part ids and the next odd index holds that part's class name, so the
	 * length must stay even and a new entry must add both halves. For example, the element after
	 * PART_OUTA_1 ("S1-OUT1A") is CLASS_OUTPUT. No part id appears twice, so scanning for the
	 * first match and building a map from the pairs give the same result. The trailing comma after
	 * the last pair adds no element.
	 */
	public static final String[] PART_CLASS_MAP =
	{
		PART_BLANCKCARDS,	CLASS_BLANKCARD,
		PART_BLANKCLOCK,	CLASS_BLANKCLOCKCARD,
		PART_BLANKIMC,		CLASS_BLANKIMCCARD,
		PART_OUTPUT,		CLASS_OUTPUT,
		PART_CLOCKCARD1,	CLASS_CLOCKCARD1,
		PART_CLOCKCARD2,	CLASS_CLOCKCARD2,
		PART_IMC,			CLASS_IMC,
		PART_OUTA_1,		CLASS_OUTPUT,
		PART_OUTA_2,		CLASS_OUTPUT,
		PART_OUTB_3,		CLASS_OUTPUT,
		PART_OUTB_4,		CLASS_OUTPUT,
		PART_OUTC_5,		CLASS_OUTPUT,
		PART_OUTC_6,		CLASS_OUTPUT,
		PART_OUTD_7,		CLASS_OUTPUT,
		PART_OUTD_8,		CLASS_OUTPUT,
		PART_OUTE_9,		CLASS_OUTPUT,
		PART_OUTE_10,		CLASS_OUTPUT,
		PART_OUTF_11,		CLASS_OUTPUT,
		PART_OUTF_12,		CLASS_OUTPUT,
		PART_OUTG_13,		CLASS_OUTPUT,
		PART_OUTG_14,		CLASS_OUTPUT,
		PART_OUTH_15,		CLASS_OUTPUT,
		PART_OUTH_16,		CLASS_OUTPUT,
		PART2_EXP_CLK1,		CLASS_EXP_CLK1,
		PART2_EXP_CLK2,		CLASS_EXP_CLK1,
		PART2_OUTA_1,		CLASS_OUTPUT,
		PART2_OUTA_2,		CLASS_OUTPUT,
		PART2_OUTA_3,		CLASS_OUTPUT,
		PART2_OUTA_4,		CLASS_OUTPUT,
		PART2_OUTA_5,		CLASS_OUTPUT,
		PART2_OUTA_6,		CLASS_OUTPUT,
		PART2_OUTA_7,		CLASS_OUTPUT,
		PART2_OUTA_8,		CLASS_OUTPUT,
		PART2_OUTA_9,		CLASS_OUTPUT,
		PART2_OUTA_10,		CLASS_OUTPUT,
		PART2_OUTA_11,		CLASS_OUTPUT,
		PART2_OUTA_12,		CLASS_OUTPUT,
		PART2_OUTA_13,		CLASS_OUTPUT,
		PART2_OUTA_14,		CLASS_OUTPUT,
		PART2_OUTA_15,		CLASS_OUTPUT,
		PART2_OUTA_16,		CLASS_OUTPUT,
		PART3_EXP_CLK1,		CLASS_EXP_CLK1,
		PART3_EXP_CLK2,		CLASS_EXP_CLK1,
		PART3_OUTA_1,		CLASS_OUTPUT,
		PART3_OUTA_2,		CLASS_OUTPUT,
		PART3_OUTA_3,		CLASS_OUTPUT,
		PART3_OUTA_4,		CLASS_OUTPUT,
		PART3_OUTA_5,		CLASS_OUTPUT,
		PART3_OUTA_6,		CLASS_OUTPUT,
		PART3_OUTA_7,		CLASS_OUTPUT,
		PART3_OUTA_8,		CLASS_OUTPUT,
		PART3_OUTA_9,		CLASS_OUTPUT,
		PART3_OUTA_10,		CLASS_OUTPUT,
		PART3_OUTA_11,		CLASS_OUTPUT,
		PART3_OUTA_12,		CLASS_OUTPUT,
		PART3_OUTA_13,		CLASS_OUTPUT,
		PART3_OUTA_14,		CLASS_OUTPUT,
		PART3_OUTA_15,		CLASS_OUTPUT,
		PART3_OUTA_16,		CLASS_OUTPUT,
		PART4_EXP_CLK1,		CLASS_EXP_CLK1,
		PART4_EXP_CLK2,		CLASS_EXP_CLK1,
		PART4_OUTA_1,		CLASS_OUTPUT,
		PART4_OUTA_2,		CLASS_OUTPUT,
		PART4_OUTA_3,		CLASS_OUTPUT,
		PART4_OUTA_4,		CLASS_OUTPUT,
		PART4_OUTA_5,		CLASS_OUTPUT,
		PART4_OUTA_6,		CLASS_OUTPUT,
		PART4_OUTA_7,		CLASS_OUTPUT,
		PART4_OUTA_8,		CLASS_OUTPUT,
		PART4_OUTA_9,		CLASS_OUTPUT,
		PART4_OUTA_10,		CLASS_OUTPUT,
		PART4_OUTA_11,		CLASS_OUTPUT,
		PART4_OUTA_12,		CLASS_OUTPUT,
		PART4_OUTA_13,		CLASS_OUTPUT,
		PART4_OUTA_14,		CLASS_OUTPUT,
		PART4_OUTA_15,		CLASS_OUTPUT,
		PART4_OUTA_16,		CLASS_OUTPUT,
		PART_OUT1A,		CLASS_OUTPUT,
		PART_OUT2A,		CLASS_OUTPUT,
		PART_OUT3B,		CLASS_OUTPUT,
		PART_OUT4B,		CLASS_OUTPUT,
		PART_OUT5C,		CLASS_OUTPUT,
		PART_OUT6C,		CLASS_OUTPUT,
		PART_OUT7D,		CLASS_OUTPUT,
		PART_OUT8D,		CLASS_OUTPUT,
		PART_EXP_CLK1,	CLASS_EXP_CLK1,
		PART_EXP_CLK2,	CLASS_EXP_CLK1,
		PART_REM_CLK10,	CLASS_REM_CLK10,
		PART_REM_CLK11,	CLASS_REM_CLK11,
		PART_NTP_CARD, CLASS_NTPMODULE,
		PART_NTP_CARDDUAL, CLASS_NTPMODULEDUAL,
		PART_PTP_CARD, CLASS_PTPMODULE,
		PART_PTP_CARDDUAL, CLASS_PTPMODULEDUAL,
		PART_OUT5MHz, CLASS_OUTPUT5MHZ,
	};
	/**
	 * Pairs an LED state name with an ILED colour constant; the array is Object[] because it mixes
	 * String keys with those constants. "OFF" maps to white. Each flashing state maps to the same
	 * colour as its steady state, so "FLASHING_RED" and "RED" both give LED_RED, and only
	 * BLINK_SET tells them apart.
	 */
	public static final Object[] LED_STATE_MAP =
	{
		"OFF",					ILED.LED_WHITE,
		"GREEN",				ILED.LED_GREEN,
		"ORANGE",				ILED.LED_ORANGE,
		"YELLOW",				ILED.LED_YELLOW,
		"RED",					ILED.LED_RED,
		"FLASHING_GREEN",		ILED.LED_GREEN,
		"FLASHING_RED",			ILED.LED_RED,
		"FLASHING_YELLOW",		ILED.LED_YELLOW,
		"FLASHING_ORANGE",		ILED.LED_ORANGE
	};
	/**
	 * These four strings must match the flashing keys in LED_STATE_MAP exactly, or a flashing
	 * state would not be found in BLINK_SET.
	 */
	public static final Object[] BLINK_STATE_ARRAY =
	{
		"FLASHING_GREEN",
		"FLASHING_RED",
		"FLASHING_YELLOW",
		"FLASHING_ORANGE"
	};
	/**
	 * Built once, when the interface is initialised. The HashSet copies the list, so later writes
	 * to BLINK_STATE_ARRAY do not reach the set. The raw Set accepts contains with any object and
	 * matches by string equality.
	 */
	public static final Set BLINK_SET = new HashSet(Arrays.asList(BLINK_STATE_ARRAY));

}
