/*
 * Empty vertical container that registers itself on the shared component bus during construction
 * and returns itself as its control panel.
 */
package com.telvenix.dci.sm.chart.tsg3800charts.palette;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IComponent;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.palette.IControlPanel;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 <p>TDEVControlPanel class.</p>
 */
public class TDEVControlPanel extends AbstractControlPanel implements IControlPanel, IComponent {

    private final IComponentBus bus = ComponentBus.getBus();

    /**
     * Instantiates a new TDEV control panel.
     */
    public TDEVControlPanel() {
        bus.plug(this);
        super.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    }

    /** {@inheritDoc} */
    public JPanel getPanel() {
        // Callers of the interface get the same object that was plugged into the bus.
        return this;
    }
}
