/*
 * Constants for the E1 reference card. It inherits every DS1 position and LED name but swaps the
 * title text and card title. The label list is redeclared because the inherited one holds the DS1
 * title.
 */
package com.telvenix.dci.prr10.ui.widgets.physicalviews;

/**
 * Interface IReferenceE1
 * Description Constants for E1 card view
     */
public interface IReferenceE1 extends IReferenceDS1 {
    final String LABEL_TITLE = "E1";
    final  Object[] LABEL_DATA_LIST = {LED_POWER, LABEL_LOC_POWER,
            LED_STATUS, LABEL_LOC_STATUS,
            LED_TRACKING, LABEL_LOC_TRACKING,
            LED_AIS, LABEL_LOC_AIS,
            LABEL_TITLE, LABEL_LOC_TITLE
                                       };

    final String CARD_TITLE = "Reference Controller - E1";
}
