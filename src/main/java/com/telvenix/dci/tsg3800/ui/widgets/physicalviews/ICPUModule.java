/*
 * Holds the CPU card layout as alternating names and Point2D positions. LED_DATA_LIST places nine
 * status lights, and LABEL_DATA_LIST places fifteen pieces of text, some of which have no LED. The
 * interface stands alone and shares no constants with the other card interfaces, although several
 * names such as POWER, A and B repeat with different positions.
 */
package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

import java.awt.geom.Point2D;

public interface ICPUModule {
    
    public static final String LABEL_TITLE = "CPU";
    
    /**
     * Names marked LED_ appear in both lists. Names marked LABEL_ appear only in the label list.
     */
    public static final String LED_RUN = "RUN";
    public static final String LED_MINOR = "MINOR";
    public static final String LED_POWER = "POWER";
    /**
     * "CPU" is also the card heading's text, so the label list holds that string twice. The two
     * entries are told apart only by their place in the list and their positions.
     */
    public static final String LED_CPU = "CPU";
    public static final String LED_SYS = "SYS";
    public static final String LED_MAJOR = "MAJOR";
    public static final String LABEL_COMM = "COMM";
    public static final String LABEL_ACTIVE = "ACTIVE";
    public static final String LED_A = "A";
    public static final String LED_B = "B";
    public static final String LED_ENET = "ENET";
    public static final String LABEL_ALARM = "ALARM";
    public static final String LABEL_CUTOFF = "CUTOFF";
    /**
     * A third label whose text starts with COMM, kept apart from LABEL_COMM and placed much lower
     * on the card.
     */
    public static final String LABEL_COMMA = "COMM A";

    /**
     * Every coordinate is x then y and lies between 0 and 1.
     */
    public static final Point2D.Double LABEL_LOC_TITLE = new Point2D.Double(.367889, .14936);
    
    /**
     * LEDs here share x .13278, further left than the .15333 used on the input and output cards.
     */
    public static final Point2D.Double LED_LOC_RUN = new Point2D.Double(.13278, .176363);
    /**
     * Labels sit at x .3324481. Most are .003 below their LED: for example, RUN's LED is at y
     * .176363 and its label at .179363.
     */
    public static final Point2D.Double LABEL_LOC_RUN = new Point2D.Double(.3324481, .179363);
    
    /**
     * The rows are not evenly spaced. MINOR is .04 below RUN, while POWER is only .02 below MINOR.
     */
    public static final Point2D.Double LED_LOC_MINOR = new Point2D.Double(.13278, .216363);
    public static final Point2D.Double LABEL_LOC_MINOR = new Point2D.Double(.3324481, .219363);
    
    public static final Point2D.Double LED_LOC_POWER = new Point2D.Double(.13278, .236363);
    public static final Point2D.Double LABEL_LOC_POWER = new Point2D.Double(.3324481, .239363);
    
    /**
     * CPU, SYS and MAJOR form a second group starting at .3070635, with rows .02 apart.
     */
    public static final Point2D.Double LED_LOC_CPU = new Point2D.Double(.13278, .3070635);
    public static final Point2D.Double LABEL_LOC_CPU = new Point2D.Double(.3324481, .3100635);
    
    public static final Point2D.Double LED_LOC_SYS = new Point2D.Double(.13278, .3270635);
    public static final Point2D.Double LABEL_LOC_SYS = new Point2D.Double(.3324481, .3300635);
    
    public static final Point2D.Double LED_LOC_MAJOR = new Point2D.Double(.13278, .3470635);
    public static final Point2D.Double LABEL_LOC_MAJOR = new Point2D.Double(.3324481, .3500635);

    /**
     * COMM and ACTIVE are text-only labels placed above the A, B and ENET rows.
     */
    public static final Point2D.Double LABEL_LOC_COMM = new Point2D.Double(.3324481, .372063);
    public static final Point2D.Double LABEL_LOC_ACTIVE = new Point2D.Double(.3324481, .385764);
    
    /**
     * The third LED group starts at .397764, again with rows .02 apart, down to ENET at .437764.
     */
    public static final Point2D.Double LED_LOC_A = new Point2D.Double(.13278, .397764);
    public static final Point2D.Double LABEL_LOC_A = new Point2D.Double(.3324481, .400764);
    
    public static final Point2D.Double LED_LOC_B = new Point2D.Double(.13278, .417764);
    public static final Point2D.Double LABEL_LOC_B = new Point2D.Double(.3324481, .417764);
    
    public static final Point2D.Double LED_LOC_ENET = new Point2D.Double(.13278, .437764);
    public static final Point2D.Double LABEL_LOC_ENET = new Point2D.Double(.3324481, .440764);

    /**
     * ALARM and CUTOFF are two stacked lines of one caption, .01 apart, with CUTOFF shifted left
     * to x .2824481.
     */
    public static final Point2D.Double LABEL_LOC_ALARM = new Point2D.Double(.3124481, .582063);
    public static final Point2D.Double LABEL_LOC_CUTOFF = new Point2D.Double(.2824481, .592063);

    /**
     * COMM A is placed lowest of all the labels, at y .672063.
     */
    public static final Point2D.Double LABEL_LOC_COMMALABEL = new Point2D.Double(.2124481, .672063);

    /**
     * There are 9 name/location pairs, so 18 elements, with names at even indexes.
     */
    public static final Object[] LED_DATA_LIST = new Object[] { LED_RUN, LED_LOC_RUN,
                                                                LED_MINOR, LED_LOC_MINOR,
                                                                LED_POWER, LED_LOC_POWER,
                                                                LED_CPU, LED_LOC_CPU,
                                                                LED_SYS, LED_LOC_SYS,
                                                                LED_MAJOR, LED_LOC_MAJOR,
                                                                LED_A, LED_LOC_A,
                                                                LED_B, LED_LOC_B,
                                                                LED_ENET, LED_LOC_ENET};
    
    /**
     * There are 15 pairs, so 30 elements. The LED names are reused as text, and the label-only
     * entries COMM, ACTIVE, ALARM, CUTOFF, COMM A and the heading are added in top-to-bottom
     * order.
     */
    public static final Object[] LABEL_DATA_LIST = new Object[] { LED_RUN, LABEL_LOC_RUN,
                                                                  LED_MINOR, LABEL_LOC_MINOR,
                                                                  LED_POWER, LABEL_LOC_POWER,
                                                                  LED_CPU, LABEL_LOC_CPU,
                                                                  LED_SYS, LABEL_LOC_SYS,
                                                                  LED_MAJOR, LABEL_LOC_MAJOR,
                                                                  LABEL_COMM, LABEL_LOC_COMM,
                                                                  LABEL_ACTIVE, LABEL_LOC_ACTIVE,
                                                                  LED_A, LABEL_LOC_A,
                                                                  LED_B, LABEL_LOC_B,
                                                                  LED_ENET, LABEL_LOC_ENET,
                                                                  LABEL_ALARM, LABEL_LOC_ALARM,
                                                                  LABEL_CUTOFF, LABEL_LOC_CUTOFF,
                                                                  LABEL_COMMA, LABEL_LOC_COMMALABEL,
                                                                  LABEL_TITLE, LABEL_LOC_TITLE};
    
    public static final String CARD_TITLE = "CPU";
    
    
    /**
     * The card background is the CPU card image resource, unlike the blank, input and output
     * images named by the other card interfaces.
     */
    public static final String CARD_IMAGE = "com.telvenix.dci.tsg3800.ui.dciimages.tsgCpuCard.gif";
}
