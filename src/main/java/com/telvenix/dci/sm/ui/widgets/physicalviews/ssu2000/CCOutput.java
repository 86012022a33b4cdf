/*
 * Reuses DS1Output's layout, images and message handling, and replaces only the label list and the
 * title lookup key.
 */
package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

public class CCOutput extends DS1Output 
        implements ICCOutput {
    
    /** creates a new instance of CCOutput */
    public CCOutput(boolean makeHalfSize) {
        super(makeHalfSize);
    }
    
    public CCOutput() {
        this(false);
    }

    @Override
    protected String getLabelList() {
        // Resolved to a comma-separated phrase, and each entry becomes an ssu2000views label.
        return "ssu2000views.ccoutput.labels";
    }
    
    @Override
    protected String getCardTitle() {
        return "ssu2000views.ccoutput.title";
    }
}
