/*
 * Adds the second and third port LEDs to the one-port input layout inherited from IOnePortInput.
 * LED_DATA_LIST and LABEL_DATA_LIST are flat name and location pairs, and the first four LED names
 * match the titles that OnePortInput.convertLEDName returns.
 */
package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

import java.awt.geom.Point2D;

public interface IThreePortInput extends IOnePortInput
{
    /**
     * Card Title
     */
    public static final String LABEL_TITLE = "3-PORT INPUT";
    
    /**
     * Three Port Input Card LED / Labels
     */
    public static final String LED_PT2 = "PT2";
    public static final String LED_PT3 = "PT3";
    
    /**
     * PT2 and PT3 share x 0.15333 and are 0.03 apart in y; each label sits 0.003 lower than its
     * LED, at x 0.3324481.
     */
    public static final Point2D.Double LED_LOC_PT2 =
        new Point2D.Double(0.15333,0.427764);

    public static final Point2D.Double LABEL_LOC_PT2 =
        new Point2D.Double(0.3324481, 0.430764);

    public static final Point2D.Double LED_LOC_PT3 =
        new Point2D.Double(0.15333,0.457764);

    public static final Point2D.Double LABEL_LOC_PT3 =
        new Point2D.Double(0.3324481, 0.460764);

    public static final Object[] LED_DATA_LIST =
    {
        "POWER", LED_LOC_POWER, 
        "REF", LED_LOC_REF,
        "MOD FLT", LED_LOC_MODFLT,
        "PT1", LED_LOC_PT1,
        LED_PT2, LED_LOC_PT2,
        LED_PT3, LED_LOC_PT3
    };
    
    public static final Object[] LABEL_DATA_LIST =
    {
        "POWER", LABEL_LOC_POWER, 
        "REF", LABEL_LOC_REF,
        "MOD FLT", LABEL_LOC_MODFLT,
        "PT1", LABEL_LOC_PT1,
        LED_PT2, LABEL_LOC_PT2,
        LED_PT3, LABEL_LOC_PT3,
        "PORT FAULT", LABEL_LOC_PORTFLT,
        LABEL_TITLE, LABEL_LOC_TITLE,
    };
    
    public static final String CARD_TITLE = "3-Port Input";
    
}
