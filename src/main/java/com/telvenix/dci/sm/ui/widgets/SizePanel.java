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
            // Stores the widened size, so later calls return it unchanged: content 200x80 becomes
            // 350x80 and keeps that height even if the content later grows.
            super.setPreferredSize(d);
        }
        return super.getPreferredSize();
    }
}
