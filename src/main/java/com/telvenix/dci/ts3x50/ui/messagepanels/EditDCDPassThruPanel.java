/*
 * Shows the DCD pass-through setting and its user port as two combo boxes in a titled panel.
 * getConfigPanel pairs a caption column with a single value column, adding captions and combo
 * boxes in the same order so each value sits beside its caption. Both current values come from the
 * comm administration wrapper.
 */
package com.telvenix.dci.ts3x50.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ts3x50.ui.wrappers.ICommAdminWrapper;

import javax.swing.JPanel;

public class EditDCDPassThruPanel extends AbstractEditPanel implements IEditPanel,
	ITS3X50
{

	/**
	 * Cast of the message passed to initialize; EditCommAdminPanel uses the same wrapper type.
	 */
	private ICommAdminWrapper messageWrapper;
	private static final String TITLE = "DCD Pass Through ";
	private static final String DCDPASSTHRU_TITLE = "DCD Pass Through:";
	private static final String DCDUSERPORT_TITLE = "DCD User Port:";

	/**
	 * Pass-through choices; the port list below holds the three plain COM ports and four numbered
	 * COM-500x ports.
	 */
	private static final String[] PASS_CHOICES =
	{"INH", "ALW1", "ALW2"};
	private static final String[] PORT_CHOICES =
	{"COM-1", "COM-2", "COM-3", "COM-5001", "COM-5002", "COM-5003",
	"COM-5004"};


	/**
	 * initialize
	 *
	 * @param iNodeView INodeView
	 * @param aMessage  IMessageWrapper
	 */
	public void initialize (INodeView iNodeView, IMessageWrapper aMessage)
	{
		super.setupEditPanelCommon (iNodeView, aMessage);

		this.messageWrapper = (ICommAdminWrapper)aMessage;
		super.add (getConfigPanel());
	}

	/**
	 * getConfigPanel
	 *
	 * @return JPanel
	 */
	private JPanel getConfigPanel()
	{
		int numberOfColumns = 1;
		int rowsToCreate = 2;
		JPanel lReturnPanel = WidgetFactory.createTitlePanel (TITLE);
		JPanel[] lcolumns = WidgetFactory.createSpacedColumns (1, rowsToCreate,
				0, 1);
		JPanel[] columns = WidgetFactory.createSpacedColumns (numberOfColumns,
				rowsToCreate, 0, 0);
		WidgetFactory.setColumns (lReturnPanel, lcolumns);
		WidgetFactory.setColumns (lReturnPanel, columns);
		lcolumns[0].add (WidgetFactory.my_createDisplayLabel (
				DCDPASSTHRU_TITLE));
		lcolumns[0].add (WidgetFactory.my_createDisplayLabel (
				DCDUSERPORT_TITLE));

		// The combo names DCDPassThru and DCDUserPort identify the widgets, and each box is
		// preselected with the wrapper's current value.
		columns[0].add (WidgetFactory.createComboBox ("DCDPassThru",
				PASS_CHOICES,
				messageWrapper.getDCDPassThru()));
		columns[0].add (WidgetFactory.createComboBox ("DCDUserPort",
				PORT_CHOICES,
				messageWrapper.getDCDUserPort()));
		return lReturnPanel;
	}

	/**
	 * getTitle
	 *
	 * @return String
	 */
	public String getTitle()
	{
		return TITLE;
	}



}
