package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

import javax.swing.ImageIcon;

/**
 * Composite Clock output class
 */
public class CCOutput extends AMIOutput implements ICCOutput {

    /**
     * constructor; renders the card full sized
     */
    public CCOutput() {
        this(false);
    } // end of CCOutput() constructor

    /**
     * constructor
     *
     * @param makeHalfSize <code>boolean</code> true if card is to be rendered half sized
     */
    public CCOutput(boolean makeHalfSize) {
        // LED names and LED positions come from AMIOutput. Only the labels, the title and the
        // background differ.
        super(makeHalfSize);
    } // end of CCOutput(boolean) constructor

    /**
     * Return the title for this card.
     *
     * @return <code>String</code> title for the card.
     */
    protected String getCardTitle() {
        return "Composite Clock Output";
    }

    /**
     * Return an <code>Object</code> array of name-position pairs ordered by name.
     * We use an array instead of a Map so that the order is preserved.
     *
     * @return <code>Object[]</code> - name-position pairs, ordered by name.
     */
    protected Object[] getLabelList() {
        // Qualified so this card labels from the composite clock list rather than the one
        // AMIOutput returns.
        return ICCOutput.LABEL_DATA_LIST;
    }

    /**
     * Retrieve the output card image from the image cache
     * or add it and return it if it isn't in the cache.
     * If we are showing the small card view, the half sized
     * image is returned; default is the full sized image.
     *
     * @return <code>ImageIcon</code> to be used as the background fro the card
     */
    protected ImageIcon getBackgroundImage() {
        ImageIcon image = null;
        if (super.isSmall()) {
            // Uses the output card image, where AMIOutput uses the blank card image.
            image = getHalfImage("com.telvenix.dci.tsg3800.ui.dciimages.tsgOutputCard.gif");
        } else {
            image = getImage("com.telvenix.dci.tsg3800.ui.dciimages.tsgOutputCard.gif");
        }
        return image;
    } // end of getBackgroundImage()

} // end of CCOutput
