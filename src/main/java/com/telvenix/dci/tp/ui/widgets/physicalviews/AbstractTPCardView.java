package com.telvenix.dci.tp.ui.widgets.physicalviews;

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
import com.telvenix.dci.sm.ui.widgets.physicalviews.RoundLEDButton;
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
 * Title:        AbstractTPCardView<br>
 * Description:  Base class for Time Pieces card graphics.  Requires subclasses
 * to define a String AID to screen messages, the card background image, and how to translate
 * from the message key names to widget naming format.
 * Understands how to parse IMC clock messages.<br>
 */
public abstract class AbstractTPCardView extends PhysicalCardView implements ITPCards, IObserver {
  /**
   * Incoming messages and envelope addresses are matched against this value, and the LED panel
   * carries it as its name; subclasses bind it through setAID.
   */
  protected String AID = "";

  /**
   * take a string key in the messages and return a String name to assign to the UI object.
   * This seemingly arduous approach was used because I'm using generic LEDs but specific
   * cards, specific interface cards use this object to translate generic LEDs for the mids
   * input to specific LEDs.
   *
   * @param LEDName Key into the messages received from the midds.
   * @return String name of Object in this card.
   */
  protected abstract String convertLEDName(String LEDName);

  /**
   * Return an array of clock LED names to locations.  This array is
   * used as part of setupLEDLayer().  The two object
   * elements in the collection must be String lName, Point2D.Double lPoint.
   *
   * @return List of name and location points for this card's LEDs.
   */
  protected abstract Object[] getLEDDataArray();

  /**
   * Get this type of LEDs size.  Used in setupLEDLayer()
   *
   * @return Dimension of the button object.
   */
  protected abstract Dimension getLEDSize();

  /**
   * Get the title for this card type.
   *
   * @return String for display on card.
   */
  protected abstract String getCardTitle();

  /**
   * Get the image to use as the basis for the TP card being built
   *
   * @return ImageIcon representing the card's background image
   */
  protected abstract ImageIcon getBackgroundImage();

  // cache of half-size images
  private static Map reducedImages = null; // Map of image name to ImageIcon scaled

  // translation map for converting received LED state info to LED States
  private static Map LEDStateMap = null; // Map of LED State string to Integer

  // location of the rotated title
  private static final Point2D.Double TITLE_LOCATION = new Point2D.Double(.96, .96);
  private static final Color TITLE_COLOR = Color.blue;

  // true if this card uses half the vertical space allowed for standard cards
  private boolean isRenderedSmall = false;

  static {
    // get the map good for quick conversions of received values
    LEDStateMap = Utility.mapFromArray(ITPCards.LED_STATE_MAP);
    // pre-scale the images of all known cards
    reducedImages = new HashMap();
    ImageIcon image = null;
    // This runs once, when the class loads. Every image in CARDS_ALL is scaled up front, so
    // getHalfImage normally finds these card images already in the shared map.
    for (int i = 0; i < ITPCards.CARDS_ALL.length; i++) {
      ImageIcon originalImage = ImageUtility.getImage(ITPCards.CARDS_ALL[i]);
      image = scaleImageIcon(originalImage);
      reducedImages.put(ITPCards.CARDS_ALL[i], image);
    }

  }

  /**
   * Subclass constructors call buildCard() after setting the card size.
   */
  public AbstractTPCardView() {
    super();
  }

  /**
   * Change the size of the card.  If make small, hides the labels and shows the title,
   * otherwise, labels are shown and the title is hidden.
   *
   * @param isSmall true if card is to be small, false if large.
   */
  public void setSmall(boolean isSmall) {
    // If the size is unchanged, nothing happens and the card is not rebuilt.
    if (isSmall == isRenderedSmall) {
    } else {
      // The flag is set before the rebuild because setupLabelLayer and the subclasses'
      // getBackgroundImage read it while the card is built.
      isRenderedSmall = isSmall;
      // because of change in size, we have to do this
      super.buildCard();
      if (isSmall) {
        super.getLabelPanel().setVisible(false);
        super.getTitlePanel().setVisible(true);
      } else {
        super.getLabelPanel().setVisible(true);
        super.getTitlePanel().setVisible(false);
      }
    }
  }

  public boolean isSmall() {
    return isRenderedSmall;
  }

