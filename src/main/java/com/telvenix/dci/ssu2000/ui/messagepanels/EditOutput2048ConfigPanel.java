/*
 * Shows three combos for module parameters (minimum clock, clock C bypass and fault mode), each
 * filled from the wrapper field of the same name. initialize builds the form only when it gets a
 * non-null wrapper.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JPanel;

public class EditOutput2048ConfigPanel extends AbstractEditPanel implements IEditPanel
{
	JPanel contentPanel = WidgetFactory.createTitlePanel("Module Parameters");
	JPanel centerPanel = WidgetFactory.createNormalPanel();
	JPanel editPanel = WidgetFactory.createNormalPanel();
	IMessageWrapper messageWrapper;

	public void initialize(INodeView aMessagePanel, IMessageWrapper aMessage)
	{
		super.setupEditPanelCommon(aMessagePanel, aMessage);
		messageWrapper = aMessage;
		if(messageWrapper != null)
			createMainPanel();
	}

	private void createMainPanel()
	{
		super.add(contentPanel);
		contentPanel.add(centerPanel);

		// Three rows of two cells, filled row by row, so each label lands to the left of its
		// combo.
		centerPanel.setLayout(new GridLayout(3, 2));
		JComboBox combo;

		centerPanel.add((WidgetFactory.createDisplayLabel("Min Clock")));
		combo = WidgetFactory.createComboBox(clockList);
		// Each combo's name matches the wrapper key it is read from, pairing widget and field.
		combo.setName("MinClock");
		combo.setSelectedItem(messageWrapper.getString("MinClock"));
		centerPanel.add(combo);

		centerPanel.add((WidgetFactory.createDisplayLabel("Clk C Bypass")));
		combo = WidgetFactory.createComboBox(enableList);
		combo.setName("ClockCBypass");
		combo.setSelectedItem(messageWrapper.getString("ClockCBypass"));
		centerPanel.add(combo);

		centerPanel.add((WidgetFactory.createDisplayLabel("Fault Mode")));
		combo = WidgetFactory.createComboBox(faultModeList);
		combo.setName("FaultMode");
		combo.setSelectedItem(messageWrapper.getString("FaultMode"));
		centerPanel.add(combo);
	}

	public String getTitle()
	{
		return "Edit Output Module Parameters";
	}
}
