/*
 * A base panel that wraps a JCChart, registers with the component bus, and turns mouse drags into
 * zooms and clicks into resets. A subclass calls setModel, which binds one ChartDataView to the
 * model's data source and calls the abstract setXAxis and setYAxis to format the axes. The public
 * setters for labels, grid lines, colors, tick spacing and series visibility act on that view. The
 * popup menu is given this chart, and they share label state. The panel starts hidden.
 */
package com.telvenix.dci.sm.chart.charts;

import com.telvenix.dci.sm.chart.IChart;
import com.telvenix.dci.sm.chart.IModel;
import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IComponent;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.popupmenu.ChartPopUpMenu;
import com.telvenix.dci.sm.logging.Log;
import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCDataCoord;
import com.klg.jclass.chart.JCStyle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This class is an abstract class that will be used to implement specific chart classes.
 * Mouse listeners are specified to handle zooming and unzooming.
 */
public abstract class AbstractChart extends JPanel implements MouseListener, MouseMotionListener, IChart, IComponent {
  /**
   * Pixel point where button one was last pressed, used as the zoom start and the outline corner.
   */
  private int mouseSourceX, mouseSourceY;
  /**
   * Non-null only from a button-one drag until the next release. Its width and height are offsets
   * from the press point.
   */
  private Rectangle rectToDraw;
  private IModel model;
  private ChartDataView dataView;
  protected IComponentBus bus;
  private int currentDataView = 0;
  private JCChart chart;
  private ChartPopUpMenu popup;
  
  /**
   * The chart plugs into the bus before building any of its parts, and the panel is left
   * invisible.
   */
  public AbstractChart() {
    bus = ComponentBus.getBus();
    bus.plug( this );

    super.setLayout( new BorderLayout() );
    super.setBackground( Color.white );
    
    chart = new JCChart();
    chart.setOpaque( false );
    chart.setBackground( Color.white );
    chart.setForeground( Color.black );
    chart.getLegend().setVisible( true );    
    chart.getLegend().setAnchor( 34 );
    chart.getHeader().setVisible( true );
    
    popup = new ChartPopUpMenu( this );
    
    // The popup listener is added before this chart's own listener, so both get every mouse event
    // on the chart.
    chart.addMouseListener( popup );    
    chart.addMouseListener( this );
    chart.addMouseMotionListener( this );
    chart.setVisible( true );
    super.add( chart, BorderLayout.CENTER );    
    super.setVisible( false );
  }

  /**
   * Builds the chart without the popup menu and mouse listeners attached.
   */
  public AbstractChart( boolean f ) {
    bus = ComponentBus.getBus();
    bus.plug( this );

    super.setLayout( new BorderLayout() );
    super.setBackground( Color.white );

    chart = new JCChart();
    chart.setOpaque( false );
    chart.setBackground( Color.white );
    chart.setForeground( Color.black );
    chart.getLegend().setVisible( true );
    chart.getLegend().setAnchor( 34 );
    chart.getHeader().setVisible( true );

    popup = new ChartPopUpMenu( this );

    chart.setVisible( true );
    super.add( chart, BorderLayout.CENTER );
    super.setVisible( false );
  }

  protected void setCurrentDataView ( int theCurrentDataView ) {
    if( model == null ){
      return;
    }
  }

  /**
   * These are called from createDataView after the data source is bound, so the axes already
   * reflect the data.
   */
  protected abstract void setXAxis( JCAxis xAxis );
  protected abstract void setYAxis( JCAxis yAxis );

  /**
   * Set the basic line style for every series.
   */
  private void setLineStyles(){
    int number = dataView.getNumSeries();

    for( int i = 0; i < number; i++ ){
      setBasicLineStyle( i );
    }
  }

  private void setBasicLineStyle( int theCurrentLine ){
    dataView.getChartStyle( theCurrentLine ).setSymbolShape( 0 );
    dataView.getChartStyle( theCurrentLine ).setSymbolSize( 0 );
  }

  /**
   *  Set the time units/format and base for the passed in axis.
   */
  protected void setTimeBase( JCAxis anAxis ) {
    Calendar cal = GregorianCalendar.getInstance();
    
    cal.set( 1970, Calendar.JANUARY, 1, 0, 0, 0 );
    
    anAxis.setTimeUnit( 1000L ); // a second
    anAxis.setTimeFormat( "MM/dd/yy hh:mm" );
    anAxis.setTimeBase( cal.getTime() );
  }

  public void hideDataSerie( String label ) {
    ChartUtility.hideDataSerie( label, dataView );
  }