  /**
   * Standard setup -- add the image layer
   * Subclasses should override when necessary
   */
  public void setupImageLayer() {
    setImagePanel(getBackgroundImage());
  }

  /**
   * Standard setup -- add the LED layer
   * Subclasses should override when necessary
   */
  public void setupLEDLayer() {
    // keep this out of the loop for performance
    String lName = null;
    Point2D.Double lPoint = null;
    LEDPanel lPanel = new LEDPanel();
    String lToolTip = null;
    Dimension lSize = getLEDSize();
    Object[] lLEDData = getLEDDataArray();
    Iterator lIt = null;


    // this method uses a collection of objects containing alternating names and points
    if (lLEDData != null) {
      // The array must alternate a String name and a Point2D.Double location. An odd length makes
      // the second next() throw NoSuchElementException, and a wrong type throws
      // ClassCastException. A null array leaves the panel with no LEDs.
      lIt = Arrays.asList(lLEDData).iterator();
      while (lIt.hasNext()) {
        lName = (String) lIt.next();
        lPoint = (Point2D.Double) lIt.next();
        lPanel.addLED(new RoundLEDButton(lName, "", lSize, lPanel), lPoint);
      }
    }
    // get the name from the bound AID in the derived class.
    // this is really important.
    lPanel.setName(getAID());
    // The panel is named from getAID() at build time. If the AID is bound later, setAID renames
    // it.
    setLEDPanel(lPanel);
  }

  /**
   * Standard setup -- add the label layer.
   * Subclasses should override when necessary.
   * The label layer is hidden on small cards.
   */
  public void setupLabelLayer() {
    Font labelFont = new Font("Arial Narrow Bold", Font.PLAIN, 9);
    LabelPanel lPanel = new LabelPanel(labelFont);
    Object[] lLabelList = getLabelList();
    StringTokenizer lTokenizer = null;
    String lToken = null;
    JLabel lNewLabel = null;

    String lName = null;
    Iterator lIt = null;
    Point2D.Double lPoint = null;
    // go through the names in the collection
    // assumes an even object count of alternating names and points
    if (lLabelList != null) {
      // The same pairing rule as the LED data applies here: String name, then Point2D.Double
      // location, with an even length.
      lIt = Arrays.asList(lLabelList).iterator();
      while (lIt.hasNext()) {
        lName = (String) lIt.next();
        lPoint = (Point2D.Double) lIt.next();
        lNewLabel = new JLabel(lName);
        lNewLabel.setName(lName);
        // all labels white on black
        lNewLabel.setForeground(Color.WHITE);
        lPanel.addLabel(lNewLabel, lPoint);
      }
    }
    // labels are not shown on small cards
    if (isRenderedSmall) {
      // Only a card already flagged small hides its labels at build time. setSmall handles later
      // size changes.
      lPanel.setVisible(false);
    }
    setLabelPanel(lPanel);
  }

  /**
   * Define how to get the list of labels.
   * Defines the layout of the labels too.
   * Uses repeating groups of:<br>
   * String name of label;<br>
   * Point2D.Double location.<br>
   *
   * @return Object[] ordered list of labels and locations
   */
  protected abstract Object[] getLabelList();

  /**
   * Standard setup -- add the rotated text title.
   * Subclasses should override when necessary.
   */
  public void setupTitleLayer() {
    String title = null;
    title = getCardTitle();
    setTitlePanel(new RotatedTitlePanel(title, TITLE_LOCATION));
    getTitlePanel().setForeground(TITLE_COLOR);
  }

  /**
   * Protected method to allow subclasses to set AID when they are bound to it (in
   * their constructors.)
   *
   * @param AID String The AID of the card.
   */
  protected void setAID(String AID) {
    this.AID = AID;
    // Call this only after the card is built, because it renames the LED panel that setupLEDLayer
    // created.
    getLEDPanel().setName(this.AID);
  }

  protected String getAID() {
    return AID;
  }

  /**
   * Return an integer that represents the state of the
   * string coming in on the message.
   *
   * @param LEDStateString String from message
   * @return Integer as interpreted for internal LED State
   */
  protected static Integer convertState(String LEDStateString) {
    // A state string not found in LED_STATE_MAP shows as a gray LED rather than failing.
    Integer lResult = ILED.LED_GRAY;
    if (LEDStateMap.containsKey(LEDStateString)) {
      lResult = (Integer) LEDStateMap.get(LEDStateString);
    }
    return lResult;
  }


