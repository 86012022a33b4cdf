/*
 * Shows the G.703/10 output card as an AMIOutput with its own title, label list and background
 * image.
 */
package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

import javax.swing.ImageIcon;

public class G70310Output extends AMIOutput implements IG70310Output {
    
    public G70310Output(boolean makeHalfSize) {
        super(makeHalfSize);
    }
    public G70310Output() {
        this(false);
    }

    protected String getCardTitle() {
        return "G.703/10 Output";
    }
    
    protected Object[] getLabelList() {
        return IG70310Output.LABEL_DATA_LIST;
    }

    /**
     * Both sizes load the same input-card image resource. Small cards go through getHalfImage, and
     * all others through getImage.
     */
    protected ImageIcon getBackgroundImage() {
        ImageIcon image = null;
        if (super.isSmall()) {
            image = getHalfImage("com.telvenix.dci.tsg3800.ui.dciimages.tsgInputCard.gif");
        }
        else {
            image = getImage("com.telvenix.dci.tsg3800.ui.dciimages.tsgInputCard.gif");
        }
        return image;
    }
}
