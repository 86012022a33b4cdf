package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

/**
 * Class that implements the CardView for an OJSW Output.
 * Same as DS1 Output, with different labels and title.
 */

public class OJSWOutput 
        extends DS1Output 
        implements IOJSWOutput {
    
    /**
     * Only the label list and the title differ. LEDs, images and sizing are all inherited from
     * DS1Output.
     */
    public OJSWOutput(boolean makeHalfSize) {
        super(makeHalfSize);
    }
    
    public OJSWOutput() {
        this(false);
    }
    
    
    protected String getLabelList() {
        return "ssu2000views.jswoutput.labels";
    }

    protected String getCardTitle() {
        return "ssu2000views.jswoutput.title";
    }
    
}
