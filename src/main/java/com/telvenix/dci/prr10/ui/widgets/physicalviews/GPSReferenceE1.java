/*
 * GPS reference controller card view for E1: a ReferenceE1 card drawn with a horizontal title, its
 * own title text and the GPS controller image.
 */
package com.telvenix.dci.prr10.ui.widgets.physicalviews;

import javax.swing.ImageIcon;

public class GPSReferenceE1 extends ReferenceE1
                                  implements IGPSReferenceE1 {

  public GPSReferenceE1( boolean makeHalfSize) {
    super.setSmall( makeHalfSize);
    setHorizontalOrientation( true);
    buildCard();
    if (super.isSmall()) {
      getLabelPanel().setVisible(false);
    } else {
      getTitlePanel().setVisible( false);
    }
    
  }
  
  public GPSReferenceE1() {
	   this(false);
  }


  protected String getCardTitle() {
    return IGPSReferenceE1.CARD_TITLE;
  }
  
  protected ImageIcon getBackgroundImage() {
    ImageIcon image = null;
    
    // The DS1 and E1 GPS cards use the same image name, so their half-size images share one cache
    // entry.
    if (super.isSmall()) {
      image = getHalfImage( IGPSReferenceE1.CARD_IMAGE);
    } else {
      image = getImage( IGPSReferenceE1.CARD_IMAGE);
    }    

    return image;
  }


}
