/*
 * Empty vertical container that joins the shared component bus when built and returns itself as
 * its control panel.
 */
package com.telvenix.dci.sm.chart.tsg3800charts.palette;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IComponent;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.palette.IControlPanel;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * <p>PhaseControlPanel.</p>
 */
public class PhaseControlPanel extends AbstractControlPanel implements IControlPanel, IComponent {

    /** The bus. */
    private IComponentBus bus = ComponentBus.getBus();

    /**
     * Instantiates a new phase control panel.
     */
    public PhaseControlPanel() {
        super.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        // Unlike the sibling panels, the layout is set before registering, so the bus receives the
        // panel with its layout already in place.
        bus.plug(this);
    }

    /** {@inheritDoc} */
    public JPanel getPanel() {
        return this;
    }
}
