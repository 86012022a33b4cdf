package com.telvenix.dci.timesource.ui.widgets.physicalviews;

import com.telvenix.dci.sm.ui.widgets.physicalviews.ILED;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * ITSCards interface defines the physical card images. The image file size
 * is not resolution independent, as the image fractional location of
 * the LEDs and their labels change with image size. Also, the
 * various physical views defined by this interface may have different
 * resolutions.
 */
public interface ITSCards {
    /**
     * Defined string constants for the card image resource names.
     */
    String CARD_TS3600  = "com.telvenix.dci.timesource.ui.dciimages.LEDMODULE.GIF";
    /**
     * CARD_TS3600 names the LEDMODULE image that LedCard loads.
     */
    String CARD_TS31 = "com.telvenix.dci.timesource.ui.dciimages.TS31.GIF";
    /**
     * This must stay equal to ITS3500.CARD_IMAGE, which names the same resource.
     */
    String CARD_TS3500  = "com.telvenix.dci.timesource.ui.dciimages.TS3500.GIF";
    String CARD_TS3000  = "com.telvenix.dci.timesource.ui.dciimages.TS3000.GIF";
    /**
     * The lower-case extension must match both the stored file and ITS3100_04.CARD_IMAGE.
     */
    String CARD_TS3100_04  = "com.telvenix.dci.timesource.ui.dciimages.TS3100_04.gif";
     /**
      * This must stay equal to ITS3600_04.CARD_IMAGE.
      */
     String CARD_TS3600_04 = "com.telvenix.dci.timesource.ui.dciimages.TS3600_04.GIF";
    /**
     * Card resource name list.
     */
    String[] CARDS_ALL =
    {CARD_TS3600,CARD_TS31,CARD_TS3500,CARD_TS3000,CARD_TS3100_04,CARD_TS3600_04};
    /**
     * Base directory for KeyList definition files.
     */
    String BASE = "views";
    /**
     * Extension string used to modify physical card identifier in order to create
     * resource name containing key/label locations.
     */
    String LABELS = "labels";
    /**
     * Delimeter used in template file to differentiate between key string and
     * physical locations.
     */
    String DELIMIT = ",";
    /**
     * Partial string used to extract class name for this device
     */
    String PART_TS3600 = "LEDMOLULE";
    /**
     * Each PART_ string is paired by position with a class name in PART_CLASS_MAP. A new card
     * needs an entry in both, added in the same order.
     */
    String PART_MEM1 = "TS31";
    String PART_TS3500 = "TS3500"; 
    String PART_TS3000 = "TS3000"; 
    String PART_TS3100_04 = "TS3100_04"; 
    String PART_TS3600_04 = "TS3600_04"; 
    /**
     * Package name to find implementing classes : AbstractTSCardView instance.
     */
    String PACKAGE = "com.telvenix.dci.timesource.ui.widgets.physicalviews.";
    /**
     * Class names of the physical card views.
     */
    String CLASS_LEDMODULE = "com.telvenix.dci.timesource.ui.widgets.physicalviews.LedCard";
    /**
     * The class names are plain strings, so renaming or moving a view class is not caught by the
     * compiler.
     */
    String CLASS_TS31 = "com.telvenix.dci.timesource.ui.widgets.physicalviews.TS3100";
     String CLASS_TS3500 = "com.telvenix.dci.timesource.ui.widgets.physicalviews.TS3500";
     String CLASS_TS3000 = "com.telvenix.dci.timesource.ui.widgets.physicalviews.TS3000";
     String CLASS_TS3100_04 = "com.telvenix.dci.timesource.ui.widgets.physicalviews.TS3100_04";
     String CLASS_TS3600_04 = "com.telvenix.dci.timesource.ui.widgets.physicalviews.TS3600_04";
    /**
     * String array configured as U1,C1,U2,C2,...,Un,Cn, where
     * <ul>
     * <li> Ui == physical card string identifier (String)</li>
     * <li>Ci == Concrete physical card View class name (String).</li>
     * </ul>
     */
    String[] PART_CLASS_MAP =  {
        PART_TS3600,CLASS_LEDMODULE, 
        PART_MEM1,CLASS_TS31,
        PART_TS3500,CLASS_TS3500,
        PART_TS3000,CLASS_TS3000,
         PART_TS3100_04,CLASS_TS3100_04,
         PART_TS3600_04,CLASS_TS3600_04};


    /**
     * Object array configured to map System Manager LED states to current LED states displayed
     * by LED modules. Format U1,C1,U2,C2,...,Un,Cn, where
     * <ul>
     * <li> U == System Manager state (String)</li>
     * <li> C == LED state.</li>
     * </ul>
     */
    Object[] LED_STATE_MAP  = {
        "RED",ILED.LED_RED,
        "OFF",ILED.LED_WHITE,
        "GREEN",ILED.LED_GREEN,
        "ORANGE",ILED.LED_ORANGE,
        "YELLOW",ILED.LED_YELLOW,

        // System manager blinking states.
        "FLASHING_GREEN",ILED.LED_GREEN,
        "FLASHING_RED",ILED.LED_RED,
        "FLASHING_YELLOW",ILED.LED_YELLOW
    };

    /**
     * Array defines set of LED states that require blinking
     */
    Object[] BLINK_STATE_ARRAY = {
        "GREEN",
        "RED",
        "YELLOW"
    };



    /**
     * Member blinking array.
     */
    static Set BLINK_SET  = new HashSet(Arrays.asList(BLINK_STATE_ARRAY));

}
