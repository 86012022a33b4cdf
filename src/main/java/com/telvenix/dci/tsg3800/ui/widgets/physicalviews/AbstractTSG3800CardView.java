package com.telvenix.dci.tsg3800.ui.widgets.physicalviews;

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
 * Abstract implementation of the TSG card view.
 */
public abstract class AbstractTSG3800CardView extends PhysicalCardView implements ITSG3800Cards, IObserver {
    /**
     * handle to the AID value for this card
     */
    protected String AID = "";
    /**
     * map of the half sized images; used to save drawing time
     */
    private static Map reducedImages = null;
    /**
     * implementation map
     */
    private static Map LEDStateMap = Utility.mapFromArray(LED_STATE_MAP);
    /**
     * lower right corner, relative to overall card size
     */
    private static final Point2D.Double TITLE_LOCATION = new Point2D.Double(.96, .96);
    /**
     * blue title text
     */
    private static final java.awt.Color TITLE_COLOR = Color.blue;
    /**
     * populate the half sized image map for all cards
     */
    static {

        // Static initializers run in textual order, so the "= null" on the declaration above runs
        // first. Moving that declaration below this block would wipe the filled map.
        reducedImages = new HashMap();

        ImageIcon image = null;
        ImageIcon originalImage = null;
        // Every image in CARDS_ALL is scaled once when the class loads, so half-sized views
        // normally hit the cache. The map is static and shared by all card types.
        for (int i = 0; i < CARDS_ALL.length; i++) {
            originalImage = ImageUtility.getImage(CARDS_ALL[i]);
            image = scaleImageIcon(originalImage);
            reducedImages.put(CARDS_ALL[i], image);
        }
    }

    /**
     * Isntance variable to determine whether small rendering is in effect;
     * used to determine which size background & label arrangement to use.
     */
    private boolean isRenderedSmall = false;

    /**
     * Implementations return the appropriate constant to retrieve the correct
     * label array for the card.
     *
     * @return <code>Object[]</code> an object array in order (String, Point2D.Double, String, in that order)
     */
    protected abstract Object[] getLabelList();

    /**
     * Abstract method returns the name of the LED as used on the TSG or SM1K;
     * this method looks up the standard SM1K name in each of the subclass
     * implementation maps and returns the TSG specific name for that LED;
     * all concrete implementation classes should override this method or
     * no LEDs will be shown for any card.
     *
     * @param LEDName <code>String</code> standard LED name
     * @return <code>String</code> - the TSG specific name for an LED
     */
    protected abstract String convertLEDName(String LEDName);

    /**
     * Retrieve the handle to appropriate background image
     *
     * @return <code>ImageIcon</code>
     */
    protected abstract ImageIcon getBackgroundImage();

    /**
     * Return the card title when the title is rendered.
     *
     * @return <code>String</code> title for the card.
     */
    protected abstract String getCardTitle();

    /**
     * Retrieve the LED name-position pairs for this card.
     *
     * @return <code>Object[]</code> - name-position pairs, ordered by name.
     */
    protected abstract Object[] getLEDDataArray();

    /**
     * Retrieve the appropriately-sized LED dimension.
     *
     * @return <code>Dimension</code>
     */
    protected abstract Dimension getLEDSize();

    /**
     * Set whether this card is rendered small; rebuilds the card when the value changes.
     *
     * @param isSmall <code>boolean</code>
     */
    public void setSmall(boolean isSmall) {

        // Rebuilds only on an actual change. A fresh card starts full sized, so setSmall(false)
        // does nothing and the caller must build the card itself.
        if (isSmall != isRenderedSmall) {
            // Set before rebuilding so isSmall() already reports the new size while
            // getBackgroundImage and getLEDSize run.
            isRenderedSmall = isSmall;

            // first, re-set up the card panel
            super.buildCard();

            // Show or hide the label or title panels.
            if (isSmall) {
                // small rendered card shows title, suppresses label panel
                super.getLabelPanel().setVisible(false);
                super.getTitlePanel().setVisible(true);
            } else {
                // large rendered card suppresses title, shows label panel
                super.getLabelPanel().setVisible(true);
                super.getTitlePanel().setVisible(false);
            }
        }
    }

