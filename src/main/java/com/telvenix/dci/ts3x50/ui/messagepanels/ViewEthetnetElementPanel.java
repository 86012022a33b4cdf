/*
 * Shows element manager addresses from an IEtherConfigWrapper as a read-only table, with captions
 * down column 0 and values down column 1. The constructor stores the wrapper, then createPanel
 * adds the panel from getAttributePanel. That panel places the captions for primary and secondary
 * IP address and port, then the four values for index 0 in the same order, so each value sits
 * beside its caption.
 */
package com.telvenix.dci.ts3x50.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ts3x50.ui.wrappers.IEtherConfigWrapper;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ViewEthetnetElementPanel extends AbstractDisplayPanel {

	/**
	 * Constructor
	 * @param aNodeView
	 * @param aMessage
	 * @param aParentType
	 */
	public ViewEthetnetElementPanel(INodeView aNodeView, 
			IEtherConfigWrapper aMessage, String aParentType) {
		super(aNodeView, aMessage, aParentType);
		messageWrapper = aMessage;
		createPanel();
	}


	public ViewEthetnetElementPanel(INodeView aNodeView, IEtherConfigWrapper aMessage) {
		// Uses "EditEthernetPrimaryElements" as the parent type when none is given.
		this(aNodeView, aMessage, "EditEthernetPrimaryElements");
	}

	private void createPanel() {
		
		super.add(getAttributePanel());
		
	}

	/**
	 * All four captions stack in column 0; getAttributePanel adds the values to column 1 in this
	 * same order.
	 */
	private static void addColumnHeaders(JPanel[] aColumns) {		
		aColumns[0].add(WidgetFactory.my_createDisplayLabel(PRI_IP));
		aColumns[0].add(WidgetFactory.my_createDisplayLabel(PRI_PORT));
		aColumns[0].add(WidgetFactory.my_createDisplayLabel(SEC_IP));
		aColumns[0].add(WidgetFactory.my_createDisplayLabel(SEC_PORT));
	}	
	
	/**
	 * Null gives an empty display label and anything else gives a warning label carrying the text,
	 * so a label is always returned.
	 */
	private static JComponent makeLevelColumn(String aValue) {
		JLabel lResult = null;
		if ( aValue != null  ) {
			lResult = WidgetFactory.createWarningLabel(aValue);
		}
		else {
			lResult = WidgetFactory.createDisplayLabel("");
		}
		return lResult;
	}

	/**
	 * Return the title of this panel
	 */
	public String getTitle() {
		return TITLE;
	}
	
	private JPanel getAttributePanel() {
		
		//Total number of columns
		int numberOfColumns = 7;

		//Number of rows in a "column"
		int rowsInMessage = 2;

		//two rows more than the message holds
		int rowsToCreate = rowsInMessage+2;
		
		//create column holders
		JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);

		JPanel lAttributePanel = WidgetFactory.createNormalPanel();
		// Attaches the columns to the attribute panel before any caption or value is added to
		// them.
		WidgetFactory.setColumns(lAttributePanel, columns);

		//labels go down the first column
		addColumnHeaders(columns);
		
		//put the panel into a box
		JPanel lReturnPanel = WidgetFactory.createNormalPanel();
		lReturnPanel.add(lAttributePanel);
      
		//values of the first row go down the second column
		int i = 0;
				// Index 0 picks the first entry; the four getters follow the caption order so the
				// rows pair up.
				columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPRI_IP(i)));
				columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPRI_PORT(i)));
				columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSEC_IP(i)));
				columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSEC_PORT(i)));
		
		return lReturnPanel;
	}
	
	IEtherConfigWrapper messageWrapper;
	
	private static final String TITLE = "Element Manager";
	private static final String PRI_IP = "Primary IP Address";
	private static final String PRI_PORT = "Primary Port";
	private static final String SEC_IP = "Secondary IP Address";
	private static final String SEC_PORT = "Secondary Port";
	String attrnum = null;
}
