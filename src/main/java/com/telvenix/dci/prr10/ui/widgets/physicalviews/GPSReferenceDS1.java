/*
 * GPS reference controller card view for DS1: a ReferenceDS1 card drawn with a horizontal title,
 * its own title text and the GPS controller image.
 */
package com.telvenix.dci.prr10.ui.widgets.physicalviews;

import javax.swing.ImageIcon;

public class GPSReferenceDS1 extends ReferenceDS1
                                  implements IGPSReferenceDS1 {

  public GPSReferenceDS1( boolean makeHalfSize) {
    super.setSmall( makeHalfSize);
    // Must come before buildCard so that the title layer is built at the horizontal location with
    // angle 0.
    setHorizontalOrientation( true);
    buildCard();
    if (super.isSmall()) {
      getLabelPanel().setVisible(false);
    } else {
      getTitlePanel().setVisible( false);
    }
    
  }
  
  public GPSReferenceDS1() {
	   this(false);
  }


  protected String getCardTitle() {
    return IGPSReferenceDS1.CARD_TITLE;
  }
  
  protected ImageIcon getBackgroundImage() {
    ImageIcon image = null;
    
    if (super.isSmall()) {
      image = getHalfImage( IGPSReferenceDS1.CARD_IMAGE);
    } else {
      image = getImage( IGPSReferenceDS1.CARD_IMAGE);
    }    

    return image;
  }


}
