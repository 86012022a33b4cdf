/*
 * Lays out the timing insertion card face: two title lines, ten LEDs in east and west groups split
 * by a FAULT LED, and further labels lower down. Each element is a name paired with a Point2D. The
 * LED list and the label list are flat Object arrays read two elements at a time. The label list
 * reuses the LED names, so each LED and its caption share a key. This card points to its own image
 * path rather than the blank card image used by the other interfaces here.
 */
package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

import java.awt.geom.Point2D;

public interface ITIMModule {
    String LABEL_TITLE_1 = "TIMING";
    String LABEL_TITLE_2 = "INSERTION";

    String LED_POWER = "POWER";
    String LED_BYP = "BYP";
    String LED_SLIP = "SLIP";
    /**
     * The east and west OOF, LOS and AIS names hold equal strings. In both arrays these entries
     * differ only by their location and their position in the array.
     */
    String LED_EASTOOF = "OOF";
    String LED_EASTLOS = "LOS";
    String LED_EASTAIS = "AIS";
    /**
     * EAST and the first WEST are group headings at x 0.0524481, left of the LED column at
     * 0.13278.
     */
    String LABEL_EAST = "EAST";
    String LABEL_WEST1 = "WEST";
    String LED_FAULT = "FAULT";
    String LED_WESTOOF = "OOF";
    String LED_WESTLOS = "LOS";
    String LED_WESTAIS = "AIS";
    String LABEL_BYPASS = "BYPASS";
    String LABEL_BUFFER = "BUFFER";
    String LABEL_RESET = "RESET";
    String LABEL_EASTIN = "EAST IN";
    String LABEL_EASTOUT = "EAST OUT";
    /**
     * Has the same text as LABEL_WEST1 but is placed at y 0.879063, far below that heading at
     * 0.357063.
     */
    String LABEL_WEST2 = "WEST";

    public static final Point2D.Double LABEL_LOC_TITLE_1 = new Point2D.Double(0.23333, 0.13936);
    public static final Point2D.Double LABEL_LOC_TITLE_2 = new Point2D.Double(0.13333, 0.14936);
    /**
     * LED rows sit at x 0.13278 and captions at x 0.3324481, each caption 0.003 lower in y; for
     * example, the SLIP LED is at 0.254063 and its label at 0.257063.
     */
    public static final Point2D.Double LED_LOC_POWER = new Point2D.Double(0.13278, 0.176363);
    public static final Point2D.Double LABEL_LOC_POWER = new Point2D.Double(0.3324481, 0.179363);
    public static final Point2D.Double LED_LOC_BYP = new Point2D.Double(0.13278, 0.216363);
    public static final Point2D.Double LABEL_LOC_BYP = new Point2D.Double(0.3324481, 0.219363);
    /**
     * The EAST heading at y 0.237063 falls between the BYP row (0.216363) and the SLIP row
     * (0.254063).
     */
    public static final Point2D.Double LABEL_LOC_EAST = new Point2D.Double(0.0524481, 0.237063);
    public static final Point2D.Double LED_LOC_SLIP = new Point2D.Double(0.13278, 0.254063);
    public static final Point2D.Double LABEL_LOC_SLIP = new Point2D.Double(0.3324481, 0.257063);
    public static final Point2D.Double LED_LOC_EASTOOF = new Point2D.Double(0.13278, 0.274063);
    public static final Point2D.Double LABEL_LOC_EASTOOF = new Point2D.Double(0.3324481, 0.277063);
    public static final Point2D.Double LED_LOC_EASTLOS = new Point2D.Double(0.13278, 0.294063);
    public static final Point2D.Double LABEL_LOC_EASTLOS = new Point2D.Double(0.3354481, 0.297063);
    public static final Point2D.Double LED_LOC_EASTAIS = new Point2D.Double(0.13278, 0.314063);
    public static final Point2D.Double LABEL_LOC_EASTAIS = new Point2D.Double(0.3324481, 0.317063);
    public static final Point2D.Double LED_LOC_FAULT = new Point2D.Double(0.13278, 0.334063);
    public static final Point2D.Double LABEL_LOC_FAULT = new Point2D.Double(0.3324481, 0.337063);
    /**
     * The WEST heading at y 0.357063 falls between FAULT (0.334063) and the west OOF row
     * (0.374063).
     */
    public static final Point2D.Double LABEL_LOC_WEST1 = new Point2D.Double(0.0524481, 0.357063);
    public static final Point2D.Double LED_LOC_WESTOOF = new Point2D.Double(0.13278, 0.374063);
    public static final Point2D.Double LABEL_LOC_WESTOOF = new Point2D.Double(0.3324481, 0.377063);
    public static final Point2D.Double LED_LOC_WESTLOS = new Point2D.Double(0.13278, 0.394063);
    public static final Point2D.Double LABEL_LOC_WESTLOS = new Point2D.Double(0.3324481, 0.397063);
    public static final Point2D.Double LED_LOC_WESTAIS = new Point2D.Double(0.13278, 0.414063);
    public static final Point2D.Double LABEL_LOC_WESTAIS = new Point2D.Double(0.3324481, 0.417063);
    /**
     * These six labels have no LED. They sit at y 0.512063 and below, and their x values vary per
     * label.
     */
    public static final Point2D.Double LABEL_LOC_BYPASS = new Point2D.Double(0.2524481, 0.512063);
    public static final Point2D.Double LABEL_LOC_BUFFER = new Point2D.Double(0.2324481, 0.599063);
    public static final Point2D.Double LABEL_LOC_RESET = new Point2D.Double(0.2724481, 0.637063);
    public static final Point2D.Double LABEL_LOC_EASTIN = new Point2D.Double(0.2524481, 0.722063);
    public static final Point2D.Double LABEL_LOC_EASTOUT = new Point2D.Double(0.1924481, 0.802063);
    public static final Point2D.Double LABEL_LOC_WEST2 = new Point2D.Double(0.3424481, 0.879063);

