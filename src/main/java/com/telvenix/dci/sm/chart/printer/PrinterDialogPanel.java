package com.telvenix.dci.sm.chart.printer;

import com.telvenix.dci.sm.chart.IChart;
import com.telvenix.dci.sm.chart.bus.ComponentBus;
import com.telvenix.dci.sm.chart.bus.IComponentBus;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 *
 * <p>Title: DCI</p>
 *
 * <p>Description: This is the dialog panel used for Chart Printing. If any architectural changes need
 * to be made to Printing they need to be done here or in its subclasses.</p>
 *
 */
public class PrinterDialogPanel extends JPanel{

    IComponentBus bus;
    IChart chart;
    JFrame theMainFrame;

    public PrinterDialogPanel(IChart toPrint) {
        super();
        chart = toPrint;
        bus = ComponentBus.getBus();
        this.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Chart Printing"));
        super.setLayout(new BorderLayout());
        // Only the button row is added, at the bottom. The center region stays empty.
        super.add(new PrinterDialogButtonPanel(toPrint), BorderLayout.SOUTH);
    }

    public Dimension getMinimumSize() {
       // Layouts that honour minimum size will not shrink this panel below 480 x 360.
       return new Dimension(480, 360);
    }

    public float getAlignmentX() {
       // Left alignment matters when a parent lays this panel out with a BoxLayout
       // along Y.
       return LEFT_ALIGNMENT;
    }

}
