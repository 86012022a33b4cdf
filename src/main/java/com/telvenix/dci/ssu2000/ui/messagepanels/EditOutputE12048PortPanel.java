/*
 * Builds a port table for the E1 2048 output module from an IOutputPort wrapper. It has one header
 * row and, for each port, an editable name plus status, signal and squelch combo boxes. initialize
 * stores the wrapper and builds the table only when it is not null. Each component name combines
 * the field key with the zero-based port index. A per-field input verifier checks names, and focus
 * listeners added to every cell support the help button.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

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
 * This edit panel offers the port configuration interface for the
 * E1 2048 output module.
 */
public class EditOutputE12048PortPanel extends AbstractEditPanel implements IEditPanel {
	JPanel tablePanel= WidgetFactory.createNormalPanel ();			
	IOutputPort specificMessageWrapper;

	public void initialize (INodeView aNodeView, IMessageWrapper aMessage) {		
		super.setupEditPanelCommon (aNodeView, aMessage);
		specificMessageWrapper = (IOutputPort) aMessage;
		if (specificMessageWrapper != null) createMainPanel();		
	}	
	
	private void createMainPanel() {
		super.add (tablePanel);
		// The grid height comes from getE12048Rows, the same count that bounds the loop below.
		tablePanel.setLayout (new GridLayout (specificMessageWrapper.getE12048Rows() + 2, 5));
		tablePanel.add (WidgetFactory.createColumnHeadLabel ("Port"));
		tablePanel.add (WidgetFactory.createColumnHeadLabel ("Name"));
		tablePanel.add (WidgetFactory.createColumnHeadLabel ("Status"));
		tablePanel.add (WidgetFactory.createColumnHeadLabel ("Signal"));
		tablePanel.add (WidgetFactory.createColumnHeadLabel ("Squelch"));
		// Each pass adds exactly five components in column order (number, name, status, signal,
		// squelch), so the order of the adds must match the header labels above.
		for (int i = 0; i < specificMessageWrapper.getE12048Rows(); i++) {
			// The displayed port number is one-based, while the wrapper getters and component
			// names use the zero-based index i, so port 1 is "Name|0".
			tablePanel.add (WidgetFactory.createDisplayFieldLabel (String.valueOf (i + 1)));
			JTextField text = WidgetFactory.createEditField (specificMessageWrapper.getName (i));
			tablePanel.add (text);
			text.setName ("Name|" + i);
			// The verifier gets the wrapper, the field and its name, so the name must be set
			// before this line.
			EditInputPortGeneralConfigVerifier portNameCommand =
				new EditInputPortGeneralConfigVerifier (nodeView, specificMessageWrapper, text, text.getName ());
			text.setInputVerifier (new Verifier (nodeView, portNameCommand));
			JComboBox combo = WidgetFactory.createComboBox (enableList);
			tablePanel.add (combo);
			combo.setName ("E12048PState|" + i);
			combo.setSelectedItem (specificMessageWrapper.getE12048PState (i));
			combo = WidgetFactory.createComboBox (signalList);
			tablePanel.add (combo);
			combo.setName ("Signal|" + i);
			combo.setSelectedItem (specificMessageWrapper.getSignal (i));
			combo = WidgetFactory.createComboBox (squelchList);
			tablePanel.add (combo);
			combo.setName ("Squelch|" + i);
			combo.setSelectedItem (specificMessageWrapper.getSquelch (i));
		}
		addHelpButtonVerifierListener ();
		// This runs after the loop so that the headers and every row's fields receive a
		// TrackFocusTrail listener.
		Component[] compArray = tablePanel.getComponents ();
		for (int i = 0; i < tablePanel.getComponentCount (); i++) { // Track focus for HELP button
			compArray [i].addFocusListener (
					new TrackFocusTrail ());
		}
	}

	public String getTitle() {
		return "Edit Output Port Parameters";
	}
}
