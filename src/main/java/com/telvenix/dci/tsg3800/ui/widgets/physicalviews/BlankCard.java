package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

import java.awt.Dimension;

import javax.swing.ImageIcon;

/**
 * Blank card class (blank)
 */
public class BlankCard extends AbstractTSG3800CardView {

    /**
     * constants
     */
    public static final String CARD_TITLE = "";

    /**
     * constructor; renders the card full sized
     */
    public BlankCard() {
        this(false);
    } // end of BlankCard() constructor

    /**
     * constructor
     *
     * @param makeHalfSize <code>boolean</code> true if card is to be rendered half sized
     */
    public BlankCard(boolean makeHalfSize) {
        // A fresh card is full sized, so setSmall(false) builds nothing and the buildCard call
        // below builds it. With true, the card is built by setSmall and again here.
        super.setSmall(makeHalfSize);
        // construct the panel and add it to the screen
        super.buildCard();
        // Only one panel stays visible: labels for full size, the title for half size.
        if (super.isSmall()) {
            getLabelPanel().setVisible(false);
        } else {
            getTitlePanel().setVisible(false);
        }

    } // end of BlankCard(boolean) constructor

    /**
     * Abstract method returns an <code>Object</code> array that contains
     * the name-position pairs used to label LEDs and other indicators
     * in the card.
     *
     * @return <code>null</code>
     */
    protected Object[] getLabelList() {
        // null gives an empty label panel, because setupLabelLayer skips a null list.
        return null;
    }

    /**
     * Abstract method returns the name of the LED as used on the TSG or SM1K;
     * this method looks up the standard SM1K name in each of the subclass
     * implementation maps and returns the TSG specific name for that LED;
     * all concrete implementation classes should override this method or
     * no LEDs will be shown for any card.
     *
     * @param LEDName <code>String</code> standard LED name
     * @return <code>String</code> - the TSG specific name for an LED
     */
    protected String convertLEDName(String LEDName) {
        // Returns every name unchanged and never null, so parseMessage passes every message key to
        // setLEDState for this card.
        return LEDName;
    }

    /**
     * Retrieve the blank card image from the image cache
     * or add it and return it if it isn't in the cache.
     * If we are showing the small card view, the half sized
     * image is returned; default is the full sized image.
     *
     * @return <code>ImageIcon</code> to be used as the background fro the card
     */
    protected ImageIcon getBackgroundImage() {
        ImageIcon image = null;
        if (super.isSmall()) {
            image = getHalfImage("com.telvenix.dci.tsg3800.ui.dciimages.tsgBlankCard.gif");
        } else {
            image = getImage("com.telvenix.dci.tsg3800.ui.dciimages.tsgBlankCard.gif");
        }
        return image;
    } // end of getBackgroundImage()

    /**
     * Abstract method returns an <code>Object</code> array that contains
     * the name-position pairs used to display LEDs and other indicators
     * in the card.
     *
     * @return <code>null</code>
     */
    public Object[] getLEDDataArray() {
        // null means no LEDs are added, so the value of getLEDSize is never used.
        return null;
    }

    /**
     * Abstract method retrieves the appropriately-sized LED.
     *
     * @return <code>Dimension</code> represents the x- and y-sizes of the LED.
     */
    protected Dimension getLEDSize() {
        return LARGE_LED;
    }

    /**
     * Return the title for this card; blank cards have an empty title.
     *
     * @return <code>String</code> title for the card.
     */
    protected String getCardTitle() {
        // The empty title leaves the half-sized view with a blank rotated title.
        return CARD_TITLE;
    }

} // end of BlankCard
