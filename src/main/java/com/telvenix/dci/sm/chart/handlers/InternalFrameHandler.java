/*
 * Places internal frames on a desktop pane and answers bus queries about them: AddFrameEvent adds
 * and shows a frame on the default layer and remembers it, GetFrameEvent replies with that
 * remembered frame, and GetJIFEvent replies with the desktop's currently selected frame.
 */
package com.telvenix.dci.sm.chart.handlers;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IBusEvent;
import com.telvenix.dci.sm.chart.bus.IComponent;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.bus.events.AddFrameEvent;
import com.telvenix.dci.sm.chart.bus.events.GetFrameEvent;
import com.telvenix.dci.sm.chart.bus.events.GetJIFEvent;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;

public class InternalFrameHandler implements IComponent {

    
    JDesktopPane desktop;
    IComponentBus bus;
    /**
     * Holds only the most recently added frame; it is null until the first AddFrameEvent, and each
     * later add replaces it.
     */
    JInternalFrame internalFrame;
    
    public InternalFrameHandler(JDesktopPane theDesktop) {
        desktop=theDesktop;
        bus=ComponentBus.getBus();
        bus.plug(this);
    }
    
    public void notifyOfAddFrameEvent(IBusEvent theEvent) {
        AddFrameEvent message=(AddFrameEvent)theEvent;
        
        desktop.add(message.getFrame(),JLayeredPane.DEFAULT_LAYER);
        internalFrame=message.getFrame();
        message.getFrame().show();
        
    }
    
    public void notifyOfGetJIFEvent(IBusEvent anEvent) {
        GetJIFEvent theEvent=(GetJIFEvent)anEvent;
        
        // Replies go back as a one-element array, which holds null when no frame is selected.
        Object[] requestedInfo={desktop.getSelectedFrame()};
        theEvent.makeCallback(requestedInfo);
    }
    
    public void notifyOfGetFrameEvent(IBusEvent anEvent) {
        GetFrameEvent theEvent=(GetFrameEvent)anEvent;
        
        Object[] requestedInfo={internalFrame};
        theEvent.makeCallback(requestedInfo);
    }
}
