/*
 * Changes the cursor of one AWT component whenever a SetCursorEvent reaches it over the shared
 * component bus; the constructor stores the component and plugs itself in, so it is live as soon
 * as it is built.
 */
package com.telvenix.dci.sm.chart.handlers;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IBusEvent;
import com.telvenix.dci.sm.chart.bus.IComponent;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.bus.events.SetCursorEvent;

import java.awt.Component;

public class CursorController implements IComponent {

    Component cursorSettable;
    IComponentBus bus;
    
    public CursorController(Component toSet) {
        cursorSettable=toSet;
        bus=ComponentBus.getBus();
        bus.plug(this);
    }
    
    public void notifyOfSetCursorEvent(IBusEvent theEvent) {
        SetCursorEvent evt=(SetCursorEvent)theEvent;
        
        cursorSettable.setCursor(evt.getCursor());
    }

}
