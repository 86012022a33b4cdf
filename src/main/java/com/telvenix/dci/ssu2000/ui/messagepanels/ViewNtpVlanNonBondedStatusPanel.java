/*
 * Builds a read-only grid of the non-bonded NTP VLAN settings held by the wrapper. The grid has a
 * state row, a blank spacer row, a header row naming the two ports, then VLAN ID and priority rows
 * with one value per port. Every helper appends exactly one label to each of the three column
 * panels, so the rows stay aligned across columns.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.INtpOutputModuleConfigWrapper;

import javax.swing.JPanel;

public class ViewNtpVlanNonBondedStatusPanel extends AbstractDisplayPanel 
{
 	INtpOutputModuleConfigWrapper messageWrapper;
	
	private static final String TITLE =   "NTP VLAN Status - Non-bonded ";
		
	private static final String STATE_TITLE = "State";
	private static final String ID_TITLE = "ID (2 - 4094)";
	private static final String PRTY_TITLE = "Priority (0 - 7)";
	private static final String PORTA_TITLE = "Port A(ETH1)";
	private static final String PORTB_TITLE = "Port B(ETH2)";
	
	private static String strState=null;	
	
	public ViewNtpVlanNonBondedStatusPanel( INodeView aNodeView, INtpOutputModuleConfigWrapper aMessage, String aName  ) 
	{
		super(aNodeView,aMessage,aName);
         	
		// Must be assigned before createNonBondedPanel runs, because every displayed value is read
		// through this field.
		messageWrapper = aMessage;
				
		
		createNonBondedPanel();
	
	}
		
	public ViewNtpVlanNonBondedStatusPanel(INodeView aNodeView,INtpOutputModuleConfigWrapper aMessage) 
	{
		this(aNodeView, aMessage, "EditNtpVlanNonBondedStatusPanel");
	}
	
	private void createNonBondedPanel()
	{
		
		final int numberOfColumns  = 3;
		// Five rows in order: state, spacer, port headers, VLAN ID, priority.
		final int rowsToCreate = 5;
		
		
		JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
		super.setTable(columns);
		strState = messageWrapper.getNtpVlanState();
		// Maps the abbreviations "ENA" and "DIS" (case-insensitive) to full words; any other value
		// is shown exactly as the wrapper returned it.
		if((strState.equalsIgnoreCase("ENA")))
			strState= "ENABLED";
		
		else if((strState.equalsIgnoreCase("DIS")))
			strState= "DISABLED";
		
		//State row
		columns[0].add(WidgetFactory.createDisplayLabel(STATE_TITLE));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(strState));
		// The state covers both ports, so the third column gets an empty label to keep its row
		// count equal to the others.
		columns[2].add(WidgetFactory.createDisplayLabel(""));		
		
		// Spacer before headers matters: each call adds one whole row, so swapping them would swap
		// the visible rows.
		addSpacer(columns);		
		addColumnHeaders(columns);	
		
		//VLAN ID row
		columns[0].add(WidgetFactory.createDisplayLabel(ID_TITLE));		
		// Port A values sit in column 1 under the Port A header and Port B values in column 2
		// under the Port B header.
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getNtpVlanId_PortA()));
		columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getNtpVlanId_PortB()));
		
		//Priority row
		columns[0].add(WidgetFactory.createDisplayLabel(PRTY_TITLE));		
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getNtpVlanPrty_PortA()));
		columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getNtpVlanPrty_PortB()));		
	}
	
	private void addColumnHeaders( JPanel[] columns )
	{
					
		columns[0].add(WidgetFactory.createColumnHeadLabel(""));
		columns[1].add(WidgetFactory.createColumnHeadLabel(PORTA_TITLE));
		columns[2].add(WidgetFactory.createColumnHeadLabel(PORTB_TITLE));		
	}
	
	private void addSpacer( JPanel[] columns )
	{
			
		columns[0].add(WidgetFactory.createDisplayLabel(""));
		columns[1].add(WidgetFactory.createDisplayLabel(""));
		columns[2].add(WidgetFactory.createDisplayLabel(""));		
	}
	
	public String getTitle()
	{
		return TITLE;
	}

	
}
