/*
 * Relays picks on the given chart to the component bus: the constructor sets trigger 0 and
 * registers this listener, and each pick becomes an MTIEChartEvent holding the picked data index
 * and the model.
 */
package com.telvenix.dci.sm.chart.ssu2000charts.commands;

import com.telvenix.dci.sm.chart.IModel;
import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.events.MTIEChartEvent;
import com.klg.jclass.chart.EventTrigger;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCDataIndex;
import com.klg.jclass.chart.JCPickEvent;
import com.klg.jclass.chart.JCPickListener;

public class MTIESelectDayHandler implements JCPickListener
	{
	JCChart chart;

	IModel model;

	public MTIESelectDayHandler(JCChart theChart, IModel theModel)
		{
		this.chart = theChart;
		this.model = theModel;

		this.chart.setTrigger(0, new EventTrigger(2, 4));
		this.chart.addPickListener(this);
		}

	public void pick(JCPickEvent e)
		{
		JCDataIndex di = e.getPickResult();

		// A pick that hits no point has a null result and is dropped.
		if (di != null)
			{
			ComponentBus.getBus().notify(new MTIEChartEvent(di, model));
			}
		}
	}
