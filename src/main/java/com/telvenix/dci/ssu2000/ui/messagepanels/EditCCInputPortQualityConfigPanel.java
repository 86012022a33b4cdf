/*
 * Shows a port's current PQL, provisioned PQL and port priority in a vertical grid of three headed
 * cells. Only when the wrapper's framing type equals "CC", ignoring case, do the provisioned PQL
 * and priority become combo boxes and an "Apply To" radio group appear; otherwise all three values
 * are read-only labels. The wrapper is held in a static field shared by all instances; initialize
 * sets it, then createMainPanel reads it, skipping the build when it is null.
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

@SuppressWarnings("serial")
public class EditCCInputPortQualityConfigPanel extends AbstractEditPanel implements IEditPanel {

	/**
	 * "Mon" comes first, then priorities 1 to 10; the wrapper's port priority string sets the
	 * initial selection.
	 */
	final String[] choosePortPriority = {"Mon", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
	final String[] Headings = {"Current PQL", "Provisioned PQL", "Port Priority"};

	JPanel lCenterPanel = WidgetFactory.createNormalPanel();
	JPanel lPortQualityPanel = WidgetFactory.createNormalPanel();

	private static IInputPortConfigurationWrapper messageWrapper = null;

	@Override
	public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
		super.setupEditPanelCommon(aNodeView,aMessage);
		messageWrapper = (IInputPortConfigurationWrapper) aMessage;

		if (messageWrapper != null) {
			createMainPanel();
		}		
	}

	private void createMainPanel() {
		super.add(lCenterPanel);
		super.add(lCenterPanel);
		lCenterPanel.setLayout(new BorderLayout());
		JComboBox optionalSSMBit = null;
		String optionalSSMBitLabel = null;
		boolean useApply = false;

		String[] lHeadings;
		String [] lData;
		JComponent [] lMixedData;
		// The wrapper must return a non-null framing type; ignoring case means "cc" also counts as
		// CC framing.
		if ((messageWrapper.getFramingType()).equalsIgnoreCase("CC")) {
			useApply = true;
			lHeadings = Headings;
			// Both PQL values pass through CommonUtils.getInputPQLNames before display, and the
			// provisioned name becomes the initial choice in a combo listing
			// ISSU2000.ssu2000InputPQLList.
			lData = new String[] {CommonUtils.getInputPQLNames(messageWrapper.getCurrentPQL()),
					CommonUtils.getInputPQLNames(messageWrapper.getProvisionedPQL()),
					messageWrapper.getPortPriority()};
			// The current PQL stays a read-only label in both branches; only provisioned PQL and
			// priority are editable here.
			lMixedData = new JComponent[] {WidgetFactory.createDisplayFieldLabel(lData[0]),
					WidgetFactory.createComboBox("ProvisionedPQL", ISSU2000.ssu2000InputPQLList,lData[1]), //use ssu2000InputPQLList
					WidgetFactory.createComboBox("PortPriority",  choosePortPriority,lData[2])};
		}
		else {
			lHeadings = Headings;
			lData = new String[] {CommonUtils.getInputPQLNames(messageWrapper.getCurrentPQL()),
					CommonUtils.getInputPQLNames(messageWrapper.getProvisionedPQL()),
					messageWrapper.getPortPriority()};
			// With non-CC framing nothing is editable and useApply stays false, so no apply group
			// is added.
			lMixedData = new JComponent[] {WidgetFactory.createDisplayFieldLabel(lData[0]),
					WidgetFactory.createDisplayFieldLabel(lData[1]),
					WidgetFactory.createDisplayFieldLabel(lData[2])};
		}


		JComponent [] lHeaders = MessagePanelLayoutUtility.getColumnHeads(lHeadings);
		// createCannedGridBagY pairs each heading with the component at the same index, so both
		// arrays hold three entries.
		lPortQualityPanel.add(MessagePanelLayoutUtility.createCannedGridBagY(lHeaders, lMixedData, null),BorderLayout.CENTER);

		lCenterPanel.add(lPortQualityPanel);

		// The apply group sits in the SOUTH slot of the BorderLayout set on the center panel.
		if (useApply) {
			lCenterPanel.add(createApplyPanel(messageWrapper.getModuleType()), BorderLayout.SOUTH);
		}
	}

	private JPanel createApplyPanel(String anInputType) {
		// The first option, "This port", is preselected; labels and constants match by index.
		String[] panelOptions = {"This port", "This module", "All "+anInputType+" Inputs"};
		String[] panelConstants = {"ThisPort", "ThisModule", "ALL"};
		return WidgetFactory.createHorizontalRadioPanel(panelOptions, panelConstants, panelOptions[0], "Apply To", "ApplyTo");
	}

	@Override
	public String getTitle() {
		return "Edit Port Configuration - Port Quality Control";
	}

}
