package com.telvenix.dci.prr10.ui.widgets.physicalviews;

import java.awt.geom.Point2D;

/**
 * Interface IReferenceDS1
 * Description:  Constants for Reference DS1 view
 * Positions are normalized to the panel image.
     */
public interface IReferenceDS1 {
    /**
     * IReferenceE1 hides this with "E1", but the lists built in this interface keep "DS1".
     */
    final String LABEL_TITLE = "DS1";

    // LED Titles for building tables
    final String LED_POWER = "POWER";
    final String LED_STATUS = "STATUS";
    final String LED_TRACKING = "TRACKING";
    final String LED_AIS = "AIS";

    // Label and LED positions for the card view
    final Point2D.Double LABEL_LOC_TITLE = new Point2D.Double(0.933195, 0.1575697);
    /**
     * Each label sits 0.06 above its LED in normalized height, for example 0.62483 over 0.68483.
     */
    final Point2D.Double LABEL_LOC_POWER = new Point2D.Double(0.183195, 0.62483);
    final Point2D.Double LED_LOC_POWER = new Point2D.Double(0.203195, 0.68483);
    final Point2D.Double LABEL_LOC_STATUS = new Point2D.Double(0.28734439, 0.62483);
    final Point2D.Double LED_LOC_STATUS = new Point2D.Double(0.30734439, 0.68483);
    final Point2D.Double LED_LOC_TRACKING = new Point2D.Double(0.41734439, 0.68483);
    final Point2D.Double LABEL_LOC_TRACKING = new Point2D.Double(0.38734439, 0.62483);
    final Point2D.Double LABEL_LOC_AIS = new Point2D.Double(0.7824481, 0.62483);
    final Point2D.Double LED_LOC_AIS = new Point2D.Double(0.7904481, 0.68483);

    // Master list of all LED states and locations


    final Object[] LED_DATA_LIST = {LED_POWER, LED_LOC_POWER,
            LED_STATUS, LED_LOC_STATUS,
            LED_TRACKING, LED_LOC_TRACKING,
            LED_AIS, LED_LOC_AIS};

    /**
     * The LED names double as label text. Renaming an LED constant changes both the lookup key and
     * the text shown.
     */
    final Object[] LABEL_DATA_LIST = {LED_POWER, LABEL_LOC_POWER,
            LED_STATUS, LABEL_LOC_STATUS,
            LED_TRACKING, LABEL_LOC_TRACKING,
            LED_AIS, LABEL_LOC_AIS,
            LABEL_TITLE, LABEL_LOC_TITLE
    };

    final String CARD_TITLE = "Reference Controller - DS1";
    /**
     * Same image file as CONTROLLER_CARD.
     */
    final String CARD_IMAGE = "com.telvenix.dci.prr10.ui.dciimages.prr10RefController.gif";
}
