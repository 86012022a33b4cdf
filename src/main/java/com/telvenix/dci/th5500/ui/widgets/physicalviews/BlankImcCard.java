/*
 * Card view with no LEDs or labels that draws only the image stored under the key BLANKIMCCARDS,
 * at full size or scaled to half.
 */
package com.telvenix.dci.th5500.ui.widgets.physicalviews;

import java.awt.Dimension;

import javax.swing.ImageIcon;

/**
 * This is the representation of a Blank card.
 */
public class BlankImcCard extends AbstractTHCardView {

    public static final String CARD_TITLE = "";

    public BlankImcCard(boolean makeHalfSize){
        // A true flag builds the card inside setSmall and again in buildCard; a false flag leaves
        // buildCard as the only build. Then half size hides the labels and full size hides the
        // title.
        super.setSmall(makeHalfSize);
        super.buildCard();
        if(super.isSmall()){
        	getLabelPanel().setVisible(false);
        }else{
            getTitlePanel().setVisible(false);
        }
    }

    public BlankImcCard(){
        this(false);
    }

    protected Object[] getLabelList() {
        return null;
    }

    protected String convertLEDName(String LEDName) {
       return LEDName;
    }

    protected ImageIcon getBackgroundImage(){
        ImageIcon image = null;
        if(super.isSmall()){
            // The half-size icon is scaled on first use and cached under the same key for every
            // later card.
            image = getHalfImage("BLANKIMCCARDS");
        }else{
            image = getImage("BLANKIMCCARDS");
        }
        return image;
    }

    public Object[] getLEDDataArray() {
        return null;
    }

    protected Dimension getLEDSize() {
    	return LARGE_LED;
    }

    protected String getCardTitle() {
        return CARD_TITLE;
    }
}
