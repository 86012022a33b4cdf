/*
 * Builds a card-shaped panel by stacking an image, a label panel, a rotated title and an LED panel
 * in a JLayeredPane, all sized to the image so their coordinates line up. A subclass supplies the
 * four views in its setup methods, through the setters here. buildCard then runs those setups in
 * order and assembles the layers. Once the card is built, LED state and action listeners pass
 * through to the LED panel, and disabling the card paints a translucent white wash over it with
 * the title redrawn on top.
 */
package com.telvenix.dci.sm.ui.widgets.physicalviews;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.border.Border;

public abstract class PhysicalCardView 
    extends JPanel
{
  
  //
  // Protected Static Class Variables
  //

  protected static final Dimension SMALL_LED =
      new Dimension( 10, 10 );

  protected static final Dimension LARGE_LED =
      new Dimension( 12, 12 );


  //
  // Private Static Class Variables
  //
  
  private final static Integer IMAGE_LAYER = new Integer( 0 );
  
  /**
   * Layer depths for the JLayeredPane, where a higher number paints above a lower one, so from
   * bottom to top the order is image (0), labels (100), title (300) and LEDs (500), and the LEDs
   * paint over everything else.
   */
  private final static Integer LABEL_LAYER = new Integer( 100 ); 
  
  private final static Integer TITLE_LAYER = new Integer( 300 );
  
  private final static Integer LED_LAYER = new Integer( 500 );
  
  /**
   * White with alpha 200 of 255, so the disabled wash lets roughly a fifth of the card show
   * through.
   */
  private final static Color GHOST_COLOR =
    new Color( 255, 255, 255, 200 );
  
  private static final Border BORDER =
      BorderFactory.createLineBorder
      (
        Color.GRAY,
        1
      );
  
  
  //
  // Private Instance Variables
  //

  private LEDPanel LEDView = null;
  
  private LabelPanel labelView = null;
  
  private JLabel imageView = null;
  
  private RotatedTitlePanel titleView = null;
  
  private JLayeredPane layers = null;
  
  
  //
  // Abstract Methods
  //

  public abstract void setupImageLayer();

  public abstract void setupLEDLayer();

  public abstract void setupLabelLayer();

  public abstract void setupTitleLayer();


  //
  // Protected Methods
  //

  protected abstract ImageIcon putHalfImage( String name, ImageIcon image );

  protected abstract ImageIcon getHalfImage( String name );

  protected abstract ImageIcon getImage( String name );

  /**
   * Shrinks an icon by a factor chosen from the screen width: 1.6 only when the screen is exactly
   * 800 pixels wide, and 1.3 for any other width. Each dimension is divided and then truncated, so
   * a 200 by 100 icon becomes 125 by 62 on an 800-wide screen and 153 by 76 elsewhere.
   */
  protected static ImageIcon scaleImageIcon( ImageIcon image )
  {
    Image lImage = image.getImage();
    Image lScaled = null;
    Toolkit toolkit = Toolkit.getDefaultToolkit();
    Dimension d = toolkit.getScreenSize();
    
    double scaleFactor = 1.0;

    
    switch ((int) d.getWidth() )
    {
    case 800:
        scaleFactor = 1.6;
        break;
    case 1024:
        scaleFactor = 1.3;
        break;
    case 1152:
        scaleFactor = 1.3;
        break;
    case 1280:
        scaleFactor = 1.3;
        break;
    case 1600:
        scaleFactor = 1.3;
        break;
    default:
        scaleFactor = 1.3;
        break;
    }
    
    lScaled =  lImage.getScaledInstance((int) (image.getIconWidth()/ scaleFactor),
                                        (int) (image.getIconHeight()/ scaleFactor ),
                                        Image.SCALE_DEFAULT);
    return new ImageIcon( lScaled );
  }

  @Override
  public void setEnabled(boolean enable)
  {
    // Needs the LED panel to be set already, as the setup methods do; the LEDs take the flag first
    // so their new look is in place before the repaint below.
    LEDView.setEnabled(enable);
    
    super.setEnabled(enable);
      
    repaint();
  }


  @Override
  public void paint( Graphics g )
  {
    super.paint( g );
    // super.paint has already drawn the border and all layers, so the wash covers everything, the
    // LEDs included.
    if( !isEnabled() )
    {
      Color lOldColor = g.getColor();
      g.setColor( GHOST_COLOR );
      g.fillRect( 0,
      		        0,
      		        (int)getSize().getWidth(),
      		        (int)getSize().getHeight() );
      // The old colour is put back so that later painting on this Graphics is not left translucent
      // white.
      g.setColor( lOldColor );

      // We do this in order to make unthemable Titles
      // still show up grayed out just like the other
      // parts, when they're not enabled.

      if (titleView != null)
      {
        // The backing rectangle is turned off for this extra pass so that only the text is drawn
        // over the wash, and the panel's own setting is then restored for normal painting.
        boolean titleOpaque = titleView.isBackingOpaque();
        titleView.setBackingOpaque(false);
        titleView.paint( g );
        titleView.setBackingOpaque(titleOpaque);
      }

    }
  }

  

  //
  // Private Methods
  //

  private void initialize()
  {
    // Zero gaps and left alignment place the layered pane flush against the border at the top
    // left.
    setLayout( new FlowLayout( FlowLayout.LEFT, 0, 0 ) );
    setBorder( BORDER );  

    // When buildCard runs again, the old pane is removed so that the card holds only one set of
    // layers.
    if( layers != null )
    {
      remove( layers );
    }
    
    layers = new JLayeredPane();
    // Bounds are set before the views are added; all four views must be non-null at this point or
    // sizing fails.
    setSizes();
    
    layers.add( imageView );
    layers.setLayer( imageView, IMAGE_LAYER.intValue() );
    
    layers.add( labelView );
    layers.setLayer( labelView, LABEL_LAYER.intValue() );
    
    
    layers.add( titleView );
    layers.setLayer( titleView, TITLE_LAYER.intValue() );
    
    layers.add( LEDView );
    layers.setLayer( LEDView, LED_LAYER.intValue() );
    
    add( layers );
  }


  //
  // Protected Methods
  //


  protected void buildCard()
  {
    // The setup methods must fill in the image, LED, label and title views through the setters
    // below before initialize sizes and stacks them; initialize fails if any of them is still
    // unset.
    setupImageLayer();
    setupLEDLayer();
    setupLabelLayer();
    setupTitleLayer();
    
    initialize();
  }


  /**
   * A JLayeredPane lays nothing out by itself, so every child gets explicit bounds. Each one takes
   * the image's preferred size at origin 0,0, which makes the pane exactly as big as the image and
   * lets overlay positions be given in image pixels.
   */
  private void setSizes()
  {
    Dimension lImageSize = imageView.getPreferredSize();
    
    imageView.setBounds( 0, 0, lImageSize.width, lImageSize.height );
    
                        
    layers.setMinimumSize( lImageSize ); 
    layers.setPreferredSize( lImageSize );
    layers.setMaximumSize( lImageSize );
    layers.setBounds( 0, 0, lImageSize.width, lImageSize.height );
    
    LEDView.setMinimumSize( lImageSize ); 
    LEDView.setPreferredSize( lImageSize );
    LEDView.setMaximumSize( lImageSize );
    LEDView.setBounds( 0, 0, lImageSize.width, lImageSize.height );
    
    labelView.setMinimumSize( lImageSize ); 
    labelView.setPreferredSize( lImageSize );
    labelView.setMaximumSize( lImageSize );
    labelView.setBounds( 0, 0, lImageSize.width, lImageSize.height );
    
    titleView.setMinimumSize( lImageSize ); 
    titleView.setPreferredSize( lImageSize );
    titleView.setMaximumSize( lImageSize );
    titleView.setBounds( 0, 0, lImageSize.width, lImageSize.height );
  }


  public RotatedTitlePanel getTitlePanel()
  {
    return titleView;
  }


  public void setTitlePanel( RotatedTitlePanel panel )
  {
    titleView = panel;
  }


  /**
   * Builds a new label sized to the icon's pixel width and height; the layered pane uses it only
   * after the next buildCard.
   */
  public void setImagePanel( ImageIcon image )
  {
    imageView = new JLabel( image );
    Dimension lSize = new Dimension( image.getIconWidth(),
                                     image.getIconHeight() );
    imageView.setPreferredSize( lSize );
    imageView.setMinimumSize( lSize );
    imageView.setSize( lSize );
  }


  public void setImagePanel( Image image )
  {
    setImagePanel( new ImageIcon( image ) );
  }


  public JLabel getImagePanel()
  {
    return imageView;
  }


  public void setLabelPanel( LabelPanel panel )
  {
    labelView = panel;
  }


  public LabelPanel getLabelPanel()
  {
    return labelView;
  }


  public void setLEDPanel( LEDPanel panel )
  {
    LEDView = panel;
  }


  public LEDPanel getLEDPanel()
  {
    return LEDView;
  }


  /**
   * These listener and LED state calls pass straight to the LED panel, so they need it set first;
   * the panel decides what names and state values mean.
   */
  public void setActionListener( ActionListener actionListener )
  {
    LEDView.setActionListener( actionListener );
  }


  public ActionListener getActionListener()
  {
    return LEDView.getActionListener();
  }


  public void setLEDState( String name, Integer state )
  {
    LEDView.setLEDState( name, state );
  }


  public Integer getLEDState( String name )
  {
    return LEDView.getLEDState( name );
  }    
  
  
}
