/*
 * Draws a picture of the unit with coloured LEDs on top and sets each LED from an LED-status
 * wrapper. initialize must run first: it loads the background image and builds the LED panel from
 * the alternating name/position entries of LED_DATA_LIST. It then stacks both in a JLayeredPane
 * sized to the image and places this panel in a titled BackgroundPanel. update maps each of seven
 * status strings through translateMessage to a colour, with blinking for the "B"-suffixed codes,
 * and skips a wrapper object it has already applied. paint covers the panel in translucent white
 * whenever it is disabled.
 */
package com.telvenix.dci.prs50.ui.messagepanels;

import com.telvenix.dci.prs50.ui.widgets.IPRS50LED;
import com.telvenix.dci.prs50.ui.wrappers.ILEDInfoWrapper;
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
 * Presents the physical view of the PRS50 unit with its LEDs to the user.
 *
 */
public class ViewLEDPanel extends JPanel implements IPRS50LED, IPanel
{
    ///////////////////////////////////////////////////////////////////////////
    //
    //
    // Constants
    //
    //
    ///////////////////////////////////////////////////////////////////////////
    private static final String TITLE = "PRS50 Physical View";

    /**
     * JLayeredPane draws higher layer numbers above lower ones, so the LEDs at 500 sit over the
     * image at 0.
     */
    private static final Integer IMAGE_LAYER = new Integer(0);
    private static final Integer LABEL_LAYER = new Integer(100);
    private static final Integer LED_LAYER = new Integer(500);


    /**
     * White with alpha 200 of 255, so the disabled overlay mostly hides the picture while leaving
     * it faintly visible.
     */
    private static final Color GHOST_COLOR = new Color(255, 255, 255, 200);

    ///////////////////////////////////////////////////////////////////////////
    //
    //
    // Data
    //
    //
    ///////////////////////////////////////////////////////////////////////////
    private LEDPanel LEDView = null;
    private LabelPanel labelView = null;
    private JLabel imageView = null;
    private JLayeredPane layers = null;
    private ILEDInfoWrapper messageWrapper = null;
		private ILEDInfoWrapper previousMessageData = null;
    private String critical;
    private String cesiumlock;
    private String initialization;
    private String minor;
    private String power;
    private String powera;
    private String powerb;

   /**
    * Outer container for this panel; getPanel returns its panel rather than this one, and
    * setupLayout adds this panel and a titled border to it.
    */
   private BackgroundPanel backPanel = new BackgroundPanel( this);

    ///////////////////////////////////////////////////////////////////////////
    //
    //
    // Public Methods
    //
    //
    ///////////////////////////////////////////////////////////////////////////
    public void update(ILEDInfoWrapper aMessage)
    {
        //Save the message data
        messageWrapper = aMessage;


        if (messageWrapper != null)
		{
		    // Compares object identity, not content: passing the same wrapper again does nothing,
		    // while a new wrapper with identical values is applied again.
		    if (messageWrapper != previousMessageData)
        	{
            // LEDView is created by initialize, so update must not be called before it.
            LEDView.setEnabled(true);
            // remember the message so the same data is not processed twice
            previousMessageData = messageWrapper;

            critical = messageWrapper.getCritical();
            translateMessage( "CRITICAL",  critical);

            cesiumlock = messageWrapper.getCesiumLock();
            translateMessage( "CESIUMLOCK",  cesiumlock);

            initialization = messageWrapper.getInitialization();
            translateMessage( "INITIALIZATION",  initialization);

            minor = messageWrapper.getMinor();
            translateMessage( "MINOR",  minor);

            power = messageWrapper.getPower();
            translateMessage( "POWER",  power);

            powera = messageWrapper.getPowerA();
            translateMessage( "POWERA",  powera);

            powerb = messageWrapper.getPowerB();
            translateMessage( "POWERB",  powerb);


      	}

		}
    }

  /**
   * Maps a status string, ignoring case, to a colour for the named LED. "GRN", "RED" and "AMB"
   * give steady green, red and yellow; the same codes ending in "B" also set blinking; any other
   * value shows gray. For example "ambb" yields a blinking yellow LED.
   */
  private void translateMessage( String led, String status) {

  	if( status.equalsIgnoreCase("GRN"))
      {
        LEDView.setLEDState(led, ILED.LED_GREEN);
      }
      else if( status.equalsIgnoreCase("REDB"))
      {
        LEDView.setLEDState(led, ILED.LED_RED);
        LEDView.getLED( led).setBlinking( true);
      }
      else if( status.equalsIgnoreCase("GRNB"))
      {
        LEDView.setLEDState(led, ILED.LED_GREEN);
        LEDView.getLED( led).setBlinking( true);
      }

      else if( status.equalsIgnoreCase("RED"))
      {
      	LEDView.setLEDState(led, ILED.LED_RED);
      }
      else if( status.equalsIgnoreCase("AMB"))
      {
      	LEDView.setLEDState(led, ILED.LED_YELLOW);
      }
      else if( status.equalsIgnoreCase("AMBB"))
      {
        LEDView.setLEDState(led, ILED.LED_YELLOW);
        LEDView.getLED( led).setBlinking( true);
      }
      else
      {
        LEDView.setLEDState(led, ILED.LED_GRAY);
      }
  }

