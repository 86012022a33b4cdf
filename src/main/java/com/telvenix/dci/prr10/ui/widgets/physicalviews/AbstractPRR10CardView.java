package com.telvenix.dci.prr10.ui.widgets.physicalviews;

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
import java.awt.geom.Point2D;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * Base view for PRR10 cards. Subclasses supply the image, title and LED and label data, and LED
 * updates apply only to messages whose AID equals this card's AID.
 */
public abstract class AbstractPRR10CardView extends PhysicalCardView
implements IPRR10Cards, IObserver {


  // Module Address
  protected String AID = "";
  
  //  Holds the half-size images of all the cards required for this application
  private static Map reducedImages = null;
  
  // Holds a map of the led state strings - it simplifies the update method
  private static Map LEDStateMap = Utility.mapFromArray(LED_STATE_MAP);

   // The point where the title is to be displayed on a vertical card
  private final static Point2D.Double VERTICAL_TITLE_LOCATION =
    new Point2D.Double(0.96, 0.96);
  
   // The point where the title is to be displayed on a horizontal card
  private final static Point2D.Double HORT_TITLE_LOCATION =
    new Point2D.Double(0.35, 0.96);

  // The color in which the card title is to be rendered
  private final static Color TITLE_COLOR = Color.blue;

  
  
  // The card will be rendered small if this is true
  private boolean isRenderedSmall = false;
  
  // Use the HORT_TITLE_LOCATION variable if true
  private boolean isOrientationHorizontal = false;
  

  // Build the half-size image map
  static {
    // Create the reduced image map for use throughout the module
    reducedImages     =  new HashMap();

    // Every half-size image in CARDS_ALL is scaled once, when the class loads, into a static map
    // that all card instances share.
    ImageIcon image = null;

    // Fill in the images in the image map
    for(int i =0; i < CARDS_ALL.length; i++) {
      image = scaleImageIcon( ImageUtility.getImage( CARDS_ALL[i]));
      reducedImages.put(CARDS_ALL[i], image);
    }
  }

  
  /**
   * This function converts an incoming message string to a firmware
   * specific string.
   * @param LEDName LED String in Firmware Message
   * @return converted String into the appropriate format
   */
  protected abstract String convertLEDName(String LEDName);

  
  /**
   * This function returns the list of labels to be used for the card 
   * depending on the type of card in question
   * @return The array containing the labels
   */
  protected abstract Object[] getLabelList();

  
  /**
   * This function returns the LED button data for the card including
   * the label and position
   * @return The array containing the LED data
   */
  protected abstract Object[] getLEDDataArray();
  

  /**
   * This function returns the dimension of the LED's for the card
   * depending on the type
   * @return The size of the LEDs
   */
  protected abstract Dimension getLEDSize();
  
  
  /**
   * This function returns the title of the card being constructed
   * @return The title of the card
   */
  protected abstract String getCardTitle();
  
  
  /**
   * This function returns the card's image to be used in the background
   * @return The background image of the card
   */
  protected abstract ImageIcon getBackgroundImage();
  

  /**
   * Sets whether the card is in small or large rendering state
   * @param isSmall true if the card is to be rendered 1/2 size
   */
  public void setSmall( boolean isSmall) {
    // The card is rebuilt only when the size actually changes, so setting the same size again does
    // nothing. The flag changes before the rebuild so that isSmall() already reports the new size.
    if (isSmall != isRenderedSmall){
      isRenderedSmall = isSmall;
      
      //  Rebuild the card
      super.buildCard(); 
      
      // The small view shows only the title, and the full view shows only the labels.
      if (isSmall) {
        super.getLabelPanel().setVisible(false);
        super.getTitlePanel().setVisible(true);
      } else {
        super.getLabelPanel().setVisible(true);
        super.getTitlePanel().setVisible(false);
      }
    } 
  }
  
  /**
   * Tells whether the card is rendered small or large
   * @return true if is printed in the small size else  false
   */
  public boolean isSmall() {
    return isRenderedSmall;
  }


  /**
   * This function constructs the image layer.  In turn, the child classes
   * tell which image to get
   */
  public void setupImageLayer() {
    setImagePanel(getBackgroundImage());
  }
  

  /**
   * This function constructs the LED layer using the data provided by the
   * child classes
   */
  public void setupLEDLayer() {
    // Set up some temporary variables to help us with the construction
    String lName          = null;
    Point2D.Double lPoint = null;
    LEDPanel lPanel       = new LEDPanel();
    String lToolTip        = null;
    Dimension lSize       = getLEDSize();
    // The data alternates a String name with a Point2D.Double location given as a 0 to 1 ratio.
    // The array must have even length in that order, or the casts or next() fail.
    final Object[] lLEDData = getLEDDataArray();

    Iterator lIt = null;
    
    // Only do this command if the LED data is there
    if (lLEDData != null) {
      // Put the input array data into a list and get its iterator 
      lIt = Arrays.asList( lLEDData).iterator();
      // Each pass consumes one name and its point. Null data still gives an empty panel named
      // after the AID.
      while (lIt.hasNext()) {
        // Get the next LED name
        lName = (String) lIt.next();

        // Get the location of the LED button (in a 0 to 1 ratio)
        lPoint = (Point2D.Double) lIt.next();

        // Put the new LED into the panel
        lPanel.addLED(new RoundLEDButton( lName, "", lSize), lPoint);
      }
    }
    
    // Set the card's AID as the name of the LED panel
    lPanel.setName( getAID());

    // Put the panel in the card
    setLEDPanel(lPanel);
  }

  
  /**
   * This function constructs the label layer using the information provided
   * by the child classes.
   */
  public void setupLabelLayer() {
    // The label list uses the same name and point pair layout as the LED data. Null gives an empty
    // panel.
    LabelPanel lPanel  = new LabelPanel();

    // Get the list of labels from the child class
    Object[] lLabelList = getLabelList();

    // Set up some temporary variables to help us with the construction
    StringTokenizer lTokenizer = null;
    String lToken = null;
    JLabel lNewLabel = null;
    String lName = null;
    
    Iterator lIt = null;
    Point2D.Double lPoint = null;

    // Only do this command if the input data list is supplied
    if (lLabelList != null) {
      lIt = Arrays.asList( lLabelList).iterator();

      while (lIt.hasNext()) {
        lName = (String) lIt.next();
        lPoint = (Point2D.Double) lIt.next();
        // The label text is also the component name, so labels can be looked up by their text.
        lNewLabel = new JLabel( lName);
        lNewLabel.setName( lName);
        lPanel.addLabel( lNewLabel, lPoint);
      }
    }
    
    // This keeps the label panel hidden in the small view, as setSmall does.
    if (isRenderedSmall) {
      lPanel.setVisible( false);
    }

    // Put the panel in the card
    setLabelPanel(lPanel);
  }


  /**
   * This function constructs the title layer using the input title
   * string provided by the child.
   */
  public void setupTitleLayer() {

    String title = null;

    title = getCardTitle();

    // Horizontal cards draw the title unrotated at HORT_TITLE_LOCATION. Vertical cards keep the
    // panel's default angle at VERTICAL_TITLE_LOCATION.
    if ( isOrientationHorizontal ) {
      RotatedTitlePanel horzPanel = new RotatedTitlePanel( title, HORT_TITLE_LOCATION);
      horzPanel.setAngle( 0.0);
      setTitlePanel( horzPanel);
    } else {
      setTitlePanel( new RotatedTitlePanel( title, VERTICAL_TITLE_LOCATION));
    }
     
    // The colour is applied to whichever title panel was just installed.
    getTitlePanel().setForeground( TITLE_COLOR);
  }


  /**
   * This function sets the AID (Address ID) of the card.
   */
  protected void setAID( final String AID) {
    // The LED panel name follows the AID, so the LED layer must already exist when this is called.
    this.AID = AID;
    
    // Set up the name of the LED panel
    getLEDPanel().setName( this.AID);
  }


  /**
   * This function returns the AID (Address ID) of the card.
   */
  protected String  getAID() {
    return AID;
  }


  /**
   * This function sets the type of orientation of the card.
   */
  public void setHorizontalOrientation( boolean orientation) {
    isOrientationHorizontal = orientation;
  }
  

  /*
   * This function returns the application standard representation
   * of an incoming firmware specific LED state.
   * @param LEDStateString LED State String in Firmware Message
   * @return Converted Integer
   */  

  protected static Integer convertState(String LEDStateString) {
    // Any state string not in the map, including null, shows as gray.
    Integer lResult = ILED.LED_GRAY;
    if (LEDStateMap.containsKey(LEDStateString)) {
      lResult = (Integer) LEDStateMap.get(LEDStateString);
    }
    return lResult;
  }



  /*
   * Function parses an incoming message looking for specific data
   * that relates to any of the LEDs of the modules.
   * @param aMessage Incoming Observer Pattern message
   */ 

  public void parseMessage(IStringMessage aMessage) {
    // Temporary variables for the parsing
    String lKey       = null;
    // Only LEDInfoMessage and InitialConfigInfoMessage messages whose AID field equals this card's
    // AID have any effect.
    String lLED       = null;
    Integer lValue   = null;

    // Make sure that this message is for the module supported by this class
    // before we attempt to parse it
    if (aMessage.getString("AID").equals(getAID()) &&
      "LEDInfoMessage".equals(aMessage.getMessageID())) {
      
      //Iterate every LED tag looking for the ones supported by this module.
      Iterator lIt =  aMessage.getSet().iterator();
      
      // Parse each of the LED state changes
      while (lIt.hasNext()) {
        lKey = (String) lIt.next();
        // Keys that convertLEDName maps to null are skipped, so fields that are not LEDs can be
        // ignored by the subclass.
        lLED = convertLEDName(lKey);
        lValue = convertState(aMessage.getString(lKey));
        if (lLED != null) {
          setLEDState(lLED, lValue);
          // Check if the LED state is set to blink
          if (BLINK_SET.contains(aMessage.getString(lKey))) {
            // Blinking is turned on for blinking states and cleared otherwise.
            super.getLEDPanel().getLED(lLED).setBlinking(true) ;
          } else {
            super.getLEDPanel().getLED(lLED).setBlinking(false) ;
          }
        }
      }
    }

    // See if the message is for disabling or enabling the card
    if (aMessage.getString("AID").equals(getAID()) &&
    "InitialConfigInfoMessage".equals(aMessage.getMessageID())) {
      String lStatus = aMessage.getString("Status");
      // Any status other than exactly "OK", including a missing one, disables the card.
      boolean lEnable = "OK".equals(lStatus);
      setEnabled(lEnable);
    }
  }



  /**
   * Function accepts messages from the Observable classes representing
   * messages sent from firmware.  Determines whether the message was
   * addressed to this card
   * @param aMessageEnvelope The message envelope received
   */
  public void update( IMessageEnvelope aMessageEnvelope) {

    IMessage lMessage = null;

    // Only the LEDInfoMessage is forwarded from here, so the InitialConfigInfoMessage branch of
    // parseMessage is not reached through update.
    if (aMessageEnvelope.getAddress().equals(getAID())) {
      lMessage = aMessageEnvelope.getMessage("LEDInfoMessage");
      if (lMessage != null) {
        parseMessage((IStringMessage) lMessage);
      }
    }
  }


  /**
   * Scales the image and stores it in the shared static cache under the given name, replacing any
   * earlier entry.
   */
  protected ImageIcon putHalfImage(String name, ImageIcon image) {
    ImageIcon lResult = scaleImageIcon(image);
    reducedImages.put(name, lResult);
    return lResult;
  }


  /**
   * Names outside CARDS_ALL are loaded and scaled on first use, then served from the cache.
   */
  protected ImageIcon getHalfImage(String name) {
    ImageIcon lResult = null;
    if (reducedImages.containsKey(name)) {
      lResult = (ImageIcon) reducedImages.get(name);
    } else {
      lResult = putHalfImage(name, ImageUtility.getImage(name));
    }
    return lResult;
  }

  /**
   * Full-size images bypass the half-size cache.
   */
  protected ImageIcon getImage(String name) {
    return ImageUtility.getImage(name);
  }
}
