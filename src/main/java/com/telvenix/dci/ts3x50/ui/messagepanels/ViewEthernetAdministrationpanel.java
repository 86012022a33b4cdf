/*
 * Shows Ethernet administration values from an IEtherConfigWrapper as a read-only grid, with
 * captions across the top and values beneath them. The constructor stores the wrapper, then
 * createPanel adds the panel built by getAttributePanel. In that panel, addColumnHeaders puts one
 * caption at the head of each of columns 0 to 3, and the values for index 0 are then added under
 * them in the same column order.
 */
package com.telvenix.dci.ts3x50.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ts3x50.ui.wrappers.IEtherConfigWrapper;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ViewEthernetAdministrationpanel extends AbstractDisplayPanel {

	/**
	 * Constructor
	 * @param aNodeView
	 * @param aMessage
	 * @param aParentType
	 */
	public ViewEthernetAdministrationpanel(INodeView aNodeView, 
			IEtherConfigWrapper aMessage, String aParentType) {
		super(aNodeView, aMessage, aParentType);
		messageWrapper = aMessage;
		createPanel();
	}


	public ViewEthernetAdministrationpanel(INodeView aNodeView, IEtherConfigWrapper aMessage) {
		this(aNodeView, aMessage, "EditEthernetElement");
	}

	private void createPanel() {
		
		// Adds the boxed attribute panel directly to this panel instead of passing columns to
		// setTable.
		super.add(getAttributePanel());
		
	}

	/**
	 * Fills the header row with one caption in each of columns 0 to 3; getAttributePanel must add
	 * its values in the same column order.
	 */
	private static void addColumnHeaders(JPanel[] aColumns) {		
		aColumns[0].add(WidgetFactory.my_createDisplayLabel(INAVTIV_TIMER));
		aColumns[1].add(WidgetFactory.my_createDisplayLabel(NE_IP));
		aColumns[2].add(WidgetFactory.my_createDisplayLabel(DEFAULT_GATEWAY_IP));
		aColumns[3].add(WidgetFactory.my_createDisplayLabel(SUB_NE_IP));


	}	
	
	/**
	 * Returns a warning label for a non-null value and an empty display label for null, so the
	 * result is never null.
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
		WidgetFactory.setColumns(lAttributePanel, columns);

		addColumnHeaders(columns);
		
		//put the panel into a box
		JPanel lReturnPanel = WidgetFactory.createNormalPanel();
		lReturnPanel.add(lAttributePanel);
      
		//fill in the values of the first row
		int i = 0;
				// Each value goes into the column of its caption, which gives one value row under
				// the header row; index 0 selects the first entry of each field.
				columns[0].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getINAVTIV_TIMER(i)));
				columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getNE_IP(i)));
				columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getDEFAULT_GATEWAY_IP(i)));
				columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSUB_NE_IP(i)));
		
		return lReturnPanel;
	}
	
	IEtherConfigWrapper messageWrapper;
	
	private static final String TITLE = "Ethernet Administration";
	private static final String ETHERNET_AID = "EtherNet_Aid";
	private static final String INAVTIV_TIMER = "Inactivity Timer";
	private static final String NE_IP = "Network Element IP";
	private static final String DEFAULT_GATEWAY_IP = "Default Gateway IP";
	private static final String SUB_NE_IP = "Subnetwork IP";
	String attrnum = null;
}
