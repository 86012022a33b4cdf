/*
 * Builds the port quality edit panel: the current PQL is shown as a read-only label, and combo
 * boxes edit the provisioned PQL and the port priority, with an SSM bit position combo added for
 * E1 modules. initialize stores the wrapper and builds the panel only when it is not null. The
 * module type chooses between the E1 and the non-E1 heading set and PQL name table, and the
 * headings and components are then laid out together in one grid. An apply-scope radio panel from
 * WidgetFactory is added below it under the key "ApplyTo".
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.MessagePanelLayoutUtility;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputPortConfigurationWrapper;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * EditInputPortQualityConfigPanel.java
 * 
 * Make GUI for user to edit the Port Configuration Quality Panel information
 * 
 */
public class EditInputPortQualityConfigPanel extends AbstractEditPanel implements IEditPanel {

	/**
	 * Port priority choices: "Mon", then 1 to 10.
	 */
	final String[] choosePortPriority = { "Mon", "1", "2", "3", "4", "5", "6",
			"7", "8", "9", "10" };

	final String[] chooseSSMBitPosition = { "4", "5", "6", "7", "8" };

	/**
	 * The E1 headings list four columns and the DS1 headings three; each set must match the length
	 * of the component array built in its branch.
	 */
	final String[] E1Headings = { "Current PQL", "Provisioned PQL",
			"Port Priority", "SSM Bit Position" };
	final String[] DS1Headings = { "Current PQL", "Provisioned PQL",
			"Port Priority" };

	JPanel lCenterPanel = WidgetFactory.createNormalPanel();
	JPanel lPortQualityPanel = WidgetFactory.createNormalPanel();
	/**
	 * Static, so all instances share one wrapper and each initialize call replaces it.
	 */
	private static IInputPortConfigurationWrapper messageWrapper;

	public EditInputPortQualityConfigPanel() {
		super();
	}

	@Override
    public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {

		super.setupEditPanelCommon(aNodeView, aMessage);
		messageWrapper = (IInputPortConfigurationWrapper) aMessage;
		if (messageWrapper != null) {
			createMainPanel();
		}
		
	}

	/**
	 * This method creates the main panel for this dialog
	 */
	private void createMainPanel() {
		super.add(lCenterPanel);
		super.add(lCenterPanel);
		lCenterPanel.setLayout(new BorderLayout());
		JComboBox optionalSSMBit = null;
		String optionalSSMBitLabel = null;
		String[] lHeadings;
		JComponent[] lMixedData;
		
		// The match ignores case, so "e1" also counts as E1; every other module type takes the DS1
		// layout.
		if (messageWrapper.getModuleType().equalsIgnoreCase("E1")) {
			lHeadings = E1Headings;
			// PQL codes are turned into display names through the E1 table, and the DS1 branch
			// uses getInputPQLNames instead.
			String[] lData = {
					CommonUtils.getInputE1PQLNames(messageWrapper
							.getCurrentPQL()),
					CommonUtils.getInputE1PQLNames(messageWrapper
							.getProvisionedPQL()),
					messageWrapper.getPortPriority(),
					messageWrapper.getSSMBitPosition() };

			// The first column is display only; each combo is named after the field it edits and
			// starts out showing the wrapper's current value.
			lMixedData = new JComponent[] {
					WidgetFactory.createDisplayFieldLabel(lData[0]),
					WidgetFactory.createComboBox(
							"ProvisionedPQL",
							ISSU2000.ssu2000InputE1PQLList, lData[1]),
					WidgetFactory.createComboBox(
							"PortPriority", choosePortPriority,
							lData[2]),
					WidgetFactory.createComboBox(
							"SSMBitPosition",
							chooseSSMBitPosition, lData[3]) };
		} else { // DS1 Interface
			lHeadings = DS1Headings;
			String[] lData = {
					CommonUtils.getInputPQLNames(messageWrapper
							.getCurrentPQL()),
					CommonUtils.getInputPQLNames(messageWrapper
							.getProvisionedPQL()),
					messageWrapper.getPortPriority() };

			lMixedData = new JComponent[] {
					WidgetFactory.createDisplayFieldLabel(lData[0]),
					WidgetFactory.createComboBox(
							"ProvisionedPQL",
							ISSU2000.ssu2000InputPQLList, lData[1]),
					WidgetFactory.createComboBox(
							"PortPriority", choosePortPriority,
							lData[2]) };
		}
		JComponent[] lHeaders = MessagePanelLayoutUtility
				.getColumnHeads(lHeadings);
		
		lPortQualityPanel.add(MessagePanelLayoutUtility.createCannedGridBagY(
				lHeaders, lMixedData, null), BorderLayout.CENTER);
		lCenterPanel.add(lPortQualityPanel);
		lCenterPanel.add(createApplyPanel(messageWrapper.getModuleType()),
				BorderLayout.SOUTH);
	}

	/**
	 * This method creates a horizontal radio button panel choosing where the
	 * changes are applied, with "This port" selected by default.
	 */
	private JPanel createApplyPanel(String anInputType) {
		// panelConstants is parallel to panelOptions; "This port" is the label that starts
		// selected, and "ApplyTo" is passed with the panel as its key.
		String[] panelOptions = { "This port",
				"This module",
				"All " + anInputType + " Inputs" };
		String[] panelConstants = { "ThisPort", "ThisModule", "ALL" };
		return WidgetFactory.createHorizontalRadioPanel(panelOptions,
				panelConstants, "This port",
				"Apply To", "ApplyTo");
	}

	@Override
    public String getTitle() {
		return "Edit Port Configuration - Port Quality Control";
	}
}
