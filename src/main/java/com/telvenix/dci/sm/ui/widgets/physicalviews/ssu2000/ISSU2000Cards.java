/*
 * Holds the shared constants for the SSU-2000 card views: artwork paths, resource key parts, card
 * part numbers, the full view class name for each part, and the LED state tables. PART_CLASS_MAP
 * and LED_STATE_MAP are flat arrays of pairs, with the key at an even index and its value at the
 * next odd index. Any edit must therefore add or remove both halves together, or every later key
 * and value falls out of step. LED_STATE_MAP turns a reported state name into an ILED colour, and
 * BLINK_SET says which of those state names also blink.
 */
package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

import com.telvenix.dci.sm.ui.widgets.physicalviews.ILED;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Constant definitions for the SSU-2000 ISSU2000Cards.
 */
public interface ISSU2000Cards {

    // Card artwork locations and list.
    public static final String CARD_BLANK_MODULE = "ssu2000/blankModule.gif";
    public static final String CARD_E1BLANK_MODULE = "ssu2000/E1blankModule.gif";
    public static final String CARD_BLANK_CLOCK = "ssu2000/blankClock.gif";
    public static final String CARD_GENERAL = "ssu2000/generalCard.gif";
    public static final String CARD_COMMS = "ssu2000/commsCard.gif";
    public static final String CARD_STRATUM2E = "ssu2000/stratum2ECard.gif";
    public static final String CARD_STRATUM3E = "ssu2000/stratum3ECard.gif";
    public static final String CARD_STRATUM2ERB = "ssu2000/stratum2ERBCard.gif";
    public static final String CARD_CLOCKTYPE1 = "ssu2000/clockType1.gif";
    /**
     * CARDS_ALL gathers artwork paths into one array in an order of its own, with the blank clock
     * second and the E1 blank module last.
     */
    public static final String[] CARDS_ALL = new String[]{CARD_BLANK_MODULE, CARD_BLANK_CLOCK,
            CARD_COMMS, CARD_GENERAL, CARD_STRATUM2E, CARD_STRATUM3E, CARD_CLOCKTYPE1, CARD_E1BLANK_MODULE};

    // Common resources.
    public static final String BASE = "ssu2000views";
    /**
     * BASE starts the resource keys built in the card interfaces, so IStratum2E gets
     * ssu2000views.stratum2e.leds.power. LABELS ends the label list keys, giving
     * ssu2000views.stratum2e.labels.
     */
    public static final String LABELS = "labels";

    // Common resource keys.
    public static final String DELIMIT = ",";

    // Part numbers of cards
    public static final String PART_BUFFER = "23413122-0-0";
    /**
     * Some cards share a base number and differ only in the middle field. For example,
     * PART_COMMS_DT 23413012-0-0 and PART_COMMS_M3 23413012-1-0 both map to CLASS_COMMS in
     * PART_CLASS_MAP.
     */
    public static final String PART_COMMS_DT = "23413012-0-0";
    public static final String PART_COMMS_M3 = "23413012-1-0";
    public static final String PART_DS1INPUT = "23413013-1-0";
    public static final String PART_CCINPUT = "23413279-0-0";
    public static final String PART_DS1INPUTMULTI = "23413013-2-0";
    public static final String PART_E1INPUT = "23413014-1-0";
    public static final String PART_E1INPUTMULTI = "23413014-2-0";
    /**
     * PART_CLOCK2E and PART_CLOCK2E_MAC differ only in the middle field, yet they map to separate
     * view classes, Stratum2E and Stratum2EMAC.
     */
    public static final String PART_CLOCK2E = "23413016-0-0";
    public static final String PART_CLOCK2E_MAC = "23413016-1-0";
    public static final String PART_CLOCK3E = "23413015-0-0";
    /**
     * PART_CLOCKTYPE1 shares the 23413015 base with PART_CLOCK3E but maps to its own ClockType1
     * view.
     */
    public static final String PART_CLOCKTYPE1 = "23413015-1-0";
    public static final String PART_DS1OUTPUT = "23413017-0-0";
    public static final String PART_E1OUTPUT = "23413018-0-0";
    public static final String PART_RS422OUTPUT = "23413287-0-0";
    public static final String PART_GPSINPUT = "23413019-0-0";
    public static final String PART_CCOUTPUT = "23413158-0-0";
    public static final String PART_2048OUTPUT = "23413159-0-0";
    public static final String PART_JSWOUTPUT = "23413304-0-0";
    public static final String PART_JCCOUTPUT = "23413306-0-0";
    public static final String PART_E12048OUTPUT = "23413292-0-0";
    public static final String PART_LRU4PORT = "23413301-1-0";
    public static final String PART_LRU2PORT = "23413301-0-0";
    public static final String PART_E1LRU4PORT = "23413309-1-0";
    public static final String PART_E1LRU2PORT = "23413309-0-0";
    /**
     * PART_NTPOUTPUT, PART_PTPOUTPUT and PART_E1PTPOUTPUT share the 23413325 base. The two PTP
     * numbers both map to CLASS_PTPOUTPUT, while NTP has its own class.
     */
    public static final String PART_NTPOUTPUT = "23413325-0-0";
    /**
     * The blank slot fillers use a non-numeric base and are told apart only by the last two
     * fields: -1-A for a blank module, -1-C for the E1 blank module and -2-B for a blank clock
     * slot.
     */
    public static final String PART_BLANKCARD = "XXXXXXXX-1-A";
    public static final String PART_E1BLANKCARD = "XXXXXXXX-1-C";
    public static final String PART_BLANKCLOCK = "XXXXXXXX-2-B";
    public static final String PART_JCCINPUT = "23413307-0-0";
    public static final String PART_JSWINPUT = "23413305-0-0";
    public static final String PART_PTPOUTPUT = "23413325-1-0";
    public static final String PART_E1PTPOUTPUT = "23413325-1-5";
    /**
     * PART_GNSSINPUT shares the 23413019 base with PART_GPSINPUT but maps to its own GNSSInput
     * view.
     */
    public static final String PART_GNSSINPUT = "23413019-1-0";

