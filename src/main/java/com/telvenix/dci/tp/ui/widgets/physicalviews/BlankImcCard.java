package com.telvenix.dci.tp.ui.widgets.physicalviews;

import java.awt.Dimension;

import javax.swing.ImageIcon;

/**
 * Title:        BlankImcCard <br>
 * Description:  Blank IMC card<br>
 * Supports the full abstract behavior of all interface modules.
 */
public class BlankImcCard
    extends AbstractTPCardView {

  // title for the product, rotated on the card
  public static final String CARD_TITLE = "";

  /**
   * Build a full sized card with no options.
   */
  public BlankImcCard() {
    // A card built with no argument is full size.
    this(false);
  }

  /**
   * Build this card.  Pass in a parameter to make it occupy
   * only half the vertical space in the container.  A smaller
   * card hides its labels and shows its title.
   *
   * @param makeHalfSize Boolean value is card size is to be reduced.
   */
  public BlankImcCard(boolean makeHalfSize) {
    // setSmall only builds when the size changes from the initial false. buildCard below therefore
    // always builds, and a half-size card is built twice.
    super();
    // first change the size of the card
    super.setSmall(makeHalfSize);
    // then build it
    super.buildCard();
    // default is large
    if (super.isSmall() == true) {
      // Small cards show the title instead of labels. Large cards show labels and hide the title.
      getLabelPanel().setVisible(false);
    } else {
      getTitlePanel().setVisible(false);
    }
  }

  /**
   * Define how to get the list of labels.
   * This card has no labels.
   *
   * @return null
   */
  protected Object[] getLabelList() {
    // A null list leaves the label panel empty.
    return null;
  }

  /**
   * Take a string key used in the messages and return a String name to assign to the UI object.
   * This card uses the key unchanged.
   *
   * @param LEDName Key into the messages received from the midds.
   * @return String name of Object in this card.
   */
  protected String convertLEDName(String LEDName) {
    return LEDName;
  }

  /**
   * Return the LED names and locations of this card.
   * This card has no LEDs.
   *
   * @return null
   */
  public Object[] getLEDDataArray() {
    // A null array gives an LED panel with no LEDs.
    return null;
  }

  /**
   * Get this type of LEDs size.  Used in setupLEDLayer()
   *
   * @return Dimension of the button object.
   */
  protected Dimension getLEDSize() {
    return LARGE_LED;
  }

  /**
   * Get the title for this card type.
   *
   * @return String for display on card.
   */
  protected String getCardTitle() {
    return CARD_TITLE;
  }

  /**
   * Get the image to use as the basis for the TP card being built
   *
   * @return ImageIcon representing the card's background image
   */
  protected ImageIcon getBackgroundImage() {
    ImageIcon image = null;
    if (super.isSmall() == true) {
      // The same image name is used at both sizes. Small cards take the cached half-size copy, and
      // large cards take the full image.
      image = getHalfImage("com.telvenix.dci.tp.ui.dciimages.tpImcBlankCard.gif");
    } else {
      image = getImage("com.telvenix.dci.tp.ui.dciimages.tpImcBlankCard.gif");
    }

    return image;
  }
}
