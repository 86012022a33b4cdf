package com.telvenix.dci.timesource.ui.widgets.physicalviews;

import java.awt.geom.Point2D;

/**
 * Defines the various relationships (name to
 * location, card size, etc) for the ITS3000.
 */

public interface ITS3000 {

  /**
   * <code>String</code> that is the text appearing on the face of the card
   */
  static final String CARD_TITLE     = "";

  /**
   * <code>String</code> that is the text appearing on theback face of the card
   */
  static final String CARD_IMAGE = "com.telvenix.dci.timesource.ui.dciimages.TS3000.GIF";

  /**
   * <code>String</code> that is the text label appearing next to the GPS LED
   */
  static final String LABEL_GPS     = "GPS";

  /**
   * <code>String</code> that is the text label appearing next to the SYS LED
   */
  static final String LABEL_SYS     = "SYS";

  /**
   * <code>String</code> that is the text label appearing next to the CRITICAL LED
   */
  static final String LABEL_CRITICAL     = "CRIT";

  /**
   * <code>String</code> that is the text label appearing next to the MAJOR LED
   */
  static final String LABEL_MAJOR     = "MAJ";

  /**
   * <code>String</code> that is the text label appearing next to the MINOR LED
   */
  static final String LABEL_MINOR     = "MIN";

  /**
   * <code>String</code> that is the text label appearing next to the ACO LED
   */
  static final String LABEL_ACO     = "ACO";

  /**
   * <code>String</code> that is the text label appearing next to the ACO_B LED
   */
  static final String LABEL_ACO_B     = "ACO_B";

  /**
   * <code>String</code> that is the text label appearing next to the SPANA LED
   */
  static final String LABEL_SPANA     = "SPANA";

  /**
   * <code>String</code> that is the text label appearing next to the SPANB LED
   */
  static final String LABEL_SPANB     = "SPANB";

  /**
   * <code>String</code> that is the text label appearing next to the ROA LED
   */
  static final String LABEL_ROA     = "ROA";

  /**
   * <code>String</code> that is the text label appearing next to the ROB LED
   */
  static final String LABEL_ROB     = "ROB";


  /**
   * The <code>String</code> that is the "nick name" from which
   * the Java chassis object is builS
   */
  static final String LED_GPS = "GPS";

  /**
   * The <code>String</code> that is the "nick name" from which
   * the Java chassis object is builS
   */
  static final String LED_SYS = "SYS";

  /**
   * The <code>String</code> that is the "nick name" from which
   * the Java chassis object is builS
   */
  static final String LED_CRITICAL = "CRITICAL";

  /**
   * The <code>String</code> that is the "nick name" from which
   * the Java chassis object is builS
   */
  static final String LED_MAJOR = "MAJOR";

  /**
   * The <code>String</code> that is the "nick name" from which
   * the Java chassis object is builS
   */
  static final String LED_MINOR = "MINOR";

  /**
   * The <code>String</code> that is the "nick name" from which
   * the Java chassis object is builS
   */
  static final String LED_ACO = "ACO";

  /**
   * The <code>String</code> that is the "nick name" from which
   * the Java chassis object is builS
   */
  static final String LED_ACO_B = "ACO_B";

  /**
   * The <code>String</code> that is the "nick name" from which
   * the Java chassis object is builS
   */
  static final String LED_SPANA = "SPANA";

  /**
   * The <code>String</code> that is the "nick name" from which
   * the Java chassis object is builS
   */
  static final String LED_SPANB = "SPANB";

  /**
   * The <code>String</code> that is the "nick name" from which
   * the Java chassis object is builS
   */
  static final String LED_ROA = "ROA";

  /**
   * The <code>String</code> that is the "nick name" from which
   * the Java chassis object is builS
   */
  static final String LED_ROB = "ROB";


/** Layout constants */

  /** Standard column 1 location */
  static final double COL_1 = 0.25833;

  /** Standard column 2 location */
  static final double COL_2 = 0.29333;

  /** Standard column 3 location */
  static final double COL_3 = 0.33333;

  /** Standard column 4 location */
  static final double COL_4 = 0.37333;

  /** Standard column 5 location */
  static final double COL_5 = 0.415;

  /** Standard column 6 location */
  static final double COL_6 = 0.44333;

  /** Standard column 7 location */
  static final double COL_7 = 0.488;

  /** Standard column 8 location */
  static final double COL_8 = 0.52333;

  /** Standard column 9 location */
  static final double COL_9 = 0.55333;

  /** Standard column 10 location */
  static final double COL_10 = 0.58633;

  /** Standard column 11 location */
  static final double COL_11 = 0.65333;

  /** Standard row 4 location */
  static final double ROW_4 = 0.75;

  /** constant used for setting label locations offset to the right of the corresponding LED */
  static final double LABEL_GAP = 0.04;

  /** Standard row 1 location */
  static final double ROW_1 = 0.50;

  /** Standard row 2 location */
  static final double ROW_2 = 0.575;

  /** Standard row 3 location */
  static final double ROW_3 = 0.65;

