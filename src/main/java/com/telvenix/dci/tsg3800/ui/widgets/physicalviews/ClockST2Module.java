package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

/**
 * Stratum 2 clock module class
 */
public class ClockST2Module extends ClockModule implements IClockST2Module {

    /**
     * constructor; renders the card full sized
     */
    public ClockST2Module() {
        this(false);
    } // end of ClockST2Module() constructor

    /**
     * constructor
     *
     * @param makeHalfSize <code>boolean</code> true if card is to be rendered half sized
     */
    public ClockST2Module(boolean makeHalfSize) {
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

    } // end of ClockST2Module(boolean) constructor

} // end of ClockST2Module
