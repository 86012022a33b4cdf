/*
 * Empty clock slot. It reuses BlankCard's construction and its empty LED and label layers, and
 * changes only the background image and the title key.
 */
package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

import javax.swing.ImageIcon;

public class BlankClockCard extends BlankCard{
    public final static String CARD_TITLE = "ssu2000views.emptyclockmodule.title";
    
    public BlankClockCard(boolean makeHalfSize){
        super(makeHalfSize);
    }
    
    public BlankClockCard() {
        this(false);
    }
    
    @Override
    protected ImageIcon getBackgroundImage() {
        ImageIcon image = null;
        if (super.isSmall()) {
            image = getHalfImage("ssu2000/blankClock.gif");
        } else {
            image = getImage("ssu2000/blankClock.gif");
        }
        return image;
    }
    
    /**
     * Needed because BlankCard's getCardTitle reads BlankCard.CARD_TITLE, so the hiding field
     * above would otherwise never be used.
     */
    @Override
    protected String getCardTitle() {
        return CARD_TITLE;
    }


}
