/*
 * Shows an empty SSU2000 slot with no LEDs and no labels, only the blank-module background and, at
 * small size, the rotated empty-module title. The constructor fixes the size, builds the layers
 * through the base class hooks, then hides the label panel when small or the title panel at full
 * size.
 */
package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

import java.awt.Dimension;

import javax.swing.ImageIcon;

public class BlankCard extends AbstractSSU2000CardView {
    public final static String CARD_TITLE = "ssu2000views.emptymodule.title";
    public final static String LABEL_LIST = null;
    
    public BlankCard(boolean makeHalfSize){
        super();
        super.setSmall(makeHalfSize);
        // setSmall(true) has already built the card once, because the size changed; this build
        // covers the full-size case, where setSmall changes nothing.
        super.buildCard();
        if (super.isSmall()) {
            getLabelPanel().setVisible(false);
        } else {
            getTitlePanel().setVisible(false);
        }
    }
    
    public BlankCard() {
        this(false);
    }
    
    @Override
    protected String getLabelList() {
        return LABEL_LIST;
    }
    
    @Override
    protected String convertLEDName(String LEDName) {
        return LEDName;
    }
    
    @Override
    protected ImageIcon getBackgroundImage() {
        ImageIcon image = null;
        if (super.isSmall()) {
            image = getHalfImage("ssu2000/blankModule.gif");
        } else {
            image = getImage("ssu2000/blankModule.gif");
        }
        return image;
    }
    
    @Override
    public Object[] getLEDDataArray() {
        return null;
    }
    
    @Override
    protected Dimension getLEDSize() {
        return LARGE_LED;
    }
    
    @Override
    protected String getCardTitle() {
        return CARD_TITLE;
    }
}
