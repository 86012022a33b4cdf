package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

/**
 * Class that implements the CardView for an RS422 Output.
 * Same as DS1 Output, with different labels and title.
 */

public class RS422Output
        extends DS1Output
        implements IRS422Output {

    /**
     * Only the label list and the title differ. LEDs, images and sizing all come from DS1Output.
     */
    public RS422Output(boolean makeHalfSize) {
        super(makeHalfSize);
    }

    public RS422Output() {
        this(false);
    }

    protected String getLabelList() {
        return "ssu2000views.rs422output.labels";
    }

    protected String getCardTitle() {
        return "ssu2000views.rs422output.title";
    }

}
