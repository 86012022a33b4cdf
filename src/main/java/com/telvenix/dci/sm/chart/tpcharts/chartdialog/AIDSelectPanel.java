/*
 * Shows one checkbox per port string and turns the ticked boxes back into string arrays. The
 * constructor sizes a one-column grid and the checkbox array to the port count. getSelectedAIDs
 * and calcSelected both read the ticked labels in checkbox order, so their results share indexes.
 */
package com.telvenix.dci.sm.chart.tpcharts.chartdialog;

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

        this.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"AID Selection"));
        currentCheckBox = new JCheckBox[thePorts.length];
        this.setLayout(new GridLayout(thePorts.length, 0));
        createAIDCombos(thePorts);

    }

    /**
     * Each label is the text after the first "-", a colon, then the full port, so "CLK-3" becomes
     * "3:CLK-3"; a port without "-" gives indexOf -1 and the whole string on both sides, as in
     * "P:P".
     */
    private void createAIDCombos(String[] thePorts) {

        for (int i = 0; i < thePorts.length; i++) {
            int index = thePorts[i].indexOf("-");
            String temp = thePorts[i].substring(index+1);
            currentCheckBox[i] = new JCheckBox(temp+":"+thePorts[i]);
            add(currentCheckBox[i]);
        }
    }

    public String[] getSelectedAIDs() {
        ArrayList aids = new ArrayList();
        for (int i = 0; i < currentCheckBox.length; i++) {
            if (currentCheckBox[i].isSelected()) {
                String str = currentCheckBox[i].getText();
                // Only the first colon splits the label, so "3:CLK-3" yields "CLK-3".
                int ind = str.indexOf(":");
                aids.add(str.substring(ind+1));
            }
        }
        String[] selectedAids = new String[aids.size()];
        for (int i = 0; i < aids.size(); i++) {
            selectedAids[i] = (String) aids.get(i);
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
            if (currentCheckBox[i].isSelected())
                selected.add(currentCheckBox[i].getText());
        }
        selectedAIDs = new String[selected.size()];
        selectedClocks = new String[selected.size()];
        for (int i = 0; i< selected.size(); i++) {
            String select = (String)selected.get(i);
            // selectedClocks takes the text after the first colon and selectedAIDs the text before
            // it, so entry i of both arrays comes from the same checkbox.
            selectedClocks[i] = select.substring(select.indexOf(":")+1);
            selectedAIDs[i] = select.substring(0, select.indexOf(":"));
        }
    }

    /**
     * Returning LEFT_ALIGNMENT lets box-style parent layouts line this panel up on its left edge.
     */
    public float getAlignmentX() { return LEFT_ALIGNMENT; }
}
