/*
 * TDEV chart with logarithmic, gridded axes for integration time and TDEV in nanoseconds.
 * drawChart sets the header, the optional footer and the model, then shows the chart. The X axis
 * title reads the observation period from the model, which must be a TDEVModel for the cast to
 * succeed. notifyOfModelUpdateEvent redraws only when the updated model is the one this chart
 * shows.
 */
package com.telvenix.dci.sm.chart.tsg3800charts;

import com.telvenix.dci.sm.chart.IModel;
import com.telvenix.dci.sm.chart.bus.IBusEvent;
import com.telvenix.dci.sm.chart.bus.events.ModelUpdateEvent;
import com.telvenix.dci.sm.chart.charts.AbstractChart;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCAxisTitle;

import javax.swing.JLabel;

public class TDEVChart extends AbstractChart {
    
    /**
     * Set from the constructor flag; the no-argument constructor defaults it to true.
     */
    boolean showfooter;
    
    public TDEVChart(boolean flag) {
        super(flag);
        showfooter = flag;
    }
    
    public TDEVChart() {
       showfooter = true;
    }        
  
    public void drawChart(IModel theModel) {
        ((JLabel)super.getChart().getHeader()).setText("TDEV Chart");
        if (showfooter)
            super.setFooters("");
        super.setModel(theModel);
        super.getChart().setBatched(false);
        super.setVisible(true);
    }
    
    protected void setXAxis(JCAxis anXAxis) {
        anXAxis.setGridVisible(true);
        anXAxis.setLogarithmic(true);
        // Any model other than a TDEVModel makes this cast throw ClassCastException.
        TDEVModel timeModel = (TDEVModel)super.getModel();
        JCAxisTitle bottom = new JCAxisTitle("Integration Time(s) from " + timeModel.getBeginClock() + " to " + timeModel.getEndClock());
        bottom.setPlacement(32);
        anXAxis.setTitle(bottom);        
     }     
    
    protected void setYAxis(JCAxis aYAxis) {
        aYAxis.setGridVisible(true);
        aYAxis.setLogarithmic(true);
        JCAxisTitle left = new JCAxisTitle("TDEV (ns)");
        left.setRotation(3);
        left.setPlacement(2);
        aYAxis.setTitle(left);
    }
    
    public void notifyOfModelUpdateEvent(IBusEvent theEvent) {
        ModelUpdateEvent event = (ModelUpdateEvent)theEvent;
        // Compares object identity, so updates to other models leave this chart alone.
        if (super.getModel() == event.getSource()) {
            drawChart(super.getModel());                        
        }
    }
}
