/*
 * Empty vertical container that plugs itself into the shared component bus on construction and
 * returns itself as its control panel.
 */
package com.telvenix.dci.sm.chart.tsg3800charts.palette;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IComponent;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.palette.IControlPanel;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 Panel for managing the MTIE chart.
 */
public class MTIEControlPanel extends AbstractControlPanel implements IControlPanel, IComponent {

    private final IComponentBus bus = ComponentBus.getBus();

    /**
     * Instantiates a new MTIE control panel.
     */
    public MTIEControlPanel() {
        // The bus field is initialised before the constructor body runs, so it is already set
        // here.
        bus.plug(this);
        super.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    }

    /** {@inheritDoc} */
    public JPanel getPanel() {
        return this;
    }
}
