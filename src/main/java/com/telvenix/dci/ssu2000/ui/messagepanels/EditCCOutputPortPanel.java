/*
 * Lays out one table row per output port reported by the wrapper, under a header row with five
 * columns: port number, editable name, status, line compensation and duty cycle. Each editable
 * cell is named "Field|index" with a zero-based port index, e.g. "Name|0" for the first port. Only
 * the name field gets a verifier; the three combo boxes start on the wrapper's value for that
 * port. Every cell, headers included, gets a focus-trail listener after the table is filled.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.verifiers.EditInputPortGeneralConfigVerifier;
import com.telvenix.dci.ssu2000.ui.wrappers.IOutputPort;

import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Panel to edit characteristics of output ports.
 */
@SuppressWarnings("serial")
public class EditCCOutputPortPanel
	extends
		AbstractEditPanel
	implements
		IEditPanel {

	JPanel contentPanel = WidgetFactory.createTitlePanel("Edit Port Configuration");
	JPanel tablePanel = WidgetFactory.createNormalPanel();
	JPanel editPanel = WidgetFactory.createNormalPanel();
	/**
	 * Held per instance, unlike the static wrappers in the sibling panels.
	 */
	IOutputPort specifigMessageWrapper;

	public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
		super.setupEditPanelCommon(aNodeView,aMessage);
		specifigMessageWrapper = (IOutputPort)aMessage;
		
		if (specifigMessageWrapper != null) {
			createMainPanel();
		}
	}

	private void createMainPanel() {
		add(contentPanel);

		contentPanel.add(tablePanel);
		
		// One extra row holds the headers, and the five columns match the five adds per port; with
		// four ports the grid is 5 by 5, filled row by row in the order of the add calls.
		tablePanel.setLayout(new GridLayout((specifigMessageWrapper.getRows()+1), 5));

		//add header labels
		tablePanel.add(WidgetFactory.createColumnHeadLabel("Port"));
		tablePanel.add(WidgetFactory.createColumnHeadLabel("Name"));
		tablePanel.add(WidgetFactory.createColumnHeadLabel("Status"));
		tablePanel.add(WidgetFactory.createColumnHeadLabel("Line Comp"));
		tablePanel.add(WidgetFactory.createColumnHeadLabel("Duty Cycle"));

		//add data
		for (int i = 0; i < specifigMessageWrapper.getRows(); i++) {

			// The displayed port number is one-based, while the index in the component names is
			// zero-based.
			tablePanel.add(WidgetFactory.createDisplayFieldLabel(String.valueOf((i+1))));

			JTextField text;
			tablePanel.add(text = WidgetFactory.createEditField(specifigMessageWrapper.getName(i)));
			// The name is set before the verifier is built, because the verifier receives it as
			// the key, e.g. "Name|2" for the third port.
			text.setName("Name"+ "|" + (i));
			EditInputPortGeneralConfigVerifier portNameCommand = new EditInputPortGeneralConfigVerifier(nodeView, specifigMessageWrapper, text, text.getName());
			text.setInputVerifier(new com.telvenix.dci.sm.ui.verifiers.Verifier(super.nodeView, portNameCommand));
			
			JComboBox combo;
			tablePanel.add(combo = WidgetFactory.createComboBox(enableList));
			combo.setName("Status"+ "|" + (i));
			// The combo starts on the wrapper's status for this port.
			combo.setSelectedItem(specifigMessageWrapper.getStatus(i));

			tablePanel.add(combo = WidgetFactory.createComboBox(lineCompList));
			combo.setName("LineComp"+ "|" + (i));
			combo.setSelectedItem(specifigMessageWrapper.getLineComp(i));

			tablePanel.add(combo = WidgetFactory.createComboBox(dutyList));
			combo.setName("Duty"+ "|" + (i));
			combo.setSelectedItem(specifigMessageWrapper.getDuty(i));
		}
		// Runs once the table holds all its rows.
		WidgetFactory.fixPreferredSizeTitledBorder(contentPanel);

		addHelpButtonVerifierListener();
		// Every cell gets focus tracking, including port-number labels and header labels.
		Component[] compArray = tablePanel.getComponents();
		for (int i = 0; i < (tablePanel.getComponentCount()); i++) { 		
			compArray[i].addFocusListener(new TrackFocusTrail());
		}
	}

	public String getTitle() {
		return "Edit Port Configuration";
	}
}
