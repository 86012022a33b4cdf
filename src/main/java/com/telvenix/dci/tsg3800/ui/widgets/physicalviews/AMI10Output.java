package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

/**
 * AMI 10 output class
 */
public class AMI10Output extends AMIOutput implements IAMI10Output {

    /**
     * constructor; renders the card full sized
     */
    public AMI10Output() {
        // Delegates to the boolean constructor, so a default card is full sized.
        this(false);
    } // end of AMI10Output() constructor

    /**
     * constructor
     *
     * @param makeHalfSize <code>boolean</code> true if card is to be rendered half sized
     */
    public AMI10Output(boolean makeHalfSize) {
        // The card is built inside the AMIOutput constructor, and any overridden method called
        // there runs this class's version.
        super(makeHalfSize);
    } // end of AMI10Output(boolean) constructor

    /**
     * Return the title for this card.
     *
     * @return <code>String</code> title for the card.
     */
    protected String getCardTitle() {
        return "AMI 10-Output";
    }

    /**
     * Return an <code>Object</code> array of name-position pairs ordered by name.
     * We use an array instead of a Map so that the order is preserved.
     *
     * @return <code>Object[]</code> - name-position pairs, ordered by name.
     */
    protected Object[] getLabelList() {
        // Qualified so this card labels from the AMI 10 list rather than the one AMIOutput
        // returns.
        return IAMI10Output.LABEL_DATA_LIST;
    }

} // end of AMI10Output
