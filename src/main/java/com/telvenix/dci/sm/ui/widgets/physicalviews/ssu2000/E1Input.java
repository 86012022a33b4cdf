package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

/**
 * Only the label list and card title differ from DS1Input. The LEDs, LED names and background
 * image come from DS1Input or its superclasses.
 */
public class E1Input extends DS1Input implements IE1Input {

    public E1Input(boolean makeHalfSize) {
        // Size setup is left to the DS1Input constructor.
        super(makeHalfSize);
    }

    public E1Input() {
        this(false);
    }

    /**
     * Returns the resource bundle key for a list of zones that can be used 
     * to lookup a set of labels for fribit IDs.
     * @return a properties resource bundle key for E1 Input labels.
     */
    @Override
    protected String getLabelList() {
        return "ssu2000views.e1input.labels";
    }
    
    /**
     * Returns the card title that can be used to lookup the section in 
     * the resource bundle.  This Title is used to index the section that 
     * contains the specific card info such as sub card images, or sub card 
     * location info, etc.  It does not necessarily have to be the same as the 
     * title displayed to the user.
     * @return the card title used to index the fribit card info.
     */
    @Override
    protected String getCardTitle() {
        return "ssu2000views.e1input.title";
    }

}