  protected ChartDataView getDataView(){
    return dataView;
  }

  /**
   * The model must be non-null, because createDataView calls it at once. If the model's data
   * source is null, the existing view is left as it is.
   */
  protected void setModel( IModel theModel ) {
    model = theModel;
    createDataView();
  }

  public IModel getModel() {
    return model;
  }

  private void createDataView() {
    if( model.getDataSource() != null ) {
      // The view is created only once and reused, so later models replace its data source while
      // keeping the same view object.
      if( dataView == null ){
        dataView = new ChartDataView();
      }

      // Batching is switched on here and not turned off. setBatched is how callers release it.
      chart.setBatched( true );
      // Auto-labelling stays off while the source and axes are set up, and comes back on at the
      // end.
      dataView.setAutoLabel( false );
      
      dataView.setBufferPlotData( true );
      
      dataView.setFastUpdate( true );
      dataView.setDataSource( model.getDataSource() );
      chart.setDataView( 0, dataView );
      // Data points equal to -200.0 are treated as holes.
      dataView.setHoleValue( -200.0 );
      setXAxis( dataView.getXAxis() );
      setYAxis( dataView.getYAxis() );
      setLineStyles();
      dataView.setAutoLabel( true );

      // The action's name is the mode the menu offers, so the chart takes the other mode. If the
      // name is "Show All Labels", setLabels gets "Show Dwell Labels" and the labels become dwell
      // labels. The name itself is put back unchanged.
      if( popup.getLabelAction().getValue( "Name" ).equals( "Show All Labels" ) ){
        popup.getLabelAction().putValue( "Name", "Show All Labels" );
        ChartUtility.setLabels( chart, "Show Dwell Labels" );
      }
      else if( popup.getLabelAction().getValue( "Name" ).equals( "Show Dwell Labels" ) ){
        popup.getLabelAction().putValue( "Name", "Show Dwell Labels" );
        ChartUtility.setLabels( chart, "Show All Labels" );
      }
    }
  }

  public void showDataSerie( String label ) {
    ChartUtility.showDataSerie( label, dataView );
  }

  /**
   * Set the footer.  Primarily meant to display helpful text instructions
   * to the user.  The passed in string gets appended to the instructions.
   */
  protected void setFooters( String footerToAppend ) {
    String footer = new StringBuilder()
      .append( "<html><font color=black size=-1><center><p>Drag to zoom. <p>Click to reset. " )
      .append( footerToAppend )
      .toString();
    ( (JLabel)chart.getFooter() ).setText( footer );
    chart.getFooter().setVisible( true );
  }

  /**
   * Set the chart to use black and white line styles.  Patterns cycle from 1 to 5.
   */
  private void setBlackAndWhite(){
    int number = dataView.getNumSeries();
    int currentPattern = 1;

    for( int i = 0; i < number; i++ ){
      dataView.getChartStyle( i ).setLineColor( Color.black );
      dataView.getChartStyle( i ).getLineStyle().setPattern( currentPattern++ );

      if( currentPattern > 5 ){
        currentPattern = 1;
      }
    }
  }

  /**
   * Set the line colors of the chart up.  Uses the JCpack default colors, which is a rainbow
   * list of pallette colors.  Segments are always set to be solid lines.
   */
  private void setToColor(){
    int number = dataView.getNumSeries();
    Color[] rainbow = JCStyle.getDefaultColors();
    int rainbowIndex = 0;

    for( int i = 0; i < number; i++ ){
      if( i != 12 ){
        dataView.getChartStyle( i ).getLineStyle().setColor( rainbow[ rainbowIndex++ ] );
      }
      else{
        dataView.getChartStyle( i ).getLineStyle().setColor( rainbow[ 3 ] );
        rainbowIndex++; // skip a color
      }
      dataView.getChartStyle( i ).getLineStyle().setPattern( 1 );

      if( rainbowIndex >= rainbow.length ){
        rainbowIndex = 0;
      }
    }
  }

  /**
   * Adds this chart to the passed in container.
   */
  public void addChartToContainer( Container aContainerToUse ) {
    // This adds this panel, not the bare JCChart, so the zoom outline and layout come along with
    // it.
    aContainerToUse.add( this );
  }

  public void switchLabels( String switchTo ){
    ChartUtility.setLabels( chart, switchTo );
    chart.revalidate();
    chart.repaint();
  }

  /**
   * "Vertical" toggles the x-axis grid, and any other string toggles the y-axis grid.
   */
  public void setGridLines( String direction, boolean state ){
    if( direction.equals( "Vertical" )){
      dataView.getXAxis().setGridVisible( state );
    }
    else{
      dataView.getYAxis().setGridVisible( state );
    }
    chart.revalidate();
    chart.repaint();
  }

