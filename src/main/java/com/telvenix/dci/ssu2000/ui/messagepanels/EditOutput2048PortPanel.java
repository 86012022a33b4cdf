/*
 * Builds a table with one row per output port: a 1-based port number, an editable name field and
 * an enable combo. Each name field gets an input verifier built from the node view and wrapper,
 * and every cell in the table gets a focus listener. initialize builds the table only when it gets
 * a non-null wrapper.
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

public class EditOutput2048PortPanel extends AbstractEditPanel implements IEditPanel
{
	JPanel tablePanel = WidgetFactory.createNormalPanel();
	IOutputPort specificMessageWrapper;

	public void initialize(INodeView aMessagePanel, IMessageWrapper aMessage)
	{
		super.setupEditPanelCommon(aMessagePanel, aMessage);
		specificMessageWrapper = (IOutputPort)aMessage;
		if(specificMessageWrapper != null)
			createMainPanel();
	}

	private void createMainPanel()
	{
		super.add(tablePanel);
		// One header row plus one row per port, with one row to spare; for 4 ports this is a 6 by
		// 3 grid with 15 cells used.
		tablePanel.setLayout(new GridLayout(specificMessageWrapper.getRows() + 2, 3));

		tablePanel.add((WidgetFactory.createColumnHeadLabel("Port")));
		tablePanel.add((WidgetFactory.createColumnHeadLabel("Name")));
		tablePanel.add((WidgetFactory.createColumnHeadLabel("Status")));

		JTextField text;

		for(int i = 0; i < specificMessageWrapper.getRows(); i++)
		{
			// Displayed numbers are 1-based while the widget names below use the 0-based index, so
			// port 1 has fields "Name|0" and "Status|0".
			tablePanel.add(WidgetFactory.createDisplayFieldLabel(String.valueOf(i + 1)));

			tablePanel.add(text = WidgetFactory.createEditField(specificMessageWrapper.getName(i)));
			text.setName("Name|" + i);
        	// The verifier is given the field's own name, so it knows which port index it checks.
        	EditInputPortGeneralConfigVerifier portNameCommand = new EditInputPortGeneralConfigVerifier(nodeView, specificMessageWrapper, text, text.getName());
        	text.setInputVerifier(new Verifier(nodeView, portNameCommand));

			JComboBox combo;
			tablePanel.add(combo = WidgetFactory.createComboBox(enableList));
			combo.setName("Status|" + i);
			combo.setSelectedItem(specificMessageWrapper.getStatus(i));
		}
		
		addHelpButtonVerifierListener();

		// Track which component has focus
		Component[] compArray = tablePanel.getComponents();
		for (int i = 0; i < tablePanel.getComponentCount(); i++) {
			compArray[i].addFocusListener(new TrackFocusTrail());
		}
		    	
	}

	public String getTitle()
	{
		return "Edit Output Port Parameters";
	}
}
