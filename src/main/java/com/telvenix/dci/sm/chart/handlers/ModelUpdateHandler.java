/*
 * Redraws a chart once for one model: on a ModelUpdateEvent whose source is that same model
 * object, it puts the chart in batched mode, draws the model and unplugs itself.
 */
package com.telvenix.dci.sm.chart.handlers;

import com.telvenix.dci.sm.chart.IChart;
import com.telvenix.dci.sm.chart.IModel;
import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IBusEvent;
import com.telvenix.dci.sm.chart.bus.IComponent;
import com.telvenix.dci.sm.chart.bus.events.ModelUpdateEvent;

public class ModelUpdateHandler implements IComponent {

    IModel model;
    IChart chart;
    
    public ModelUpdateHandler(IModel theModel, IChart theChart) {
        model=theModel;
        chart=theChart;
        ComponentBus.getBus().plug(this);
    }
    
    public void notifyOfModelUpdateEvent(IBusEvent theEvent) {
        ModelUpdateEvent event=(ModelUpdateEvent)theEvent;
        // Reference comparison, so updates from other models are ignored and the handler stays
        // plugged in.
        if (model==event.getSource()) {
            chart.setBatched(true);
            chart.drawChart(model);
            ComponentBus.getBus().unplug(this);
        }
    }
}
