/*
 * Inherits every Stratum 2E LED key and position unchanged, and hides only the title, artwork,
 * card prefix and label list with stratum3e values.
 */
package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

/**
 * Constants for Stratum 3E clock
 */
public interface IStratum3E extends IStratum2E {

    public static final String CARD_TITLE = ISSU2000Cards.BASE + ".stratum3e.title";
    public static final String CARD_IMAGE = ISSU2000Cards.CARD_STRATUM3E;
    public static final String CARD = "stratum3e.";
    public static final String LABEL_LIST = ISSU2000Cards.BASE + ".stratum3e." + ISSU2000Cards.LABELS;
}
