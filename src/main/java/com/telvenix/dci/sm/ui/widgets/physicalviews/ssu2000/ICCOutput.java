package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

/**
 * Constants declared here hide the same-named ones in IDS1Output. All other members are inherited
 * from it.
 */
public interface ICCOutput extends IDS1Output {
    /** Identifies the title displayed on the view/documentation panel */
    public static final String CARD_TITLE = 
        "ssu2000views.ccoutput.title";

    /** Identifies the image displayed on the view/documentation panel */
    public static final String CARD_IMAGE = 
        "ssu2000/generalCard.gif";
    
    /**
     * Identifies a common prefix that can be used to reference resources
     * used by the ICCOutput.
     */
    public static final String CARD = "ccoutput.";

    /** Identifies the key used to get the list of zones for labels */
    public static final String LABEL_LIST = 
        "ssu2000views.ccoutput.labels";
}
