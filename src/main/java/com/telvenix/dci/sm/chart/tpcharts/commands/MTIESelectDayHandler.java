package com.telvenix.dci.sm.chart.tpcharts.commands;

import com.telvenix.dci.sm.chart.IModel;
import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.events.MTIEChartEvent;
import com.klg.jclass.chart.EventTrigger;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCDataIndex;
import com.klg.jclass.chart.JCPickEvent;
import com.klg.jclass.chart.JCPickListener;

/**
 * A listener that handles the MTIE day selection event.<br> 
 * This is simply to get a JCDataIndex when selecting a data cell.
 */
public class MTIESelectDayHandler implements JCPickListener {

	JCChart chart;
	IModel model;
	
	/**
	 * Default Constructor.
	 * @param theChart chart object that fired the time selection event.
	 * @param theModel MTIE model that contains all data.
	 */
	public MTIESelectDayHandler(JCChart theChart, IModel theModel) {
		this.chart = theChart;
		this.model = theModel;
		// The trigger is set before the listener is added; each construction adds one more
		// listener, so two handlers on one chart notify twice per pick.
		chart.setTrigger(0, new EventTrigger(2, 4));
		chart.addPickListener(this);
	}
	
	public void pick(JCPickEvent e) {
		JCDataIndex di = e.getPickResult();
		// Picks that hit no data give a null index and send no event.
		if (di != null) {
			ComponentBus.getBus().notify(new MTIEChartEvent(di, model));
		}
	}
}
