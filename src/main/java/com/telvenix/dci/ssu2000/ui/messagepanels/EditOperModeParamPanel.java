/*
 * Shows one combo for the system operating mode, filled from the wrapper. If the wrapper reports
 * N/A, the combo offers only N/A instead of the three named modes.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.SystemConfigMessageWrapper;

import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JPanel;

public class EditOperModeParamPanel extends AbstractEditPanel implements IEditPanel
{
	JPanel centerPanel = WidgetFactory.createNormalPanel();
	JComboBox combo;
	String[] modeList = {"NORMAL","SUBTENDING","JAPANESE"};
	String[] modeLista = {"N/A"};

	/**
	 * Static, so every instance shares it and each call to initialize replaces the wrapper for all
	 * of them.
	 */
	private static SystemConfigMessageWrapper messageWrapper;

	public void initialize(INodeView aMessagePanel, IMessageWrapper aMessage)
	{
		super.setupEditPanelCommon(aMessagePanel, aMessage);
		messageWrapper = (SystemConfigMessageWrapper)aMessage;
		if(messageWrapper != null)
			createMainPanel();
	}

	private void createMainPanel()
	{
		centerPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		String mode = messageWrapper.getOpermode();
		// A null mode throws NullPointerException here; N/A swaps in the one-item list before the
		// combo is built.
		if (mode.equals("N/A"))
			modeList = modeLista;
		
		combo = WidgetFactory.createComboBox(modeList);
		combo.setSelectedItem(messageWrapper.getOpermode());
		combo.setName("OMode");
		centerPanel.add((WidgetFactory.createColumnHeadLabel("Mode")));
		centerPanel.add(combo);

		super.add(centerPanel);
	}

	public String getTitle()
	{
		return "Edit Operating Mode";
	}
}
