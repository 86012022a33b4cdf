package com.telvenix.dci.prr10.ui.widgets.physicalviews;

/**
 * <p>Title: OSC Quartz Interface</p>
 * <p>Description: This interface defines the title of the OSC/Status with
 * Quartz module.</p>
 *
 */
public interface IOSCQuartz extends IStatusModule{
  
  //Title for all the cards of this interface
  public static final  String CARD_TITLE  = "OSC/Status with Quartz Module";
  
}
