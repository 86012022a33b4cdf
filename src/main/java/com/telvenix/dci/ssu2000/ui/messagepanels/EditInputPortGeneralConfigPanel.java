/*
 * Builds a one-row edit form for an input port's general settings, which are port name, enabled,
 * gain and external fault, read from the wrapper given to initialize. lTable holds four columns of
 * two rows each: a heading, then an editor preset to the wrapper's value. Only the port-name field
 * gets an input verifier; the combos are created with keys ("ENABLED", "Gain", "ExternalFault") by
 * WidgetFactory. After the layout is built, every component in the four columns, labels included,
 * gets a TrackFocusTrail focus listener.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.verifiers.Verifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.verifiers.EditInputPortGeneralConfigVerifier;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputPortConfigurationWrapper;

import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class EditInputPortGeneralConfigPanel extends AbstractEditPanel implements IEditPanel {

	private static final String[] chooseOnOff = {"ON", "OFF"};
	private static final String[] chooseFault = {"HIGH", "LOW", "OFF"};
	private static final String[] chooseYesNo = {"YES", "NO"};
	
	private JTextField portNameTextField = null;
	private IInputPortConfigurationWrapper messageWrapper = null;

	/**
	 * Four columns of two rows: one header row and one editor row.
	 */
	private JPanel[] lTable = WidgetFactory.createColumns(4, 2);

	@Override
	public String getTitle() {
		return "Edit Port Configuration - General";
	}

	
	@Override
	public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
		super.setupEditPanelCommon(aNodeView, aMessage);
		// A null message skips createMainPanel and leaves the panel empty; the cast itself accepts
		// null.
		messageWrapper = (IInputPortConfigurationWrapper)aMessage;
		if (messageWrapper != null) {
			createMainPanel();
		}
	}
	
	
	private void createMainPanel() {
		JPanel lCenterPanel = WidgetFactory.createNormalPanel();
		JPanel buttonPanel = WidgetFactory.createNormalPanel();
		
		super.add(lCenterPanel);
		WidgetFactory.setColumns(lCenterPanel, lTable);
		
		lTable[0].add(WidgetFactory.createColumnHeadLabel("Port Name"));
		lTable[1].add(WidgetFactory.createColumnHeadLabel("Enabled"));
		lTable[2].add(WidgetFactory.createColumnHeadLabel("Gain"));
		
		portNameTextField = WidgetFactory.createEditField("PortName", messageWrapper.getPortName());
		lTable[0].add(portNameTextField);
		
		lTable[1].add(WidgetFactory.createComboBox("ENABLED", chooseYesNo, messageWrapper.getEnabled()));
		lTable[2].add(WidgetFactory.createComboBox("Gain", chooseOnOff, messageWrapper.getGain()));

		// The last column adds its heading and editor together, unlike the first three, which add
		// all headings first; the rows still line up because each column gets exactly one heading
		// followed by one editor.
		lTable[3].add(WidgetFactory.createColumnHeadLabel("External Fault"));
		lTable[3].add(WidgetFactory.createComboBox("ExternalFault", chooseFault, messageWrapper.getExternalFault()));

		// The verifier gets the wrapper, the field and the key "PortName"; only this field is
		// checked on focus loss.
		final EditInputPortGeneralConfigVerifier portNameCommand = new EditInputPortGeneralConfigVerifier(nodeView, messageWrapper, portNameTextField, "PortName");
		portNameTextField.setInputVerifier(new Verifier(nodeView, portNameCommand));
		addHelpButtonVerifierListener();
		// The bound 3 matches the four columns created for lTable; changing that column count
		// needs this bound changed too.
		for (int j=0; j<=3; j++){
		Component[] compArray = lTable[j].getComponents();
		for (int i = 0; i < lTable[j].getComponentCount(); i++){
			compArray[i].addFocusListener(new TrackFocusTrail());}
		}
	}
	
	}
