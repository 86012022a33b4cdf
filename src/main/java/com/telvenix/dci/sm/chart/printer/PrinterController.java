package com.telvenix.dci.sm.chart.printer;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IBusEvent;
import com.telvenix.dci.sm.chart.bus.IComponent;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.bus.events.PrintEvent;
import com.telvenix.dci.sm.chart.bus.events.ShowDialogEvent;

import java.util.HashMap;

/**
 *
 * <p>Title: DCI</p>
 *
 * <p>Description: Controller component to manage Chart printing and Print Preview. </p>
 *
 * Also controls communication with Printer properties file for print settings
 */

public class PrinterController implements IComponent{

    IComponentBus bus = ComponentBus.getBus();
    HashMap properties;

    public PrinterController() {
        // Registers with the shared bus as soon as it is created.
        bus.plug(this);
    }

    public void notifyOfPrintEvent(IBusEvent theEvent){
        // The cast assumes only PrintEvent arrives here. Each event builds a new dialog panel for
        // its chart.
        PrintEvent event = (PrintEvent)theEvent;
        bus.notify(new ShowDialogEvent(new PrinterDialogPanel(event.getChart())));

    }

    public void callbackForFileReadPropertiesEvent(Object theMap){
        // Kept by reference, so it is the same map the sender holds. It is null until this
        // callback runs.
        properties = (HashMap)theMap;
    }


}
