/*
 * Phase chart for TSG3800 data, plotting phase in nanoseconds against time on linear axes, with X
 * tick labels from DateLabelGenerator. drawChart sets the header, the optional footer and the
 * model, makes the chart and legend visible, attaches a ModelUpdateHandler for the model and posts
 * a palette "enable" event on the bus. setXAxis and setYAxis configure the axes passed to them.
 */
package com.telvenix.dci.sm.chart.tsg3800charts;

import com.telvenix.dci.sm.chart.IModel;
import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.events.PaletteControlEvent;
import com.telvenix.dci.sm.chart.charts.AbstractChart;
import com.telvenix.dci.sm.chart.handlers.ModelUpdateHandler;
import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.ChartDataViewSeries;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCAxisTitle;
import com.klg.jclass.chart.JCStyle;

import java.awt.Color;

import javax.swing.JLabel;

public class PhaseChart extends AbstractChart {
    
    /**
     * Set from the constructor flag; the no-argument constructor defaults it to true.
     */
    boolean showfooter;
    
    public PhaseChart(boolean flag) {
        super(flag);
        showfooter = flag;
    }
    
    public PhaseChart() {
       showfooter = true;
    }        
  
    public void drawChart(IModel theModel) {
        // The legend is hidden while the model is installed and shown again once the chart is
        // visible.
        super.getChart().getLegend().setVisible(false);
        ((JLabel)super.getChart().getHeader()).setText("Phase Chart");
        if (showfooter)
            super.setFooters("");
        super.setModel(theModel);
        // Turns batching off so pending changes to the chart are applied.
        super.getChart().setBatched(false);
        super.setVisible(true);
        super.getChart().getLegend().setVisible(true);
        // The new handler is not kept in a field; it is created for the model and this chart.
        new ModelUpdateHandler(theModel, this);
        ComponentBus.getBus().notify(new PaletteControlEvent("enable"));        
    }
    
    protected void setXAxis(JCAxis anXAxis) {
        anXAxis.setGridVisible(true);
        anXAxis.setLogarithmic(false);
        JCAxisTitle bottom = new JCAxisTitle("Time(s)");
        bottom.setPlacement(32);
        anXAxis.setTitle(bottom);   
        // Both ends of the X range are left to the chart's defaults, so the axis follows the data.
        anXAxis.setMinIsDefault(true);
        anXAxis.setMaxIsDefault(true);
        anXAxis.setPrecision(32);
        anXAxis.setLabelGenerator(new DateLabelGenerator());
        anXAxis.setAnnotationMethod(0);
     } 
    
    /**
     * Gives all series sharing a label the same color and shows only the
     * first of them in the legend.
     */
    private void setToColor() {
        ChartDataView currentDataView = super.getDataView();
        int number = currentDataView.getNumSeries();
        Color[] rainbow = JCStyle.getDefaultColors();
        int rainbowIndex = -1;
        String currentLabel = null;
        for (int i = 0; i < number; i++) {
            ChartDataViewSeries currentSeries = currentDataView.getSeries(i);
            currentSeries.setVisibleInLegend(false);
            if (!currentSeries.getLabel().equals(currentLabel)) {
                rainbowIndex++;
                currentLabel = currentSeries.getLabel();
                currentSeries.setVisibleInLegend(true);                
                if (rainbowIndex >= rainbow.length)
                    rainbowIndex = 0;                
            }
            currentDataView.getChartStyle(i).getLineStyle().setColor(rainbow[rainbowIndex]);
            currentDataView.getChartStyle(i).getLineStyle().setPattern(1);            
        }
    }
    
    /**
     * Linear, gridded Y axis titled in nanoseconds.
     */
    protected void setYAxis(JCAxis aYAxis) {
        aYAxis.setGridVisible(true);
        aYAxis.setLogarithmic(false);
        JCAxisTitle left = new JCAxisTitle("Phase (ns)");
        left.setRotation(3);
        left.setPlacement(2);
        aYAxis.setTitle(left);
    }       
}
