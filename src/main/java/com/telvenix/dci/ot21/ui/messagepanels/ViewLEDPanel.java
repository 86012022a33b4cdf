package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.ot21.ui.widgets.IOT21LED;
import com.telvenix.dci.ot21.ui.wrappers.ILEDInfoWrapper;
import com.telvenix.dci.sm.ui.dciimages.ImageUtility;
import com.telvenix.dci.sm.ui.renderers.messagepanels.BackgroundPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.widgets.physicalviews.ILED;
import com.telvenix.dci.sm.ui.widgets.physicalviews.LEDPanel;
import com.telvenix.dci.sm.ui.widgets.physicalviews.LabelPanel;
import com.telvenix.dci.sm.ui.widgets.physicalviews.RoundLEDButton;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.geom.Point2D;
import java.util.Arrays;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;

/**
 * Physical view built from three stacked layers, all sized to the background image: the image, the
 * LED labels and the LEDs. initialize() must run before update() or getPanel(), because LEDView is
 * null until setupLEDLayer has run.
 */
public class ViewLEDPanel extends JPanel implements IOT21LED, IPanel {

    /** The title of the panel. */
    private static final String TITLE = "OT-21 Physical View";

    /** The image layer. */
    private static final Integer IMAGE_LAYER = new Integer(0);
    /** The label layer. */
    private static final Integer LABEL_LAYER = new Integer(100);
    /** The LED layer. */
    private static final Integer LED_LAYER = new Integer(500);

    /** The transparent color. */
    private static final Color GHOST_COLOR = new Color(0xff, 0xff, 0xff, 200);

    /** The LEDs. */
    private LEDPanel LEDView = null;

    /** The labels associate with the LEDs. */
    private LabelPanel labelView = null;

    /** The image. */
    private JLabel imageView = null;

    /** The layer panel. */
    private JLayeredPane layers = null;

    /** The data. */
    private ILEDInfoWrapper messageWrapper = null;

    /* Holds the previous data. */
    private ILEDInfoWrapper previousMessageData = null;

    /** The active led. */
    private String active;

    /** The critical led. */
    private String critical;

    /** The holdover led. */
    private String holdover;

    /** The input led. */
    private String input;

    /** The major led. */
    private String major;

    /** The minor led. */
    private String minor;

    /** The power led. */
    private String power;

    /** The tracking led. */
    private String tracking;

    /** The background panel. */
    private BackgroundPanel backPanel = new BackgroundPanel(this);

    /*****************************************************************************************************
     * Updates the image data.
     ****************************************************************************************************/
    public void update(ILEDInfoWrapper aMessage) {
        // A null message leaves the LEDs as they are. Passing the same instance again is also
        // skipped, since the check compares references, not contents.
        messageWrapper = aMessage;
        if (messageWrapper != null)
            if (messageWrapper != previousMessageData) {
                // Clears any disabled state so the panel is no longer painted with the grey wash.
                LEDView.setEnabled(true);
                previousMessageData = messageWrapper;
                repaint();
                active = messageWrapper.getActive();
                translateMessage("ACTIVE", active);

                critical = messageWrapper.getCritical();
                translateMessage("CRITICAL", critical);

                holdover = messageWrapper.getHoldover();
                translateMessage("HOLDOVER", holdover);

                input = messageWrapper.getInput();
                translateMessage("INPUT", input);

                major = messageWrapper.getMajor();
                translateMessage("MAJOR", major);

                minor = messageWrapper.getMinor();
                translateMessage("MINOR", minor);

                power = messageWrapper.getPower();
                translateMessage("POWER", power);

                tracking = messageWrapper.getTracking();
                translateMessage("TRACKING", tracking);
            }
    }

