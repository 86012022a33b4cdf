/*
 * Provides the MTIE frame's control area: it registers itself with the component bus when built,
 * stacks children vertically, and returns itself from getPanel for embedding.
 */
package com.telvenix.dci.sm.chart.tscharts.palette;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IComponent;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.palette.IControlPanel;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * The class which implements the MTIE specific control panel for user input.
 * 
 */
public class MTIEControlPanel extends AbstractControlPanel implements
        IControlPanel, IComponent {

    private final IComponentBus bus = ComponentBus.getBus();

    public MTIEControlPanel() {
        // Registering here makes the panel reachable on the bus as soon as it exists.
        bus.plug(this);
        
        super.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

    }
    
    public JPanel getPanel(){
    	return this;
    }
}
