package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

import javax.swing.ImageIcon;

/**
 * This class represents a Stratum3E card in the physical view.
 */
public class Stratum3E extends Stratum2E implements IStratum3E {
    /**
     * Constructor.
     * 
     * @param makeHalfSize
     *            should this card be displayed at 50% of it's original size.
     */
    public Stratum3E(boolean makeHalfSize) {
        // The LED name map, LED data and LED sizes all come from Stratum2E; only the labels, image
        // and title are overridden here.
        super(makeHalfSize);
    }

    /**
     * Default constructor. This will default this card to display at it's
     * original size.
     */
    public Stratum3E() {
        this(false);
    }

    @Override
    protected String getLabelList() {
        return "ssu2000views.stratum3e.labels";
    }

    /**
     * Gets the background image for the card's size.
     */
    @Override
    protected ImageIcon getBackgroundImage() {
        // This reads only isSmall, which the superclass constructor has already set.
        ImageIcon result = null;

        if (super.isSmall()) {
            result = getHalfImage("ssu2000/stratum3ECard.gif");
        } else {
            result = getImage("ssu2000/stratum3ECard.gif");
        }

        return result;
    }

    @Override
    protected String getCardTitle() {
        return "ssu2000views.stratum3e.title";
    }
}
