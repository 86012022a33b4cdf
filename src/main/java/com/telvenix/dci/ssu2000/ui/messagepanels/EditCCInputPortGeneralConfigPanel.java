/*
 * Edits a port's name and enabled flag. initialize stores the typed wrapper and builds the panel
 * only when it is non-null. A two-column table holds a header and an input in each column. The
 * port-name field gets a verifier tied to the "PortName" key. After every component is added, each
 * one gets a focus-trail listener.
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

/**
 * This is a panel used to edit the General Input Port Config information.
 */
public class EditCCInputPortGeneralConfigPanel extends AbstractEditPanel implements IEditPanel
{

	private static final String[] chooseOnOff = { "ON", "OFF" };

	private static final String[] chooseFault = { "HIGH", "LOW", "OFF" };

	private static final String[] chooseYesNo = { "YES", "NO" };

	/**
	 * Two columns, each with two rows: the heading, then its editing widget.
	 */
	private JPanel[] lTable = WidgetFactory.createColumns(2, 2);

	private JTextField portNameTextField;

	private IInputPortConfigurationWrapper messageWrapper;

	/**
	 * @param aNodeView
	 *            the node view this panel belongs to.
	 * @param aMessage
	 *            the input port configuration wrapper whose values are edited.
	 */
	@Override
	public void initialize(INodeView aNodeView, IMessageWrapper aMessage)
	{
		super.setupEditPanelCommon(aNodeView, aMessage);
		messageWrapper = (IInputPortConfigurationWrapper) aMessage;
		if (messageWrapper != null) {
			createMainPanel();
		}
	}

	/**
	 * This method adds the port name field and the enabled combo box to create the main panel.
	 */
	private void createMainPanel()
	{
		final JPanel lCenterPanel = WidgetFactory.createNormalPanel();
		WidgetFactory.createNormalPanel();

		super.add(lCenterPanel);

		WidgetFactory.setColumns(lCenterPanel, lTable);

		lTable[0].add(WidgetFactory.createColumnHeadLabel("Port Name"));
		lTable[1].add(WidgetFactory.createColumnHeadLabel("Enabled"));
		// The field is named "PortName" and starts with the wrapper's current port name.
		portNameTextField = WidgetFactory.createEditField("PortName", messageWrapper.getPortName());

		lTable[0].add(portNameTextField);
		// The combo box is named "ENABLED", offers YES and NO, and preselects the wrapper's
		// enabled value. It has no verifier.
		lTable[1].add(WidgetFactory.createComboBox("ENABLED", chooseYesNo, messageWrapper.getEnabled()));

		EditInputPortGeneralConfigVerifier portNameCommand =
				new EditInputPortGeneralConfigVerifier(nodeView, messageWrapper, portNameTextField, "PortName");
		portNameTextField.setInputVerifier(new Verifier(nodeView, portNameCommand));

		addHelpButtonVerifierListener();

		// This runs after all four components are added, so both headers and both inputs receive a
		// listener. The bound j <= 1 matches the two columns created for lTable.
		for (int j = 0; j <= 1; j++) {
			Component[] compArray = lTable[j].getComponents();
			for (int i = 0; i < lTable[j].getComponentCount(); i++) {
				compArray[i].addFocusListener(new TrackFocusTrail());
			}

		}
	}

	@Override
	public String getTitle()
	{
		return "Edit Port Configuration - General";
	}
}
