/*
 * Builds the E1 frame generator card view on top of T1E1GeneratorModule, in full or half size,
 * with the label list and title of IE1GeneratorModule.
 */
package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

public class E1GeneratorModule extends T1E1GeneratorModule implements IE1GeneratorModule {
    
    public E1GeneratorModule(boolean makeHalfSize) {
        super();
        super.setSmall(makeHalfSize);
        // create the widget
        buildCard();
        // Exactly one of the two panels is hidden. Half-size cards drop the label panel, and
        // full-size cards drop the title panel.
        if (super.isSmall()) {
            getLabelPanel().setVisible(false);
        } else {
            getTitlePanel().setVisible(false);
        }
    }
    public E1GeneratorModule() {
        this(false);
    }

    protected Object[] getLabelList() {
        return IE1GeneratorModule.LABEL_DATA_LIST;
    }
    
    protected String getCardTitle() {
        return "E1 Frame Generator";
    }
}
