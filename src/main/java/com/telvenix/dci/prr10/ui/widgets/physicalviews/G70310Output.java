/*
 * G.703/10 output card view: the DS1/E1 output card with its own title and label list.
 */
package com.telvenix.dci.prr10.ui.widgets.physicalviews;

/**
 * Class for the G.703/10 Output Module.
 */


public class G70310Output extends DS1E1Output
                          implements IG70310Output {

  public G70310Output(boolean makeHalfSize) {
    super.setSmall( makeHalfSize);
    buildCard();
    if (super.isSmall()) {
      getLabelPanel().setVisible(false);
    } else {
      getTitlePanel().setVisible( false);
    }
  }

  public G70310Output() {
	  this(false);
  }

  protected String getCardTitle() {
    return IG70310Output.CARD_TITLE;
  }


  /**
   * Qualified because the bare name would be ambiguous between the LABEL_DATA_LIST fields
   * inherited through DS1E1Output and IG70310Output.
   */
  protected Object[] getLabelList() {
    return IG70310Output.LABEL_DATA_LIST;
  }



}
