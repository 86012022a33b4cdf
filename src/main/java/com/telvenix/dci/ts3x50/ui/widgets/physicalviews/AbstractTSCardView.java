package com.telvenix.dci.ts3x50.ui.widgets.physicalviews;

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

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * Builds a TS card's graphic layers from the data arrays that subclasses supply. It drives LED
 * states from LEDInfoMessages addressed to this card's AID.
 */
public abstract class AbstractTSCardView extends PhysicalCardView
                              implements ITSCards, IObserver
{
    //Preserves the AID associated with this card
    protected String AID = "";
    
    /**
     * Shared by every card view and keyed by image path. It is filled for CARDS_ALL when the class
     * loads and on demand by getHalfImage.
     */
    private static Map reducedImages = null;
    /**
     * Built from the alternating key/value array LED_STATE_MAP.
     */
    private static Map LEDStateMap = Utility.mapFromArray(LED_STATE_MAP);
    private static final Point2D.Double TITLE_LOCATION =
                                        new Point2D.Double(0.96, 0.96);
    private static final Color TITLE_COLOR = Color.blue;
    private boolean isRenderedSmall = false;
    
    /**
     * Runs once at class load, so every image in CARDS_ALL is scaled a single time and then reused
     * by all instances.
     */
    static 
    {
        //Initialize the static map of reduced images
        reducedImages = new HashMap();
        ImageIcon image = null;
        
        //Load and resize all images.
        for (int i=0; i< CARDS_ALL.length; i++)
        {
            //First load the image of the desired size
            ImageIcon originalImage = ImageUtility.getImage(CARDS_ALL[i]);
            //Resize the image to the required dimension
            image = scaleImageIcon(originalImage);
            reducedImages.put(CARDS_ALL[i], image);
        }
    }
    
    /**
     * Implementers will return the string for 
     * an LED that they wish to use.
     */
    protected abstract String convertLEDName(String tsLEDName);
    /**
     * Implementers will return an array of Objects containing label names
     * and Point2D.Double coordinates.
     */
    protected abstract Object[] getLabelList();
    /**
     * Implementers will return an array of Objects that contains 
     * the LEDs LOC_ constants defined in those implementing classes.
     */
    protected abstract Object[] getLEDDataArray();
    /*
     * Get dimensions of LED Button to be used for that card.
     */
    protected abstract Dimension getLEDSize();
    /* Get card title
     * Different cards have different titles. Hence derived classes 
     * must implement this
     */
    protected abstract String getCardTitle();
    protected abstract ImageIcon getBackgroundImage();

//  Defined this method to resolve any ambiguity with method inheritence
   public void setSmall(boolean isSmall)
   {
   		
   		// The card is rebuilt only when the size actually changes. buildCard runs before the
   		// visibility settings so that they apply to the rebuilt panels. Small shows the title and
   		// hides the labels; full size does the reverse.
   		if (isSmall != this.isRenderedSmall)
   		{
   			isRenderedSmall = isSmall;
   		    super.buildCard();
   			if (isSmall){
   				super.getLabelPanel().setVisible(false);
   				super.getTitlePanel().setVisible(true);
   			}
   			else{
   				super.getLabelPanel().setVisible(true);
   				super.getTitlePanel().setVisible(false);
   			}
   		}	   	   		    
    }
    
    /**
     * Defined this method to resolve any ambiguity with method
     * inheritance
     */
   public boolean isSmall(){
   	return isRenderedSmall;
   }

   public void setupImageLayer(){
   	 setImagePanel(getBackgroundImage()); 	 
   }
   /**
    * This method is implemented to 
    * set up the LED and button objects within the LED layer
    * of the graphical presentation of the card.
    */
   
   public void setupLEDLayer()
   {
       String lName = null;
       Point2D.Double lPoint = null;
       LEDPanel lPanel = new LEDPanel();
       Dimension lSize = getLEDSize(); 
       
       //Get the array of objects containing LED_NAME and
       // LED_POINT parameters from the derived class
       Object[] lLEDData = getLEDDataArray();
       Iterator lIt = null;
              
       // A null array leaves the LED panel empty. Entries are read two at a time as name then
       // point, so an odd length or a swapped type throws here.
       if (lLEDData != null){
           lIt = Arrays.asList(lLEDData).iterator();
           while(lIt.hasNext()){
               lName = (String)lIt.next();
               lPoint = (Point2D.Double)lIt.next();
               lPanel.addLED(new TSRoundLEDButton(lName, "",
               			  				     lSize, lPanel), lPoint);
           }
       }	
       // The AID may still be "" at this point. setAID renames the panel later.
       lPanel.setName(getAID());
       setLEDPanel(lPanel);
   }
   /**
    * This method implements a labelled layer of the graphical presentation
    * of the board
    */
 
    public void setupLabelLayer()
    {
        //Label font
        Font labelFont = new Font("Lucida Sans Regular", Font.BOLD, 13);
        LabelPanel lPanel = new LabelPanel(labelFont);
        //Retrieve the label data. This data is a list containing 
        //label name and location pairs to be displayed on the board
        Object[] lLabelList = getLabelList();
        JLabel lNewLabel = null;
        String lName = null;
        Iterator lIt = null;
        Point2D.Double lPoint = null;
        
        //Set up an Iterator for the objects, LabelList's
        //constant fields come in pairs just like LED_DATA_LIST
        if (lLabelList != null){
            // Label data uses the same name/point pairing as the LED data.
            lIt = Arrays.asList(lLabelList).iterator();
            while(lIt.hasNext()){
                lName = (String)lIt.next();
                lPoint = (Point2D.Double)lIt.next();
                //Instantiate the JLabel and call setName so that 
                //the object can later be retrieved via getName 
                lNewLabel = new JLabel(lName);
                // The label's name equals its text, so it can be found again by its displayed
                // text.
                lNewLabel.setName(lName);
                lNewLabel.setForeground(Color.WHITE);
                lPanel.addLabel(lNewLabel,lPoint);
            }
        }
        setLabelPanel(lPanel);
    }
    
    /*
     * (non-Javadoc)
     * @see com.telvenix.dci.sm.ui.widgets.physicalviews.PhysicalCardView#setupTitleLayer()
     */
    public void setupTitleLayer(){
    	
    	String title = null;
    	
    	title = getCardTitle();
    	setTitlePanel(new RotatedTitlePanel(title, TITLE_LOCATION));
    	getTitlePanel().setForeground(TITLE_COLOR);
    }
    
    /**
     * This method stores the AID for purposes of comparison with
     * incoming events via the update method.
     */
    protected void setAID(String AID){
        // Renames the LED panel, so call this after setupLEDLayer has installed one.
        this.AID = AID;
        //Set name on LEDPanel
        getLEDPanel().setName(this.AID);   
    }
    
    protected String getAID(){
    	return AID;
    }
//  Convert incoming LEDState string to Integer
    protected static Integer convertState(String LEDStateString)
    {
        // Unknown state strings fall back to LED_WHITE, the same value that "OFF" maps to.
        Integer lResult = ILED. LED_WHITE;
        if (LEDStateMap.containsKey(LEDStateString)){
        	lResult = (Integer) LEDStateMap.get(LEDStateString);
        }
        return lResult;
    }
    
    /* Toggle LED State.
     * It also checks to see if the string parameters received from the 
     * textLEDState map to LEDState integer values. This method should be almost
     * identical across cards
     */
    
    public void parseMessage(IStringMessage aMessage)
    {
    	String lKey = null; //String used to refer to a key
        String lLED = null; //String used to refer to an actual LED name
        Integer lValue = null; //Integer used to refer to a particular
//                            LED state bit map value from ILED. 
       
       String message = getAID();
       
       // Only LEDInfoMessages carrying this card's AID are applied.
       if (aMessage.getString("AID").equals(message) && 
    		   	   "LEDInfoMessage".equals(aMessage.getMessageID())){
   
   	       Iterator lIt = aMessage.getSet().iterator();
   	        //Set up an iterator to run through all the keys in
 //        the set containing LED key-value pairs.
   	       while(lIt.hasNext()){
   	           lKey = (String)lIt.next();
   	           //Convert keys in the message from LED "wire"
   	           // name to LED object names to be used in the GUI
   	           lLED = convertLEDName(lKey);
   	           // Keys that convertLEDName cannot map are skipped. Their state is looked up but
   	           // never applied.
   	           lValue = convertState(aMessage.getString(lKey));
   	           if (lLED != null) 
   	           {
   	               setLEDState(lLED,lValue);
   	               // Blink states first set the steady colour through LEDStateMap, then switch
   	               // blinking on. This method only ever sets blinking to true.
   	               if (ITSCards.BLINK_SET.contains(aMessage.getString(lKey))) 
   	               {
   	                   super.getLEDPanel().getLED(lLED).setBlinking(true);
   	               }
   	               repaint();
   	           }
   	       }
       }
       
       /*
        *	set the Card to be enable as soon as a slot is filled. 
        *	The AID attribute of a particular card will be the same in
        *	case of a LEDInfoMessage AID attribute
       */
       if (aMessage.getString("AID").equals(getAID()) && 
    		   "LEDInfoMessage".equals(aMessage.getMessageID()))
       {
			// Any matching LEDInfoMessage enables the card, even one with no recognised LED keys.
			setEnabled(true);
       }	
}
/*
 * (non-Javadoc)
 * @see com.telvenix.dci.sm.context.IObserver#update(com.telvenix.dci.sm.messaging.IMessageEnvelope)
 */
    public void update(IMessageEnvelope aMessageEnvelope)
    {
           IMessage lMessage = null;
           // Envelopes addressed to other cards are ignored before the message is even looked up.
           if (aMessageEnvelope.getAddress().equals(getAID())){
               lMessage = aMessageEnvelope.getMessage("LEDInfoMessage");
               if (lMessage != null)
               {
                   parseMessage((IStringMessage) lMessage);
               }
           }
    }
    
    protected ImageIcon putHalfImage(String urlString, ImageIcon image)
    {
        ImageIcon lResult = scaleImageIcon(image);
        // Overwrites any cached entry for the same path.
        reducedImages.put(urlString, lResult);
        return lResult;
    }
    
    protected ImageIcon getHalfImage(String urlString){
        ImageIcon lResult = null;
        
        // On a miss, the image is loaded and scaled once, and later calls reuse the cached copy.
        if (reducedImages.containsKey(urlString))
        {
            lResult = (ImageIcon) reducedImages.get(urlString);
        }
        else
        {
            lResult = putHalfImage(urlString,
                                   ImageUtility.getImage(urlString)
                                   );
        }
        return lResult;
    }
    
    protected ImageIcon getImage(String urlString)
    {
    	// Returns the full-size image, which is neither scaled nor cached.
    	return ImageUtility.getImage(urlString);
    }
}
