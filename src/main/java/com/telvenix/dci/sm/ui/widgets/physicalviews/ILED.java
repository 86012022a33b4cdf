package com.telvenix.dci.sm.ui.widgets.physicalviews;

import java.awt.Color;

/**
 * This interface defines the interface necessary for an LED to be used in
 * our system.
 *
 */
public interface ILED {
    /**
     * Possible LED states.
     */
    public static final Integer LED_RED = new Integer(0);
    /**
     * LED orange state.
     */
    public static final Integer LED_ORANGE = new Integer(1);
    /**
     * LED yellow state.
     */
    public static final Integer LED_YELLOW = new Integer(2);
    /**
     * LED green state.
     */
    public static final Integer LED_GREEN = new Integer(3);
    /**
     * LED blue state.
     */
    public static final Integer LED_BLUE = new Integer(4);
    /**
     * LED white state.
     */
    public static final Integer LED_WHITE = new Integer(5);
    /**
     * LED gray state.
     */
    public static final Integer LED_GRAY = new Integer(6);
    /**
     * LED black state.
     */
    public static final Integer LED_BLACK = new Integer(7);

    /**
     * Translations of LEDs which are not colors but states
     */
    public static final Integer LED_OFF = LED_GRAY;
    /**
     * LED on state.
     */
    public static final Integer LED_ON = LED_GREEN;

    /**
     * Index into the actual colors to draw. Keep in sync with above state
     * Integers so color indexes align properly.
     */
    public static final Color[] COLORS =
            {Color.red, Color.orange, Color.yellow, Color.green, Color.blue, Color.white, Color.darkGray, Color.black};
}
