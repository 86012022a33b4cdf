/*
 * Dialog content that asks for a new mask name and gives the name field and mask type to a create
 * command that Save runs.
 */
package com.telvenix.dci.sm.chart.chartdialog;

import com.telvenix.dci.sm.chart.commands.CreateNewMaskCommand;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class NewMaskPanel extends JPanel {

	JTextField maskName;
	
	public NewMaskPanel(String maskType) {
		setLayout(new BorderLayout());
		// The name panel must be built first, since its constructor assigns maskName; otherwise
		// the command would receive null.
		add(new MaskNamePanel(), BorderLayout.CENTER);
		add(new ButtonPanel(new CreateNewMaskCommand(maskName, maskType)), BorderLayout.SOUTH);
	}
	
	private class MaskNamePanel extends JPanel {
		
		public MaskNamePanel() {
			setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
					   "Create New Mask"));
			setLayout(new GridLayout(2, 0));
			setAlignmentX(LEFT_ALIGNMENT);
			add(new JLabel("New Mask Name: "));
			add(maskName = new JTextField(""));
		}	
	}
	
}
