/*
 * Blank output card: it has no LEDs or labels and an empty title, and shows only the blank output
 * background image at full or half size.
 */
package com.telvenix.dci.th5500.ui.widgets.physicalviews;

import java.awt.Dimension;

import javax.swing.ImageIcon;

/**
 * This is the representation of a Blank card.
 */
public class BlankCard extends AbstractTHCardView {

    public static final String CARD_TITLE = "";
    public static final String LABEL_LIST = null;

    public BlankCard(boolean makeHalfSize){
        // When makeHalfSize is true, setSmall already rebuilds the card and buildCard runs a
        // second time. When it is false, setSmall sees no change, and buildCard is the only build.
        super.setSmall(makeHalfSize);
        super.buildCard();
        if(super.isSmall()){
        	getLabelPanel().setVisible(false);
        }else{
            getTitlePanel().setVisible(false);
        }
    }

    public BlankCard(){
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
            image = getHalfImage("com.telvenix.dci.th5500.ui.dciimages.blankOutput.gif");
        }else{
            image = getImage("com.telvenix.dci.th5500.ui.dciimages.blankOutput.gif");
        }
        return image;
    }

    /**
     * With no LED data the LED layer is an empty panel, so the LED size is read but applied to no
     * LED.
     */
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
