/*
 * A square LED button, 10 by 10 unless a size is given, whose background and foreground follow the
 * colour ILED.COLORS holds for its state, and which stays steady when asked to blink.
 */
package com.telvenix.dci.sm.ui.widgets.physicalviews;

import java.awt.Dimension;

public class SimpleLEDButton
    extends AbstractLEDButton
{
  private static final Dimension SIZE = new Dimension( 10, 10 );


  /**
   * Every other constructor ends up here; the button starts in LED_GRAY with no border and listens
   * to its own clicks.
   */
  public SimpleLEDButton( String name, String toolTipText, Integer state,
                          Dimension size )
  {
    super();
    super.setName( name );
    super.setToolTipText( toolTipText );
    super.setSize( size );
    super.setLEDState( LED_GRAY );
    super.setVisible( true );
    super.setBorderPainted( false );
    super.setBorder( null );
    super.addActionListener( this );
  }
  

  public SimpleLEDButton( String name, String toolTipText, Integer state )
  {
    this( name, toolTipText, state, SIZE );
  }
  
  
  public SimpleLEDButton( String name, String toolTipText )
  {
    this( name, toolTipText, LED_GRAY, SIZE );
  }
  

  public SimpleLEDButton( String name )
  {
    this( name, null, LED_GRAY, SIZE );
  }

  
  @Override
  public void blink()
  {
    // A simple LED does not blink.
  }

  
  @Override
  public void stateDidChange()
  {
    // The state must be a valid index into ILED.COLORS.
    int lColorIndex = getLEDState();
    super.setBackground(ILED.COLORS[ lColorIndex ]);
    super.setForeground(ILED.COLORS[ lColorIndex ]);

  }
}
