package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

/**
 * Stratum 2 RUB clock module class
 */
public class ClockST2RUBModule extends ClockModule implements IClockST2RUBModule {

    /**
     * constructor; renders the card full sized
     */
    public ClockST2RUBModule() {
        this(false);
    } // end of ClockST2RUBModule() constructor

    /**
     * constructor
     *
     * @param makeHalfSize <code>boolean</code> true if card is to be rendered half sized
     */
    public ClockST2RUBModule(boolean makeHalfSize) {
        // The implicit ClockModule() call has already built a full-sized card. The buildCard call
        // below builds again, and setSmall(true) adds one more build.
        super.setSmall(makeHalfSize);
        // construct the panel and add it to the screen
        buildCard();
        if (super.isSmall()) {
            getLabelPanel().setVisible(false);
        } else {
            getTitlePanel().setVisible(false);
        }

    } // end of ClockST2RUBModule(boolean) constructor

    /**
     * Abstract method returns an <code>Object</code> array of name-position
     * pairs ordered by name.  We use an array instead of a Map so that the
     * order is preserved.
     *
     * @return <code>Object[]</code> - name-position pairs, ordered by name.
     */
    protected Object[] getLabelList() {
        // Qualified so the RUB label list is used instead of ClockModule's.
        return IClockST2RUBModule.LABEL_DATA_LIST;
    }

    /**
     * Return the title for this card.
     *
     * @return <code>String</code> title for the card.
     */
    protected String getCardTitle() {
        // Overrides the "Stratum 2 Clock" title inherited from ClockModule.
        return "Stratum 2 RUB Clock";
    }

} // end of ClockST2RUBModule
