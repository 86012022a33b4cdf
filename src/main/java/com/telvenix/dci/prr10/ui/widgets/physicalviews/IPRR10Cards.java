/*
 * Shared constants that tie each card to its picture and its view class. PART_CLASS_MAP pairs part
 * numbers with class names, and PRR10CardFactory turns it into its lookup map. LED_STATE_MAP and
 * BLINK_SET translate LED state strings into colours and blinking. Interface fields are implicitly
 * static and final, so every implementor shares one copy.
 */
package com.telvenix.dci.prr10.ui.widgets.physicalviews;

import com.telvenix.dci.sm.ui.widgets.physicalviews.ILED;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Interface IPRR10Cards
 *     Card images, part numbers and the classes used to display each card
 * in the Panel view
 */
public interface IPRR10Cards {

    /**
         * Background image files for each card type 
         */
    final String GPS_CONTROLLER_CARD = "com.telvenix.dci.prr10.ui.dciimages.prr10GPSRefController.gif";
    /**
     * Image constants are dotted resource names. CONTROLLER_CARD matches IReferenceDS1.CARD_IMAGE,
     * QUARTZ_OSC_MAIN matches IStatusModule.CARD_IMAGE, and RUB_OSC_MAIN matches
     * IOSCRubidium.CARD_IMAGE.
     */
    final String CONTROLLER_CARD = "com.telvenix.dci.prr10.ui.dciimages.prr10RefController.gif";
    final String QUARTZ_OSC_MAIN = "com.telvenix.dci.prr10.ui.dciimages.prr10QuartzOSCMain.gif";
    final String QUARTZ_OSC_EXP = "com.telvenix.dci.prr10.ui.dciimages.prr10QuartzOSCExpansion.gif";
    final String RUB_OSC_MAIN = "com.telvenix.dci.prr10.ui.dciimages.prr10RubOSCMain.gif";
    final String RUB_OSC_EXP = "com.telvenix.dci.prr10.ui.dciimages.prr10RubOSCExpansion.gif";
    final String OUTPUT_MODULE = "com.telvenix.dci.prr10.ui.dciimages.prr10OutputModule.gif";
    final String BLANK_RECEIVER_CARD = "com.telvenix.dci.prr10.ui.dciimages.prr10BlankReceiver.gif";
    final String BLANK_OUTPUT_MODULE = "com.telvenix.dci.prr10.ui.dciimages.prr10BlankOutputModule.gif";
    // List of all cards
    final String[] CARDS_ALL = { GPS_CONTROLLER_CARD,
            CONTROLLER_CARD,
            QUARTZ_OSC_MAIN,
            QUARTZ_OSC_EXP,
            RUB_OSC_MAIN,
            RUB_OSC_EXP,
            OUTPUT_MODULE,
            BLANK_RECEIVER_CARD,
            BLANK_OUTPUT_MODULE
    };


    /**
     * Part numbers serve verbatim as map keys, so a lookup must match the whole string, suffix
     * included. PART_OSC_QUARTZ and PART_OSC_RUB differ only in the middle group.
     */
    final String PART_STATUS_MODULE = "23412896-000-0";
    final String PART_OSC_QUARTZ = "23412895-000-0";
    final String PART_OSC_RUB = "23412895-001-0";
    final String PART_REF_DS1 = "23412887-005-0";
    final String PART_REF_E1 = "23412887-006-0";
    final String PART_GPS_REF_DS1 = "23412887-007-0";
    final String PART_GPS_REF_E1 = "23412887-008-0";

    /**
     * Both DS1/E1 output part numbers resolve to the same DS1E1Output view.
     */
    final String PART_DS1_E1_OUTPUT = "23413057-000-0";
    final String PART_DS1_E1_OUTPUT1 = "23412898-000-0";
    final String PART_CC_8KHZ_OUTPUT = "23412899-000-0";
    final String PART_G70310_OUTPUT = "23412989-000-0";
    final String PART_ANALOG_OUTPUT = "23412988-000-0";

