/*
 * Analog output card view: it keeps the DS1/E1 output card's LEDs, image and firmware name
 * mapping, but supplies its own title and label list.
 */
package com.telvenix.dci.prr10.ui.widgets.physicalviews;

/**
 * Class for the Analog Output Module
 */

public class AnalogOutput extends DS1E1Output
                          implements IAnalogOutput {

  public AnalogOutput(boolean makeHalfSize) {
    super.setSmall( makeHalfSize);
    buildCard();
    if (super.isSmall()) {
      getLabelPanel().setVisible(false);
    } else {
      getTitlePanel().setVisible( false);
    }
  }
  
  public AnalogOutput() {
	  this(false);
  }

  /**
   * Qualified because the bare name would be ambiguous between the two LABEL_DATA_LIST fields
   * inherited through DS1E1Output and IAnalogOutput.
   */
  protected Object[] getLabelList() {
    return IAnalogOutput.LABEL_DATA_LIST;
  }


  protected String getCardTitle() {
    return IAnalogOutput.CARD_TITLE;
  }

}