    /**
     * Called immediately after construction, allows the panel to wrap up its initialization.
     */
    public void initialize()
    {
        // The image and LED layers must be built before setupLayout, because setSizes reads the
        // image size and resizes the LED panel.
        setupImageLayer();
        setupLEDLayer();

        setupLayout();
    }

    ///////////////////////////////////////////////////////////////////////////
    //
    //
    // Private Methods
    //
    //
    ///////////////////////////////////////////////////////////////////////////
    private void setupLayout()
    {
        setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        //Create a layered pane for holding the image and the LEDs
        layers = new JLayeredPane();

        //Set all panels to the size of the background image
        setSizes();

        //add items to layer(s)
        layers.add(imageView);
        layers.setLayer(imageView, IMAGE_LAYER.intValue());

        layers.add(LEDView);
        layers.setLayer(LEDView, LED_LAYER.intValue());

        add(layers);
        backPanel.add( (JPanel)this);
        backPanel.setBorder(WidgetFactory.createTitledBorder(getTitle()));
    }


    /**
     * Gives the layered pane and the LED panel the image's preferred size, with bounds at the
     * origin, so the LED panel exactly covers the picture. A JLayeredPane has no layout manager by
     * default, so without these explicit bounds its children would have no size.
     */
    private void setSizes()
    {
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
    }

    public String getTitle()
    {
        return TITLE;
    }

    public void setupImageLayer()
    {
        setImagePanel(ImageUtility.getImage( "com.telvenix.dci.prs50.ui.dciimages.prs50PhysicalView.gif"));
    }

    /**
     * Fixes the label's preferred, minimum and current size to the icon's width and height;
     * setSizes later copies this preferred size to the other layers.
     */
    public void setImagePanel(ImageIcon image)
    {
        //Add image panel
        imageView = new JLabel(image);

        Dimension lSize = new Dimension(image.getIconWidth(), image.getIconHeight());

        imageView.setPreferredSize(lSize);
        imageView.setMinimumSize(lSize);
        imageView.setSize(lSize);
    }


    public void setupLEDLayer()
    {
        String lName = null;
        Point2D.Double lPoint = null;

        LEDPanel lPanel = new LEDPanel();
        String lToolTip = null;
        Dimension lLEDSize = new Dimension(12, 12);

        Object[] lLEDData = getLEDDataArray();
        Iterator lIt = null;

        if (lLEDData != null)
        {
            lIt = Arrays.asList(lLEDData).iterator();

            // Reads the list as alternating entries, a String name followed by its Point2D.Double
            // position, two per pass. An odd-length list makes the second next() throw
            // NoSuchElementException, a wrong element type throws ClassCastException, and a null
            // list leaves the LED panel empty.
            while (lIt.hasNext())
            {
                lName = (String) lIt.next();
                lPoint = (Point2D.Double) lIt.next();
                //Add each LED to the panel
                lPanel.addLED(new RoundLEDButton(lName),
                              lPoint);
            }
        }

        //remove the panel's own mouse listener
        lPanel.removeMouseListener(lPanel);

        // Stored as LEDView, which both setSizes and update depend on.
        LEDView = lPanel;
    }

    public Object[] getLEDDataArray()
    {
        return LED_DATA_LIST;
    }

    public Object[] getLabelDataArray()
    {
        return LABEL_DATA_LIST;
    }

    /**
     * Reads LABEL_DATA_LIST in the same name/position pairs as the LED list, using each name as
     * both the label text and its component name, and keeps the result in labelView.
     */
    public void setupLabelLayer()
    {
        LabelPanel lPanel = new LabelPanel();

        Object[] lLabelData = getLabelDataArray();

        JLabel lNewLabel = null;
        String lName = null;
        Point2D.Double lPoint = null;

        Iterator lIt = null;

        if (lLabelData != null)
        {
            lIt = Arrays.asList(lLabelData).iterator();

            while (lIt.hasNext())
            {
                lName = (String) lIt.next();
                lPoint = (Point2D.Double) lIt.next();

                lNewLabel = new JLabel(lName);
                lNewLabel.setName(lName);

                lPanel.addLabel(lNewLabel, lPoint);
            }
        }

        labelView = lPanel;
    }


    public JPanel getPanel()
    {
      return backPanel.getPanel();
    }

    /**
     * After normal painting, a disabled panel gets a full-size GHOST_COLOR rectangle over it; the
     * previous graphics colour is restored so later drawing with the same Graphics is unaffected.
     */
    public void paint(Graphics g)
    {
        super.paint(g);

        if(!this.isEnabled())
        {
            Color lOldColor = g.getColor();

            g.setColor(GHOST_COLOR);

            g.fillRect(0, 0, (int)getSize().getWidth(), (int)getSize().getHeight() );

            g.setColor(lOldColor);
        }
    }
}
