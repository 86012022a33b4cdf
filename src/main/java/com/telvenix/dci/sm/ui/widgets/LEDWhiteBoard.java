/*
 * A white panel that registers itself with the interface manager as its LED panel when built, then
 * shows one content panel at a time.
 */
package com.telvenix.dci.sm.ui.widgets;

import com.telvenix.dci.sm.ui.IInterfaceManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.LayoutManager;

import javax.swing.JPanel;

public class LEDWhiteBoard extends JPanel {
    private LayoutManager layout = new BorderLayout();
    private IInterfaceManager utility;

    public LEDWhiteBoard(IInterfaceManager aUtility) {
        super();
        utility = aUtility;
        aUtility.setLEDPanel(this);
        super.setBackground(Color.white);
    }

    public void add(JPanel backPanel) {
        // Clearing first keeps only the newest panel; revalidate and repaint show the swap at
        // once.
        removeAll();
        super.setLayout(layout);
        super.add(backPanel);
        revalidate();
        repaint();
    }

    public void remove() {
        removeAll();
        super.setVisible(false);
    }
}
