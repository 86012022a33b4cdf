/*
 * Holds fixed layout data for a G.703/6 input card: LED and label text, their points, a card title
 * and an image resource name. Both data lists alternate a String with its Point2D.Double, so they
 * must be walked two entries at a time. Every point matches IDS1Input's, with REM ALM in the row
 * that holds YEL ALM there, and the card uses the same input-card image.
 */
package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

import java.awt.geom.Point2D;

public interface IG7036Input {

    // topRow fields
    public final static String LABEL_TITLE = "G.703/6 Input";
    public final static String LED_POWER = "POWER";
    public final static String LED_REFERENCE = "REF";
    public final static String LED_REMALARM = "REM ALM";
    public final static String LED_LOS = "LOS";
    public final static String LED_AIS = "AIS";
    public final static String LED_OOF = "OOF";
    public final static String LABEL_MONITOR_NAME = "MONITOR";

    // leftColumn fields
    public final static Point2D.Double LABEL_LOC_TITLE = new Point2D.Double(0.13333, 0.14936);
    /**
     * Each label starts 0.1996681 right of its LED and 0.003 lower, so POWER's LED is at (0.13278,
     * 0.176363) and its label at (0.3324481, 0.179363).
     */
    public final static Point2D.Double LED_LOC_POWER = new Point2D.Double(0.13278, 0.176363);
    public final static Point2D.Double LABEL_LOC_POWER = new Point2D.Double(0.3324481, 0.179363);
    public final static Point2D.Double LED_LOC_REF = new Point2D.Double(0.13278, 0.216363);
    public final static Point2D.Double LABEL_LOC_REF = new Point2D.Double(0.3324481, 0.219363);
    public final static Point2D.Double LED_LOC_REMALM = new Point2D.Double(0.13278, 0.3070635);
    public final static Point2D.Double LABEL_LOC_REMALM = new Point2D.Double(0.3324481, 0.3100635);
    public final static Point2D.Double LED_LOC_LOS = new Point2D.Double(0.13278, 0.397764);
    public final static Point2D.Double LABEL_LOC_LOS = new Point2D.Double(0.3324481, 0.400764);
    public final static Point2D.Double LED_LOC_AIS = new Point2D.Double(0.13278, 0.427764);
    public final static Point2D.Double LABEL_LOC_AIS = new Point2D.Double(0.3324481, 0.430764);
    public final static Point2D.Double LED_LOC_OOF = new Point2D.Double(0.13278, 0.457764);
    public final static Point2D.Double LABEL_LOC_OOF = new Point2D.Double(0.3324481, 0.460764);
    public final static Point2D.Double LABEL_LOC_MONITOR = new Point2D.Double(0.214481, 0.630001);

    public final static Object[] LED_DATA_LIST = {
            LED_POWER, LED_LOC_POWER,
            LED_REFERENCE, LED_LOC_REF,
            LED_REMALARM, LED_LOC_REMALM,
            LED_LOS, LED_LOC_LOS,
            LED_AIS, LED_LOC_AIS,
            LED_OOF, LED_LOC_OOF
    };

    /**
     * Each LED name reappears here with its label point, followed by MONITOR and the title, which
     * are labels only.
     */
    public final static Object[] LABEL_DATA_LIST = {
            LED_POWER, LABEL_LOC_POWER,
            LED_REFERENCE, LABEL_LOC_REF,
            LED_REMALARM, LABEL_LOC_REMALM,
            LED_LOS, LABEL_LOC_LOS,
            LED_AIS, LABEL_LOC_AIS,
            LED_OOF, LABEL_LOC_OOF,
            LABEL_MONITOR_NAME, LABEL_LOC_MONITOR,
            LABEL_TITLE, LABEL_LOC_TITLE
    };

    public final static String CARD_TITLE = "G.703/6 Input";

    public final static String CARD_IMAGE = "com.telvenix.dci.tsg3800.ui.dciimages.tsgInputCard.gif";
}
