/*
 * A combo box that compares items 0 and 1 when built. If they match ignoring case, item 1 becomes
 * a blank and editing is off. Otherwise item 1 is selected and the box is editable. After each
 * action, editing is off only while index 0 is selected.
 */
package com.telvenix.dci.sm.ui.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

/**
 * Combo box that is editable except when the first item is selected.
 */
class SyncraftComboBox extends JComboBox implements ActionListener {
    public SyncraftComboBox(String[] list) {
        super(list);

        // Needs at least two items; with fewer, getItemAt(1) gives null and toString throws.
        if (super.getItemAt(0).toString().equalsIgnoreCase(
                super.getItemAt(1).toString())) {
            //get rid of redundancies
            super.removeItemAt(1);
            super.setSelectedIndex(0);

            super.insertItemAt("", 1);
            super.setEditable(false);
        } else {
            super.setSelectedIndex(1);
            super.setEditable(true);
        }

        this.addActionListener(this);
    }

    public void actionPerformed(ActionEvent e) {
        // Editing is turned on first, so the base handler always runs on an editable box.
        super.setEditable(true);
        super.actionPerformed(e);

        if (super.getSelectedIndex() == 0)
            super.setEditable(false);
        else
            super.setEditable(true);
    }
}
