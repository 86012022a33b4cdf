/*
 * Static helpers shared by the charts. They show or hide series by label, switch chart labels
 * between dwell and always-shown, and test mouse modifier bits. Label switching keeps the caller's
 * batching state as it was.
 */
package com.telvenix.dci.sm.chart.charts;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.ChartDataViewSeries;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartLabel;

import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.List;

public class ChartUtility {
  /**
   * A label equal to this value matches every series. It is public and not final.
   */
  public static String ALL = "All";

  public static void showDataSerie( String label, ChartDataView dataView ) {
    setDataSerie( label, true, dataView );
  }

  public static void hideDataSerie( String label, ChartDataView dataView ) {
    setDataSerie( label, false, dataView );
  }

  private static void setDataSerie( String label, boolean toSet, ChartDataView dataView ) {
    List seriesList = dataView.getSeries();
    Iterator it = seriesList.iterator();
    
    while(it.hasNext()){
      ChartDataViewSeries current = (ChartDataViewSeries)it.next();
      
      // Every series whose label matches is changed, so duplicate labels are all affected. If
      // nothing matches, nothing changes. The series is hidden or shown in the legend together
      // with the plot.
      if( current.getLabel().equals( label ) || ALL.equals( label ) ){
        current.setVisible( toSet );
        current.setVisibleInLegend( toSet );
      }
    }
  }

  /**
   * Switch the chart's labels between dwell labels and always shown labels.
   */
  public static void setLabels( JCChart theChart, String theSet ) {
    // The caller's batching state is saved and put back on both return paths, so batching is on
    // only while the labels change.
    boolean currentBatchedStatus = theChart.isBatched();
    theChart.setBatched( true );
    
    List labelList = theChart.getChartLabelManager().getChartLabels();
    // Only the exact text "Show Dwell Labels" gives dwell labels. Any other text, including "Show
    // All Labels", makes the labels always shown.
    boolean toSet = "Show Dwell Labels".equals( theSet );

    if( labelList == null ) {
      theChart.setBatched( currentBatchedStatus );
      return;
    }

    Iterator it = labelList.iterator();

    theChart.setBatched( true );

    while( it.hasNext() ) {
      JCChartLabel chartLabel = (JCChartLabel)it.next();

      chartLabel.setDwellLabel( toSet );
      chartLabel.getComponent().setOpaque( true );
    }

    theChart.setBatched( currentBatchedStatus );
  }

  public static boolean isButtonOne( MouseEvent theMouseEvent ) {
    // This is true when the button-one bit is set in the event's modifiers. isShiftDown and
    // isControlDown test the shift and control bits the same way.
    if( ( theMouseEvent.getModifiers() & MouseEvent.BUTTON1_MASK ) == MouseEvent.BUTTON1_MASK ){
      return true;
    }
    return false;
  }

  public static boolean isShiftDown( MouseEvent theMouseEvent ) {
    if( ( theMouseEvent.getModifiers() & MouseEvent.SHIFT_MASK ) == MouseEvent.SHIFT_MASK ){
      return true;
    }
    return false;
  }

  public static boolean isControlDown( MouseEvent theMouseEvent ) {
    if( ( theMouseEvent.getModifiers() & MouseEvent.CTRL_MASK ) == MouseEvent.CTRL_MASK ){
      return true;
    }
    return false;
  }
}
