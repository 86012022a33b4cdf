package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JPanel;

public class EditCCConfigPanel extends AbstractEditPanel

{
	private static final String EDITMODULEPARAMETERS_TITLE = "Edit Output Module Parameters";

	private JPanel contentPanel = WidgetFactory.createTitlePanel("Module Parameters");
	private JPanel centerPanel = WidgetFactory.createNormalPanel();

	/**
	 * @param aNodeView
	 *            the node view this panel belongs to.
	 * @param aMessage
	 *            the message wrapper whose values are edited.
	 */
	@Override
	public void initialize(INodeView aNodeView, IMessageWrapper aMessage)
	{
		super.setupEditPanelCommon(aNodeView, aMessage);
		// Stored in an inherited field. A null message leaves the panel empty.
		messageWrapper = aMessage;
		if (messageWrapper != null) {
			createMainPanel();
		}
	}

	/**
	 * This method creates the main layout with a combo box for the minimum clock and one for the
	 * clock C bypass, and adds it all to <code>this</code> panel.
	 */

	private void createMainPanel()
	{
		add(contentPanel);
		contentPanel.add(centerPanel);

		// A 2 by 2 grid filled in add order, so each label must be added directly before its
		// combo.
		centerPanel.setLayout(new GridLayout(2, 2));
		centerPanel.add(WidgetFactory.createDisplayLabel("Min Clock"));
		JComboBox combo = WidgetFactory.createComboBox(this.clockList);
		// Each combo name matches the key its current value is read with.
		combo.setName("MinClock");
		combo.setSelectedItem(messageWrapper.getString("MinClock"));
		centerPanel.add(combo);

		centerPanel.add(WidgetFactory.createDisplayLabel("Clk C Bypass"));
		combo = WidgetFactory.createComboBox(this.enableList);
		combo.setName("ClockCBypass");
		combo.setSelectedItem(messageWrapper.getString("ClockCBypass"));
		centerPanel.add(combo);
	}

	@Override
	public String getTitle()
	{
		return EDITMODULEPARAMETERS_TITLE;
	}

}
