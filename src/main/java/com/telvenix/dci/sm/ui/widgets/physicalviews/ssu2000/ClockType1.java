/*
 * Takes its LEDs and message handling from Stratum2E and supplies its own label list, background
 * image and title key.
 */
package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

import javax.swing.ImageIcon;

public class ClockType1 extends Stratum2E implements IClockType1{

    public ClockType1(boolean makeHalfSize) {
        super(makeHalfSize);
    }
    
    public ClockType1() {
        this(false);
    }

    @Override
    protected String getLabelList() {
        return "ssu2000views.clocktype1.labels";
    }
    
    @Override
    protected ImageIcon getBackgroundImage() {
        ImageIcon image = null;
        // At small size the image is scaled through the shared half-size cache; at full size it is
        // loaded as is.
        if (super.isSmall()) {
            image = getHalfImage("ssu2000/clockType1.gif");
        } else {
            image = getImage("ssu2000/clockType1.gif");
        }
        return image;
    }
    
    @Override
    protected String getCardTitle() {
        return "ssu2000views.clocktype1.title";
    }    

}
