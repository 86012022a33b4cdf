/*
 * Shows a port's module type, framing type and zero-suppression setting as a vertical grid of
 * three headed cells. The editable case is the reverse of the quality panel: a framing type of
 * "CC", ignoring case, gives three read-only labels, while any other framing type makes zero
 * suppression an ON/OFF combo and adds an "Apply To" radio group. initialize stores the wrapper in
 * a static field shared by all instances, and createMainPanel reads it only when it is non-null.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.MessagePanelLayoutUtility;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputPortConfigurationWrapper;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class EditCCInputPortSignalConfigPanel 
extends AbstractEditPanel 
implements IEditPanel, ISSU2000 {

	final String[] Headings = {"Module Type", "Framing Type", "Zero Suppression"};
	/**
	 * Choices for the zero-suppression combo; the wrapper's current string is the initial
	 * selection.
	 */
	private String [] chooseOnOff = {"ON", "OFF" };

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
		// getFramingType must not return null here, because the comparison is made on its result.
		if ((messageWrapper.getFramingType()).equalsIgnoreCase("CC")) {
			//so no apply button!
			lHeadings = Headings;
			// In the CC case all three values are labels and useApply stays false.
			lData = new String[] {messageWrapper.getModuleType(),
					messageWrapper.getFramingType(),
					messageWrapper.getZeroSuppression()};
			lMixedData = new JComponent[] {WidgetFactory.createDisplayFieldLabel(lData[0]),
					WidgetFactory.createDisplayFieldLabel(lData[1]),
					WidgetFactory.createDisplayFieldLabel(lData[2]) };
		}
		else {
			// For non-CC framing only zero suppression becomes editable, under the name
			// "ZeroSuppression".
			useApply = true;
			lHeadings = Headings;
			lData = new String[] {messageWrapper.getModuleType(),
					messageWrapper.getFramingType(),
					messageWrapper.getZeroSuppression()};
			// Module and framing type stay read-only in both branches.
			lMixedData = new JComponent[] {WidgetFactory.createDisplayFieldLabel(lData[0]),
					WidgetFactory.createDisplayFieldLabel(lData[1]),
					WidgetFactory.createComboBox("ZeroSuppression", chooseOnOff, lData[2]) };
		}

		JComponent [] lHeaders = MessagePanelLayoutUtility.getColumnHeads(lHeadings);
		// Headings and components are paired by index, three of each.
		lPortQualityPanel.add(MessagePanelLayoutUtility.createCannedGridBagY(lHeaders, lMixedData, null),BorderLayout.CENTER);

		lCenterPanel.add(lPortQualityPanel);

		if (useApply) {
			// The module type supplies the third option's label, e.g. "All E1 Inputs" for an E1
			// module.
			lCenterPanel.add(createApplyPanel(messageWrapper.getModuleType()), BorderLayout.SOUTH);
		}
	}

	private JPanel createApplyPanel(String anInputType) {
		String[] panelOptions = {"This port", "This module", "All "+anInputType+" Inputs"};
		String[] panelConstants = {"ThisPort", "ThisModule", "ALL"};
		return WidgetFactory.createHorizontalRadioPanel(panelOptions, panelConstants, panelOptions[0], "Apply To", "ApplyTo");
	}

	@Override
	public String getTitle() {
		return "Edit Port Configuration - Input Signal Control";
	}

}
