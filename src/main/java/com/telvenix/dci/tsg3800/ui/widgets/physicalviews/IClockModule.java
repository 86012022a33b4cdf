/*
 * Holds the shared layout data for the clock module card face: LED and label text, their points, a
 * card title and an image resource name. LED_DATA_LIST and LABEL_DATA_LIST alternate a String with
 * its Point2D.Double, so entries must be read and added in pairs. Subinterfaces reuse these
 * constants and redeclare the title text and the label list. Each array is built from the
 * constants in scope where it is declared, so the inherited LABEL_DATA_LIST keeps this interface's
 * STRATUM 2 title.
 */
package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

import java.awt.geom.Point2D;

public interface IClockModule {

    // topRow fields
    public final static String LED_TITLE_TOP = "STRATUM 2";
    public final static String LED_TITLE_BOTTOM = "CLOCK";
    public final static String LED_POWER = "POWER";
    public final static String LED_LOCKED = "LOCKED";
    public final static String LED_SELECTED = "SELECTED";
    public final static String LED_EXTREF = "EXT REF";
    public final static String LABEL_MONITOR = "MONITOR";
    public final static String LED_HOLDOVER = "HOLDOVER";
    public final static String LED_ENDRANGE = "END OF RANGE";
    public final static String LED_ACQUIRE = "ACQUIRE";
    public final static String LED_FAULT = "FAULT";

    // leftColumn fields
    public final static Point2D.Double LABEL_LOC_TITLE_TOP = new Point2D.Double(0.383195, 0.149363);
    public final static Point2D.Double LABEL_LOC_TITLE_BOTTOM = new Point2D.Double(0.423195, 0.159363);
    /**
     * LEDs share x 0.13278 and labels share x 0.1824481, and each label is 0.003 lower than its
     * LED, as with LOCKED at 0.226363 and 0.229363.
     */
    public final static Point2D.Double LED_LOC_POWER = new Point2D.Double(0.13278, 0.176363);
    public final static Point2D.Double LABEL_LOC_POWER = new Point2D.Double(0.1824481, 0.179363);
    public final static Point2D.Double LED_LOC_LOCKED = new Point2D.Double(0.13278, 0.226363);
    public final static Point2D.Double LABEL_LOC_LOCKED = new Point2D.Double(0.1824481, 0.229363);
    public final static Point2D.Double LED_LOC_SELECTED = new Point2D.Double(0.13278, 0.256363);
    public final static Point2D.Double LABEL_LOC_SELECTED = new Point2D.Double(0.1824481, 0.259363);
    public final static Point2D.Double LED_LOC_EXTREF = new Point2D.Double(0.13278, 0.284171);
    public final static Point2D.Double LABEL_LOC_EXTREF = new Point2D.Double(0.1824481, 0.287171);
    public final static Point2D.Double LED_LOC_HOLDOVER = new Point2D.Double(0.13278, 0.3096029);
    public final static Point2D.Double LABEL_LOC_HOLDOVER = new Point2D.Double(0.1824481, 0.3126029);
    public final static Point2D.Double LED_LOC_ENDRANGE = new Point2D.Double(0.13278, 0.339537);
    public final static Point2D.Double LABEL_LOC_ENDRANGE = new Point2D.Double(0.1824481, 0.342537);
    public final static Point2D.Double LED_LOC_ACQUIRE = new Point2D.Double(0.13278, 0.370001);
    public final static Point2D.Double LABEL_LOC_ACQUIRE = new Point2D.Double(0.1824481, 0.373001);
    /**
     * FAULT sits well below the status group, about 0.128 under ACQUIRE's 0.370001, and MONITOR
     * has a label but no LED.
     */
    public final static Point2D.Double LED_LOC_FAULT = new Point2D.Double(0.13278, 0.497764);
    public final static Point2D.Double LABEL_LOC_FAULT = new Point2D.Double(0.1824481, 0.500764);
    public final static Point2D.Double LABEL_LOC_MONITOR = new Point2D.Double(0.0914481, 0.633001);

    public final static Object[] LED_DATA_LIST = {
            LED_POWER, LED_LOC_POWER,
            LED_LOCKED, LED_LOC_LOCKED,
            LED_SELECTED, LED_LOC_SELECTED,
            LED_EXTREF, LED_LOC_EXTREF,
            LED_HOLDOVER, LED_LOC_HOLDOVER,
            LED_ENDRANGE, LED_LOC_ENDRANGE,
            LED_ACQUIRE, LED_LOC_ACQUIRE,
            LED_FAULT, LED_LOC_FAULT
    };

    /**
     * Label order follows the LED order, then adds MONITOR and the two title rows, which have no
     * entry in LED_DATA_LIST.
     */
    public final static Object[] LABEL_DATA_LIST = {
            LED_POWER, LABEL_LOC_POWER,
            LED_LOCKED, LABEL_LOC_LOCKED,
            LED_SELECTED, LABEL_LOC_SELECTED,
            LED_EXTREF, LABEL_LOC_EXTREF,
            LED_HOLDOVER, LABEL_LOC_HOLDOVER,
            LED_ENDRANGE, LABEL_LOC_ENDRANGE,
            LED_ACQUIRE, LABEL_LOC_ACQUIRE,
            LED_FAULT, LABEL_LOC_FAULT,
            LABEL_MONITOR, LABEL_LOC_MONITOR,
            LED_TITLE_TOP, LABEL_LOC_TITLE_TOP,
            LED_TITLE_BOTTOM, LABEL_LOC_TITLE_BOTTOM
    };

    public final static String CARD_TITLE = "Stratum 2 Clock";

    public final static String CARD_IMAGE = "com.telvenix.dci.tsg3800.ui.dciimages.tsgClockCard.gif";
}
