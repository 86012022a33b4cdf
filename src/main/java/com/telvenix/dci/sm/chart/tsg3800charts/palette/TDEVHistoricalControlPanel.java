/*
 * Empty vertical container for the historical TDEV view; it registers itself on the shared
 * component bus when built and serves as its own control panel.
 */
package com.telvenix.dci.sm.chart.tsg3800charts.palette;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IComponent;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.palette.IControlPanel;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 <p>TDEVHistoricalControlPanel class.</p>
 */
public class TDEVHistoricalControlPanel extends AbstractControlPanel implements IControlPanel, IComponent {

    private final IComponentBus bus = ComponentBus.getBus();

    /**
     * Instantiates a new historical TDEV control panel.
     */
    public TDEVHistoricalControlPanel() {
        bus.plug(this);
        super.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    }

    /** {@inheritDoc} */
    public JPanel getPanel() {
        // The object returned is the one plugged into the bus, not a separate wrapper.
        return this;
    }
}
