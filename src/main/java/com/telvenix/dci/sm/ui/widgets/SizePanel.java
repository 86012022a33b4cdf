package com.telvenix.dci.sm.ui.widgets;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JPanel;

class SizePanel extends JPanel {
    /**
     * Width floor in pixels for the preferred size; the height stays whatever the content
     * requires.
     */
    int MINIMUM_WIDTH = 350;
    public SizePanel(JPanel aPanelToContain) {
        super();
        super.setBackground(Color.white);
        super.add(aPanelToContain);
    }
    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        if (d.getWidth() < MINIMUM_WIDTH) {
            int height = (int) super.getPreferredSize().getHeight();
            d = new Dimension(MINIMUM_WIDTH, height);
            // Returns the widened size without storing it, so later calls still follow the
            // content: content 200x80 becomes 350x80 and grows when the content grows.
        }
        return d;
    }
}
