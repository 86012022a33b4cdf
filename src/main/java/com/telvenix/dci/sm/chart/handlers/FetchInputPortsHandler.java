/*
 * Runs one port fetch for a dialog: the constructor plugs in and sends a FetchInputPortsEvent, and
 * the port list comes back through callbackForFetchInputPortsEvent. With ports the dialog is
 * initialised and shown under its own title; with none the palette is disabled and a message
 * shown. Either way the dialog is packed and the handler unplugs, so each instance serves one
 * reply.
 */
package com.telvenix.dci.sm.chart.handlers;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IComponent;
import com.telvenix.dci.sm.chart.bus.events.FetchInputPortsEvent;
import com.telvenix.dci.sm.chart.bus.events.PackDialogEvent;
import com.telvenix.dci.sm.chart.bus.events.PaletteControlEvent;
import com.telvenix.dci.sm.chart.bus.events.ShowDialogEvent;
import com.telvenix.dci.sm.chart.chartdialog.IDialog;
import com.telvenix.dci.sm.chart.chartdialog.MessagePanel;

/**
 * Unplugs itself after one execution of the method callbackForFetchInputPortsEvent()
 */

public class FetchInputPortsHandler implements IComponent
{

    IDialog currentDialog;
    
    public FetchInputPortsHandler(IDialog theDialog, String messageToFetch) {
        // Plugged in before the request goes out, so it is already registered if the reply arrives
        // while that notify is still running.
        ComponentBus.getBus().plug(this);
        currentDialog=theDialog;
        ComponentBus.getBus().notify(new FetchInputPortsEvent(this,messageToFetch));
    }
    
    public void callbackForFetchInputPortsEvent(Object thePorts)
    {
        String[] portArray=(String[])thePorts;
        
        // A null array and a zero-length array both take the no-ports branch.
        if (portArray!=null && portArray.length!=0)
        { 
            currentDialog.initialize(portArray);
            
            ShowDialogEvent evt=new ShowDialogEvent(currentDialog.getPanel());
            evt.setTitle(currentDialog.getTitle());
            ComponentBus.getBus().notify(evt);
        } else {
            ComponentBus.getBus().notify(new PaletteControlEvent("disable", "No ports available"));
            ComponentBus.getBus().notify(new ShowDialogEvent(new MessagePanel("No ports available.")));
            currentDialog=null;
        }
        ComponentBus.getBus().notify(new PackDialogEvent());
        ComponentBus.getBus().unplug(this);
    }

}