  /** Standard row 5 location */
  static final double ROW_5 = 0.425;

/** Locations for each LED */
  /** Location of upper left LED */
  static final Point2D.Double LED_LOC_SPANA =
    new Point2D.Double( COL_1,ROW_4);

  /** Location of upper left LED label */
  static final Point2D.Double LABEL_LOC_SPANA =
    new Point2D.Double( COL_4,ROW_4);

  /** Location of upper second LED */
  static final Point2D.Double LED_LOC_SPANB =
    new Point2D.Double( COL_2,ROW_4);

  /** Location of upper second LED label */
  static final Point2D.Double LABEL_LOC_SPANB =
    new Point2D.Double( COL_4,ROW_4);

  /** Location of upper third LED */
  static final Point2D.Double LED_LOC_ROA =
    new Point2D.Double( COL_3,ROW_4);

  /** Location of upper third LED label */
  static final Point2D.Double LABEL_LOC_ROA =
    new Point2D.Double( COL_4,ROW_4);

  /** Location of upper fourth LED */
  static final Point2D.Double LED_LOC_ROB =
    new Point2D.Double( COL_4,ROW_4);

  /** Location of upper fourth LED label */
  static final Point2D.Double LABEL_LOC_ROB =
    new Point2D.Double( COL_4,ROW_4);

  /** Location of upper fifth LED */
  static final Point2D.Double LED_LOC_GPS =
    new Point2D.Double( COL_5,ROW_4);

  /** Location of upper fifth LED's label */
  static final Point2D.Double LABEL_LOC_GPS =
    new Point2D.Double(COL_1+LABEL_GAP,ROW_4);

  /** Location of upper sixth LED */
  static final Point2D.Double LED_LOC_SYS =
    new Point2D.Double( COL_6,ROW_4);

  /** Location of upper sixth LED's label */
  static final Point2D.Double LABEL_LOC_SYS =
    new Point2D.Double(COL_2+LABEL_GAP,ROW_4);

  /** Location of lower first LED */
  static final Point2D.Double LED_LOC_CRITICAL =
    new Point2D.Double(COL_7,ROW_4);

  /** Location of lower first LED's label */
  static final Point2D.Double LABEL_LOC_CRITICAL =
    new Point2D.Double(COL_4,ROW_4);

  /** Location of lower second LED */
  static final Point2D.Double LED_LOC_MAJOR =
    new Point2D.Double(COL_8,ROW_4);

  /** Location of lower second LED's label */
  static final Point2D.Double LABEL_LOC_MAJOR =
    new Point2D.Double(COL_2+LABEL_GAP ,ROW_4);

  /** Location of lower third LED */
  static final Point2D.Double LED_LOC_MINOR =
    new Point2D.Double(COL_9,ROW_4);

  /** Location of lower third LED's label */
  static final Point2D.Double LABEL_LOC_MINOR =
    new Point2D.Double(COL_2+LABEL_GAP,ROW_4);

  /** Location of lower fourth LED */
  static final Point2D.Double LED_LOC_ACO =
    new Point2D.Double(COL_10,ROW_4);

  /** Location of lower fourth LED's label */
  static final Point2D.Double LABEL_LOC_ACO =
    new Point2D.Double(COL_4 ,ROW_4);

  /** Location of lower fifth LED */
  static final Point2D.Double LED_LOC_ACO_2 =
    new Point2D.Double(COL_11,ROW_4);

  /** Location of lower fifthLED's label */
  static final Point2D.Double LABEL_LOC_ACO_B =
    new Point2D.Double(COL_4 ,ROW_4);

  /** Array used to define all LEDs and their location, provided as [ name, location ] */
  static final Object[] LED_DATA_LIST = new Object[] {
    LED_SPANA,LED_LOC_SPANA,
    LED_SPANB,LED_LOC_SPANB,
    LED_ROA,LED_LOC_ROA,
    LED_ROB,LED_LOC_ROB,
    LED_GPS,LED_LOC_GPS,
    LED_SYS,LED_LOC_SYS,
    LED_CRITICAL,LED_LOC_CRITICAL,
    LED_MAJOR,LED_LOC_MAJOR,
    LED_MINOR,LED_LOC_MINOR,
    LED_ACO,LED_LOC_ACO,
    LED_ACO_B,LED_LOC_ACO_2,
  };

  /**
   * <code>Object</code> array used to define all labels and their
   * location, provided as [ title, location ]
   */
  static final Object[] LABEL_DATA_LIST = new Object[] {
    LABEL_GPS,LABEL_LOC_GPS,
    LABEL_SYS,LABEL_LOC_SYS,
    LABEL_CRITICAL,LABEL_LOC_CRITICAL,
    LABEL_MAJOR,LABEL_LOC_MAJOR,
    LABEL_MINOR,LABEL_LOC_MINOR,
    LABEL_ACO,LABEL_LOC_ACO,
    LABEL_ACO_B,LABEL_LOC_ACO_B,
    LABEL_SPANA,LABEL_LOC_SPANA,
    LABEL_SPANB,LABEL_LOC_SPANB,
    LABEL_ROA,LABEL_LOC_ROA,
    LABEL_ROB,LABEL_LOC_ROB,
  };
} // end of interface ITS3000
