/*
 * Empty vertical container for the historical MTIE view; it joins the shared component bus when
 * built and hands itself out as its control panel.
 */
package com.telvenix.dci.sm.chart.tsg3800charts.palette;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IComponent;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.palette.IControlPanel;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * <p>MTIEHistoricalControlPanel class.</p>
 */
public class MTIEHistoricalControlPanel extends AbstractControlPanel implements IControlPanel, IComponent {

    private final IComponentBus bus = ComponentBus.getBus();

    /**
     * Instantiates a new historical MTIE control panel.
     */
    public MTIEHistoricalControlPanel() {
        // Field initialisers run before this body, so the bus reference is set when plug is
        // called.
        bus.plug(this);
        super.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    }

    /** {@inheritDoc} */
    @Override
    public JPanel getPanel() {
        return this;
    }
}
