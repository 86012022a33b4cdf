/*
 * Blank clock card: a blank card with the blank clock background image and its own title, which
 * only shows at half size.
 */
package com.telvenix.dci.th5500.ui.widgets.physicalviews;

import javax.swing.ImageIcon;

/**
 * This is the representation of a Blank clock card.
 */
public class BlankClockCard extends BlankCard{

    public static final String CARD_TITLE = "BLANKCLOCKCARDS";

    public BlankClockCard(boolean makeHalfSize){
        // The parent constructor builds the card and calls these overrides. They read only static
        // constants, which exist before any instance is made.
        super(makeHalfSize);
    }

    public BlankClockCard(){
        this(false);
    }

    protected ImageIcon getBackgroundImage(){
        ImageIcon image = null;
        if(super.isSmall()){
            image = getHalfImage("com.telvenix.dci.th5500.ui.dciimages.blankClock.gif");
        }else{
            image = getImage("com.telvenix.dci.th5500.ui.dciimages.blankClock.gif");
        }
        return image;
    }

    protected String getCardTitle(){
        return CARD_TITLE;
    }
}
