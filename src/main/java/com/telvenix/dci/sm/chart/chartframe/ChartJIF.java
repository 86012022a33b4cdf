/*
 * Hosts a chart in a scrolling internal frame and tells the component bus when the frame's control
 * panel should be shown or removed. The caller builds the frame with a title and an optional
 * control panel, then calls setChart to place the chart in the scroll pane's viewport. Each time a
 * frame opens it takes the next spot in a cascade shared by all frames. Activating a frame sends a
 * ControlPanelEvent, and closing it takes it off the desktop and sends a RemoveControlPanelEvent.
 */
package com.telvenix.dci.sm.chart.chartframe;

import com.telvenix.dci.sm.chart.DatumLogo;
import com.telvenix.dci.sm.chart.IChart;
import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.bus.events.ControlPanelEvent;
import com.telvenix.dci.sm.chart.bus.events.RemoveControlPanelEvent;
import com.telvenix.dci.sm.chart.handlers.CursorController;
import com.telvenix.dci.sm.chart.palette.IControlPanel;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

public class ChartJIF extends JInternalFrame implements InternalFrameListener {
  private IControlPanel controlPanel;
  private JScrollPane backscroll = new JScrollPane();
  private IComponentBus bus;
  private final static int xOffset = 20, yOffset = 20;
  /**
   * These are static, so every frame shares one cascade. Frames open at (240,20), (260,40),
   * (280,60), (300,80) and (320,100); after the fifth, x would reach 340, so it wraps back to
   * (240,20).
   */
  private static int currentXOffset = xOffset * 12, currentYOffset = yOffset;

  /**
   * ChartJIF
   *
   * @param theChartTitle String
   * @param theControlPanel IControlPanel
   */
  public ChartJIF(String theChartTitle, IControlPanel theControlPanel ) {
    super( theChartTitle, true, // resizable
           true, // closable 
           true, // maximizable 
           true ); // iconifiable
 
    super.setBackground( Color.white );
    super.setFrameIcon( DatumLogo.getImageIcon() );
    super.setDefaultCloseOperation( WindowConstants.DISPOSE_ON_CLOSE );
 
    bus = ComponentBus.getBus();
    
    controlPanel = theControlPanel;
    
    // The controller gets this frame's root pane, and no reference to it is kept here.
    new CursorController(super.getRootPane() );
    super.setSize( 640, 480 );
    super.addInternalFrameListener( this );
    super.getContentPane().add( backscroll );

    // When the mouse is released on the frame, the whole desktop is revalidated and repainted, not
    // just this frame.
    addMouseListener( new MouseAdapter() {
      @Override
      public void mouseReleased( MouseEvent e ) {
        getDesktopPane().revalidate();
        getDesktopPane().repaint();
      }
    } );
  }

  public void setChart( IChart theChart ) {
    // The chart adds itself to the viewport, so the chart is what scrolls inside the frame.
    theChart.addChartToContainer( backscroll.getViewport() );
  }

  public void internalFrameClosing( InternalFrameEvent e ) {
    JDesktopPane parentPane = getDesktopPane();

    // The frame leaves the desktop before the event is sent, and the desktop is repainted last so
    // the area it covered is redrawn.
    parentPane.remove( this );

    // A frame built with a null control panel sends no bus events, either here or on activation.
    if( controlPanel != null ) {
      bus.notify( new RemoveControlPanelEvent( controlPanel ));
    }

    parentPane.repaint();
  }

  public void internalFrameOpened( InternalFrameEvent e ){
    this.setLocation( currentXOffset, currentYOffset );

    currentXOffset += xOffset;
    currentYOffset += yOffset;

    // This check runs after the increment, so a frame may still be placed at x = 320 before the
    // offsets wrap.
    if( currentXOffset > ( xOffset * 16 )){
      currentXOffset = xOffset * 12;
      currentYOffset = yOffset;
    }
  }

  /**
   * This runs each time the frame gains focus, so switching between frames sends their panels
   * again.
   */
  public void internalFrameActivated( InternalFrameEvent e ) {
    if( controlPanel != null ){
      bus.notify( new ControlPanelEvent( controlPanel ));
    }
  }  

  public void internalFrameIconified(InternalFrameEvent e) {
  }

  public void internalFrameDeiconified(InternalFrameEvent e) {
  }

  public void internalFrameDeactivated(InternalFrameEvent e) {
  }
  
  public void internalFrameClosed(InternalFrameEvent e) {
  }
}
