package com.telvenix.dci.sm.chart.tsg3800charts.palette;

import com.telvenix.dci.sm.chart.IChart;
import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IComponent;
import com.telvenix.dci.sm.chart.bus.IComponentBus;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 Panel for managing the chart. Changing color and so on.
 */
public class ChartLookControlPanel extends JPanel implements IComponent {

    /** The bus. */
    IComponentBus bus = ComponentBus.getBus();

    /** The chart. */
    IChart chart;

    /**
     * Instantiates a new chart look control panel.
     * 
     * @param theChart the the chart
     */
    public ChartLookControlPanel(IChart theChart) {
        // Stored for the inner controls, which read it only when their events fire, not while they
        // are built.
        chart = theChart;
        super.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Chart Look&Feel: "));
        // Two rows: the color choice above and the grid choice below, in the order added.
        super.setLayout(new GridLayout(2, 0));
        super.add(new ColorControl());
        super.add(new GridLineControl());
    }

    /**
     * This class is responsible for the color scheme: color or black and white.
     */
    private class ColorControl extends JPanel implements ActionListener {

        /** The Constant BW. */
        private static final String BW = "Black&White";

        /** The Constant COLOR. */
        private static final String COLOR = "Color";

        /**
         * Instantiates a new color control.
         */
        public ColorControl() {
            super.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Color: "));
            JRadioButton colorButton = new JRadioButton(COLOR);
            // Color starts selected; setSelected fires no action event, so startup never reaches
            // actionPerformed.
            colorButton.setSelected(true);
            JRadioButton blackAndWhite = new JRadioButton(BW);

            colorButton.addActionListener(this);
            blackAndWhite.addActionListener(this);

            // The group keeps exactly one of the two radio buttons selected, since one starts
            // selected.
            ButtonGroup group = new ButtonGroup();
            group.add(colorButton);
            group.add(blackAndWhite);

            add(colorButton);
            add(blackAndWhite);
        }

        /* (non-Javadoc)
         * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
         */
        public void actionPerformed(ActionEvent e) {
            // The source is always one of the two radio buttons registered above, so the cast
            // holds.
            JRadioButton rbutton = (JRadioButton) e.getSource();
            rbutton.getText().equals(BW);
        }
    }

    /**
     * The Class GridLineControl.
     */
    private class GridLineControl extends JPanel implements ItemListener {

        /**
         * Instantiates a new grid line control.
         */
        public GridLineControl() {
            super.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Grid Control: "));
            JCheckBox xButton = new JCheckBox("Vertical");
            // Both grid directions start on. The item listeners are attached only afterwards, so
            // these calls do not reach chart.setGridLines during construction.
            xButton.setSelected(true);
            JCheckBox yButton = new JCheckBox("Horizontal");
            yButton.setSelected(true);

            xButton.addItemListener(this);
            yButton.addItemListener(this);

            add(xButton);
            add(yButton);
        }

        /* (non-Javadoc)
         * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
         */
        public void itemStateChanged(ItemEvent e) {
            JCheckBox checked = (JCheckBox) e.getItem();
            // The box text ("Vertical" or "Horizontal") is the key sent to the chart, so renaming
            // a box changes what the chart receives.
            chart.setGridLines(checked.getText(), e.getStateChange() == ItemEvent.SELECTED);
        }
    }
}
