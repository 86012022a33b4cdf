/*
 * Edits the autonomous message format with one combo box named "TL1Format". initialize stores the
 * wrapper as a system configuration wrapper and builds the panel when it is non-null. If the
 * current format is "N/A", the only choice offered is "N/A". Otherwise the choices are the two
 * format names, and the current value is preselected.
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

public class EditAutoMessagePanel extends AbstractEditPanel implements IEditPanel
{

	JPanel centerPanel = WidgetFactory.createNormalPanel();
	JComboBox combo;
	/**
	 * Each instance has its own list, which createMainPanel may replace with the single-entry N/A
	 * list.
	 */
	String[] tlFormatList = { "GR831", "GR833" };
	String[] tlFormatLista = { "N/A" };

	/**
	 * This field is static, so all instances share one wrapper. The most recently initialized
	 * panel replaces it for all of them.
	 */
	private static SystemConfigMessageWrapper messageWrapper;

	/**
	 * @param aNodeView
	 *            the node view this panel belongs to.
	 * @param aMessage
	 *            the system configuration message wrapper whose values are edited.
	 */
	@Override
	public void initialize(INodeView aNodeView, IMessageWrapper aMessage)
	{
		super.setupEditPanelCommon(aNodeView, aMessage);
		messageWrapper = (SystemConfigMessageWrapper) aMessage;
		if (messageWrapper != null) {
			createMainPanel();
		}
	}

	private void createMainPanel()
	{
		centerPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

		String tl1format = messageWrapper.getTlFormat();
		// equals is called on the returned format, so getTlFormat must not return null.
		if (tl1format.equals("N/A")) {
			tlFormatList = tlFormatLista;
		}
		combo = WidgetFactory.createComboBox(tlFormatList);
		// The format is read a second time for the selection. A value not in the list leaves the
		// combo box at its default item.
		combo.setSelectedItem(messageWrapper.getTlFormat());
		combo.setName("TL1Format");

		centerPanel.add(WidgetFactory.createColumnHeadLabel("Mode"));
		centerPanel.add(combo);

		super.add(centerPanel);
	}

	@Override
	public String getTitle()
	{
		return "Edit Autonomous Message Format";
	}
}