    /*****************************************************************************************************
     * Translates the status value of an LED to the symbol for the led.
     *
     * @param led    the named of the display object
     * @param status the status value of the LED
     ****************************************************************************************************/
    private void translateMessage(String led, String status) {
        // Status codes are matched without regard to case; any unrecognised code turns the LED
        // grey. A null status throws a NullPointerException.
        if (status.equalsIgnoreCase("GRN")) {
            // green light stay on.
            LEDView.setLEDState(led, ILED.LED_GREEN);

        } else if (status.equalsIgnoreCase("REDB")) {
            // red light blinking.
            LEDView.setLEDState(led, ILED.LED_RED);
            LEDView.getLED(led).setBlinking(true);

        } else if (status.equalsIgnoreCase("GRNB")) {
            // green light blinking.
            LEDView.setLEDState(led, ILED.LED_GREEN);
            LEDView.getLED(led).setBlinking(true);

        } else if (status.equalsIgnoreCase("RED")) {
            // red light
            LEDView.setLEDState(led, ILED.LED_RED);

        } else if (status.equalsIgnoreCase("AMB")) {
            // yellow light
            LEDView.setLEDState(led, ILED.LED_YELLOW);

        } else if (status.equalsIgnoreCase("AMBB")) {
            // yellow light blinking
            LEDView.setLEDState(led, ILED.LED_YELLOW);
            LEDView.getLED(led).setBlinking(true);

        } else {
            // turn off the led.
            LEDView.setLEDState(led, ILED.LED_GRAY);
        }
    }

    /*****************************************************************************************************
     * Initialized the panel.
     ****************************************************************************************************/
    public void initialize() {
        setupImageLayer();
        setupLabelLayer();
        // The Image layer must be set before the layout is set up, which sizes the layers from the image.
        setupLEDLayer();
        // setupLayout reads the sizes of all three layers, so every setup method above must have
        // run first.
        setupLayout();
    }

    /*****************************************************************************************************
     Setup layout layer positions.
     ****************************************************************************************************/
    private void setupLayout() {
        // A left-aligned flow layout with zero gaps keeps the layered pane at the top-left corner
        // with no padding.
        setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        // Add the image to the panel;
        layers = new JLayeredPane();
        // A JLayeredPane has no layout manager, so each child needs explicit bounds before it is
        // added. Without them the layers would have zero size and show nothing.
        setSizes();

        layers.add(imageView);
        layers.setLayer(imageView, IMAGE_LAYER.intValue());
        layers.add(labelView);
        layers.setLayer(labelView, LABEL_LAYER.intValue());
        layers.add(LEDView);
        layers.setLayer(LEDView, LED_LAYER.intValue());
        add(layers);
        // The view is shown through backPanel, which is what getPanel returns.
        backPanel.add((JPanel) this);
        backPanel.setBorder(WidgetFactory.createTitledBorder(getTitle()));
    }

    /*****************************************************************************************************
     * Sets the sizes of the panels that make up the layers panel.
     ****************************************************************************************************/
    private void setSizes() {
        // Every layer takes the image's size and origin, so LED and label points line up with the
        // picture.
        Dimension lImageSize = imageView.getPreferredSize();

        imageView.setBounds(0, 0, lImageSize.width, lImageSize.height);

        layers.setMinimumSize(lImageSize);
        layers.setPreferredSize(lImageSize);
        layers.setMaximumSize(lImageSize);
        layers.setBounds(0, 0, lImageSize.width, lImageSize.height);

        LEDView.setMinimumSize(lImageSize);
        LEDView.setPreferredSize(lImageSize);
        LEDView.setMaximumSize(lImageSize);
        LEDView.setBounds(0, 0, lImageSize.width, lImageSize.height);

        labelView.setMinimumSize(lImageSize);
        labelView.setPreferredSize(lImageSize);
        labelView.setMaximumSize(lImageSize);
        labelView.setBounds(0, 0, lImageSize.width, lImageSize.height);
    }

    /**
     * Gets the title of the panel.
     *
     * @return a string containing the title of the panel.
     */
    @Override
    public String getTitle() {
        return TITLE;
    }

    /*****************************************************************************************************
     * Setup the image layer.
     ****************************************************************************************************/
    public void setupImageLayer() {
        setImagePanel(ImageUtility.getImage("com.telvenix.dci.ot21.ui.dciimages.ot21PhysicalView.gif"));
    }

