/*
 * Builds the Stratum 3E clock card view on top of ClockModule, in full or half size, and supplies
 * its own label list and card title.
 */
package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

public class ClockST3EModule extends ClockModule implements IClockST3EModule {
    
    public ClockST3EModule(boolean makeHalfSize) {
        super();
        // The size flag is set before buildCard, so any isSmall check made while the card is built
        // sees the requested size. Afterwards a small card hides its label panel and a full-size
        // card hides its title panel.
        super.setSmall(makeHalfSize);
        // create the widget
        buildCard();
        if (super.isSmall()) {
            getLabelPanel().setVisible(false);
        } else {
            getTitlePanel().setVisible(false);
        }
    }
    public ClockST3EModule() {
        this(false);
    }

    /**
     * Qualifying the constant with IClockST3EModule selects that interface's list and no other
     * field with the same name.
     */
    protected Object[] getLabelList() {
        return IClockST3EModule.LABEL_DATA_LIST;
    }
    
    protected String getCardTitle() {
        return "Stratum 3E Clock";
    }
    
}
