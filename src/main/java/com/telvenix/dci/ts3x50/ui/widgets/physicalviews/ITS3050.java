/*
 * Holds the fixed drawing data for a TS3050 card: LED wire names, label texts, and a relative
 * position for each LED built from shared column and row values. LED_DATA_LIST and LABEL_DATA_LIST
 * are flat arrays that alternate a String name with its Point2D.Double location.
 * AbstractTSCardView.setupLEDLayer and setupLabelLayer read that layout two items at a time,
 * casting the first to String and the second to Point2D.Double. An odd length or a swapped pair
 * makes those loops fail on the cast or on the second next call.
 */
package com.telvenix.dci.ts3x50.ui.widgets.physicalviews;

import java.awt.geom.Point2D;

/**
 * Interface for the TS3050 card object
 *
 */
public interface ITS3050 
{
    public static final String CARD_TITLE = "";
    public static final String CARD_IMAGE = ITSCards.CARD_TS3050;
    
    //Constants representing the actual names for LEDs and labels
    //on the board.
    public static final String LABEL_GPS = "GPS";
    public static final String LABEL_SYS = "SYS";
    public static final String LABEL_CRITICAL = "CRIT";
    public static final String LABEL_MAJOR = "MAJ";
    public static final String LABEL_MINOR = "MIN";
    public static final String LABEL_ACO = "ACO";
    public static final String LABEL_ACO_B = "ACO_B";
    public static final String LABEL_SPANA = "SPANA";
    public static final String LABEL_SPANB = "SPANB";
    public static final String LABEL_ROA = "ROA";
    public static final String LABEL_ROB = "ROB";
    public static final String LABEL_POWER = "POWER";
    public static final String LABEL_POWERA = "POWERA";
    public static final String LABEL_POWERB = "POWERB";
    /**
     * Read once from ITSCards.PartNumMap when this interface is initialized, so "PartNumber" must
     * already be in the map by then. A later put does not change this constant, and an absent key
     * leaves it null.
     */
    public static final String LABEL_PARTNO = ITSCards.PartNumMap.get("PartNumber");
    
    public static final String LED_GPS = "GPS";
    public static final String LED_SYS = "SYS";
    public static final String LED_CRITICAL = "CRITICAL";
    public static final String LED_MAJOR = "MAJOR";
    public static final String LED_MINOR = "MINOR";
    public static final String LED_ACO = "ACO";
    public static final String LED_ACO_B = "ACO_B";
    public static final String LED_SPANA = "SPANA";
    public static final String LED_SPANB = "SPANB";
    public static final String LED_ROA = "ROA";
    public static final String LED_ROB = "ROB";
    public static final String LED_POWER = "POWER";
    public static final String LED_POWERA = "POWERA";
    public static final String LED_POWERB = "POWERB";

    //Constants representing relative x and y coordinates for each LED button
    
    public static final double COL_1 = 192.0/1000;
    /**
     * Same value as COL_1, so SPANB sits directly below SPANA, at (0.192, 0.740) against (0.192,
     * 0.655). COL_4 repeats COL_3 the same way for ROA and ROB.
     */
    public static final double COL_2 = 192.0/1000;
    public static final double COL_3 = 230.0/1000;
    public static final double COL_4 = 230.0/1000;
    public static final double COL_5 = 265.0/1000;
    public static final double COL_7 = 340.0/1000;
    public static final double COL_8 = 410.00/1000;
    /**
     * Values are written as thousandths, so 443.33/1000 gives 0.44333. COL_8 to COL_10 lie close
     * together at 0.41, 0.44333 and 0.47833.
     */
    public static final double COL_9 = 443.33/1000;
    public static final double COL_10 = 478.33/1000;
    public static final double COL_11 = 523.33/1000;
    public static final double COL_12 = 680.0/1000;
    public static final double LABEL_GAP = 40.0/1000;
    public static final double ROW_1 = 655.0/1000;
    public static final double ROW_2 = 740.0/1000;
    public static final double PARTNO_ROW = 150.0/1000;

    //Coordinates for each LED of the card.
    public static final Point2D.Double  LED_LOC_SPANA = new Point2D.Double(COL_1,ROW_1);
    public static final Point2D.Double  LED_LOC_SPANB = new Point2D.Double(COL_2,ROW_2);
    public static final Point2D.Double   LED_LOC_ROA = new Point2D.Double(COL_3,ROW_1);    
    public static final Point2D.Double   LED_LOC_ROB = new Point2D.Double(COL_4,ROW_2);
    public static final Point2D.Double   LED_LOC_GPS = new Point2D.Double(COL_5,ROW_2);    
    public static final Point2D.Double   LED_LOC_SYS = new Point2D.Double(COL_7,ROW_2);
    /**
     * CRITICAL, MAJOR and MINOR take COL_8 to COL_10 on ROW_1. POWER, POWERA and POWERB below
     * reuse the same three columns on ROW_2, forming a two-by-three block.
     */
    public static final Point2D.Double   LED_LOC_CRITICAL = new Point2D.Double(COL_8,ROW_1);
    public static final Point2D.Double   LED_LOC_MAJOR = new Point2D.Double(COL_9,ROW_1);        
    public static final Point2D.Double   LED_LOC_MINOR = new Point2D.Double(COL_10,ROW_1);    
    public static final Point2D.Double   LED_LOC_POWER = new Point2D.Double(COL_8,ROW_2);        
    public static final Point2D.Double   LED_LOC_POWERA = new Point2D.Double(COL_9,ROW_2);
    public static final Point2D.Double   LED_LOC_POWERB = new Point2D.Double(COL_10,ROW_2);
    public static final Point2D.Double   LED_LOC_ACO = new Point2D.Double(COL_11,ROW_2);
    /**
     * Adding LABEL_GAP to COL_12 puts the part-number label at (0.72, 0.15), well above both LED
     * rows at 0.655 and 0.740.
     */
    public static final Point2D.Double LABEL_LOC_PARTNO = new Point2D.Double(COL_12 + LABEL_GAP, PARTNO_ROW);

    /**
     * TS3050 LED Data contain the LED names paired with their relative coordinates
     * that can be associated with an JLEDButton.
     */
    public static final Object[] LED_DATA_LIST =
        new Object[]
        {
		         LED_SPANA, LED_LOC_SPANA, LED_SPANB, LED_LOC_SPANB,
                         LED_ROA, LED_LOC_ROA, LED_ROB, LED_LOC_ROB,
                         LED_GPS, LED_LOC_GPS, LED_SYS, LED_LOC_SYS,
                         LED_CRITICAL, LED_LOC_CRITICAL, LED_MAJOR, LED_LOC_MAJOR, LED_MINOR, LED_LOC_MINOR,
                         LED_POWER, LED_LOC_POWER, LED_POWERA, LED_LOC_POWERA, LED_POWERB, LED_LOC_POWERB,
                         LED_ACO, LED_LOC_ACO
        };
        
    /**
     * Uses the same name-then-location pairing as LED_DATA_LIST. The part number is its only
     * entry, so the other LABEL_ constants are not placed through this list.
     */
    public static final Object[] LABEL_DATA_LIST =
            new Object[]
            {
                         LABEL_PARTNO, LABEL_LOC_PARTNO
             };
 }
