/*
 * Shows one labelled combo box for choosing the TOD format from CISCO, NTP4 or NONE. initialize
 * casts the message to ISystemConfigWrapper. getConfigPanel then puts the label in one spaced
 * column and the combo box, preselected from the wrapper's getTOD value, in a second.
 */
package com.telvenix.dci.timesource.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.timesource.ui.wrappers.ISystemConfigWrapper;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * A view to the ISystemConfigWrapper.
 *
 */
public class EditTodFormatPanel extends AbstractEditPanel 
					implements IEditPanel { 

	private static final String TITLE = "Edit TOD Format";
	JPanel centerPanel = WidgetFactory.createNormalPanel();
	JComboBox combo;
	/**
	 * Choices offered by todFormat; the current value from getTOD is passed in as the initial
	 * selection.
	 */
	String tlFormatList[] = {"CISCO", "NTP4", "NONE"};
	
	private static final String TOD_TITLE = "TOD Format:";

	private ISystemConfigWrapper messageWrapper;
	private JComboBox todFormat;

	
	/**
	 * @see com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel#initialize(com.telvenix.dci.sm.ui.views.INodeView, com.telvenix.dci.sm.ui.wrappers.IMessageWrapper)
	 */
	public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
		super.setupEditPanelCommon(aNodeView, aMessage);
		
		// Must come before getConfigPanel, which reads getTOD through this field.
		messageWrapper = (ISystemConfigWrapper) aMessage;
		
		super.add(getConfigPanel());
	}


	
	private JPanel getConfigPanel() {
		JPanel lReturnPanel = WidgetFactory.createNormalPanel();
		int numberOfColumns = 1;
		int rowsToCreate = 1;
		
		JPanel lcolumns[] = WidgetFactory.createSpacedColumns(
				numberOfColumns ,rowsToCreate ,0 ,1);
		
		JPanel columns[] = WidgetFactory.createSpacedColumns(
				numberOfColumns ,rowsToCreate ,0 ,0);
		
		// Labels and values are added as two column sets of one row each.
		WidgetFactory.setColumns(lReturnPanel, lcolumns);
		WidgetFactory.setColumns(lReturnPanel, columns);
		
		todFormat = WidgetFactory
				.createComboBox("TodFormat" ,tlFormatList, 
				messageWrapper.getTOD());

		lcolumns[0].add(WidgetFactory.createDisplayLabel(TOD_TITLE));
		
		columns[0].add(todFormat);
		
		
		return lReturnPanel; 
	}

	/**
	 * @see com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel#getTitle()
	 */
	public String getTitle() {
		return TITLE;
	}

}
