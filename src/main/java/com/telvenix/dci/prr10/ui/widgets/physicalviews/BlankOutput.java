package com.telvenix.dci.prr10.ui.widgets.physicalviews;

import java.awt.Dimension;

import javax.swing.ImageIcon;

/**
 * <p>Title: Blank DS1 E1 Output Module Class</p>
 * <p>Description: Class handles the constuction and data representation of 
 * each Blank Output Module card.</p>
 *
 */
public class BlankOutput extends AbstractPRR10CardView {

  // Blank cards have no title
  public static final String CARD_TITLE = "";
  
  /**
   * This constructor creates the graphical representation of the blank 
   * DS1 E1 output card if it is true is to be rendered small
   * @param makeHalfSize Renders it small if set to true
   */
  public BlankOutput(boolean makeHalfSize) {
    // setSmall rebuilds only if the size differs from the default full size. buildCard then always
    // runs, so a small card is built twice by this constructor.
    super.setSmall(makeHalfSize);
    super.buildCard();
    if (super.isSmall()) {
      getLabelPanel().setVisible(false);
    } else {
      getTitlePanel().setVisible( false);
    }    
  }
  
  public BlankOutput() {
    this(false);
  }

  /**
   * This function returns the list of labels that will appear in the
   * card.  In this case, this card has no titles.
   * @return The array containing the labels
   */
  protected Object[] getLabelList() {
    // Null gives an empty label panel, since setupLabelLayer skips a null list.
    return null;
  }

  /**
   * This function converts an incoming message string to a firmware
   * specific string.
   * @param LEDName LED String in Firmware Message
   * @return converted String into the appropriate format
   */
  protected String convertLEDName( String LEDName) {
    // Every message key is returned unchanged, so parseMessage never skips a key for this card.
    return LEDName;
  }

  /**
   * This function returns the card's image to be used in the background
   * @return The background image of the card
   */  
  protected ImageIcon getBackgroundImage() {
    ImageIcon image = null;
    
    if (super.isSmall()) {
      // The small image comes from the shared half-size cache. If the name is not already there,
      // it is loaded and scaled on first use.
      image = getHalfImage( "com.telvenix.dci.prr10.ui.dciimages.prr10BlankOutputModule.gif"); // Background image for the blank card
    } else {
      image = getImage( "com.telvenix.dci.prr10.ui.dciimages.prr10BlankOutputModule.gif"); // Background image for the blank card
    }    

    return image;
  }

  /**
   * This function returns the LED button data for the card including
   * the label and position. A blank card has no LEDs.
   *  
   * @return null
   */
  public Object[] getLEDDataArray() {
    // Null gives an LED panel with no LEDs, which is still named after the AID.
    return null;
  }

  /**
   * This function returns the dimension of the LED's for the card
   * depending on the type.
   *  
   * @return The size of the LEDs
   */
  protected Dimension getLEDSize() {
    // This size applies only to LED buttons, and this card has none.
    return LARGE_LED;
  }

  /**
   * This function returns the title of the card being constructed.  It
   * is custom to each card style
   * @return The title of the card
   */
  protected String getCardTitle() {
    return CARD_TITLE;
  }

}
