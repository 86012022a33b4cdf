/*
 * Builds a chart frame with no control panel and announces it on the component bus.
 */
package com.telvenix.dci.sm.chart.tsg3800charts.commands;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.bus.events.AddFrameEvent;
import com.telvenix.dci.sm.chart.chartframe.ChartJIF;

import javax.swing.JInternalFrame;

public class CreateFrameCommand {
        private IComponentBus bus = ComponentBus.getBus();
        /**
         * Static and pre-incremented on each execute, so frames across all instances are numbered
         * "New frame 1", "New frame 2", and so on.
         */
        private static int counter = 0;

        public void execute() {

                JInternalFrame jif = new ChartJIF(new String("New frame " + ++counter), null);
                bus.notify(new AddFrameEvent(jif));

        }
}
