/*
 * Card view with no LEDs or labels whose only content is the image looked up under the key
 * BLANKCLOCKCARDS, at full size or scaled to half.
 */
package com.telvenix.dci.th5500.ui.widgets.physicalviews;

import java.awt.Dimension;

import javax.swing.ImageIcon;

public class BlankIocCard extends AbstractTHCardView {

    public static final String CARD_TITLE = "";

    public BlankIocCard(boolean makeHalfSize){
        // A true flag builds the card inside setSmall and again in buildCard; a false flag builds
        // it once. Half size then hides the labels and full size hides the title.
        super.setSmall(makeHalfSize);
        super.buildCard();
        if(super.isSmall()){
        	getLabelPanel().setVisible(false);
        }else{
            getTitlePanel().setVisible(false);
        }
    }

    public BlankIocCard(){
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
            // getHalfImage scales this image once and keeps it in the cache shared by all card
            // views.
            image = getHalfImage("BLANKCLOCKCARDS");
        }else{
            image = getImage("BLANKCLOCKCARDS");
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
