package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

/**
 * Displays a view of a E1 Output card.
 * 
 */
public class E1Output extends DS1Output implements IE1Output {

    /**
     * Constructs a view of a E1Output card, full size or small size.
     */
    public E1Output(boolean makeHalfSize) {
        // Size setup is left to the DS1Output constructor.
        super(makeHalfSize);
    }

    /**
     * Constructs a full sized view of a E1Output card.
     */
    public E1Output() {
        this(false);
    }
    /**
     * Returns the resource bundle key for a list of zones that can be used 
     * to lookup a set of labels for fribit IDs.
     * @return a properties resource bundle key for E1 Output labels.
     */
    @Override
    protected String getLabelList() {
        // Only the labels and title are E1-specific. The LED list, LED name map and image come
        // from DS1Output, so this card shows the DS1 output LEDs.
        return "ssu2000views.e1output.labels";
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
        return "ssu2000views.e1output.title";
    }

}
