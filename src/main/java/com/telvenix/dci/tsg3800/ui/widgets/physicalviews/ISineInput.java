/*
 * Supplies the sine input card's title text, card title and label list. Every other name and
 * location is resolved from IClockInput.
 */
package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

public interface ISineInput extends IClockInput {
    String LED_TITLE = "SINE INPUT";
    /**
     * LED_TITLE is used only here, as a label. LABEL_FAULT is paired with LABEL_LOC_INPUTF, while
     * LED_FAULT takes LABEL_LOC_FAULT.
     */
    public static final Object[] LABEL_DATA_LIST =
        new Object[]{
            LED_POWER, LABEL_LOC_POWER,
            LED_CURREF, LABEL_LOC_REF,
            LED_LOS, LABEL_LOC_LOS,
            LED_FAULT, LABEL_LOC_FAULT,
            LABEL_FAULT, LABEL_LOC_INPUTF,
            LABEL_INPUT, LABEL_LOC_INPUT,
            LED_TITLE, LABEL_LOC_TITLE
    };

    public static final String CARD_TITLE = "Sine Input";

}
