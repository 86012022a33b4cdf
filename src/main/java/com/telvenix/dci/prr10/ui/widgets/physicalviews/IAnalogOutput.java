/*
 * Analog output card constants: its title, first label text and label list replace the DS1/E1
 * ones, while the LED list is inherited unchanged.
 */
package com.telvenix.dci.prr10.ui.widgets.physicalviews;

import java.awt.geom.Point2D;

/**
 * Interface for Analog Output Module
 */


public interface IAnalogOutput extends IDS1E1Output {
 
  // Name for key text
  public static final String CARD_TITLE = " Analog Output Module";

  // Label Descriptions
  public static final String LABEL_TITLE_1 = "Analog";

  // Locations
   public static final Point2D.Double LABEL_LOC_TITLE_1
    = new Point2D.Double(0.297368, 0.157285);
  
  /**
   * Read as name and location pairs; in this list the POWER and STATUS labels use the LED
   * locations.
   */
  public final static Object[] LABEL_DATA_LIST = {
    LED_POWER, LED_LOC_POWER,
    LED_STATUS, LED_LOC_STATUS,
    LED_A,  LED_LOC_A,
    LED_B, LED_LOC_B,
    LABEL_TITLE_1, LABEL_LOC_TITLE_1,
    LABEL_TITLE_2, LABEL_LOC_TITLE_2,
    LABEL_SOURCE, LABEL_LOC_SOURCE
  };
  
 
 
}
