/*
 * Defines the text and positions for an output card's LEDs and labels. They are kept as
 * name/location pairs in two flat Object arrays, plus a card title and an image path.
 */
package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

import java.awt.geom.Point2D;

public interface IOutput {
    String LABEL_TITLE_1 = "OUTPUT";

    String LED_POWER = "POWER";
    String LED_INPFAULTA = "A";
    String LED_INPFAULTB = "B";
    /**
     * "OUTPUT FAULT" has an LED entry but no label under this name; its caption is drawn as the
     * two separate labels OUTPUT and FAULT.
     */
    String LED_OUTFAULT = "OUTPUT FAULT";

    /**
     * Holds the same string as LABEL_TITLE_1, so the label list has two "OUTPUT" entries that
     * differ only in their locations.
     */
    String LABEL_OUTPUT = "OUTPUT";
    String LABEL_FAULT = "FAULT";
    String LABEL_INPFAULT = "INPUT FAULT";

    public static final Point2D.Double LABEL_LOC_TITLE_1 = new Point2D.Double(0.25333, 0.13936);

    public static final Point2D.Double LED_LOC_POWER = new Point2D.Double(0.15333, 0.176363);
    public static final Point2D.Double LABEL_LOC_POWER = new Point2D.Double(0.3324481, 0.179363);
    public static final Point2D.Double LED_LOC_INPFAULTA = new Point2D.Double(0.15333, 0.3040635);
    public static final Point2D.Double LABEL_LOC_INPFAULTA = new Point2D.Double(0.3324481, 0.3070635);
    public static final Point2D.Double LED_LOC_INPFAULTB = new Point2D.Double(0.15333, 0.3340635);
    public static final Point2D.Double LABEL_LOC_INPFAULTB = new Point2D.Double(0.3324481, 0.3370635);
    public static final Point2D.Double LED_LOC_OUTFAULT = new Point2D.Double(0.15333, 0.397764);
    /**
     * OUTPUT and FAULT stack 0.01 apart in y (0.395764 and 0.405764), bracketing the output-fault
     * LED at 0.397764.
     */
    public static final Point2D.Double LABEL_LOC_OUTPUT = new Point2D.Double(0.3324481, 0.395764);
    public static final Point2D.Double LABEL_LOC_FAULT = new Point2D.Double(0.3324481, 0.405764);
    /**
     * INPUT FAULT is a heading for the A and B rows: its y of 0.2770635 lies above the A LED at
     * 0.3040635.
     */
    public static final Point2D.Double LABEL_LOC_INPFAULT = new Point2D.Double(0.0524481, 0.2770635);

    /**
     * Alternates name and Point2D, giving four pairs and eight elements in top-to-bottom order.
     */
    public static final Object[] LED_DATA_LIST =
        new Object[]{
            LED_POWER, LED_LOC_POWER,
            LED_INPFAULTA, LED_LOC_INPFAULTA,
            LED_INPFAULTB, LED_LOC_INPFAULTB,
            LED_OUTFAULT, LED_LOC_OUTFAULT
    };

    /**
     * Seven pairs, or fourteen elements; the last three names (FAULT aside from OUTPUT, INPUT
     * FAULT and the title) have no LED of their own.
     */
    public static final Object[] LABEL_DATA_LIST =
        new Object[]{
            LED_POWER, LABEL_LOC_POWER,
            LED_INPFAULTA, LABEL_LOC_INPFAULTA,
            LED_INPFAULTB, LABEL_LOC_INPFAULTB,
            LABEL_OUTPUT, LABEL_LOC_OUTPUT,
            LABEL_FAULT, LABEL_LOC_FAULT,
            LABEL_INPFAULT, LABEL_LOC_INPFAULT,
            LABEL_TITLE_1, LABEL_LOC_TITLE_1
    };

    public static final String CARD_TITLE = "Output Module";
    public static final String CARD_IMAGE = "com.telvenix.dci.tsg3800.ui.dciimages.tsgBlankCard.gif";
}
