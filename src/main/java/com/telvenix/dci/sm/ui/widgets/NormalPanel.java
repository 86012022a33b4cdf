/*
 * A left-aligned JPanel, with an optional background colour, that always reports a minimum size of
 * 250 by 150 pixels.
 */
package com.telvenix.dci.sm.ui.widgets;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * Left-aligned panel with a fixed minimum size.
 */
class NormalPanel extends JPanel {
    public NormalPanel(Color aStandardBackground) {
        super();
        super.setBackground(aStandardBackground);
        super.setAlignmentX(JPanel.LEFT_ALIGNMENT);
    }

    public NormalPanel() {
        super();
        super.setAlignmentX(JPanel.LEFT_ALIGNMENT);
    }

    /**
     * Overriding ignores any setMinimumSize value, so layouts that honour minimums never shrink it
     * below 250x150.
     */
    @Override
    public Dimension getMinimumSize() {
        return new Dimension(250, 150);
    }
}