    /*****************************************************************************************************
     * Sets the imagePanel.
     *
     * @param anImage the image that will be displayed
     ****************************************************************************************************/
    public void setImagePanel(ImageIcon anImage) {
        imageView = new JLabel(anImage);
        // A null image throws here, because the icon size is read directly.
        Dimension lSize = new Dimension(anImage.getIconWidth(), anImage.getIconHeight());
        imageView.setPreferredSize(lSize);
        imageView.setMinimumSize(lSize);
        imageView.setSize(lSize);
    }

    /*****************************************************************************************************
     * Sets up the Led layer
     ****************************************************************************************************/
    public void setupLEDLayer() {
        String lName = null;
        Point2D.Double lPoint = null;
        LEDPanel lPanel = new LEDPanel();
        String lToolTip = null;
        Dimension lSize = new Dimension(12, 12);
        Object[] lLEDData = getLEDDataArray();
        Iterator lIt = null;

        // The data is a flat array of name and Point2D.Double pairs, read two at a time. An odd
        // length throws NoSuchElementException, and misplaced types throw ClassCastException.
        if (lLEDData != null) {
            // Make the list iterable.
            lIt = Arrays.asList(lLEDData).iterator();
            while (lIt.hasNext()) {
                lName = (String) lIt.next();
                lPoint = (Point2D.Double) lIt.next();
                // Add the LEDs to the panel
                lPanel.addLED(new RoundLEDButton(lName), lPoint);
            }
        }
        // Detaches the panel from its own mouse events so the LED view stays display-only.
        lPanel.removeMouseListener(lPanel);
        LEDView = lPanel;
    }

    /**
     * Gets the list containing the location and name of the LEDs on the view.
     *
     * @return an Object an array  containing the name, point of the view.
     */
    public Object[] getLEDDataArray() {
        // Alternating LED names and positions, consumed in pairs by setupLEDLayer.
        return LED_DATA_LIST;
    }

    /**
     * Gets the list containing the location and name of the labels on the view.
     *
     * @return a list containing the name and location of the labels for the view.
     */
    public Object[] getLabelDataArray() {
        // Alternating label texts and positions, consumed in pairs by setupLabelLayer.
        return LABEL_DATA_LIST;
    }

    /*****************************************************************************************************
     * Sets up label layer.  Sets the labels around the LEDs.
     ****************************************************************************************************/
    public void setupLabelLayer() {
        LabelPanel lPanel = new LabelPanel();
        Object[] lLabelData = getLabelDataArray();
        JLabel lNewLabel = null;
        String lName = null;
        Point2D.Double lPoint = null;
        Iterator lIt = null;

        if (lLabelData != null) {
            lIt = Arrays.asList(lLabelData).iterator();
            while (lIt.hasNext()) {
                lName = (String) lIt.next();
                lPoint = (Point2D.Double) lIt.next();
                lNewLabel = new JLabel(lName);
                // The label text doubles as its component name.
                lNewLabel.setName(lName);
                lPanel.addLabel(lNewLabel, lPoint);
            }
        }
        labelView = lPanel;
    }

    /**
     * Gets the panel
     */
    @Override
    public JPanel getPanel() {
        return backPanel.getPanel();
    }

    /*****************************************************************************************************
     * Paints the panel gray if the panel is disable.
     *
     * @param g the Graphics reference to paint
     ****************************************************************************************************/
    @Override
    public void paint(Graphics g) {
        super.paint(g);
        // A disabled panel is covered with a white wash at alpha 200 of 255, so it appears mostly
        // faded. The original colour is restored so later painting with g is unaffected.
        if (!isEnabled()) {
            Color lOldColor = g.getColor();
            g.setColor(GHOST_COLOR);
            g.fillRect(0, 0, (int) getSize().getWidth(), (int) getSize().getHeight());
            g.setColor(lOldColor);
        }
    }
}
