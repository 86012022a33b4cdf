/*
 * Shows one check box per port string in a single-column grid and turns the ticked boxes back into
 * strings. Both getters split each ticked label at its first colon: getSelectedAIDs returns the
 * part after it, while getSelectedClocks, through calcSelected, fills the clock array from the
 * part after and the AID field from the part before. Nothing is cached, so each call reflects the
 * current ticks.
 */
package com.telvenix.dci.sm.chart.ts3x5xcharts.chartdialog;

import java.awt.Component;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class AIDSelectPanel extends JPanel {
    LinkedList thePorts = new LinkedList();
    JCheckBox[] currentCheckBox;
    String[] selectedAIDs;
    String[] selectedClocks;
    int currentIndex = 0;

    public AIDSelectPanel(String[] thePorts) {
        // Configure the Panel
        setBorder(BorderFactory.createTitledBorder(BorderFactory.
                createEtchedBorder(), "AID Selection"));
        // Create the check boxes
        currentCheckBox = new JCheckBox[thePorts.length];
        // Zero columns lets the row count decide, giving one column; an empty port array makes
        // both arguments zero, which GridLayout rejects with IllegalArgumentException.
        setLayout(new GridLayout(thePorts.length, 0));
        // Set up one check box per port
        createAIDCombos(thePorts);
    }

    private void createAIDCombos(String[] thePorts) {
        // Each label is "<text after the first '-'>:<port>"
        for (int i = 0; i < thePorts.length; i++) {
            // For port "P-7" the label is "7:P-7"; a port without a dash gets index -1, so the
            // whole text repeats, as "P:P".
            int index = thePorts[i].indexOf("-");
            String temp = thePorts[i].substring(index + 1);
            currentCheckBox[i] = new JCheckBox(temp + ":" + thePorts[i]);
            add(currentCheckBox[i]);
        }
    }

    // Use these methods to return the items
    public String[] getSelectedAIDs() {
        ArrayList aids = new ArrayList();
        for (int i = 0; i < currentCheckBox.length; i++) {
            if (currentCheckBox[i].isSelected()) {
                String str = currentCheckBox[i].getText();
                // For "7:P-7" this keeps "P-7", the port itself.
                int ind = str.indexOf(":");
                aids.add(str.substring(ind + 1));
            }
        }

        String[] selectedAids = new String[aids.size()];
        for (int j = 0; j
                < aids.size(); j++) {
            selectedAids[j] = (String) aids.get(j);

        }
        return selectedAids;
    }

    public String[] getSelectedClocks() {
        // Worked out on every call, so the current ticks are seen, as in getSelectedAIDs.
        calcSelected();

        return selectedClocks;
    }

    private void calcSelected() {
        LinkedList selected = new LinkedList();
        for (int i = 0; i < currentCheckBox.length; i++) {
            if (currentCheckBox[i].isSelected()) {
                selected.add(currentCheckBox[i].getText());
            }
        }
        selectedAIDs = new String[selected.size()];
        selectedClocks = new String[selected.size()];
        for (int x = 0; x < selected.size(); x++) {
            String select = (String) selected.get(x);
            // For "7:P-7" this gives clock "P-7", and the next line gives AID "7".
            selectedClocks[x] = select.substring(select.indexOf(":") + 1);
            selectedAIDs[x] = select.substring(0, select.indexOf(":"));
        }
    }

    /**
     * Left alignment whatever setAlignmentX was given, for layouts that align children by this
     * value.
     */
    public float getAlignmentX() {
        return Component.LEFT_ALIGNMENT;
    }
}
