/*
 * Defines the resource keys, positions and text keys for the Stratum 2E clock card. LED_DATA_LIST
 * pairs each LED key, at an even index, with its point at the next odd index.
 */
package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

import java.awt.geom.Point2D;

/**
 * Constants for Stratum 2E clock
 */
public interface IStratum2E {

    /**
     * Each LED key is BASE plus a card path, so LED_POWER is ssu2000views.stratum2e.leds.power.
     */
    public static final String LED_POWER = ISSU2000Cards.BASE + ".stratum2e.leds.power";
    public static final String LED_STATUS = ISSU2000Cards.BASE + ".stratum2e.leds.status";
    public static final String LED_SELECTED = ISSU2000Cards.BASE + ".stratum2e.leds.selected";
    public static final String LED_WARMUP = ISSU2000Cards.BASE + ".stratum2e.leds.warmup";
    public static final String LED_ACQUIRE = ISSU2000Cards.BASE + ".stratum2e.leds.acquire";
    public static final String LED_LOCKED = ISSU2000Cards.BASE + ".stratum2e.leds.locked";
    public static final String LED_HOLDOVER = ISSU2000Cards.BASE + ".stratum2e.leds.holdover";
    /**
     * All seven LEDs share x 0.13278, so they form one column. The y values rise from 0.17397 to
     * 0.70119, and the wide gap between SELECTED at 0.27490 and WARMUP at 0.54980 splits them into
     * a group of three and a group of four.
     */
    public static final Point2D.Double LED_LOC_POWER = new Point2D.Double(0.13278, 0.17397);
    public static final Point2D.Double LED_LOC_STATUS = new Point2D.Double(0.13278, 0.22444);
    public static final Point2D.Double LED_LOC_SELECTED = new Point2D.Double(0.13278, 0.27490);
    public static final Point2D.Double LED_LOC_WARMUP = new Point2D.Double(0.13278, 0.54980);
    public static final Point2D.Double LED_LOC_ACQUIRE = new Point2D.Double(0.13278, 0.59894);
    public static final Point2D.Double LED_LOC_LOCKED = new Point2D.Double(0.13278, 0.64940);
    public static final Point2D.Double LED_LOC_HOLDOVER = new Point2D.Double(0.13278, 0.70119);
    public static final Object[] LED_DATA_LIST = new Object[]{
            LED_POWER, LED_LOC_POWER,
            LED_STATUS, LED_LOC_STATUS,
            LED_SELECTED, LED_LOC_SELECTED,
            LED_WARMUP, LED_LOC_WARMUP,
            LED_ACQUIRE, LED_LOC_ACQUIRE,
            LED_LOCKED, LED_LOC_LOCKED,
            LED_HOLDOVER, LED_LOC_HOLDOVER
    };
    public static final String CARD_TITLE = ISSU2000Cards.BASE + ".stratum2e.title";
    public static final String CARD_IMAGE = ISSU2000Cards.CARD_STRATUM2E;
    /**
     * CARD keeps its trailing dot so a suffix can be appended directly, while LABEL_LIST comes out
     * as ssu2000views.stratum2e.labels.
     */
    public static final String CARD = "stratum2e.";
    public static final String LABEL_LIST = ISSU2000Cards.BASE + ".stratum2e." + ISSU2000Cards.LABELS;
}
