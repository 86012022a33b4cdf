/*
 * Shared constants for the DS1/E1 output card and its variants: LED and label names, their
 * positions as 0-to-1 ratios of the card, the LED and label lists, the title and the image
 * resource name. Subinterfaces hide the title and label entries to restyle the card.
 */
package com.telvenix.dci.prr10.ui.widgets.physicalviews;

import java.awt.geom.Point2D;

/**
 * Interface for DS1 E1 output Module
 */
public interface IDS1E1Output {

    //Title for all the cards of this interface
  public static final String LABEL_TITLE_1 = "DS1/E1";
  public static final String LABEL_TITLE_2 = "OUTPUT";

  public static final String LED_POWER  = "POWER";
  public static final String LED_STATUS = "STATUS";
  public static final String LABEL_SOURCE = "SOURCE";

  /**
   * DS1E1Output maps the firmware keys SOURCEA and SOURCEB to these names, and parseMessage looks
   * LEDs up by them.
   */
  public static final String LED_A = "A";
  public static final String LED_B = "B";

  public final static Point2D.Double LABEL_LOC_TITLE_1 =
      new Point2D.Double(0.321579, 0.157285);

  public final static Point2D.Double LABEL_LOC_TITLE_2 =
      new Point2D.Double(0.297368, 0.172503);

  public final static Point2D.Double LABEL_LOC_POWER =
       new Point2D.Double(0.55733, 0.3040635);
  public final static Point2D.Double LED_LOC_POWER =
       new Point2D.Double(0.45733, 0.3040635);

  public final static Point2D.Double LABEL_LOC_STATUS =
       new Point2D.Double(0.55733, 0.340223);
  public final static Point2D.Double LED_LOC_STATUS =
       new Point2D.Double(0.45733, 0.340223);

  public final static Point2D.Double LABEL_LOC_SOURCE
      = new Point2D.Double(0.290526, 0.386954);

  public final static Point2D.Double LED_LOC_A =
     new Point2D.Double(0.45733, 0.422954);
  public final static Point2D.Double LABEL_LOC_A
      = new Point2D.Double(0.284736, 0.463285);

  public final static Point2D.Double LED_LOC_B =
   new Point2D.Double(0.45733, 0.463285);
  public final static Point2D.Double LABEL_LOC_B
      = new Point2D.Double(0.284736, 0.467285);

  /**
   * setupLEDLayer reads this list two items at a time, a name and then its location, and makes one
   * round LED for each pair; e.g. POWER sits at x 0.45733, y 0.3040635.
   */
  public final static Object[] LED_DATA_LIST = {
    LED_POWER, LED_LOC_POWER,
    LED_STATUS, LED_LOC_STATUS,
    LED_A, LED_LOC_A,
    LED_B, LED_LOC_B
  };

  /**
   * POWER and STATUS labels sit 0.1 to the right of their LEDs (0.55733 against 0.45733), while
   * the A and B labels reuse the LED positions.
   */
  public final static Object[] LABEL_DATA_LIST = {
    LED_POWER, LABEL_LOC_POWER,
    LED_STATUS, LABEL_LOC_STATUS,
    LED_A, LED_LOC_A,
    LED_B, LED_LOC_B,
    LABEL_TITLE_1, LABEL_LOC_TITLE_1,
    LABEL_TITLE_2, LABEL_LOC_TITLE_2,
    LABEL_SOURCE, LABEL_LOC_SOURCE
  };


// Face of the DS1 Output Module
  public static final String CARD_TITLE = "DS1/E1 Output Module";
  /**
   * Also serves as the key of the half-size image cache.
   */
  public static final String CARD_IMAGE = "com.telvenix.dci.prr10.ui.dciimages.prr10OutputModule.gif";


}
