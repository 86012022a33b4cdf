package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

/**
 * Class that implements the CardView for an OJCC Output.
 * Same as DS1 Output, with different labels and title.
 */

public class OJCCOutput
        extends DS1Output
        implements IOJCCOutput {

    /**
     * Only the label list and the title differ. LEDs, images and sizing all come from DS1Output.
     */
    public OJCCOutput(boolean makeHalfSize) {
        super(makeHalfSize);
    }

    public OJCCOutput() {
        this(false);
    }

    protected String getLabelList() {
        return "ssu2000views.jccoutput.labels";
    }

    protected String getCardTitle() {
        return "ssu2000views.jccoutput.title";
    }

}
