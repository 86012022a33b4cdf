/*
 * Shared constants for the TSG3800 card views: resource names of the card background images, part
 * codes with the fully qualified view class names they map to, and a mapping from LED state names
 * to ILED colours. PART_CLASS_MAP and LED_STATE_MAP are flat arrays of alternating key and value,
 * so a reader walks them two entries at a time. The colour map carries no blink information;
 * BLINK_SET holds that separately.
 */
package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

import com.telvenix.dci.sm.ui.widgets.physicalviews.ILED;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public interface ITSG3800Cards
{
    /**
     * Card Images
     */
    public static final String CARD_CLOCK = "com.telvenix.dci.tsg3800.ui.dciimages.tsgClockCard.gif";
    public static final String CARD_GENERAL = "com.telvenix.dci.tsg3800.ui.dciimages.tsgBlankCard.gif";
    public static final String CARD_CPU = "com.telvenix.dci.tsg3800.ui.dciimages.tsgCpuCard.gif";
    public static final String CARD_INPUT_MONITOR = "com.telvenix.dci.tsg3800.ui.dciimages.tsgInputCard.gif";
    public static final String CARD_OUTPUT_SWITCHES = "com.telvenix.dci.tsg3800.ui.dciimages.tsgOutputCard.gif";
    public static final String CARD_TIM = "com.telvenix.dci.tsg3800.ui.dciimages.tsgTimCard.gif";
    
    /**
     * Lists all six CARD_ image names above in declaration order; a new CARD_ constant is not in
     * this array unless it is added here too.
     */
    public static final String[] CARDS_ALL = {CARD_CLOCK, CARD_GENERAL, 
        CARD_CPU, CARD_INPUT_MONITOR, CARD_OUTPUT_SWITCHES, CARD_TIM};

    public static final String BASE = "tpviews";
    public static final String LABELS = "labels";
       
    public static final String DELIMIT = ",";   

    public static final String PART_CLOCKINPUT = "COMPCLK";
	public static final String PART_CCINPUT = "CC";
	public static final String PART_DS1INPUT = "DS1";
	public static final String PART_G7036INPUT = "G7036";
	public static final String PART_SINEINPUT = "Sine";
	public static final String PART_1PORT_T1_INPUT = "1PORTT1";
	public static final String PART_3PORT_T1_INPUT = "3PORTT1";
	public static final String PART_1PORT_E1_INPUT = "1PORTE1";
	public static final String PART_3PORT_E1_INPUT = "3PORTE1";
	public static final String PART_CPUMODULE = "CPU";

    /**
     * Part codes for the clock modules, the frame generators, the output card and the blank slots;
     * the code "T1E1SSM" is held in PART_T1E1FRAMEESF.
     */
    public static final String PART_CLK_ST2RUB = "ST2RUB";
    public static final String PART_CLK_ST2 = "ST2";
    public static final String PART_CLK_ST3E = "ST3E";
    public static final String PART_T1E1FRAMEESF = "T1E1SSM";
    public static final String PART_T1E1FRAME = "T1E1";
    public static final String PART_T1FRAME = "T1";
    public static final String PART_E1FRAME = "E1";
    public static final String PART_OUTPUT = "OTP";
    public static final String PART_BLANKCARD = "BLANKCARD";
    public static final String PART_BLANKCLOCK = "BLANKCLOCK";
    
    /**
     * Ends with a dot so that appending a simple name gives a fully qualified class name, e.g.
     * PACKAGE + "Output" gives "com.telvenix.dci.tsg3800.ui.widgets.physicalviews.Output".
     */
    public static final String PACKAGE = "com.telvenix.dci.tsg3800.ui.widgets.physicalviews.";
    
    /**
     * PACKAGE is a compile-time constant, so each of these concatenations folds to a single string
     * constant, such as "...physicalviews.BlankCard".
     */
    public static final String CLASS_BLANKCARD = PACKAGE + "BlankCard";
    public static final String CLASS_BLANKCLOCK = PACKAGE + "BlankClockCard";
    public static final String CLASS_CLOCKINPUT = PACKAGE + "ClockInput";
    public static final String CLASS_CCINPUT = PACKAGE + "CCInput";
    public static final String CLASS_DS1INPUT = PACKAGE + "DS1Input";
    public static final String CLASS_G7036INPUT = PACKAGE + "G7036Input";
    public static final String CLASS_SINEINPUT = PACKAGE + "SineInput";
    public static final String CLASS_3PORTINPUT = PACKAGE + "ThreePortInput";
    public static final String CLASS_1PORTINPUT = PACKAGE + "OnePortInput";
    public static final String CLASS_CPUMODULE = PACKAGE + "CPUModule";
    public static final String CLASS_CLOCKMODULE = PACKAGE + "ClockModule";
    public static final String CLASS_ST2RUBMODULE = PACKAGE + "ClockST2RUBModule";
    public static final String CLASS_ST2MODULE = PACKAGE + "ClockST2Module";
    public static final String CLASS_ST3EMODULE = PACKAGE + "ClockST3EModule";
    public static final String CLASS_T1E1FG = PACKAGE + "T1E1GeneratorModule";
    public static final String CLASS_T1E1SSMFG = PACKAGE + "T1E1SSMGeneratorModule";
    public static final String CLASS_T1FG = PACKAGE + "T1GeneratorModule";
    public static final String CLASS_E1FG = PACKAGE + "E1GeneratorModule";
    public static final String CLASS_OUTPUT = PACKAGE + "Output";
    
    /**
     * Flat list of part code and class name pairs: each even index holds a part code and the next
     * odd index holds its class. Both one-port codes map to CLASS_1PORTINPUT and both three-port
     * codes map to CLASS_3PORTINPUT, so one view class serves T1 and E1. No modifiers are written,
     * but as an interface field it is still public, static and final. Entries must stay in pairs;
     * a single missing entry would shift every later key onto a value.
     */
    static final String[] PART_CLASS_MAP= new String[] {
            PART_CLOCKINPUT, CLASS_CLOCKINPUT, 
            PART_CCINPUT, CLASS_CCINPUT, 
            PART_DS1INPUT, CLASS_DS1INPUT, 
            PART_G7036INPUT, CLASS_G7036INPUT, 
            PART_SINEINPUT, CLASS_SINEINPUT, 
            PART_1PORT_T1_INPUT, CLASS_1PORTINPUT, 
            PART_3PORT_T1_INPUT, CLASS_3PORTINPUT, 
            PART_1PORT_E1_INPUT, CLASS_1PORTINPUT, 
            PART_3PORT_E1_INPUT, CLASS_3PORTINPUT,     
            PART_CPUMODULE, CLASS_CPUMODULE,
            PART_CLK_ST2RUB, CLASS_ST2RUBMODULE,
            PART_CLK_ST2, CLASS_ST2MODULE,
            PART_CLK_ST3E, CLASS_ST3EMODULE,
            PART_T1E1FRAMEESF, CLASS_T1E1SSMFG,
            PART_T1E1FRAME, CLASS_T1E1FG,
            PART_T1FRAME, CLASS_T1FG,
            PART_E1FRAME, CLASS_E1FG,
            PART_OUTPUT, CLASS_OUTPUT,
            PART_BLANKCARD, CLASS_BLANKCARD,
            PART_BLANKCLOCK, CLASS_BLANKCLOCK,
    };    

    //
    // Map of old names to new LED id
    public static final Object[] LED_STATE_MAP = new Object[]
    {
        "OFF", ILED.LED_GRAY,
        "Red", ILED.LED_RED,
        "AMB", ILED.LED_YELLOW,
        "AMBB", ILED.LED_YELLOW,
        "Green", ILED.LED_GREEN,
        "Yellow", ILED.LED_YELLOW,
        "RedBlinking", ILED.LED_RED
    };
    
    //
    // Array of states to be blink LEDs
    public static final Object[] BLINK_STATE_ARRAY = new Object[]
    {
        "AMBB", "RedBlinking",
    };

    /**
     * Copies the blink state names into a hash set for fast membership tests, and it must stay
     * below BLINK_STATE_ARRAY because a forward reference would not compile. "AMBB" and
     * "RedBlinking" get the same colours as "AMB" and "Red" in LED_STATE_MAP, so this set is what
     * tells them apart.
     */
    public static final Set BLINK_SET = new HashSet(Arrays.asList(BLINK_STATE_ARRAY));

}