    // Class names.
    public static final String PACKAGE = "com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000.";
    /**
     * Class names are built by prefixing PACKAGE, so PACKAGE must keep its trailing dot. For
     * example, CLASS_BUFFER is "com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000.BufferCard".
     * PART_CLASS_MAP pairs each part number (even index) with one of these names (following odd
     * index).
     */
    public static final String CLASS_BLANKCARD = PACKAGE + "BlankCard";
    public static final String CLASS_E1BLANKCARD = PACKAGE + "E1BlankCard";
    public static final String CLASS_BLANKCLOCK = PACKAGE + "BlankClockCard";
    public static final String CLASS_BUFFER = PACKAGE + "BufferCard";
    public static final String CLASS_COMMS = PACKAGE + "CommsCard";
    public static final String CLASS_DS1INPUT = PACKAGE + "DS1Input";
    public static final String CLASS_CCINPUT = PACKAGE + "CCInput";
    public static final String CLASS_DS1INPUTMULTI = PACKAGE + "DS1InputMulti";
    public static final String CLASS_E1INPUT = PACKAGE + "E1Input";
    public static final String CLASS_E1INPUTMULTI = PACKAGE + "E1InputMulti";
    public static final String CLASS_CLOCK2E = PACKAGE + "Stratum2E";
    public static final String CLASS_CLOCK2E_MAC = PACKAGE + "Stratum2EMAC";
    public static final String CLASS_CLOCK3E = PACKAGE + "Stratum3E";
    public static final String CLASS_CLOCKTYPE1 = PACKAGE + "ClockType1";
    public static final String CLASS_DS1OUTPUT = PACKAGE + "DS1Output";
    public static final String CLASS_E1OUTPUT = PACKAGE + "E1Output";
    public static final String CLASS_RS422OUTPUT = PACKAGE + "RS422Output";
    public static final String CLASS_GPSINPUT = PACKAGE + "GPSInput";
    public static final String CLASS_CCOUTPUT = PACKAGE + "CCOutput";
    /**
     * Each value must spell a class name exactly, including the leading O on these output names. A
     * Java identifier cannot begin with a digit, so 2048 output becomes O2048Output.
     */
    public static final String CLASS_2048OUTPUT = PACKAGE + "O2048Output";
    public static final String CLASS_JSWOUTPUT = PACKAGE + "OJSWOutput";
    public static final String CLASS_JCCOUTPUT = PACKAGE + "OJCCOutput";
    public static final String CLASS_E12048OUTPUT = PACKAGE + "OE12048Output";
    public static final String CLASS_JCCINPUT = PACKAGE + "JCCInput";
    public static final String CLASS_JSWINPUT = PACKAGE + "JSWInput";
    public static final String CLASS_LRU4PORT = PACKAGE + "LRU4Port";
    public static final String CLASS_LRU2PORT = PACKAGE + "LRU2Port";
    public static final String CLASS_E1LRU4PORT = PACKAGE + "E1LRU4Port";
    public static final String CLASS_E1LRU2PORT = PACKAGE + "E1LRU2Port";
    public static final String CLASS_NTPOUTPUT = PACKAGE + "NTPOutput";
    public static final String CLASS_PTPOUTPUT = PACKAGE + "PTPOutput";
    public static final String CLASS_GNSSINPUT = PACKAGE + "GNSSInput";

