package com.telvenix.dci.timesource.ui.widgets.physicalviews;

import com.telvenix.dci.sm.context.IObserver;
import com.telvenix.dci.sm.messaging.IMessage;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.dciimages.ImageUtility;
import com.telvenix.dci.sm.ui.widgets.physicalviews.ILED;
import com.telvenix.dci.sm.ui.widgets.physicalviews.LEDPanel;
import com.telvenix.dci.sm.ui.widgets.physicalviews.LabelPanel;
import com.telvenix.dci.sm.ui.widgets.physicalviews.PhysicalCardView;
import com.telvenix.dci.sm.ui.widgets.physicalviews.RotatedTitlePanel;
import com.telvenix.dci.sm.ui.widgets.physicalviews.TSRoundLEDButton;
import com.telvenix.dci.sm.utility.Utility;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.geom.Point2D;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * AbstractTSCardView is a base class for Timesource cards.
 */

public abstract class AbstractTSCardView extends PhysicalCardView
  implements ITSCards, IObserver {

  /** cache of reduced card images, keyed by image name */
  private static Map reducedImages = null;

  /** <code>Map</code> of LED state strings to LED state values */
  private static Map LEDStateMap =
    Utility.mapFromArray(AbstractTSCardView.LED_STATE_MAP);

  private static final Point2D.Double TITLE_LOCATION =
    new Point2D.Double(0.96D, 0.96D);

  private static final Color TITLE_COLOR = Color.blue;

  /**
   * Starts in the full view, so a first setSmall(false) changes nothing.
   */
  private boolean isRenderedSmall = false;

  protected String AID = "";

  /**
   * Returns the <code>String</code> that is the instanced instance
   * name of the LEDLayer LED that corresponds  to the passed in
   * <code>String </code> that is the class name of a
   * LEDLayer LED.  For use when parsing untyped event data.
   *
   * @param AIDName a <code>String</code> that is a LED class name
   *
   * @return a <code>String</code> that is an instance name of a
   * LEDLayer LED
   */

  protected abstract String convertLEDName(String AIDName);

  /**
   * Returns the set of labels to be used to create the label
   * layer  (or null if the use has defined their own
   * LabelLAyer implementation, overriding the setupLabelLAyer
   * method).
   *
   * @return he set of labels to be used to create the label
   * layer (or null if the use has defined their own
   * LabelLAyer implementation, overriding the setupLabelLAyer
   * method)
   * 
   * @see com.telvenix.dci.sm.ui.widgets.physicalviews.PhysicalCardView#getLabelPanel()
   */

  protected abstract Object[] getLabelList();

  /**
   * Returns the array of ilumination info required for the
   * LEDLayer, in the order: LED_name, LED_location
   *
   * @return the Object array of ilumination info required for the LEDLayer
   */
  protected abstract Object[] getLEDDataArray();

  /**
   * Returns the desired size of the LED for the layer
   *
   * @return the desired size of the LED for the layer
   */
  protected abstract Dimension getLEDSize();

  /**
   * Returns the <code>String</code> that is the text appearing
   * on the face of the card.
   *
   * @return the <code>String</code> that is the text appearing
   * on the face of the card
   */
  protected abstract String getCardTitle();

  /**
   * Returns the <code>ImageIcon</code> that is the image
   * appearing on the face of the card
   *
   * @return the <code>ImageIcon</code> that is the image
   * appearing on the face of the card
   */
  protected abstract ImageIcon getBackgroundImage();

  /**
   * Set whether or not the representation of the card is small.
   * If true, only displays the top 3/4 of the normal
   * representation, with a LED in the lower right corner
   *
   * @param isSmall if ture, display a small view
   */
  public void setSmall(boolean isSmall) {
    // Only a real change of size rebuilds the card, so calling this with the current value does
    // nothing. The flag is set before the rebuild because setupLabelLayer reads it to hide the
    // label panel.
    if (isSmall != isRenderedSmall) {
	isRenderedSmall = isSmall;

	super.buildCard();

	// Small and full views are exclusive: the small view shows only the title panel, the full view
	// only the label panel.
	if (isSmall) {
	  super.getLabelPanel().setVisible(false);
	  super.getTitlePanel().setVisible(true);
	} else {
	  super.getLabelPanel().setVisible(true);
	  super.getTitlePanel().setVisible(false);
	}
    }
  } // setSmall(boolean)

  /**
   * Return whether or not the representation of the card is
   * small.   If true, only displays the top 3/4 of the normal
   * representation, with a LED in the lower right corner
   *
   * @return if ture, display a small view
   */
  public boolean isSmall() {
    return isRenderedSmall;
  } // isSmall()

  /**
   * Populates the # 1 (bottom+) layer of the <code>Layer</Code>
   * model.  This is generally an <code>ImagePanel</code> or
   * <code>ShapePanel</code>. <p> This implementation just sets
   * the image of a <code>PhysicalCardView with the image
   * returned from the abstract method <code>getBackgroundImage
   * </code>.
   */
  public void setupImageLayer() {
    setImagePanel(this.getBackgroundImage());
  } // setupImageLayer()

  /**
   * Populates the # 2 layer of the <code>Layer</Code> model.
   * This is generally an <code>ShapePanel</code>.   This
   * implementation constructs a <code>LEDPanel</code>based on
   * the sixe of the LEDs returned by the abstract method
   * <code>getLEDSize</code>, and the data returned from
   * <code>getLEDDataArray</code>.
   */
  public void setupLEDLayer() {
    LEDPanel       lPanel    = new LEDPanel();
    TSRoundLEDButton lLED      = null;
    String         lToolTip  = null;
    String         lName     = null;
    Point2D.Double lPoint     = null;
    Dimension      lSize     = this.getLEDSize();

    Object[]       lLEDData  = this.getLEDDataArray();
    Iterator       lIt       = null;

    if (lLEDData != null) {
	// The array is read as name and location pairs. An odd length throws NoSuchElementException
	// and a misplaced type throws ClassCastException. A null array gives an LED panel with no
	// LEDs.
	for (lIt = Arrays.asList(lLEDData).iterator(); lIt.hasNext(); ){
	  lName = (String)lIt.next();
	  lPoint =(Point2D.Double)lIt.next();
	  lToolTip = "";
	  lLED=new TSRoundLEDButton(lName, lToolTip, lSize, lPanel);
	  lPanel.addLED(lLED, lPoint);
	}
    }

    // The panel takes the card's AID as its name. setAID renames it later, so it needs this panel
    // to exist first.
    lPanel.setName(this.getAID());
    setLEDPanel(lPanel);
  }

  /**
   * Populates the # 3 layer of the <code>Layer</Code> model.
   * This is generally an <code>ShapePanel</code>.   This
   * implementation constructs a <code>LabelPanel</code>based on
   * the data returned from <code>getLabelList</code>.
   */
  public void setupLabelLayer() {
    Font labelFont = new Font("Arial Narrow Bold", Font.PLAIN, 9);
    LabelPanel lPanel       = new LabelPanel(labelFont);

    Object[]       lLabelList = getLabelList();
    StringTokenizer lTokenizer = null;
    String         lToken     = null;
    JLabel         lNewLabel  = null;
    String         lName      = null;
    Iterator       lIt        = null;
    Point2D.Double lPoint     = null;

    if (lLabelList != null) {
	// Same name and location pairing as the LED data; each label is named after its own text.
	for ( lIt = Arrays.asList(lLabelList).iterator(); lIt.hasNext(); ){
	  lName = (String)lIt.next();
	  lPoint =(Point2D.Double)lIt.next();
	  lNewLabel = new JLabel(lName);
	  lNewLabel.setName(lName);
	  lNewLabel.setForeground(Color.WHITE);
	  lPanel.addLabel(lNewLabel, lPoint);
	}
    }

    // A card already in small mode builds its label panel hidden.
    if (isRenderedSmall) {
	lPanel.setVisible(false);
    }

    setLabelPanel(lPanel);
  } // setupLabelLayer()

  /**
   * Populates the # 4 (top) layer of the <code>Layer</Code>
   * model.  This is generally an <code>TitlePanel</code>. <p>
   * This implementation constructs a RotatedTitlePanel based on
   * the data returned by <code>getCardTitle</code>.
   */
  public void setupTitleLayer() {
    String title = null;
    title = this.getCardTitle();

    setTitlePanel(new RotatedTitlePanel(title, TITLE_LOCATION));
    getTitlePanel().setForeground(TITLE_COLOR);
  } // setupTitleLayer()

  /**
   * Sets the <code>String</code> that is used by this module to
   * identify itself to the Timesource and other entities.  This
   * is what is used to target messages directly to the module.
   *
   * @param AID <code>String</code> that is used by this module to
   * identify itself to the Timesource and other entities
   */
  protected void setAID(String AID) {
    this.AID = AID;
    // This relies on setupLEDLayer having already set the LED panel.
    this.getLEDPanel().setName(this.AID);
  } // setAID(AID)

  /**
   * Returns the AID of this card.  his is the module name used
   * by this module to identify itself to the Timesource and
   * other entities.  This is what is used to target messages
   * directly to the module.
   *
   * @return the AID of this card
   */
  protected String getAID() {
    return this.AID;
  } // getAID()

  protected static Integer convertState(String LEDStateString) {
    // A state string that is not in the map falls back to white rather than failing.
    Integer lResult = ILED.LED_WHITE;

    if (LEDStateMap.containsKey(LEDStateString)) {
	lResult=(Integer)LEDStateMap.get(LEDStateString);
    }

    return lResult;
  }

  /**
   * Parses an LED info message addressed to this card, sets the
   * state of each named LED and enables the card.
   *
   * @param aMessage the string based message to be parsed
   */
  public void parseMessage(IStringMessage aMessage) {
    String lKey = null;
    String lLED = null;
    Integer lValue = null;
    String message=this.getAID();

    // An AID key that is absent makes getString return null and this call throw. Only LED info
    // messages whose AID equals this card's AID are applied.
    if (aMessage.getString("AID").equals(message) &&
	"LEDInfoMessage".equals(aMessage.getMessageID())){

	for ( Iterator lIt =
		aMessage.getSet().iterator(); lIt.hasNext();) {

	  lKey = (String)lIt.next();
	   // Every key in the message is tried, the AID key included. Keys for which convertLEDName
	   // returns null are skipped, so that method must return null for any key that is not an LED.
	   lLED = convertLEDName(lKey);
	   lValue = convertState(aMessage.getString(lKey));

	  if (lLED != null) {

	    this.setLEDState(lLED, lValue);
	    repaint();
	  }
	}
    }

    // This is the same test as above, so the card is enabled by any matching LED info message,
    // even one that set no LED.
    if (aMessage.getString("AID").equals(this.getAID()) &&
	"LEDInfoMessage".equals(aMessage.getMessageID())){
	this.setEnabled(true);
    }

  } // end of parseMessage(IStringMessage)

  /**
   * Updates this card from a message envelope addressed to its AID.
   *
   * @param aMessageEnvelope whatever is needed by this object to update itself
   */
  public void update(IMessageEnvelope aMessageEnvelope) {
    IMessage              lMessage = null;

    // Only envelopes addressed to exactly this card's AID are read. Until setAID is called that
    // AID is the empty string.
    if (aMessageEnvelope.getAddress().equals(this.getAID()) ) {

	lMessage = aMessageEnvelope.getMessage("LEDInfoMessage");

	if (lMessage != null) {
	  // The message is assumed to be string based; any other IMessage type fails this cast.
	  this.parseMessage((IStringMessage)lMessage);
	}

    } // end of if aMessageEnvelope appropriate

  } // end of update(IMessageEnvelope)

  /**
   * The scaled icon goes into a static cache shared by all cards and replaces any entry already
   * under that name.
   */
  protected ImageIcon putHalfImage(String name, ImageIcon image) {
    ImageIcon lResult = super.scaleImageIcon(image);

    reducedImages.put(name, lResult);

    return lResult;
  } // putHalfImage(String, ImageIcon)


  protected ImageIcon getHalfImage(String name) {
    ImageIcon lResult = null;

    // On a miss the image is loaded, scaled and cached, so later calls with the same name return
    // the same icon.
    if (reducedImages.containsKey(name)) {
	lResult = (ImageIcon)reducedImages.get(name);
    } else {
	lResult = putHalfImage(name, ImageUtility.getImage(name));
    }

    return lResult;
  }

  protected ImageIcon getImage(String name) {
    return ImageUtility.getImage(name);
  }

  static {
    // At class load every image in CARDS_ALL is scaled in advance. The static map is created here,
    // and getHalfImage depends on it.
    ImageIcon lImage = null;
    ImageIcon image  = null;
    reducedImages = new HashMap();

    for (int i=0; i<ITSCards.CARDS_ALL.length; i++) {
	image = ImageUtility.getImage(ITSCards.CARDS_ALL[i]);
	lImage = AbstractTSCardView.scaleImageIcon(image);

	reducedImages.put(ITSCards.CARDS_ALL[i], lImage);
    }
  } // end of class initializer
} // end of class AbstractTSCardView
