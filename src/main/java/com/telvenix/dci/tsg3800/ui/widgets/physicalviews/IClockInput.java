/*
 * Holds fixed layout data for a clock input card: LED and label text, their Point2D.Double
 * positions, a card title and an image resource name. LED_DATA_LIST and LABEL_DATA_LIST alternate
 * a String with its point, so they must be read two entries at a time and kept in pairs.
 */
package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

import java.awt.geom.Point2D;

public interface IClockInput {

    // topRow fields
    public final static String LED_TITLE = "CLOCK INPUT";
    public final static String LED_POWER = "POWER";
    public final static String LED_CURREF = "CUR REF";
    public final static String LED_LOS = "LOS";
    public final static String LED_INPUTFAULT = "INPUT FAULT";
    public final static String LABEL_INPUT = "INPUT";
    public final static String LABEL_FAULT = "FAULT";
    public final static String LED_FAULT = LABEL_FAULT;

    // leftColumn fields
    public final static Point2D.Double LED_LOC_POWER = new Point2D.Double(0.13278, 0.176363);
    public final static Point2D.Double LABEL_LOC_TITLE = new Point2D.Double(0.03333, 0.14936);
    public final static Point2D.Double LABEL_LOC_POWER = new Point2D.Double(0.3324481, 0.179363);
    public final static Point2D.Double LED_LOC_REF = new Point2D.Double(0.13278, 0.216363);
    public final static Point2D.Double LABEL_LOC_REF = new Point2D.Double(0.3324481, 0.219363);
    public final static Point2D.Double LED_LOC_LOS = new Point2D.Double(0.13278, 0.397764);
    public final static Point2D.Double LABEL_LOC_LOS = new Point2D.Double(0.3324481, 0.400764);

    public final static Point2D.Double LED_LOC_INPUTFAULT = new Point2D.Double(0.13278, 0.427764);
    /**
     * INPUT FAULT is split into two label rows: INPUT at y 0.425764 just above the LED's 0.427764,
     * and FAULT at 0.435764 below it.
     */
    public final static Point2D.Double LABEL_LOC_INPUT = new Point2D.Double(0.3324481, 0.425764);
    public final static Point2D.Double LABEL_LOC_INPUTF = new Point2D.Double(0.3324481, 0.435764);
    public final static Point2D.Double LED_LOC_FAULT = new Point2D.Double(0.13278, 0.457764);
    public final static Point2D.Double LABEL_LOC_FAULT = new Point2D.Double(0.3324481, 0.460764);

    public final static Object[] LED_DATA_LIST = {
            LED_POWER, LED_LOC_POWER,
            LED_CURREF, LED_LOC_REF,
            LED_LOS, LED_LOC_LOS,
            LED_INPUTFAULT, LED_LOC_INPUTFAULT,
            LED_FAULT, LED_LOC_FAULT
    };

    /**
     * Labels are keyed by their text, so FAULT appears twice with different points, and the title
     * has a label but no LED.
     */
    public final static Object[] LABEL_DATA_LIST = {
            LED_POWER, LABEL_LOC_POWER,
            LED_CURREF, LABEL_LOC_REF,
            LED_LOS, LABEL_LOC_LOS,
            LABEL_FAULT, LABEL_LOC_FAULT,
            LABEL_FAULT, LABEL_LOC_INPUTF,
            LABEL_INPUT, LABEL_LOC_INPUT,
            LED_TITLE, LABEL_LOC_TITLE
    };

    public final static String CARD_TITLE = "Clock Input";

    public final static String CARD_IMAGE = "com.telvenix.dci.tsg3800.ui.dciimages.tsgBlankCard.gif";

}