    /**
     * Placeholder parts for empty slots. The factory uses PART_BLANK_OUTPUT for blank cards and
     * for any part it cannot map or build.
     */
    final String PART_BLANK_OUTPUT = "XXXXXXXX-001-A";
    final String PART_BLANK_RECEIVER = "XXXXXXXX-002-B";

    /**
     * PACKAGE ends with a dot, so appending a simple name gives the fully qualified name that
     * Class.forName needs, ending in ".OSCRubidium" for CLASS_OSCRUB.
     */
    final String PACKAGE = "com.telvenix.dci.prr10.ui.widgets.physicalviews.";
    final String CLASS_BLANKOUTPUT = PACKAGE + "BlankOutput";
    final String CLASS_BLANKRECEIVER = PACKAGE + "BlankStatus";
    final String CLASS_STATUSMODULE = PACKAGE + "StatusModule";
    final String CLASS_OSCQUARTZ = PACKAGE + "OSCQuartz";
    final String CLASS_OSCRUB = PACKAGE + "OSCRubidium";
    final String CLASS_REFDS1 = PACKAGE + "ReferenceDS1";
    final String CLASS_REFE1 = PACKAGE + "ReferenceE1";
    final String CLASS_GPSREFDS1 = PACKAGE + "GPSReferenceDS1";
    final String CLASS_GPSREFE1 = PACKAGE + "GPSReferenceE1";
    final String CLASS_DS1E1OUTPUT = PACKAGE + "DS1E1Output";
    final String CLASS_CC8KHZOUTPUT = PACKAGE + "CC8kHzOutput";
    final String CLASS_G70310OUTPUT = PACKAGE + "G70310Output";
    final String CLASS_ANALOGOUTPUT = PACKAGE + "AnalogOutput";



    /**
     * A flat array that alternates part number and class name. Its length must stay even, with
     * each key placed directly before its value.
     */
    final String[] PART_CLASS_MAP = {
            PART_BLANK_OUTPUT, CLASS_BLANKOUTPUT,
            PART_BLANK_RECEIVER, CLASS_BLANKRECEIVER,
            PART_STATUS_MODULE, CLASS_STATUSMODULE,
            PART_OSC_QUARTZ, CLASS_OSCQUARTZ,
            PART_OSC_RUB, CLASS_OSCRUB,
            PART_REF_DS1, CLASS_REFDS1,
            PART_REF_E1, CLASS_REFE1,
            PART_GPS_REF_DS1, CLASS_GPSREFDS1,
            PART_GPS_REF_E1, CLASS_GPSREFE1,
            PART_DS1_E1_OUTPUT, CLASS_DS1E1OUTPUT,
            PART_DS1_E1_OUTPUT1, CLASS_DS1E1OUTPUT,
            PART_CC_8KHZ_OUTPUT, CLASS_CC8KHZOUTPUT,
            PART_G70310_OUTPUT, CLASS_G70310OUTPUT,
            PART_ANALOG_OUTPUT, CLASS_ANALOGOUTPUT
    };



    
    /**
     * Alternates a state string and an ILED colour. AMB and AMBB both give yellow, so steady and
     * blinking amber differ only by membership in BLINK_SET.
     */
    final Object[] LED_STATE_MAP = {
            "OFF", ILED.LED_GRAY,
            "RED", ILED.LED_RED,
            "AMB", ILED.LED_YELLOW,
            "AMBB", ILED.LED_YELLOW,
            "GRN", ILED.LED_GREEN
    };
    /**
     * @Descr: List of blinking states
     * @Values:  AMBB
         */
    final Object[] BLINK_STATE_ARRAY = { "AMBB" };
    /**
     * Built once when the interface is initialised. It holds just "AMBB".
     */
    final Set BLINK_SET = new HashSet(Arrays.asList(BLINK_STATE_ARRAY));

}
