/*
 * Positions and text for the status module card view, with coordinates given as fractions of the
 * card image. LED_DATA_LIST and LABEL_DATA_LIST hold alternating name and Point2D pairs, and the
 * LED names double as the text of the label beside each LED. Sub-interfaces such as IOSCRubidium
 * hide these lists with their own to change the text while keeping the positions.
 */
package com.telvenix.dci.prr10.ui.widgets.physicalviews;

import java.awt.geom.Point2D;

/**
 * Interface IStatusModule
 * Description:
 * Positions are normalized to the panel image.
 * Label x,y denote the start of the bitmap, rather than the end.
     */
public interface IStatusModule {
    final String LABEL_TITLE_1 = "PRIMARY";
    final String LABEL_TITLE_2 = "REFERENCE";
    final String LABEL_TITLE_3 = "RECEIVER";
    final String LABEL_ALARMS = "ALARMS";
    final String LED_CRITICAL = "CRIT";
    final String LED_MAJOR = "MAJOR";
    final String LED_MINOR = "MINOR";
    final String LABEL_PWR = "-48V PWR";
    final String LED_A = "A";
    final String LED_B = "B";
    final String LABEL_MODULE = "MODULE";
    final String LED_STATUS = "STATUS";


    // Label and LED positions for the card view
    final Point2D.Double LABEL_LOC_TITLE_1 = new Point2D.Double(0.757285, 0.157285);
    /**
     * The title lines share x 0.757285 and step 0.02 down the card: 0.157285, 0.177285, 0.197285.
     */
    final Point2D.Double LABEL_LOC_TITLE_2 = new Point2D.Double(0.757285, 0.177285);
    final Point2D.Double LABEL_LOC_TITLE_3 = new Point2D.Double(0.757285, 0.197285);
    final Point2D.Double LABEL_LOC_ALARMS = new Point2D.Double(0.757285, 0.248223);
    /**
     * Where an LED and its label share a row, the label sits 0.05 to the right. For example, the
     * CRIT LED is at 0.787285 and its text at 0.837285, both at y 0.286954.
     */
    final Point2D.Double LABEL_LOC_CRITICAL = new Point2D.Double(0.837285, 0.286954);
    final Point2D.Double LED_LOC_CRITICAL = new Point2D.Double(0.787285, 0.286954);
    final Point2D.Double LABEL_LOC_MAJOR = new Point2D.Double(0.837285, 0.327285);
    final Point2D.Double LED_LOC_MAJOR = new Point2D.Double(0.15333, 0.327285);
    final Point2D.Double LED_LOC_MINOR = new Point2D.Double(0.15333, 0.367285);
    final Point2D.Double LABEL_LOC_MINOR = new Point2D.Double(0.837285, 0.367285);
    final Point2D.Double LABEL_LOC_PWR = new Point2D.Double(0.757285, 0.427285);
    final Point2D.Double LED_LOC_A = new Point2D.Double(0.787285, 0.467285);
    final Point2D.Double LABEL_LOC_A = new Point2D.Double(0.837285, 0.467285);
    final Point2D.Double LED_LOC_B = new Point2D.Double(0.787285, 0.507285);
    final Point2D.Double LABEL_LOC_B = new Point2D.Double(0.837285, 0.507285);
    final Point2D.Double LABEL_LOC_MODULE = new Point2D.Double(0.757285, 0.567285);
    final Point2D.Double LABEL_LOC_STATUS = new Point2D.Double(0.837285, 0.607285);
    final Point2D.Double LED_LOC_STATUS = new Point2D.Double(0.787285, 0.607285);

    /**
     * Six pairs: even indices hold LED names and odd indices hold their Point2D locations.
     */
    final Object[] LED_DATA_LIST = {LED_CRITICAL, LED_LOC_CRITICAL,
            LED_MAJOR, LED_LOC_MAJOR,
            LED_MINOR, LED_LOC_MINOR,
            LED_A, LED_LOC_A,
            LED_B, LED_LOC_B,
            LED_STATUS, LED_LOC_STATUS
    };

    /**
     * Twelve pairs. The first six repeat the LED names with their label positions, and the
     * remaining six are text-only labels with no LED.
     */
    final Object[] LABEL_DATA_LIST = {LED_CRITICAL, LABEL_LOC_CRITICAL,
            LED_MAJOR, LABEL_LOC_MAJOR,
            LED_MINOR, LABEL_LOC_MINOR,
            LED_A, LABEL_LOC_A,
            LED_B, LABEL_LOC_B,
            LED_STATUS, LABEL_LOC_STATUS,
            LABEL_TITLE_1, LABEL_LOC_TITLE_1,
            LABEL_TITLE_2, LABEL_LOC_TITLE_2,
            LABEL_TITLE_3, LABEL_LOC_TITLE_3,
            LABEL_ALARMS, LABEL_LOC_ALARMS,
            LABEL_PWR, LABEL_LOC_PWR,
            LABEL_MODULE, LABEL_LOC_MODULE
    };
    final String CARD_TITLE = "Status Module";
    /**
     * The status module uses the quartz oscillator main image, the same resource as
     * QUARTZ_OSC_MAIN.
     */
    final String CARD_IMAGE = "com.telvenix.dci.prr10.ui.dciimages.prr10QuartzOSCMain.gif";
}
