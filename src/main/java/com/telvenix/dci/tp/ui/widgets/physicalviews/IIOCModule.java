package com.telvenix.dci.tp.ui.widgets.physicalviews;

import java.awt.geom.Point2D;

/**
 * Title:        IIOCModule<br>
 * Description:  Constants for the physical card view of a generic IOC card for Time Pieces<br>
 * Covers layout and protocol issues.
 */
public interface IIOCModule {
  // title for the product, rotated on the card
  // String used to uniquely represent a product, can be prettified
  static final String CARD_TITLE = "IOC";
  // images for the card
  static final String CARD_IMAGE = "com.telvenix.dci.tp.ui.dciimages.tpIocCard.gif";

  // Labels on the card. Caution against blowing space.
  static final String LABEL_TITLE = "IOC";
  static final String LABEL_ALARM = "ALARM";
  static final String LABEL_FAIL = "FAIL";
  static final String LABEL_POWER = "POWER";

  static final String LABEL_ACTIVE = "ACTIVE";
  static final String LABEL_HOLDOVER = "HOLDOVER";
  /**
   * This is display text only. The LED names below spell it PRC.
   */
  static final String LABEL_PRC = "PRS";
  static final String LABEL_INPUT1 = "INPUT1";
  static final String LABEL_INPUT2 = "INPUT2";
  static final String LABEL_GPS = "GPS";
  /**
   * The bar is drawn at (COL_3, ROW_A), between the Q legend above and the A legend beside it.
   */
  static final String LABEL_BAR = "|";
  static final String LABEL_A = "A-Active";
  static final String LABEL_Q = "Q-Qualified";

  // Buttons' names
  static final String LED_ALARM = "ALARM";
  static final String LED_FAIL = "FAIL";
  static final String LED_POWER = "POWER";
  static final String LED_ACTIVE = "ACTIVE";
  static final String LED_HOLDOVER = "HOLDOVER";
  static final String LED_GPS = "GPS";
  /**
   * The A and Q suffixes give two LEDs per input: Q in column 3 and A in column 4.
   */
  static final String LED_PRC_A = "PRC-A";
  static final String LED_INPUT1_A = "INPUT1-A";
  static final String LED_INPUT2_A = "INPUT2-A";
  static final String LED_PRC_Q = "PRC-Q";
  static final String LED_INPUT1_Q = "INPUT1-Q";
  static final String LED_INPUT2_Q = "INPUT2-Q";

  // Layout column values
  static final double COL_1 = 0.200;
  static final double COL_2 = 0.375;
  static final double COL_3 = 0.650;
  /**
   * COL_4 is only 0.05 to the right of COL_3, so each input's Q and A LEDs sit side by side.
   */
  static final double COL_4 = 0.700;

  // horizontal distance between an LED and its label
  static final double LABEL_GAP = 0.027;

  // layout row values, ROW_Q and ROW_A hold the A/Q legend labels and the bar
  static final double ROW_Q = 0.350;
  /**
   * ROW_Q and ROW_A are smaller than ROW_1 and hold the legend above the input LEDs.
   */
  static final double ROW_A = 0.425;
  static final double ROW_1 = 0.500;
  static final double ROW_2 = 0.575;
  static final double ROW_3 = 0.650;

  // label values
  static final Point2D.Double LABEL_LOC_TITLE = new Point2D.Double(0.300,.10);

  // layout screen location values for LEDs and Labels relative to the screen
  // LEDs and labels of Column 1 - POWER, FAIL, ALARM
  static final Point2D.Double LED_LOC_POWER = new Point2D.Double(COL_1, ROW_1);
  /**
   * Locations are fractions of the card. For example, the POWER label is at (0.200 + 0.027, 0.500)
   * = (0.227, 0.500).
   */
  static final Point2D.Double LABEL_LOC_POWER = new Point2D.Double(COL_1 + LABEL_GAP, ROW_1);
  static final Point2D.Double LED_LOC_FAIL = new Point2D.Double(COL_1, ROW_2);
  static final Point2D.Double LABEL_LOC_FAIL = new Point2D.Double(COL_1 + LABEL_GAP, ROW_2);
  static final Point2D.Double LED_LOC_ALARM = new Point2D.Double(COL_1, ROW_3);
  static final Point2D.Double LABEL_LOC_ALARM = new Point2D.Double(COL_1 + LABEL_GAP, ROW_3);

