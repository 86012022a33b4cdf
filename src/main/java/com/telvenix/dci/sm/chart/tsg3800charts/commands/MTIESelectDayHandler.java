/*
 * Turns picks on an MTIE chart into MTIEChartEvents on the component bus, each carrying the picked
 * data index and the model given at construction.
 */
package com.telvenix.dci.sm.chart.tsg3800charts.commands;

import com.telvenix.dci.sm.chart.IModel;
import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.events.MTIEChartEvent;
import com.klg.jclass.chart.EventTrigger;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCDataIndex;
import com.klg.jclass.chart.JCPickEvent;
import com.klg.jclass.chart.JCPickListener;

public class MTIESelectDayHandler implements JCPickListener {
    JCChart chart;
    IModel model;

	public MTIESelectDayHandler(JCChart theChart, IModel theModel) {
	    chart = theChart;
	    model = theModel;
	    // Construction alone wires the handler: trigger 0 is set and this object is registered as
	    // the chart's pick listener.
	    chart.setTrigger(0, new EventTrigger(2, 4));
	    chart.addPickListener(this);
	}

	public void pick(JCPickEvent e){
		JCDataIndex di = e.getPickResult();
	if (di == null)
	    return;
	
	ComponentBus.getBus().notify(new MTIEChartEvent(di, model));

	}
}
