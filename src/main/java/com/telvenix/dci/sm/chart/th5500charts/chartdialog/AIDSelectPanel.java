/*
 * Builds a titled, single-column panel of check boxes, one per port string, and reads back which
 * ones are ticked. Each box's text is a label, a colon, then the port string itself, so
 * getSelectedAIDs and calcSelected recover their values by splitting at the first colon. Both
 * getters work their arrays out from the boxes on each call rather than keeping them.
 */
package com.telvenix.dci.sm.chart.th5500charts.chartdialog;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class AIDSelectPanel extends JPanel {

	LinkedList thePorts = new LinkedList();
	
	/**
	 * One box per constructor element, in the same order; it is sized before createAIDCombos fills
	 * it.
	 */
	JCheckBox[] currentCheckBox; 
	
	String[] selectedAIDs;
	String[] selectedClocks;
	
	int currentIndex = 0;

	public AIDSelectPanel(String[] thePorts) {

		this.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(), "AID Selection"));
		this.currentCheckBox = new JCheckBox[thePorts.length];

		// Any number of rows in a single column; an empty port list gives an empty panel.
		this.setLayout(new GridLayout(0, 1));
		createAIDCombos(thePorts);
	}

	private void createAIDCombos(String[] thePorts) {

		for (int i = 0; i < thePorts.length; i++) {
			// The label comes from the text after the first hyphen: "1-0" shows "PRS:1-0", "1-10"
			// shows "CC1:1-10" and "1-3" shows "Input 3:1-3". With no hyphen, indexOf gives -1 and
			// the whole string is used.
			int index = thePorts[i].indexOf("-");
			String temp = thePorts[i].substring(index + 1);
			String port = "";
			if (temp.equals("0"))
				port = "PRS";
			else if (temp.equals("10"))
				port = "CC1";
			else if (temp.equals("11"))
				port = "CC2";
			else
				port = "Input " + temp;

			currentCheckBox[i] = new JCheckBox(port + ":" + thePorts[i]);
			this.add(currentCheckBox[i]);
		}

	}

	/**
	 * Returns the text after the first colon of each ticked box, which is the port string as
	 * passed in, in box order. It returns an empty array when nothing is ticked.
	 */
	public String[] getSelectedAIDs() {

		ArrayList aids = new ArrayList();

		for (int i = 0; i < this.currentCheckBox.length; i++) {

			if (this.currentCheckBox[i].isSelected()) {
				String str = this.currentCheckBox[i].getText();
				int ind = str.indexOf(":");
				aids.add(str.substring(ind + 1));
			}

		}
		String[] selectedAids = new String[aids.size()];

		for (int j = 0; j < aids.size(); j++) {
			selectedAids[j] = (String) aids.get(j);
		}

		return selectedAids;
	}

	/**
	 * Worked out on every call, so the current ticks are seen.
	 */
	public String[] getSelectedClocks() {
		this.calcSelected();
		return selectedClocks;
	}

	/**
	 * Rebuilds both arrays together so they keep the same length and order: for "PRS:1-0",
	 * selectedAIDs gets "PRS" and selectedClocks gets "1-0".
	 */
	private void calcSelected() {

		LinkedList selected = new LinkedList();
		for (int i = 0; i < this.currentCheckBox.length; i++) {
			if (this.currentCheckBox[i].isSelected()) {
				selected.add(this.currentCheckBox[i].getText());
			}
		}

		this.selectedAIDs = new String[selected.size()];
		this.selectedClocks = new String[selected.size()];
		for (int x = 0; x < selected.size(); x++) {
			String select = (String) selected.get(x);
			this.selectedClocks[x] = select.substring(select.indexOf(":") + 1);
			this.selectedAIDs[x] = select.substring(0, select.indexOf(":"));		
		}
	}

	/**
	 * Aligns the panel to the left in layouts that honour X alignment.
	 */
	public float getAlignmentX() {
		return LEFT_ALIGNMENT;
	}

}
