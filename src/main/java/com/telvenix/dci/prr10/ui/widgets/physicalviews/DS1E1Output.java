/*
 * Base DS1/E1 output card view that the variant cards extend. It gives the abstract card view the
 * LED and label lists, image and title from IDS1E1Output. It translates firmware LED keys to LED
 * names through a static map that the subclasses share.
 */
package com.telvenix.dci.prr10.ui.widgets.physicalviews;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * Class for handling the construction of a DS1/E1 Output Module
 */

public class DS1E1Output extends AbstractPRR10CardView
                         implements IDS1E1Output {

  // Maps the firmware strings to the LED names
   protected static Map LEDNameMap = null;

  // Create the name map
  static {
    LEDNameMap = new HashMap();
    LEDNameMap.put("Power", LED_POWER);
    LEDNameMap.put( "Status", LED_STATUS);
    LEDNameMap.put("SOURCEA", LED_A);
    LEDNameMap.put("SOURCEB", LED_B);
  }


  public DS1E1Output( boolean makeHalfSize) {
    super.setSmall( makeHalfSize);
    buildCard();
    if (super.isSmall()) {
      getLabelPanel().setVisible(false);
    } else {
      getTitlePanel().setVisible( false);
    }
  }
  
  public DS1E1Output() {
	  this(false);
  }
  

  protected Object[] getLabelList() {
    return LABEL_DATA_LIST;
  }


  /**
   * Keys not in the map give null, and parseMessage skips those; e.g. "SOURCEA" gives "A", while
   * "sourcea" gives null because the lookup is case-sensitive.
   */
  protected String convertLEDName( String LEDName) {
    String lResult = null;
    if (LEDNameMap.containsKey(LEDName)) {
      lResult = (String) LEDNameMap.get(LEDName);
    }

    return lResult;
  }

  protected ImageIcon getBackgroundImage() {
    ImageIcon image = null;
    
    // Half size uses the scaled image cached in the shared static map; full size asks ImageUtility
    // directly.
    if (super.isSmall()) {
      image = getHalfImage( CARD_IMAGE);
    } else {
      image = getImage( CARD_IMAGE);
    }    

    return image;
  }
  
  public Object[] getLEDDataArray() {
    return LED_DATA_LIST;
  }

  protected Dimension getLEDSize() {
    Dimension lResult = LARGE_LED;
    if (super.isSmall()) {
      lResult = SMALL_LED;
    }
    return lResult;
  }

  protected String getCardTitle() {
    return CARD_TITLE;
  }
  

}
