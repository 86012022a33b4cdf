package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

/**
 * Displays a view of a E1InputMulti card.
 * 
 */
public class E1InputMulti extends DS1InputMulti implements IE1InputMulti {
    /**
     * Constructs a view of a E1InputMulti card, full size or small size.
     */
    public E1InputMulti(boolean makeHalfSize) {
        // Size setup is left to the DS1InputMulti constructor.
        super(makeHalfSize);
    }
    
    /**
     * Constructs a full sized view of a E1InputMulti card.
     */
    public E1InputMulti() {
        this(false);
    }

    /**
     * Returns the resource bundle key for a list of zones that can be used 
     * to lookup a set of labels for this card.
     * @return a properties resource bundle key for E1 Multi Input labels.
     */
    @Override
    protected String getLabelList() {
        return "ssu2000views.e1input.multi.labels";
    }
    
    /**
     * Gets the data for the card leds, shared with the DS1 multi input card.
     * @return an array of objects defining the card LEDs.
     */
    @Override
    public Object[] getLEDDataArray() {
        // The reference is qualified, so the eight DS1 multi LEDs are used, as sixteen entries of
        // name and location. The E1 card shows the same LEDs as the DS1 multi card.
        return IDS1InputMulti.LED_DATA_LIST;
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
        return "ssu2000views.e1input.multi.title";
    }

}
