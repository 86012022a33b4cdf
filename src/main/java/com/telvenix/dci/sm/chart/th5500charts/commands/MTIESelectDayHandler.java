/*
 * Forwards data-point picks on an MTIE chart to the component bus as an MTIEChartEvent carrying
 * the picked index and the model. The constructor installs a pick trigger and registers itself.
 */
package com.telvenix.dci.sm.chart.th5500charts.commands;

import com.telvenix.dci.sm.chart.IModel;
import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.events.MTIEChartEvent;
import com.klg.jclass.chart.EventTrigger;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCDataIndex;
import com.klg.jclass.chart.JCPickEvent;
import com.klg.jclass.chart.JCPickListener;

public class MTIESelectDayHandler implements JCPickListener{
	
	JCChart chart;
    IModel model;
    
    public MTIESelectDayHandler(JCChart theChart, IModel theModel) {
		
    	chart=theChart;
    	model=theModel;
    	chart.setTrigger(0, new EventTrigger(2, 4));
        chart.addPickListener(this);
		
	}

	public void pick(JCPickEvent e) {
        JCDataIndex di = e.getPickResult();
		// Picks that hit no data point are ignored.
		if(di!=null){
			ComponentBus.getBus().notify(new MTIEChartEvent(di, model));
		}
	}

}
