/*
 * 8 kHz output card view: the DS1/E1 output card with its own title and label list.
 */
package com.telvenix.dci.prr10.ui.widgets.physicalviews;

/**
 * Class for the 8kHz Output Module.
 */


public class CC8kHzOutput  extends DS1E1Output
                           implements ICC8kHzOutput {

  /**
   * The implicit DS1E1Output() call already builds a full-size card, so setSmall rebuilds only
   * when half size is asked for.
   */
  public CC8kHzOutput(boolean makeHalfSize) {
    super.setSmall( makeHalfSize);
    buildCard();
    if (super.isSmall()) {
      getLabelPanel().setVisible(false);
    } else {
      getTitlePanel().setVisible( false);
    }
  }
  
  public CC8kHzOutput() {
	  this(false);
  }
  

  protected String getCardTitle() {
    return ICC8kHzOutput.CARD_TITLE;
  }

 
  protected Object[] getLabelList() {
    return ICC8kHzOutput.LABEL_DATA_LIST;
  }


}
