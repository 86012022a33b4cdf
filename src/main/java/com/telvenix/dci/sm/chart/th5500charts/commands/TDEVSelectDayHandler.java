/*
 * Turns picks on a TDEV chart into TDEVChartEvent messages on the component bus, each carrying the
 * picked data index and the chart's model. Construction sets trigger 0 and registers the handler
 * as a pick listener.
 */
package com.telvenix.dci.sm.chart.th5500charts.commands;

import com.telvenix.dci.sm.chart.IModel;
import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.events.TDEVChartEvent;
import com.klg.jclass.chart.EventTrigger;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCDataIndex;
import com.klg.jclass.chart.JCPickEvent;
import com.klg.jclass.chart.JCPickListener;

public class TDEVSelectDayHandler implements JCPickListener{
	
	JCChart chart;
    IModel model;
    
    /**
     * @param theChart
     * @param theModel
     */
    public TDEVSelectDayHandler(JCChart theChart, IModel theModel) {
		
    	chart=theChart;
    	model=theModel;
    	chart.setTrigger(0, new EventTrigger(2, 4));
        chart.addPickListener(this);
		
	}

	public void pick(JCPickEvent e) {
        JCDataIndex di = e.getPickResult();
		// A pick that lands on no data yields null and publishes nothing.
		if(di!=null){
			ComponentBus.getBus().notify(new TDEVChartEvent(di, model));
		}
	}

}
