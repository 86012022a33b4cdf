/*
 * Empty vertical container that registers itself on the shared component bus as it is built and
 * returns itself as the control panel; components arrive later through AbstractControlPanel.add.
 */
package com.telvenix.dci.sm.chart.tsg3800charts.palette;

import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IComponent;
import com.telvenix.dci.sm.chart.bus.IComponentBus;
import com.telvenix.dci.sm.chart.palette.IControlPanel;

import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * <p>FrequencyControlPanel.</p>
 */
public class FrequencyControlPanel extends AbstractControlPanel implements IControlPanel, IComponent {

    private final IComponentBus bus = ComponentBus.getBus();

    /**
     * Instantiates a new frequency control panel.
     */
    public FrequencyControlPanel() {
        bus.plug(this);
        super.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    }

    /** {@inheritDoc} */
    @Override
    public JPanel getPanel() {
        return this;
    }

    /**
     * Caps the panel at 640 by 480 so a parent that honours maximum sizes, such as BoxLayout, does
     * not stretch it further.
     */
    @Override
    public Dimension getMaximumSize() {
        return new Dimension(640, 480);
    }
}