    /**
     * Is this card rendered small?
     *
     * @return <code>boolean</code>
     */
    public boolean isSmall() {
        return isRenderedSmall;
    }

    /**
     * Retrieve appropriate file name of card's image
     *
     * @see PhysicalCardView#setupImageLayer()
     */
    public void setupImageLayer() {
        setImagePanel(getBackgroundImage());
    }

    /**
     * Create, populate and set the LED layer in this card.
     *
     * @see PhysicalCardView#setupLEDLayer()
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
            // The array is read as name, position pairs. An odd length or a swapped type throws
            // while iterating. A null array gives an empty LED panel.
            lIt = Arrays.asList(lLEDData).iterator();
            while (lIt.hasNext()) {
                lName = (String) lIt.next();
                lPoint = (Point2D.Double) lIt.next();
                // The size is fixed at build time, so a size change needs a rebuild, which
                // setSmall does.
                lPanel.addLED(new RoundLEDButton(lName, "", lSize), lPoint);
            }
        }
        // so that the AID can be found when mouse clicked.
        lPanel.setName(getAID());
        setLEDPanel(lPanel);
    }

    /**
     * Create, populate and set the label layer for card
     *
     * @see PhysicalCardView#setupLabelLayer()
     */
    public void setupLabelLayer() {
        LabelPanel lPanel = new LabelPanel();
        Object[] lLabelList = getLabelList();
        StringTokenizer lTokenizer = null;
        String lToken = null;
        JLabel lNewLabel = null;
        String lName = null;
        Iterator lIt = null;
        Point2D.Double lPoint = null;
        // set up the labels
        if (lLabelList != null) {
            // Uses the same pair layout as the LED data. The label text also becomes the component
            // name.
            lIt = Arrays.asList(lLabelList).iterator();
            while (lIt.hasNext()) {
                lName = (String) lIt.next();
                lPoint = (Point2D.Double) lIt.next();
                lNewLabel = new JLabel(lName);
                lNewLabel.setName(lName);
                lPanel.addLabel(lNewLabel, lPoint);
            }
        }

        // Hides the labels on a half-sized build wherever the rebuild comes from, including
        // setSmall.
        if (isRenderedSmall) {
            lPanel.setVisible(false);
        }

        setLabelPanel(lPanel);
    }

    /**
     * Set up the rotated title panel for the card that is displayed
     * when the card is rendered as a cicuit pack view.
     */
    public void setupTitleLayer() {
        String title = null;
        title = getCardTitle();
        // The position is a fraction of the card size. For a 100 by 400 card, (0.96, 0.96) is
        // about (96, 384).
        setTitlePanel(new RotatedTitlePanel(title, TITLE_LOCATION));
        getTitlePanel().setForeground(TITLE_COLOR);
    }

    /**
     * Set the instance variable AID to the value passed.
     *
     * @param AID - {@link String}
     */
    protected void setAID(String AID) {
        // The LED panel carries the AID as its name, so it is renamed here too, which needs the
        // card already built. A later rebuild names the new panel from getAID(), so the name
        // survives.
        this.AID = AID;
        getLEDPanel().setName(this.AID);
    }

    /**
     * Return the AID value for this card.
     *
     * @return AID - {@link String}
     */
    protected String getAID() {
        return AID;
    }

    /**
     * Convert the TSG LED state Strings to the LED states used to set LEDs.
     *
     * @param LEDStateString
     * @return lResult - {@link Integer}
     */
    protected static Integer convertState(String LEDStateString) {
        // default color is gray
        Integer lResult = ILED.LED_GRAY;
        // State strings not in LED_STATE_MAP fall back to gray.
        if (LEDStateMap.containsKey(LEDStateString)) {
            lResult = (Integer) LEDStateMap.get(LEDStateString);
        }
        return lResult;
    }

