/*
 * Holds the fixed text and positions for drawing a one-port input card face. Each name string is
 * paired with a Point2D location, and two flat Object arrays list those pairs for a consumer to
 * walk. The card title and image path sit outside the arrays.
 */
package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

import java.awt.geom.Point2D;

public interface IOnePortInput {
    String LABEL_TITLE = "1-PORT INPUT";
    String LED_POWER = "POWER";
    String LED_REFERENCE = "REF";
    String LED_MODFLT = "MOD FLT";
    String LABEL_PORTFLT = "PORT FAULT";
    String LED_PT1 = "PT1";

    /**
     * The title has a label position but no LED entry.
     */
    public static final Point2D.Double LABEL_LOC_TITLE = new Point2D.Double(0.02333, 0.14936);

    /**
     * Each caption sits at x 0.3324481, against the LED's 0.15333, and 0.003 lower in y; for
     * example, LED y 0.176363 gives label y 0.179363.
     */
    public static final Point2D.Double LED_LOC_POWER = new Point2D.Double(0.15333, 0.176363);
    public static final Point2D.Double LABEL_LOC_POWER = new Point2D.Double(0.3324481, 0.179363);
    public static final Point2D.Double LED_LOC_REF = new Point2D.Double(0.15333, 0.216363);
    public static final Point2D.Double LABEL_LOC_REF = new Point2D.Double(0.3324481, 0.219363);
    public static final Point2D.Double LED_LOC_MODFLT = new Point2D.Double(0.15333, 0.3070635);
    public static final Point2D.Double LABEL_LOC_MODFLT = new Point2D.Double(0.3324481, 0.3100635);
    public static final Point2D.Double LABEL_LOC_PORTFLT = new Point2D.Double(0.11333, 0.3700635);
    public static final Point2D.Double LED_LOC_PT1 = new Point2D.Double(0.15333, 0.397764);
    public static final Point2D.Double LABEL_LOC_PT1 = new Point2D.Double(0.3324481, 0.400764);

    /**
     * Even indexes hold a name and odd indexes its Point2D. Four pairs give eight elements, so a
     * reader must step by two and cast each element.
     */
    public static final Object[] LED_DATA_LIST =
        new Object[]{
            LED_POWER, LED_LOC_POWER,
            LED_REFERENCE, LED_LOC_REF,
            LED_MODFLT, LED_LOC_MODFLT,
            LED_PT1, LED_LOC_PT1};

    /**
     * Reuses the LED names as caption keys, then adds PORT FAULT and the title, which have no LED.
     * That makes six pairs, or twelve elements.
     */
    public static final Object[] LABEL_DATA_LIST =
        new Object[]{
            LED_POWER, LABEL_LOC_POWER,
            LED_REFERENCE, LABEL_LOC_REF,
            LED_MODFLT, LABEL_LOC_MODFLT,
            LED_PT1, LABEL_LOC_PT1,
            LABEL_PORTFLT, LABEL_LOC_PORTFLT,
            LABEL_TITLE, LABEL_LOC_TITLE
    };

    public static final String CARD_TITLE = "1-Port Input";
    public static final String CARD_IMAGE = "com.telvenix.dci.tsg3800.ui.dciimages.tsgBlankCard.gif";

}