  // LEDs and labels of Column 2 - GPS, HOLDOVER, ACTIVE
  static final Point2D.Double LED_LOC_GPS = new Point2D.Double(COL_2, ROW_1);
  static final Point2D.Double LABEL_LOC_GPS = new Point2D.Double(COL_2 + LABEL_GAP, ROW_1);
  static final Point2D.Double LED_LOC_HOLDOVER = new Point2D.Double(COL_2, ROW_2);
  static final Point2D.Double LABEL_LOC_HOLDOVER = new Point2D.Double(COL_2 + LABEL_GAP, ROW_2);
  static final Point2D.Double LED_LOC_ACTIVE = new Point2D.Double(COL_2, ROW_3);
  static final Point2D.Double LABEL_LOC_ACTIVE = new Point2D.Double(COL_2 + LABEL_GAP, ROW_3);

  // LEDs of column 3
  static final Point2D.Double LED_LOC_PRC_Q = new Point2D.Double(COL_3, ROW_1);
  static final Point2D.Double LED_LOC_INPUT1_Q = new Point2D.Double(COL_3, ROW_2);
  static final Point2D.Double LED_LOC_INPUT2_Q = new Point2D.Double(COL_3, ROW_3);

  // labels of column 3
  static final Point2D.Double LABEL_LOC_A = new Point2D.Double(COL_4, ROW_A);
  /**
   * The Q legend sits above column 3 and the A legend one row lower over column 4, so the two
   * legends are staggered.
   */
  static final Point2D.Double LABEL_LOC_Q = new Point2D.Double(COL_3, ROW_Q);
  static final Point2D.Double LABEL_LOC_BAR = new Point2D.Double(COL_3, ROW_A);
  /**
   * The literal .727 equals COL_4 + LABEL_GAP (0.700 + 0.027). Changing either constant does not
   * move these three labels.
   */
  static final Point2D.Double LABEL_LOC_PRC = new Point2D.Double(.727, ROW_1);
  static final Point2D.Double LABEL_LOC_INPUT1 = new Point2D.Double(.727, ROW_2);
  static final Point2D.Double LABEL_LOC_INPUT2 = new Point2D.Double(.727, ROW_3);

  // LEDs of column 4
  static final Point2D.Double LED_LOC_PRC_A = new Point2D.Double(COL_4, ROW_1);
  static final Point2D.Double LED_LOC_INPUT1_A = new Point2D.Double(COL_4, ROW_2);
  /**
   * LED_DATA_LIST below must alternate a name with a point and stay even in length: twelve LEDs,
   * twenty-four entries.
   */
  static final Point2D.Double LED_LOC_INPUT2_A = new Point2D.Double(COL_4, ROW_3);

  //Part number
  static final Point2D.Double LABEL_LOC_IOC_PARTNO = new Point2D.Double(0.75, .240);

  // used to build the appropriate LEDs: alternating names and locations
  static final Object[] LED_DATA_LIST = {LED_ALARM, LED_LOC_ALARM, LED_FAIL, LED_LOC_FAIL,
      LED_POWER, LED_LOC_POWER, LED_GPS, LED_LOC_GPS, LED_HOLDOVER, LED_LOC_HOLDOVER,
      LED_ACTIVE, LED_LOC_ACTIVE, LED_PRC_Q, LED_LOC_PRC_Q, LED_INPUT1_Q, LED_LOC_INPUT1_Q,
      LED_INPUT2_Q, LED_LOC_INPUT2_Q, LED_PRC_A, LED_LOC_PRC_A, LED_INPUT1_A, LED_LOC_INPUT1_A,
      LED_INPUT2_A, LED_LOC_INPUT2_A};
}
