/*
 * Draws an LED as an anti-aliased circle with a black outline, filled in the colour that
 * ILED.COLORS gives for its state, with LED_WHITE as both the starting colour and the blink-off
 * colour. Each blink call switches between white and the state colour, then repaints a given
 * parent panel or else the button itself. stateDidChange resets both colours from the state.
 */
package com.telvenix.dci.sm.ui.widgets.physicalviews;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.geom.Ellipse2D;

import javax.swing.JPanel;

public class THRoundLEDButton
    extends AbstractLEDButton
{
  JPanel parent = null;
 
  private static final Dimension DEFAULT_SIZE = new Dimension( 11, 11 );
  
  private static final Stroke DRAW_STROKE = new BasicStroke( 2.0f );
  private static final Stroke SMALL_STROKE = new BasicStroke( 1.0f );
  private static final int SIZE_THRESHOLD = 8;
  
  private Dimension currentSize = null;
  
  /**
   * True while the state colour is showing; blink flips it on every call.
   */
  private boolean isOn = true;


  /**
   * Every other constructor ends up here; the button starts in LED_WHITE, draws no border or
   * content fill, and listens to its own clicks.
   */
  public THRoundLEDButton( String name, String toolTipText, Integer state, Dimension size )
  {
    super();
    currentSize = size;
    setContentAreaFilled( false );
    super.setName( name );
    super.setToolTipText( toolTipText );
    super.setSize(size);
    super.setLEDState( LED_WHITE );
    super.setVisible( true );
    super.setBorderPainted( false );
    super.setBorder( null );
    super.addActionListener( this );
  }
  

  public THRoundLEDButton( String name, String toolTipText, Dimension size )
  {
    this( name, toolTipText, LED_WHITE, size );
  }
  

  public THRoundLEDButton( String name, String toolTipText, Dimension size, JPanel panel )
  {
    this( name, toolTipText, LED_WHITE, size );
    parent = panel;
  }
  

  public THRoundLEDButton( String name, String toolTipText, Integer state )
  {
    this( name, toolTipText, state, DEFAULT_SIZE );
  }
  
  
  public THRoundLEDButton( String name, String toolTipText )
  {
    this( name, toolTipText, LED_WHITE );
  }
  

  public THRoundLEDButton( String name )
  {
    this( name, null, LED_WHITE );
  }

  
  @Override
  public void blink()
  {
    if(isOn)
    {
        int lColorIndex = ILED.LED_WHITE;
        super.setBackground(ILED.COLORS[ lColorIndex ]);
        super.setForeground(ILED.COLORS[ lColorIndex ]);
        isOn = false;
    }
    else
    {
        int lColorIndex = super.getLEDState();
        super.setBackground(ILED.COLORS[ lColorIndex ]);
        super.setForeground(ILED.COLORS[ lColorIndex ]);
        isOn = true;  
    }
    // With a parent set, the whole panel is repainted and the button is redrawn as part of it.
    if( parent != null )
    {
      parent.repaint();
    }
    else
    {
      super.repaint();
    }
  }

  
  @Override
  public void paint( Graphics g )
  {
    Graphics2D lG2 = (Graphics2D) g;
    lG2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                         RenderingHints.VALUE_ANTIALIAS_ON);
    lG2.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL,
                         RenderingHints.VALUE_STROKE_NORMALIZE);

    // The circle is inset 2 pixels and is 3 pixels smaller than the stored size, so 11 by 11 gives
    // an 8 by 8 circle at (2, 2); the size comes from construction, not from the current bounds.
    Ellipse2D.Float lLED = new Ellipse2D.Float( 2, 2, currentSize.width -3, currentSize.height -3 );
    
    // When both sides are 8 or more the outline is 2 pixels wide, otherwise 1; the fill drawn next
    // covers the inner half of the outline.
    if ((currentSize.height >= SIZE_THRESHOLD) &&
        (currentSize.width >= SIZE_THRESHOLD))
    {
        lG2.setStroke( DRAW_STROKE );
    }
    else
    {
        lG2.setStroke( SMALL_STROKE );
    }
    lG2.setColor( Color.black );
    lG2.draw( lLED );
    lG2.setColor( super.getForeground() );
    lG2.fill( lLED );
  }

  
  @Override
  public void stateDidChange()
  {
    // The state must be a valid index into ILED.COLORS; this method does not request a repaint.
    int lColorIndex = super.getLEDState();
    super.setBackground(ILED.COLORS[ lColorIndex ]);
    super.setForeground(ILED.COLORS[ lColorIndex ]);
  }
}