    /**
     * Ten pairs, or twenty elements, in top-to-bottom row order from POWER down to the west AIS
     * LED.
     */
    public static final Object[] LED_DATA_LIST =
        new Object[]{
            LED_POWER, LED_LOC_POWER,
            LED_BYP, LED_LOC_BYP,
            LED_SLIP, LED_LOC_SLIP,
            LED_EASTOOF, LED_LOC_EASTOOF,
            LED_EASTLOS, LED_LOC_EASTLOS,
            LED_EASTAIS, LED_LOC_EASTAIS,
            LED_FAULT, LED_LOC_FAULT,
            LED_WESTOOF, LED_LOC_WESTOOF,
            LED_WESTLOS, LED_LOC_WESTLOS,
            LED_WESTAIS, LED_LOC_WESTAIS
    };

    /**
     * Eighteen pairs, or thirty-six elements: the ten LED captions first, then the six lower
     * labels, the two group headings and the two title lines.
     */
    public static final Object[] LABEL_DATA_LIST =
        new Object[]{
            LED_POWER, LABEL_LOC_POWER,
            LED_BYP, LABEL_LOC_BYP,
            LED_SLIP, LABEL_LOC_SLIP,
            LED_EASTOOF, LABEL_LOC_EASTOOF,
            LED_EASTLOS, LABEL_LOC_EASTLOS,
            LED_EASTAIS, LABEL_LOC_EASTAIS,
            LED_FAULT, LABEL_LOC_FAULT,
            LED_WESTOOF, LABEL_LOC_WESTOOF,
            LED_WESTLOS, LABEL_LOC_WESTLOS,
            LED_WESTAIS, LABEL_LOC_WESTAIS,
            LABEL_BYPASS, LABEL_LOC_BYPASS,
            LABEL_BUFFER, LABEL_LOC_BUFFER,
            LABEL_RESET, LABEL_LOC_RESET,
            LABEL_EASTIN, LABEL_LOC_EASTIN,
            LABEL_EASTOUT, LABEL_LOC_EASTOUT,
            LABEL_WEST2, LABEL_LOC_WEST2,
            LABEL_EAST, LABEL_LOC_EAST,
            LABEL_WEST1, LABEL_LOC_WEST1,
            LABEL_TITLE_1, LABEL_LOC_TITLE_1,
            LABEL_TITLE_2, LABEL_LOC_TITLE_2
    };

    /**
     * Names the card and picks its background image. The image path is the one value here that
     * differs in kind from the blank card used elsewhere.
     */
    public static final String CARD_TITLE = "Timing Inseration Module";
    public static final String CARD_IMAGE = "com.telvenix.dci.tsg3800.ui.dciimages.tsgTimCard.gif";


}