    /**
     * Parse the non-common messages from the TSG;
     * deal with LEDs and (if an observer) anything else
     * that isn't a supported general-use event.
     *
     * @param aMessage - {@link IStringMessage}
     */
    public void parseMessage(IStringMessage aMessage) {
        String lKey = null;
        String lLED = null;
        Integer lValue = null;

        // make sure this message is meant for this card
        if ((aMessage.getString("AID")).equals(getAID())) {
            // check to be sure this is the card's LEDInfoMessage
            if ("LEDInfoMessage".equals(aMessage.getMessageID())) {
                // Every message key goes through convertLEDName. Map-based cards return null for
                // keys they do not map, and those are skipped.
                Iterator lIt = aMessage.getSet().iterator();
                while (lIt.hasNext()) {
                    lKey = (String) lIt.next();

                    // convert the variable name to the actual
                    // LED name
                    lLED = convertLEDName(lKey);
                    // convert the value
                    lValue = convertState(aMessage.getString(lKey));
                    // if the LED is supported, set its state;
                    // otherwise, ignore
                    if (lLED != null) {
                        // The state is set before blinking is switched on, so a blinking LED shows
                        // its mapped color. This method only ever switches blinking on.
                        setLEDState(lLED, lValue);
                        // Possibly take care of the blink stuff
                        if (ITSG3800Cards.BLINK_SET.contains(aMessage.getString(lKey))) {
                            super.getLEDPanel().getLED(lLED).setBlinking(true);
                        }
                    }
                }
            }
        }

        // are we initializing?  what does the InitialConfigInfo message say?
        if ((aMessage.getString("AID")).equals(getAID())) {
            // The AID is checked again so this block stands alone. A Status other than "OK", or
            // none at all, disables the card.
            if ("InitialConfigInfoMessage".equals(aMessage.getMessageID())) {
                // set up the current state of the card
                String lStatus = aMessage.getString("Status");
                boolean lEnable = "OK".equals(lStatus);
                setEnabled(lEnable);
            }
        }
    } // end of parseMessage(IStringMessage)

    /**
     * <tt>IObserver</tt> method receives the envelope, retrieves the message
     * from the envelope, and then does any handling necessary for that message.
     *
     * @param aMessageEnvelope the {@link IMessageEnvelope envelope} from which the message can be retrieved
     */
    public void update(IMessageEnvelope aMessageEnvelope) {
        IMessage lMessage = null;
        // if this envelope is one that the card is supposed to receive,
        // parse it
        if ((aMessageEnvelope.getAddress()).equals(getAID())) {
            // Only the message stored under "LEDInfoMessage" is parsed. Envelopes addressed to
            // another AID are ignored.
            lMessage = aMessageEnvelope.getMessage("LEDInfoMessage");
            if (lMessage != null) {
                parseMessage((IStringMessage) lMessage);
            }
        }
    } // end of update(IMessageEnvelope)

    /**
     * Scale the supplied image to half-size and put it into the map;
     *
     * @return scaled image.
     */
    protected ImageIcon putHalfImage(String name, ImageIcon image) {
        // Replaces any cached entry for the name. The scaled copy, not the original, is stored and
        // returned.
        ImageIcon lResult = scaleImageIcon(image);
        reducedImages.put(name, lResult);
        return lResult;
    }

    /**
     * Retrieve handle to the specified ImageIcon if it is already cached,
     * otherwise load, scale and cache it.
     */
    protected ImageIcon getHalfImage(String name) {
        ImageIcon lResult = null;
        // A miss loads the full image and caches its scaled copy, so later calls for the same name
        // skip loading.
        if (reducedImages.containsKey(name)) {
            lResult = (ImageIcon) reducedImages.get(name);
        } else {
            lResult = putHalfImage(name, ImageUtility.getImage(name));
        }
        return lResult;
    }

    /**
     * Retrieve the full sized image with the given name.
     *
     * @param name <code>String</code>
     * @return <code>ImageIcon</code>
     */
    protected ImageIcon getImage(String name) {
        return ImageUtility.getImage(name);
    }

} // end of AbstractTSG3800CardView