  /**
   * Any string other than "Black&White", including an unknown value, selects the color palette.
   */
  public void setColor( String theColor ){
    if( theColor.equals( "Black&White" )){
      setBlackAndWhite();
    }
    else{
      setToColor();
    }
  }

  public void setBatched( boolean batched ) {
    chart.setBatched( batched );
  }

  /**
   * "More" halves the spacing, giving more ticks, and any other value, including null, doubles it.
   * For example, a spacing of 10 becomes 5 or 20. gridLine must not be null.
   */
  public void setTickSpacing( String gridLine, String theMultiplier ) {
    double multiplier;

    if( "More".equals( theMultiplier ) ){
      multiplier = .5;
    }
    else{
      multiplier = 2;
    }
   
    if( gridLine.equals( "Vertical" )){
      dataView.getXAxis().setTickSpacing( dataView.getXAxis().getTickSpacing() * multiplier );
    }
    else{
      dataView.getYAxis().setTickSpacing( dataView.getYAxis().getTickSpacing() * multiplier );
    }
    
    revalidate();
    repaint();
  }

  public JCChart getChart() {
    return chart;
  }
  
  public void setPrintJob( PrinterJob thePrintJob ) {
    PageFormat pf = new PageFormat();

    try{
      pf.setOrientation( PageFormat.LANDSCAPE );
    }
    catch( java.lang.IllegalArgumentException ex ) {
      ex.printStackTrace( Log.logData );
    }
  }

  /**
   * User has selected a mouse button.  Save the coordinates we are at and move on.
   */
  public void mousePressed( MouseEvent theMouseEvent ) {
    // Only button one sets the zoom start point, so other buttons leave the previous point in
    // place.
    if( ChartUtility.isButtonOne( theMouseEvent )){
      mouseSourceX = theMouseEvent.getX();
      mouseSourceY = theMouseEvent.getY();
    }
  }

  /**
   * User has released a mouse button, clear any rects and then do begin zooming
   * the area that was selected.
   */
  public void mouseReleased( MouseEvent theMouseEvent ) {
    // The outline is cleared on every release, whatever the button, so the next paint leaves it
    // out.
    rectToDraw = null;

    if( ChartUtility.isButtonOne( theMouseEvent )){
      // Both pixel points are converted through data view 0, which is the view set in
      // createDataView, so the zoom range is in data units.
      JCDataCoord dcStart = chart.getDataView( 0 ).coordToDataCoord( mouseSourceX, mouseSourceY);
      JCDataCoord dcEnd = chart.getDataView( 0 ).coordToDataCoord( theMouseEvent.getX(), theMouseEvent.getY() );

      chart.zoom( dcStart.getX(), dcEnd.getX(), dataView.getXAxis(), false );
      chart.zoom( dcStart.getY(), dcEnd.getY(), dataView.getYAxis(), true );
    }

    chart.revalidate();
    chart.repaint();
  }

  /**
   * Any click without Ctrl resets the zoom, whatever the button. A button-one click fires a
   * release, and so a zoom, before the click resets it.
   */
  public void mouseClicked( MouseEvent theMouseEvent ) {
    if( !ChartUtility.isControlDown( theMouseEvent ) ){
      chart.reset();
    } 
  }

  public void mouseEntered( MouseEvent theMouseEvent ) {
  }

  public void mouseExited( MouseEvent theMouseEvent ) {
  }

  /**
   * User's mouse is being dragged, draw a rect for them.
   */
  public void mouseDragged( MouseEvent theMouseEvent ) {
    if( ChartUtility.isButtonOne( theMouseEvent ) ){
      rectToDraw = new Rectangle( 0, 
                                  0, 
                                  theMouseEvent.getX() - mouseSourceX,
                                  theMouseEvent.getY() - mouseSourceY );
      chart.repaint();
    }
  }

  public void mouseMoved( MouseEvent theMouseEvent ) {
  }

  /**
   * The width and height are reduced by 1 so the outline covers exactly the dragged pixels. For
   * example, a drag from (100,50) to (160,90) gives drawRect(100,50,59,39), which covers pixels
   * 100 to 159 across and 50 to 89 down.
   */
  public void paintComponent( Graphics g ) {
    super.paintComponent( g );

    if( rectToDraw != null ) {
      g.drawRect( mouseSourceX, mouseSourceY, rectToDraw.width - 1, rectToDraw.height - 1 );
    }
  }
}
