package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.INtpOutputModuleConfigWrapper;

import javax.swing.JPanel;

/**
 * ViewNtpVlanBondedStatusPanel displays NtpOutputModuleConfig message in a suitable swing
 * panel .
 * 
 * @see com.telvenix.dci.ssu2000.ui.wrappers.INtpOutputModuleConfigWrapper
 */
public class ViewNtpVlanBondedStatusPanel extends AbstractDisplayPanel 
{
	INtpOutputModuleConfigWrapper messageWrapper;	//NtpOutputModuleConfig message wrapper
	private static final String TITLE 	= "NTP VLAN Status - Bonded "; //Panel title
	private static final String STATE_TITLE  = "State"; //State title
	private static final String ID_TITLE	 = "ID (2 - 4094)";	//ID title
	private static final String PRTY_TITLE = "Priority (0 - 7)";	//Priority title
	
	/**
	 * Constructor for ViewNtpVlanBondedStatusPanel.
	 * 
	 * @param aNodeView the view of the node the message arrived from.
	 * @param aMessage the message to render.
	 * @param aName Used to identify this type of rendering. 
	 */
	public ViewNtpVlanBondedStatusPanel(INodeView aNodeView, INtpOutputModuleConfigWrapper aMessage, String aName) 
	{
		super(aNodeView, aMessage, aName);
				
		messageWrapper = aMessage;
		createBondedPanel();
	}
	
	/**
	 * Alternate constructor for ViewNtpVlanBondedStatusPanel.
	 * 
	 * @param aNodeView the view of the node the message arrived from.
	 * @param aMessage the message to render.
	 */
	public ViewNtpVlanBondedStatusPanel(INodeView aNodeView, INtpOutputModuleConfigWrapper aMessage) {
		this(aNodeView, aMessage, "EditNtpVlanBondedStatusPanel");
	}
	
	/**
	 * Create the NTP VLAN Status graphic.
	 */
	private void createBondedPanel() 
	{
		int numberOfColumns = 2;
		int rowsToCreate = 3;
		
		// Three rows: state, ID and priority, each a title in column 0 paired with its value in
		// column 1.
		JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate); //create the three rows for VLAN stuff
		super.setTable(columns);			// This is needed for clipboard functionality.
		
		// "ENA" and "DIS" are matched ignoring case and shown as ENABLED or DISABLED. Any other
		// value is shown as received, and a null state would throw.
		String strState = messageWrapper.getNtpVlanState();
		if(strState.equalsIgnoreCase("ENA"))
		{
			strState = "ENABLED";
		}
		else if(strState.equalsIgnoreCase("DIS"))
		{
			strState = "DISABLED";
		}		
		columns[0].add(WidgetFactory.createDisplayLabel(STATE_TITLE));	//add State title
		columns[1].add(WidgetFactory.createDisplayFieldLabel(strState));	//add State param
				
		columns[0].add(WidgetFactory.createDisplayLabel(ID_TITLE));	//add ID title
        // The ID and priority are shown as received. The ranges in the titles are not checked
        // here.
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getNtpVlanId()));	//add ID param

		columns[0].add(WidgetFactory.createDisplayLabel(PRTY_TITLE));	//add Priority title
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getNtpVlanPrty()));	//add Priority param
		
		strState = null;
	}
	
	/**
	 * Returns the title of this view.
	 * @return the view title
	 */
	public String getTitle() {
		return TITLE;
	}
}
