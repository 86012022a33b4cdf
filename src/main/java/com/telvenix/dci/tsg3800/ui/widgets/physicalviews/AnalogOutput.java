package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

/**
 * Analog output class
 */
public class AnalogOutput extends AMIOutput implements IAnalogOutput {

    /**
     * constructor; renders the card full sized
     */
    public AnalogOutput() {
        // Delegates to the boolean constructor, so a default card is full sized.
        this(false);
    } // end of AnalogOutput() constructor

    /**
     * constructor
     *
     * @param makeHalfSize <code>boolean</code> true if card is to be rendered half sized
     */
    public AnalogOutput(boolean makeHalfSize) {
        // The card is built inside the AMIOutput constructor, and any overridden method called
        // there runs this class's version.
        super(makeHalfSize);
    } // end of AnalogOutput(boolean) constructor

    /**
     * Return the title for this card.
     *
     * @return <code>String</code> title for the card.
     */
    protected String getCardTitle() {
        return "Analog Output";
    }

    /**
     * Return an <code>Object</code> array of name-position pairs ordered by name.
     * We use an array instead of a Map so that the order is preserved.
     *
     * @return <code>Object[]</code> - name-position pairs, ordered by name.
     */
    protected Object[] getLabelList() {
        // Qualified so this card labels from the analog list rather than the one AMIOutput
        // returns.
        return IAnalogOutput.LABEL_DATA_LIST;
    }

} // end of AnalogOutput
