/*
 * Holds fixed layout data for a DS1 input card: six LED names, label text, their points, a card
 * title and an image resource name. LED_DATA_LIST and LABEL_DATA_LIST alternate a String with its
 * Point2D.Double, so entries come in pairs and the text at each even index names the point after
 * it. The label list repeats each LED name with a label point, then adds the MONITOR and title
 * labels, which have no LED.
 */
package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

import java.awt.geom.Point2D;

public interface IDS1Input {

    // topRow fields
    public final static String LABEL_TITLE = "DS1 INPUT";
    public final static String LED_POWER = "POWER";
    public final static String LED_REFERENCE = "REF";
    public final static String LED_YELALARM = "YEL ALM";
    public final static String LED_LOS = "LOS";
    public final static String LED_AIS = "AIS";
    public final static String LED_OOF = "OOF";
    public final static String LABEL_MONITOR_NAME = "MONITOR";

    // leftColumn fields
    public final static Point2D.Double LABEL_LOC_TITLE = new Point2D.Double(0.13333, 0.14936);
    /**
     * LEDs share x 0.13278 and labels share x 0.3324481, and each label is 0.003 lower than its
     * LED, as with REF at 0.216363 and 0.219363.
     */
    public final static Point2D.Double LED_LOC_POWER = new Point2D.Double(0.13278, 0.176363);
    public final static Point2D.Double LABEL_LOC_POWER = new Point2D.Double(0.3324481, 0.179363);
    public final static Point2D.Double LED_LOC_REF = new Point2D.Double(0.13278, 0.216363);
    public final static Point2D.Double LABEL_LOC_REF = new Point2D.Double(0.3324481, 0.219363);
    public final static Point2D.Double LED_LOC_YELALM = new Point2D.Double(0.13278, 0.3070635);
    public final static Point2D.Double LABEL_LOC_YELALM = new Point2D.Double(0.3324481, 0.3100635);
    /**
     * LOS, AIS and OOF are spaced 0.03 apart, from 0.397764 to 0.457764, while YEL ALM sits alone
     * at 0.3070635.
     */
    public final static Point2D.Double LED_LOC_LOS = new Point2D.Double(0.13278, 0.397764);
    public final static Point2D.Double LABEL_LOC_LOS = new Point2D.Double(0.3324481, 0.400764);
    public final static Point2D.Double LED_LOC_AIS = new Point2D.Double(0.13278, 0.427764);
    public final static Point2D.Double LABEL_LOC_AIS = new Point2D.Double(0.3324481, 0.430764);
    public final static Point2D.Double LED_LOC_OOF = new Point2D.Double(0.13278, 0.457764);
    public final static Point2D.Double LABEL_LOC_OOF = new Point2D.Double(0.3324481, 0.460764);
    /**
     * MONITOR is a label only, placed low on the card at y 0.630001.
     */
    public final static Point2D.Double LABEL_LOC_MONITOR = new Point2D.Double(0.214481, 0.630001);

    public final static Object[] LED_DATA_LIST = {
            LED_POWER, LED_LOC_POWER,
            LED_REFERENCE, LED_LOC_REF,
            LED_YELALARM, LED_LOC_YELALM,
            LED_LOS, LED_LOC_LOS,
            LED_AIS, LED_LOC_AIS,
            LED_OOF, LED_LOC_OOF
    };

// Add the labels to the LED codes.

    public final static Object[] LABEL_DATA_LIST = {
            LED_POWER, LABEL_LOC_POWER,
            LED_REFERENCE, LABEL_LOC_REF,
            LED_YELALARM, LABEL_LOC_YELALM,
            LED_LOS, LABEL_LOC_LOS,
            LED_AIS, LABEL_LOC_AIS,
            LED_OOF, LABEL_LOC_OOF,
            LABEL_MONITOR_NAME, LABEL_LOC_MONITOR,
            LABEL_TITLE, LABEL_LOC_TITLE
    };
    public final static String CARD_TITLE = "DS1 Input";

    public final static String CARD_IMAGE = "com.telvenix.dci.tsg3800.ui.dciimages.tsgInputCard.gif";
}
