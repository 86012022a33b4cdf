package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

import java.awt.Dimension;

import javax.swing.ImageIcon;

/**
 * Displays a view of an empty E1 module.
 * 
 */
public class E1BlankCard extends AbstractSSU2000CardView {
    /** Identifies the title displayed on the view/documentation panel */
    public static final String CARD_TITLE = 
        "ssu2000views.emptymodule.title";
    
    /** No labels are used on the empty module view */
    public static final String LABEL_LIST = null;

    /**
     * Constructs a view of a E1BlankCard card, full size or small size.
     */
    public E1BlankCard(boolean makeHalfSize) {
        // The size flag is set before buildCard, as in the other card views, and only one of the
        // label and title panels is left visible.
        super.setSmall(makeHalfSize);
        super.buildCard();
        
        if (super.isSmall()) {
            getLabelPanel().setVisible(false);
        } else {
            getTitlePanel().setVisible(false);
        }
    }
    
    /**
     * Constructs a full sized view of a E1BlankCard.
     */
    public E1BlankCard() {
        this(false);
    }

    /**
     * Returns the resource bundle key for a list of zones that can be used 
     * to lookup a set of labels for this card.
     * @return a properties resource bundle key equaling null.
     */
    @Override
    protected String getLabelList() {
        return LABEL_LIST;
    }

	/**
	 * Converts the fribit led id to the view led name. The empty module
	 * uses the fribit name unchanged.
	 * 
	 * @param fribitLEDName
	 *            the fribit name for a led.
	 * @return the fribit name.
	 */
	@Override
	protected String convertLEDName(String fribitLEDName) {
		// Unlike the cards that use a name map, every name is returned unchanged, including null.
		return fribitLEDName;
	}

    /**
     * Gets the image to be used for this card background.
     * @return an image of an empty E1 module.
     */
    @Override
    protected ImageIcon getBackgroundImage() {
        ImageIcon image = null;
       
        if (super.isSmall()) {
            image = getHalfImage("ssu2000/E1blankModule.gif");
        } else {
            image = getImage("ssu2000/E1blankModule.gif");
        }
        return image;
    }

    /**
     * Gets the data for the card leds.
     * @return null, the empty module has no LEDs.
     */
    @Override
    public Object[] getLEDDataArray() {
        return null;
    }

    /**
     * Gets the size leds should have on a card.
     * @return the size of leds for a card.
     */
    @Override
    protected Dimension getLEDSize() {
        // LARGE_LED is returned for both sizes, while the other cards switch to SMALL_LED when
        // small.
        return LARGE_LED;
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
        // CARD_TITLE is the shared empty-module key, not one specific to E1.
        return CARD_TITLE;
    }

}
