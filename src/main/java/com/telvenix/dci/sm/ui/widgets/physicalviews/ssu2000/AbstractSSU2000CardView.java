package com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000;

import com.telvenix.dci.sm.context.IObserver;
import com.telvenix.dci.sm.g11n.IG11nBlock;
import com.telvenix.dci.sm.g11n.impl.G11nFactory;
import com.telvenix.dci.sm.logging.Log;
import com.telvenix.dci.sm.messaging.IMessage;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.dciimages.DCIImages;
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
 * Base view for SSU2000 cards. Subclasses supply the LED layout, label keys, title key and
 * background image, and the card then follows LED and config messages addressed to its AID.
 */
abstract public class AbstractSSU2000CardView extends PhysicalCardView 
        implements ISSU2000Cards, IObserver {
    protected String AID    = "";
    
    /**
     * Half-size images are kept per image name and shared by every card view. The static block
     * fills the cache for all CARDS_ALL entries, and getHalfImage adds other names on first use.
     */
    private static Map reducedImages = null;
    /**
     * Lookup for convertState, built from LED_STATE_MAP.
     */
    private static Map LEDStateMap = Utility.mapFromArray(LED_STATE_MAP);
    
    private static final Point2D.Double TITLE_LOCATION = 
        new Point2D.Double(0.96, 0.96);
    private static final Color TITLE_COLOR = Color.blue;
    private boolean isRenderedSmall = false;
    
    static {
        reducedImages = new HashMap();
        ImageIcon image = null;
        for (int i = 0; i < CARDS_ALL.length; i++) {
            image = scaleImageIcon(DCIImages.getIcon(CARDS_ALL[i]));
            reducedImages.put(CARDS_ALL[i], image);
        }
    }
    
    /**
     * Overloadable for geting the list of objects that specify LED names,
     * locations and ToolTip strings.  The returned object is designed so
     * that this call can either return the actual list of objects rather then 
     * make a copy and return it.  The Object should be an array with the 
     * even index entries being Strings and the odd index entries being 
     * Point2D.Double objects.
     */
    abstract protected Object[] getLEDDataArray();
    
    /**
     * Overloadable for specifying the physical dimension of the LEDs to be
     * created for this card.
     */
    abstract protected Dimension getLEDSize();
    
    /**
     * Overloadable for specifying the list of labels to be created for this
     * card.  The return is a comma separated list of keys suitable for looking
     * up language specific phrases for the labels.
     */
    abstract protected String getLabelList();
    
    /**
     * Overloadable specifying the string key to use to look up a language
     * specific string value for the card title.
     */
    abstract protected String getCardTitle();
    
    /**
     * Overloadable translation of incoming LED name to local name.
     */
    abstract protected String convertLEDName(String LEDName);
    
    /**
     * Set the rendering size of this card.
     * @param isSmall true for small (half) size, false for "full size".
     */
    public void setSmall(boolean isSmall) {
        // Rebuilds only on a real change. A new card starts full size, so setSmall(false) does not
        // build anything.
        if (isSmall != isRenderedSmall) {
            isRenderedSmall = isSmall;
            super.buildCard();
        }
    }
    
    /**
     * Access to the current size.
     * @return true for small (half) size, false for "full size".
     */
    public boolean isSmall() {
        return isRenderedSmall;
    }
    
    /**
     * Overloadable accessor to the card background image for this card.
     */
    abstract protected ImageIcon getBackgroundImage();
  
    
    // Implement PhysicalCardView abstract methods.
    @Override
    public void setupImageLayer() {
        setImagePanel(getBackgroundImage());
    }

    @Override
    public void setupLEDLayer() {
        String lName = null;
        Point2D.Double lPoint = null;
        IG11nBlock lBlock = null;
        LEDPanel lPanel = new LEDPanel();
        String lToolTip = null;
        Dimension lSize = getLEDSize();
        Object[] lLEDData = getLEDDataArray();
        Iterator lIt = null;
        if (lLEDData != null) {
            // Entries are read in pairs, a name and then its point. An odd-length array makes the
            // second next() throw.
            lIt = Arrays.asList(lLEDData).iterator();
            while (lIt.hasNext()) {
                lName = (String)lIt.next();
                lPoint = (Point2D.Double)lIt.next();

                // If a name has no tooltip block, its LED is still added, with an empty tooltip.
                try { 
                    lBlock = G11nFactory.getBlock(lName);
                    lToolTip = lBlock.getToolTip();
                }
                catch (Exception e) {
                    e.printStackTrace(Log.logData);
                    lToolTip = "";
                }    
                
                lPanel.addLED(new RoundLEDButton(lName, lToolTip, lSize), lPoint);
            }
        }
        // The panel is named after the AID; setAID renames it later.
        lPanel.setName(getAID());
        setLEDPanel(lPanel);
    }
    
    @Override
    public void setupLabelLayer() {
        LabelPanel lPanel = new LabelPanel(isRenderedSmall);
        String lLabelList = getLabelList();
        StringTokenizer lTokenizer = null;
        String lToken = null;
        IG11nBlock lBlock = null;
        JLabel lNewLabel = null;
        
        if (lLabelList != null) {
            // getLabelList returns a key, and its phrase is the comma-separated list. If the
            // lookup fails, the list is empty and no labels are added.
            try {
                lLabelList = G11nFactory.getPhrase(lLabelList);
            }
            catch (Exception e) {
                e.printStackTrace(Log.logData);
                lLabelList = "";
            }
            lTokenizer = new StringTokenizer(lLabelList, ",");
            while (lTokenizer.hasMoreTokens()) {
                // Each trimmed token gets the "ssu2000views." prefix and gives the caption and x/y
                // position. A token with no block or with an unparsable coordinate is skipped, and
                // the rest are still added.
                lToken = lTokenizer.nextToken().trim();
                try {
                    lBlock = G11nFactory.getBlock("ssu2000views."+lToken);
                    lNewLabel = new JLabel(lBlock.getCaption());
                    lNewLabel.setName(lToken);
                    lPanel.addLabel(
                        lNewLabel,
                        Double.parseDouble(lBlock.getX()),
                        Double.parseDouble(lBlock.getY()));
                }
                catch (Exception e) {
                    e.printStackTrace(Log.logData);
                }    
            }
        }
        setLabelPanel(lPanel);
    }

    @Override
    public void setupTitleLayer() {
        String title = null;
        // The title stays null if the lookup fails.
        try {
            title = G11nFactory.getPhrase(getCardTitle());
        }
        catch (Exception e) {
            e.printStackTrace(Log.logData);
        }
        
        if ((AID == null) || AID.equals("")) {
            setTitlePanel(new RotatedTitlePanel(title, TITLE_LOCATION));
        } else {
            // Drops the first character of the AID, so "X12" shows as "12 - " followed by the
            // title.
            String slot = AID.substring(1);
            setTitlePanel(
                new RotatedTitlePanel(
                    slot + " - " + title,
                    TITLE_LOCATION));
        }
        getTitlePanel().setForeground(TITLE_COLOR);
    }
    
    protected void setAID(String AID) {
        this.AID = AID;
        // Keeps the LED panel's name matching the AID, as setupLEDLayer first set it.
        getLEDPanel().setName(this.AID); 
    }
    
    protected String getAID() {
        return AID;
    }
    
    // Static utility methods for parsing string messages into 
    // this specific physical view object.
    
    // Converts an LED state string to an ILED color, gray if unknown.
    protected static Integer convertState(String LEDStateString) {
        Integer lResult = ILED.LED_GRAY;
        if (LEDStateMap.containsKey(LEDStateString)) {
            lResult = (Integer)LEDStateMap.get(LEDStateString);
        }
        return lResult;
    }
    
    /**
     * Applies LED info and initial config messages addressed to this
     * card's AID.
     */
    public void parseMessage(IStringMessage aMessage) {
        String lKey = null;
        String lLED = null;
        Integer lValue = null;

        // Every key in the message is tried. Keys that convertLEDName maps to null are ignored.
        // Blinking is only switched on here, never off.
        if ( aMessage.getString("AID").equals(getAID()) &&
             "LEDInfoMessage".equals(
                aMessage.getMessageID())) {

            Iterator lIt = aMessage.getSet().iterator();
            while (lIt.hasNext()) {
                lKey = (String)lIt.next();
                lLED = convertLEDName(lKey);
                lValue = convertState(aMessage.getString(lKey));
                if (lLED != null) {
                    setLEDState(lLED, lValue);
                    if (BLINK_SET.contains(aMessage.getString(lKey))) {
                        super.getLEDPanel().getLED(lLED).
                            setBlinking(true);
                    }
                }
            }
        }
        
        if (aMessage.getString("AID").equals(getAID()) &&
            "InitialConfigInfoMessage".equals(
                   aMessage.getMessageID())) {
               
            String lStatus = aMessage.getString(
                                 "Status");
            // Any status other than "OK", including a missing one, disables the card.
            boolean lEnable = "OK".equals(lStatus);
            setEnabled(lEnable);         
        }   
    }
    
    
    @Override
    public void update(IMessageEnvelope aMessageEnvelope) {
        IMessage lMessage = null;
        
        // Only LEDInfoMessage is passed on. InitialConfigInfoMessage reaches parseMessage only
        // through direct calls.
        if (aMessageEnvelope.getAddress().equals(getAID())) {
            lMessage = aMessageEnvelope.getMessage(
                            "LEDInfoMessage");
            if (lMessage != null) {
                parseMessage((IStringMessage)lMessage);
            }
        }
    }
    
    
    @Override
    protected ImageIcon putHalfImage(String name, ImageIcon image) {
        // Scales the image and caches it under its name, replacing any earlier entry.
        ImageIcon lResult = AbstractSSU2000CardView.scaleImageIcon(image);
        reducedImages.put(name, lResult);
        return lResult;
    }
    
    @Override
    protected ImageIcon getHalfImage(String name) {
        ImageIcon lResult = null;
        // On a miss, the full image is loaded, scaled and cached.
        if (reducedImages.containsKey(name)) {
            lResult = (ImageIcon)reducedImages.get(name);
        } else {
            lResult = putHalfImage(name, DCIImages.getIcon(name));
        }
        return lResult;
    }
    
    @Override
    protected ImageIcon getImage(String name) {
        return DCIImages.getIcon(name);
    }
}
