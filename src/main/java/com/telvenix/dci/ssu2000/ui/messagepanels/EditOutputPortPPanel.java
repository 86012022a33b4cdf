/*
 * Builds an output-port table with an editable name, a status combo box and a line compensation
 * combo box per port, based on an IOutputPort wrapper. initialize saves the wrapper and builds the
 * table only when it is not null. The row count comes from getRows. Each widget is named as a
 * field key plus the zero-based port index. Names are checked by an input verifier, and every cell
 * receives a focus listener for the help button.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.verifiers.Verifier;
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
 * This class implements an edit panel for the name, status and
 * line compensation of output ports
 */
public class EditOutputPortPPanel extends AbstractEditPanel
	implements IEditPanel, ISSU2000 {	
	IOutputPort specificInterfaceMessage;
	JPanel contentPanel= WidgetFactory.createTitlePanel ("Edit Port Configuration");
	JPanel tablePanel= WidgetFactory.createNormalPanel ();
	JPanel editPanel= WidgetFactory.createNormalPanel();

	public void initialize (INodeView aNodeView, IMessageWrapper aMessage) {
		super.setupEditPanelCommon (aNodeView, aMessage);
		specificInterfaceMessage = (IOutputPort) aMessage;
		if (specificInterfaceMessage != null) createMainPanel();
	}	
	
	public void createMainPanel() {		
		super.add (contentPanel);		
		contentPanel.add (tablePanel);
		// The grid is sized from getRows, the same count that bounds the loop. It has four
		// columns: Port, Name, Status and Line Comp.
		tablePanel.setLayout (new GridLayout (specificInterfaceMessage.getRows () +2, 4));
		tablePanel.add (WidgetFactory.createColumnHeadLabel ("Port"));
		tablePanel.add (WidgetFactory.createColumnHeadLabel ("Name"));
		tablePanel.add(WidgetFactory.createColumnHeadLabel("Status"));
		tablePanel.add(WidgetFactory.createColumnHeadLabel("Line Comp"));
		// Line compensation offers the eight settings "0" through "7". The wrapper's getLineComp
		// string is selected against these texts.
		final String[] linecompList = {"0", "1", "2", "3", "4", "5", "6", "7"};
		for (int i=0; i < specificInterfaceMessage.getRows (); i++) {
			tablePanel.add (WidgetFactory.createDisplayFieldLabel (String.valueOf(i + 1)));
			// Name fields start with the wrapper's name for index i. The verifier built below is
			// bound to this field and its "Name|i" component name.
			JTextField text = WidgetFactory.createEditField(specificInterfaceMessage.getName(i));
			tablePanel.add(text);
			text.setName ("Name|" + i);
			EditInputPortGeneralConfigVerifier portNameCommand =
				new EditInputPortGeneralConfigVerifier(nodeView, specificInterfaceMessage, text, text.getName ());
			text.setInputVerifier (new Verifier (nodeView, portNameCommand));
			JComboBox combo = WidgetFactory.createComboBox(enableList);
			tablePanel.add(combo);
			combo.setName ("Status|" + i);
			combo.setSelectedItem(specificInterfaceMessage.getStatus(i));
			combo = WidgetFactory.createComboBox(linecompList);
			tablePanel.add(combo);
			combo.setName ("LineComp|" + i);
			// The component name "LineComp|i" pairs the key with the zero-based index, so port 3
			// is "LineComp|2".
			combo.setSelectedItem(specificInterfaceMessage.getLineComp(i));
		}
		addHelpButtonVerifierListener ();
		Component[] compArray = tablePanel.getComponents ();
		// This runs after every row exists, so headers and all fields get a TrackFocusTrail
		// listener.
		for (int i = 0; i < tablePanel.getComponentCount (); i++) { // Track focus for HELP button
			compArray [i].addFocusListener (
					new TrackFocusTrail ());
		}
	}

    public String getTitle() {
		return "Edit Port Configuration";
	}
}
