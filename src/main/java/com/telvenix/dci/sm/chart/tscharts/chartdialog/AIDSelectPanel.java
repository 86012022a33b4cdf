/*
 * Shows one check box per port string and turns the ticked boxes back into strings. Each label is
 * the text after the first hyphen, a colon, then the whole port string, and both getters split
 * labels at the first colon, so that label format links building and reading.
 */
package com.telvenix.dci.sm.chart.tscharts.chartdialog;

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
        this.setBorder(
            BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(), "AID Selection"));

        // Sized from the input and filled in input order, so every result below keeps that order.
        currentCheckBox = new JCheckBox[thePorts.length];

        // One column with a row per port; GridLayout throws when rows and columns are both zero,
        // so an empty array fails here.
        this.setLayout(new GridLayout(thePorts.length, 0));

        createAIDCombos(thePorts);
    }

    public float getAlignmentX() {
        return LEFT_ALIGNMENT;
    }

    private void createAIDCombos(String[] thePorts) {
        for(int i=0;i<thePorts.length;i++) {
            int index = thePorts[i].indexOf("-");

            // Without a hyphen indexOf gives -1 and the whole string is kept; "AB-1" gives "1" and
            // the label "1:AB-1".
            String temp = thePorts[i].substring(index + 1);
            currentCheckBox[i] = new JCheckBox(temp+":"+thePorts[i]);

            this.add(currentCheckBox[i]);
        }
    }

    public String[] getSelectedAIDs() {
        ArrayList aids = new ArrayList();

        for(int i=0;i<currentCheckBox.length;i++) {
            if(currentCheckBox[i].isSelected()) {
                String str = currentCheckBox[i].getText();
                // For "1:AB-1" the first colon yields "AB-1", the full port string.
                int ind = str.indexOf(":");
                aids.add(str.substring(ind + 1));
            }
        }

        String[] selectedAids = new String[aids.size()];

        for(int j=0;j<aids.size();j++) {
            selectedAids[j] = (String)aids.get(j);
        }

        return selectedAids;
    }

    public String[] getSelectedClocks() {
        // Worked out on every call, so the current ticks are seen, as in getSelectedAIDs.
        calcSelected();

        return selectedClocks;
    }

    private void calcSelected() {
        java.util.LinkedList selected = new java.util.LinkedList();

        for(int i=0;i<currentCheckBox.length;i++) {
            if(currentCheckBox[i].isSelected()) {
                selected.add(currentCheckBox[i].getText());
            }
        }

        // Rebuilt on each call with one slot per ticked box; for "1:AB-1" the clock entry is
        // "AB-1" and the selectedAIDs entry is "1".
        selectedAIDs = new String[selected.size()]; 
        selectedClocks = new String[selected.size()]; 

        for(int x=0;x<selected.size();x++) {
            String select = (String)selected.get(x);

            selectedClocks[x] = select.substring(select.indexOf(":")+1);
            selectedAIDs[x] = select.substring(0,select.indexOf(":"));
        }
    }
}