    // Part number to class name maps.
    public static final String[] PART_CLASS_MAP = new String[]{
            PART_BUFFER, CLASS_BUFFER,
            PART_COMMS_DT, CLASS_COMMS,
            PART_COMMS_M3, CLASS_COMMS,
            PART_DS1INPUT, CLASS_DS1INPUT,
            PART_CCINPUT, CLASS_CCINPUT,
            PART_DS1INPUTMULTI, CLASS_DS1INPUTMULTI,
            PART_E1INPUT, CLASS_E1INPUT,
            PART_E1INPUTMULTI, CLASS_E1INPUTMULTI,
            PART_CLOCK2E, CLASS_CLOCK2E,
            PART_CLOCK3E, CLASS_CLOCK3E,
            PART_CLOCKTYPE1, CLASS_CLOCKTYPE1,
            PART_DS1OUTPUT, CLASS_DS1OUTPUT,
            PART_E1OUTPUT, CLASS_E1OUTPUT,
            PART_RS422OUTPUT, CLASS_RS422OUTPUT,
            PART_GPSINPUT, CLASS_GPSINPUT,
            PART_CCOUTPUT, CLASS_CCOUTPUT,
            PART_2048OUTPUT, CLASS_2048OUTPUT,
            PART_JSWOUTPUT, CLASS_JSWOUTPUT,
            PART_JCCOUTPUT, CLASS_JCCOUTPUT,
            PART_E12048OUTPUT, CLASS_E12048OUTPUT,
            PART_JCCINPUT, CLASS_JCCINPUT,
            PART_JSWINPUT, CLASS_JSWINPUT,
            PART_LRU4PORT, CLASS_LRU4PORT,
            PART_LRU2PORT, CLASS_LRU2PORT,
            PART_E1LRU4PORT, CLASS_E1LRU4PORT,
            PART_E1LRU2PORT, CLASS_E1LRU2PORT,
            PART_BLANKCARD, CLASS_BLANKCARD,
            PART_BLANKCLOCK, CLASS_BLANKCLOCK,
            PART_E1BLANKCARD, CLASS_E1BLANKCARD,
            PART_E1BLANKCARD, CLASS_E1BLANKCARD,
            PART_NTPOUTPUT, CLASS_NTPOUTPUT,
            PART_PTPOUTPUT, CLASS_PTPOUTPUT,
            PART_E1PTPOUTPUT, CLASS_PTPOUTPUT,
            PART_CLOCK2E_MAC, CLASS_CLOCK2E_MAC,
            PART_GNSSINPUT, CLASS_GNSSINPUT
    };

    // SSU2000 card led state maps.
    public static final Object[] LED_STATE_MAP = {
            "Off", ILED.LED_GRAY,
            "Redundancy", ILED.LED_RED,
            "Orange", ILED.LED_ORANGE,
            "Yellow", ILED.LED_YELLOW,
            "BYellow", ILED.LED_YELLOW,
            "Green", ILED.LED_GREEN,
            "BGreen", ILED.LED_GREEN};

    // SSU2000 blink states.
    public static final Object[] BLINK_STATE_ARRAY = {
            "BYellow",
            "BGreen"};
    /**
     * BLINK_SET copies BLINK_STATE_ARRAY into a HashSet for membership tests. BYellow and BGreen
     * map to the same colours as Yellow and Green in LED_STATE_MAP, so this set is what marks them
     * as blinking, and a new blinking state needs an entry in both tables.
     */
    public static final Set BLINK_SET = new HashSet(Arrays.asList(BLINK_STATE_ARRAY));

}
