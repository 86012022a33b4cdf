package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

/**
 * Defines children and attributes of a IClockType1 card view.
 * 
 */
public interface IClockType1 extends IStratum2E {
    /** Identifies the title displayed on the view/documentation panel */
    public static final String CARD_TITLE = 
        "ssu2000views.clocktype1.title";

    /** Identifies the image displayed on the view/documentation panel */
    public static final String CARD_IMAGE = 
        "ssu2000/clockType1.gif";
    
    /**
     * Identifies a common prefix that can be used to reference resources
     * used by the Clock Card.
     */
    public static final String CARD = "clocktype1.";

    /** Identifies the key used to get the list of zones for labels */
    public static final String LABEL_LIST = 
        "ssu2000views.clocktype1.labels";
}
