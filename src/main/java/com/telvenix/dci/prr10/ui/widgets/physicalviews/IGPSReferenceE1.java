package com.telvenix.dci.prr10.ui.widgets.physicalviews;

/**
 * Reference Card Interface
 */

public interface IGPSReferenceE1 extends IReferenceE1 {
 
  //Title for all the cards of this interface
  public static final String CARD_TITLE = " GPS Reference Controller - E1";
  /**
   * This is the same image name as the DS1 variant, so both share one cached half-size image.
   */
  public static final String CARD_IMAGE = "com.telvenix.dci.prr10.ui.dciimages.prr10GPSRefController.gif";
  
}
