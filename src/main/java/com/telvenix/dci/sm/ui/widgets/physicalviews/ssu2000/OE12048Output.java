package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

/**
 * Class that implements the CardView for an O.2048E1 Output.
 * Same as DS1 Output, with different labels and title.
 */

public class OE12048Output
        extends DS1Output
        implements IO2048Output {

    /**
     * Only the label list and the title differ. LEDs, images and sizing all come from DS1Output.
     */
    public OE12048Output(boolean makeHalfSize) {
        super(makeHalfSize);
    }

    public OE12048Output() {
        this(false);
    }

    protected String getLabelList() {
        return "ssu2000views.e12048output.labels";
    }

    protected String getCardTitle() {
        return "ssu2000views.e12048output.title";
    }
}
