/*
 * Shared constants for the TP card views: image resource names, part keys, view class names and
 * LED state tables. TPCardFactory turns PART_CLASS_MAP into a lookup from part key to class name
 * and creates that class by reflection. The card classes read the image names and PartNumMap from
 * here. The flat arrays hold alternating key and value entries, so each must keep an even length.
 */
package com.telvenix.dci.tp.ui.widgets.physicalviews;

import com.telvenix.dci.sm.ui.widgets.physicalviews.ILED;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public interface ITPCards {
    String CARD_IOC = "com.telvenix.dci.tp.ui.dciimages.tpIocCard.gif";
    String CARD_IOC_BLANK = "com.telvenix.dci.tp.ui.dciimages.tpIocBlankCard.gif";
    String CARD_IMC = "com.telvenix.dci.tp.ui.dciimages.tpImcCard.gif";
    String CARD_NEWIMC = "com.telvenix.dci.tp.ui.dciimages.NewIMCCard.gif";
    String CARD_IMC_094 = "com.telvenix.dci.tp.ui.dciimages.tpimc_094_Card.gif";
    String CARD_IMC_094_31 = "com.telvenix.dci.tp.ui.dciimages.tpimc_094_31_Card.GIF";
    String CARD_IMC_BLANK = "com.telvenix.dci.tp.ui.dciimages.tpImcBlankCard.gif";
    /**
     * Lists only the IOC, IMC and blank IMC images, not the newer IMC or blank IOC ones.
     */
    String[] CARDS_ALL = {CARD_IOC, CARD_IMC, CARD_IMC_BLANK};
    String BASE = "tpviews"; //$NON-NLS-1$
    String LABELS = "labels"; //$NON-NLS-1$
    String DELIMIT = ","; //$NON-NLS-1$
    String PART_BLANKIMCCARD = "BLANKIMCCARD"; //$NON-NLS-1$
    String PART_IMC = "IMC"; //$NON-NLS-1$
    String PART_IOC = "IOC1"; //$NON-NLS-1$
    String PART_IOC2 = "IOC2"; //$NON-NLS-1$
    String PACKAGE = "com.telvenix.dci.tp.ui.widgets.physicalviews."; //$NON-NLS-1$
    /**
     * Fully qualified names, because the factory passes them to Class.forName; renaming or moving
     * a view class means changing the string here.
     */
    String CLASS_IMCMODULE = PACKAGE + "IMCModule"; //$NON-NLS-1$
    String CLASS_BLANKIMCCARD = PACKAGE + "BlankImcCard"; //$NON-NLS-1$
    String CLASS_IOCMODULE = PACKAGE + "IOCModule"; //$NON-NLS-1$
    String CLASS_BLANKIOCCARD = PACKAGE + "BlankIocCard"; //$NON-NLS-1$
    String CLASS_NEWIMCMODULE = PACKAGE + "NewIMCModule"; //$NON-NLS-1$
    String CLASS_NEWIOCMODULE = PACKAGE + "NewIOCModule"; //$NON-NLS-1$
    String CLASS_IMCCARD = PACKAGE + "IMCCard"; //$NON-NLS-1$
    String CLASS_NEWIMCCARD = PACKAGE + "NewIMCCard"; //$NON-NLS-1$
    /**
     * Keys for looking up part number text in PartNumMap.
     */
    String IMC_PARTNO = "IMCPartNo"; //$NON-NLS-1$
    String IOC1_PARTNO = "IOC1PartNo"; //$NON-NLS-1$
    String IOC2_PARTNO = "IOC2PartNo"; //$NON-NLS-1$
    // Pairs of part key and the card view class created for it
    String[] PART_CLASS_MAP = {
            PART_IMC, CLASS_IMCMODULE,
            PART_IOC, CLASS_IOCMODULE,
            PART_IOC2, CLASS_NEWIOCMODULE,
            PART_BLANKIMCCARD, CLASS_BLANKIMCCARD,
    };

    /**
     * Alternating state name and LED color entries; each flashing state gives the same color as
     * its steady state, so blinking has to be read from BLINK_SET instead.
     */
    Object[] LED_STATE_MAP = new Object[]{
            "OFF", ILED.LED_GRAY, //$NON-NLS-1$
            "GREEN", ILED.LED_GREEN, //$NON-NLS-1$
            "ORANGE", ILED.LED_ORANGE, //$NON-NLS-1$
            "YELLOW", ILED.LED_YELLOW, //$NON-NLS-1$
            "RED", ILED.LED_RED, //$NON-NLS-1$
            "FLASHING_GREEN", ILED.LED_GREEN, //$NON-NLS-1$
            "FLASHING_RED", ILED.LED_RED, //$NON-NLS-1$
            "FLASHING_YELLOW", ILED.LED_YELLOW, //$NON-NLS-1$
    };

    Object[] BLINK_STATE_ARRAY = new Object[]{
            "FLASHING_GREEN", //$NON-NLS-1$
            "FLASHING_RED", //$NON-NLS-1$
            "FLASHING_YELLOW", //$NON-NLS-1$
    };

    /**
     * Lets a caller test whether a state name blinks with a single contains call; it uses the raw
     * Set type, so entries are plain Objects.
     */
    Set BLINK_SET = new HashSet(Arrays.asList(BLINK_STATE_ARRAY));

    /**
     * Interface fields are implicitly static and final, but this map's contents can still change
     * and it starts empty. NewIOCModule reads IOC2_PARTNO from it when an instance is built, and
     * gets null if no entry has been put in by then.
     */
    Map<String, String> PartNumMap = new HashMap<String, String>();
}
