/*
 * Base view for an equipment card drawn in layers: a background image, LED buttons, white text
 * labels and a rotated title. Each subclass supplies the image, LED and label positions, title and
 * LED name mapping through abstract hooks. As an observer, it takes message envelopes addressed to
 * its AID, pulls out the LED message and sets each named LED's colour and blinking. A card shows
 * its labels at full size, or its title instead at half size. Half-size images are scaled once and
 * kept in a static cache shared by every card view.
 */
package com.telvenix.dci.th5500.ui.widgets.physicalviews;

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
import com.telvenix.dci.sm.ui.widgets.physicalviews.THRoundLEDButton;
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

public abstract class AbstractTHCardView extends PhysicalCardView
                                         implements ITHCards, IObserver {
    //  Attributes
    protected String        AID = "";

    /**
     * Shared by every instance, this maps an image name to its half-size icon. It is filled for
     * CARDS_ALL when the class loads, then on demand by getHalfImage.
     */
    private static Map      reducedImages = null;
    private static Map      LEDStateMap;
    private static final Point2D.Double TITLE_LOCATION = new Point2D.Double(0.96, 0.96);
    private static final Color          TITLE_COLOR = Color.red;

    protected abstract String       convertLEDName(String LEDName);
    protected abstract Object[]     getLabelList();
    protected abstract Object[]     getLEDDataArray();
    protected abstract Dimension    getLEDSize();
    protected abstract String       getCardTitle();
    protected abstract ImageIcon    getBackgroundImage();

    private boolean isRenderedSmall = false;

    /**
     * Only a real change rebuilds the card. The flag is updated before buildCard, so anything that
     * reads isSmall during the rebuild sees the new mode. Afterwards, half size shows the title
     * panel and hides the labels, and full size does the reverse.
     */
    public void setSmall(boolean isSmall) {
    	if (isSmall != isRenderedSmall) {
            isRenderedSmall = isSmall;
            super.buildCard();
            if(isSmall){
            	super.getLabelPanel().setVisible(false);
                super.getTitlePanel().setVisible(true);
            }else{
            	super.getLabelPanel().setVisible(true);
                super.getTitlePanel().setVisible(false);
            }

    	}
    }

    public boolean isSmall() {
    	return this.isRenderedSmall;
    }

    static {
        // State strings from LED messages are looked up in this map to get LED colour codes.
        LEDStateMap = Utility.mapFromArray(LED_STATE_MAP);

        // pre-scale the half size images of all cards
        reducedImages = new HashMap();

        ImageIcon image = null;
        for(int i=0; i<CARDS_ALL.length; i++){
            ImageIcon originalImage = ImageUtility.getImage(CARDS_ALL[i]);
            image = scaleImageIcon(originalImage);
            reducedImages.put(CARDS_ALL[i], image);
        }
    }

    /**
     * set up the title layer;
     */
    public void setupTitleLayer() {
        String title = null;

        title = getCardTitle();
        setTitlePanel(new RotatedTitlePanel(title, TITLE_LOCATION));
        getTitlePanel().setForeground(TITLE_COLOR);
    }

    /**
     * Also renames the LED panel, keeping its name in step with the card's address.
     */
    protected void setAID(String AID) {
        this.AID = AID;
        getLEDPanel().setName(this.AID);
    }

    protected String getAID() {
        return this.AID;
    }

    /**
     * The LED data array alternates a String name and its Point2D.Double position, so it must have
     * an even length. Every LED gets the size getLEDSize returns at build time, and a null array
     * leaves the panel empty.
     */
    public void setupLEDLayer() {
        String lName = null;
        Point2D.Double lPoint = null;
        LEDPanel lPanel = new LEDPanel();
        String lToolTip = null;
        Dimension lSize = getLEDSize();
        Object[] lLEDData = getLEDDataArray();

        Iterator lIt = null;

        if (lLEDData != null) {
            lIt = Arrays.asList(lLEDData).iterator();
            while (lIt.hasNext()) {
                lName = (String)lIt.next();
                lPoint = (Point2D.Double)lIt.next();
                lPanel.addLED(new THRoundLEDButton(lName, "", lSize, lPanel), lPoint);
            }
        }
        lPanel.setName(getAID());
        setLEDPanel(lPanel);
    }

    public void setupLabelLayer() {
        Font labelFont = new Font("Arial Narrow Bold", Font.PLAIN, 9);
        LabelPanel lPanel = new LabelPanel(labelFont);
        Object[] lLabelList = getLabelList();
        JLabel lNewLabel = null;
        String lName = null;
        Iterator lIt = null;
        Point2D.Double lPoint = null;

        // The label list uses the same name-then-position pairs, and each label's component name
        // equals its text.
        if (lLabelList != null) {
            lIt = Arrays.asList(lLabelList).iterator();
            while (lIt.hasNext()) {
                lName = (String)lIt.next();
                lPoint = (Point2D.Double)lIt.next();
                lNewLabel = new JLabel(lName);
                lNewLabel.setName(lName);
                lNewLabel.setForeground(Color.WHITE);
                lPanel.addLabel(lNewLabel, lPoint);
            }
        }
        // In half-size mode the label layer is still built, but hidden.
        if (isRenderedSmall){
        	lPanel.setVisible(false);
        }
        setLabelPanel(lPanel);
    }

    public void setupImageLayer() {
        setImagePanel(getBackgroundImage());
    }

    /*******************************************
     * LED status
     ******************************************/

    protected static Integer convertState(String LEDStateString) {
        // Any state string that is not in the map shows as a white LED.
        Integer lResult = ILED.LED_WHITE;

        if (LEDStateMap.containsKey(LEDStateString)) {
            lResult = (Integer)LEDStateMap.get(LEDStateString);
        }

        return lResult;
    }

    /**
     * This just goes throught the Message a key at a time and interprets
     * any LED keys into the UI names and sets their current values
     *
     */
    public void parseMessage(IStringMessage aMessage) {
        String              lKey = null;
        String              lLED = null;
        Integer             lValue = null;
        Iterator            lIt = null;

        // Every key in the message is tried. Keys that the subclass's convertLEDName maps to null
        // are skipped, so one message can mix LED and non-LED entries.
        lIt = aMessage.getSet().iterator();
        while (lIt.hasNext()) {
            lKey = (String)lIt.next();
            lLED = convertLEDName(lKey);
            lValue = convertState(aMessage.getString(lKey));

            if (lLED != null) {
            	String AID =  aMessage.getString("AID").trim();
            	if(AID.equals("S1-OUTF"))
            		AID = "S1-OUTF";
                setLEDState(lLED, lValue);

                // A state in BLINK_SET turns blinking on; any other state leaves the LED's
                // blinking flag as it was.
                if(ITHCards.BLINK_SET.contains(aMessage.getString(lKey)))
                   super.getLEDPanel().getLED(lLED).setBlinking(true);

                repaint();
            }
        }

        // The view is enabled after any message addressed to it, even one with no LED keys.
        setEnabled(true);
    }

    public void update(IMessageEnvelope aMessageEnvelope) {
        IMessage lMessage = null;

        // check the message is for us
        if (aMessageEnvelope.getAddress().equals(getAID())) {
            lMessage = aMessageEnvelope.getMessage("LEDInfoMessage");
            if (lMessage != null) {
                parseMessage((IStringMessage)lMessage);
            }
        }
    }

    /**
     * Scales the given icon and stores it under the name, replacing any earlier entry in the
     * shared cache.
     */
    protected ImageIcon putHalfImage(String name, ImageIcon image){
        ImageIcon lResult = scaleImageIcon(image);
        reducedImages.put(name, lResult);
        return lResult;
    }

    protected ImageIcon getHalfImage(String name){
        ImageIcon lResult = null;
        // On a cache miss, the full image is loaded by name, scaled and stored, so each name is
        // scaled once across all card views.
        if (reducedImages.containsKey(name)){
            lResult = (ImageIcon)reducedImages.get(name);
        }else{
            lResult = putHalfImage(name, ImageUtility.getImage(name));
        }
        return lResult;
    }

    protected ImageIcon getImage(String name){
        return ImageUtility.getImage(name);
    }
}
