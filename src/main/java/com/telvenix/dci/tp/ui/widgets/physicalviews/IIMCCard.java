package com.telvenix.dci.tp.ui.widgets.physicalviews;

import java.awt.geom.Point2D;

/**
 * Title:        IIMCCard<br>
 * Description:  Constants holding all default values required to fire up the IMC card UI
 * as a physical view.
 */
public interface IIMCCard {
  // title for the product, rotated on the card
  //String used to uniquely represent a product, can be prettified
  static final String CARD_TITLE = "IMC";
  // images for the card
  static final String CARD_IMAGE = "com.telvenix.dci.tp.ui.dciimages.tpimc_094_Card.gif";

  // Labels on the card. Caution against blowing space.
  static final String LABEL_ALARM = "ALARM";
  static final String LABEL_FAIL = "FAIL";
  static final String LABEL_POWER = "POWER";
  static final String LABEL_CRITICAL = "CRITICAL";
  static final String LABEL_MAJOR = "MAJOR";
  static final String LABEL_MINOR = "MINOR";
  static final String LABEL_ACO = "ACO";
  static final String LABEL_ANT_SIG = "ANT SIG";
  static final String LABEL_ANT_PWR = "ANT PWR";
  // Buttons Info
  static final String LED_ALARM = "ALARM";
  static final String LED_FAIL = "FAIL";
  static final String LED_POWER = "POWER";
  static final String LED_CRITICAL = "CRITICAL";
  static final String LED_MAJOR = "MAJOR";
  static final String LED_MINOR = "MINOR";
  static final String LED_ACO = "ACO";
  /**
   * The LED names are the widget names that convertLEDName must return for setLEDState. They drop
   * the space used in the label text, for example "ANT SIG" versus "ANTSIG".
   */
  static final String LED_ANT_SIG = "ANTSIG";
  static final String LED_ANT_PWR = "ANTPWR";

  // Layout column values
  static final double COL_1 = 0.075;
  static final double COL_2 = 0.325;
  static final double COL_3 = 0.58;
  /**
   * Each label sits LABEL_GAP to the right of its LED. For example, the POWER LED is at x 0.075
   * and its label at 0.115.
   */
  static final double LABEL_GAP = 0.04;
  // layout row values
  static final double ROW_1 = 0.50;
  static final double ROW_2 = 0.575;
  static final double ROW_3 = 0.65;
  /**
   * ROW_4 and ROW_5 are smaller than ROW_1. They are used only for the two antenna positions in
   * column 3.
   */
  static final double ROW_4 = 0.35;
  static final double ROW_5 = 0.425;

  // layout screen location values for LEDs and Labels relative to the screen
  static final Point2D.Double LED_LOC_POWER = new Point2D.Double(COL_1, ROW_1);
  /**
   * Every location is a fraction of the card, between 0 and 1. For example, the CRITICAL label is
   * at (0.325 + 0.04, 0.50) = (0.365, 0.50).
   */
  static final Point2D.Double LABEL_LOC_POWER = new Point2D.Double(COL_1 + LABEL_GAP, ROW_1);
  static final Point2D.Double LED_LOC_FAIL = new Point2D.Double(COL_1, ROW_2);
  static final Point2D.Double LABEL_LOC_FAIL = new Point2D.Double(COL_1 + LABEL_GAP, ROW_2);
  static final Point2D.Double LED_LOC_ALARM = new Point2D.Double(COL_1, ROW_3);
  static final Point2D.Double LABEL_LOC_ALARM = new Point2D.Double(COL_1 + LABEL_GAP, ROW_3);
  static final Point2D.Double LED_LOC_CRITICAL = new Point2D.Double(COL_2, ROW_1);
  static final Point2D.Double LABEL_LOC_CRITICAL = new Point2D.Double(COL_2 + LABEL_GAP, ROW_1);
  static final Point2D.Double LED_LOC_MAJOR = new Point2D.Double(COL_2, ROW_2);
  static final Point2D.Double LABEL_LOC_MAJOR = new Point2D.Double(COL_2 + LABEL_GAP, ROW_2);
  static final Point2D.Double LED_LOC_MINOR = new Point2D.Double(COL_2, ROW_3);
  static final Point2D.Double LABEL_LOC_MINOR = new Point2D.Double(COL_2 + LABEL_GAP, ROW_3);
  static final Point2D.Double LED_LOC_ACO = new Point2D.Double(COL_3, ROW_3);
  static final Point2D.Double LABEL_LOC_ACO = new Point2D.Double(COL_3 + LABEL_GAP, ROW_3);
  static final Point2D.Double LED_LOC_SIG = new Point2D.Double(COL_3, ROW_4);
  static final Point2D.Double LABEL_LOC_SIG = new Point2D.Double(COL_3 + LABEL_GAP, ROW_4);
  /**
   * LED_DATA_LIST and LABEL_DATA_LIST below must alternate a name with a point and stay even in
   * length, because setupLEDLayer and setupLabelLayer read them in pairs.
   */
  static final Point2D.Double LED_LOC_PWR = new Point2D.Double(COL_3, ROW_5);
  static final Point2D.Double LABEL_LOC_PWR = new Point2D.Double(COL_3 + LABEL_GAP, ROW_5);

  // used to build the appropriate LEDs: alternating names and locations
  static final Object[] LED_DATA_LIST = {LED_ALARM, LED_LOC_ALARM, LED_FAIL, LED_LOC_FAIL,
      LED_POWER, LED_LOC_POWER, LED_CRITICAL, LED_LOC_CRITICAL,
      LED_MAJOR, LED_LOC_MAJOR, LED_MINOR, LED_LOC_MINOR,
      LED_ACO, LED_LOC_ACO, LED_ANT_SIG, LED_LOC_SIG, LED_ANT_PWR, LED_LOC_PWR};

  // used to build the labels and add them to the screen in the appropriate places
  static final Object[] LABEL_DATA_LIST = {LABEL_ALARM, LABEL_LOC_ALARM, LABEL_FAIL, LABEL_LOC_FAIL,
      LABEL_POWER, LABEL_LOC_POWER, LABEL_CRITICAL, LABEL_LOC_CRITICAL,
      LABEL_MAJOR, LABEL_LOC_MAJOR, LABEL_MINOR, LABEL_LOC_MINOR,
      LABEL_ACO, LABEL_LOC_ACO, LABEL_ANT_SIG, LABEL_LOC_SIG,
      LABEL_ANT_PWR, LABEL_LOC_PWR};

}