  /**
   * Parse the IMC clock message for this card.
   * This method is currently coupled to IMC messages.
   * LED states contained in BLINK_SET make the LED blink.
   * An initial config message enables or disables the card depending on its status.
   * @param aMessage IStringMessage to parse
   */
  public void parseMessage(IStringMessage aMessage) {
    // these should probably be moved out of the loop.
    String lKey = null;
    String lLED = null;
    Integer lValue = null;

    // The message must carry an "AID" value, or this equals call throws NullPointerException.
    if (aMessage.getString("AID").equals(getAID())) {
      if ("LEDInfoMessage".equals(aMessage.getMessageID())) {
        // process the message and set them all.
        Iterator lIt = aMessage.getSet().iterator();
        // Every key in the message is offered to convertLEDName. A null result means the key is
        // not an LED on this card, and it is skipped.
        while (lIt.hasNext()) {
          lKey = (String) lIt.next();
          lLED = convertLEDName(lKey);
          lValue = convertState(aMessage.getString(lKey));

          if (lLED != null) {
            setLEDState(lLED, lValue);
            // do this if it is one of the LEDs in our special set.
            if (BLINK_SET.contains(aMessage.getString(lKey))) {
              // Blinking is only switched on in this method. A later state outside BLINK_SET does
              // not switch it off here.
              super.getLEDPanel().getLED(lLED).setBlinking(true);
            }
            // The card repaints once per LED that is set, not once per message.
            repaint();
          }
        }
      }
    }

    // This check is kept separate so that each message type is handled on its own. Any status
    // other than exactly "OK", including a missing one, disables the card.
    if (aMessage.getString("AID").equals(getAID())) {
      if ("InitialConfigInfoMessage".equals(aMessage.getMessageID())) {
        String lStatus = aMessage.getString("Status");
        boolean lEnable = "OK".equals(lStatus);
        setEnabled(lEnable);
      }
    }
  }

  /**
   * Load the objects from the message into the screen objects
   * This is only implemented for potential IObserver functionality.
   * This method conforms to IObserver interface.
   *
   * @param aMessageEnvelope IMessageEnvelope containing the messages for this card.
   */
  public void update(IMessageEnvelope aMessageEnvelope) {
    IMessage lMessage = null;
    // Only the LEDInfoMessage in a matching envelope is parsed. An InitialConfigInfoMessage
    // reaches parseMessage only when it is called directly.
    if (aMessageEnvelope.getAddress().equals(getAID())) {
      lMessage = aMessageEnvelope.getMessage("LEDInfoMessage");
      if (lMessage != null) {
        parseMessage((IStringMessage) lMessage);
      }
    }
  }

  /**
   * Places the name of this image into the reduced set
   * Overrides the default method, returns the value as well.
   *
   * @param name Name of the icon
   * @param image ImageIcon object associated with the name.
   * @return ImageIcon that was put into the set.
   */
  protected ImageIcon putHalfImage(String name, ImageIcon image) {
    // The map is static and shared by all card views. A put under an existing name replaces the
    // scaled image for every card.
    ImageIcon lResult = scaleImageIcon(image);
    reducedImages.put(name, lResult);
    return lResult;
  }

  /**
   * This handles images specific to the AbstractTPCardView,
   * so this passes through, and may capitalize on its preconfigured list of images.
   * Get the ImageIcon associated with this name.
   *
   * @param name Name of the icon
   * @return ImageIcon associated with the name.
   */
  protected ImageIcon getHalfImage(String name) {
    ImageIcon lResult = null;
    // On a miss, the full image is loaded, scaled and cached, so later calls for the same name hit
    // the map.
    if (reducedImages.containsKey(name)) {
      lResult = (ImageIcon) reducedImages.get(name);
    } else {
      // fail safe mode -- add image to set
      lResult = putHalfImage(name, ImageUtility.getImage(name));
    }
    return lResult;
  }

  /**
   * Get the full-size image with this name.
   *
   * @param name String name of image.
   * @return ImageIcon from ImageUtility.
   */
  protected ImageIcon getImage(String name) {
    // This loads the image unscaled. Full-size cards use this, and small cards use getHalfImage.
    return ImageUtility.getImage(name);
  }
}
