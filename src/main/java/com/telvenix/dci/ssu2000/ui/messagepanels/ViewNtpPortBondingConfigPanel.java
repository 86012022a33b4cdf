package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.INtpOutputModuleConfigWrapper;

import javax.swing.JPanel;

/**
 * ViewNtpPortBondingConfigPanel displays NtpOutputPortBondStatus message in a suitable swing
 * panel .
 * 
 * @see com.telvenix.dci.ssu2000.ui.wrappers.INtpOutputModuleConfigWrapper
 */
public class ViewNtpPortBondingConfigPanel extends AbstractDisplayPanel 
{
	INtpOutputModuleConfigWrapper messageWrapper;	//NtpOutputModuleConfig message wrapper
	private static final String TITLE 	= "NTP Port Bonding Status"; //Panel title
	private static final String STATE_TITLE  = "Port Bonding State"; //Port Bonding State title  

	private static final String PORTA_TITLE 	= "Port A"; //Port A title
	private static final String PORTB_TITLE 	= "Port B"; //Port B title
	private static final String SHARED_TITLE 	= "Shared IP"; //Shared IP title

	/**
	 * Constructor for ViewNtpPortBondingConfigPanel.
	 * 
	 * @param aNodeView the view of the node the message arrived from.
	 * @param aMessage the message to render.
	 * @param aName Used to identify this type of rendering. 
	 */
	public ViewNtpPortBondingConfigPanel(INodeView aNodeView, INtpOutputModuleConfigWrapper aMessage, String aName) {
		super(aNodeView, aMessage, aName);
				
		messageWrapper = aMessage;
		createPanel();
	}
	
	/**
	 * Alternate constructor for ViewNtpPortBondingConfigPanel.
	 * 
	 * @param aNodeView the view of the node the message arrived from.
	 * @param aMessage the message to render.
	 */
	public ViewNtpPortBondingConfigPanel(INodeView aNodeView, INtpOutputModuleConfigWrapper aMessage) {
		this(aNodeView, aMessage, "EditNtpPortBondingConfigPanel");
	}
	
	/**
	 * Create the Port Bonding Status panel.
	 */
	private void createPanel() 
	{
		int numberOfColumns = 2;
		int rowsToCreate = 4;
		String strState = "";
		boolean mode = false;
		
		// Four rows: bonding state, Port A, Port B and Shared IP. Each title in column 0 must be
		// added in the same order as its value in column 1.
		JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate); //create the 4 rows for Bonding stuff
		super.setTable(columns);			// This is needed for clipboard functionality.
		
		// Only an exact "ENA" counts as enabled; anything else, including lowercase, shows
		// DISABLED. The bond state must not be null.
		if(messageWrapper.getNtpBondState().equals("ENA"))
		{
			strState = "ENABLED";
			mode=true;
		}
		else
		{
			strState = "DISABLED";
			mode=false;
		}
		
		columns[0].add(WidgetFactory.createDisplayLabel(STATE_TITLE));	//add Bonding status title
		columns[1].add(WidgetFactory.createDisplayFieldLabel(strState));//add Bonding status param
		
		// The Port A, Port B and Shared IP titles are greyed out when bonding is off.
		columns[0].add(WidgetFactory.createDisplayLabel(PORTA_TITLE)).setEnabled(mode);	//add Port A title
		columns[0].add(WidgetFactory.createDisplayLabel(PORTB_TITLE)).setEnabled(mode);	//add Port B title
		columns[0].add(WidgetFactory.createDisplayLabel(SHARED_TITLE)).setEnabled(mode);//add Shared IP title
		
		if(mode)
		{
			columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getNtpBondPortAStatus())).setEnabled(mode);	//add Port A param
			columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getNtpBondPortBStatus())).setEnabled(mode);	//add Port B param
			columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getNtpBondSharedIp())).setEnabled(mode);//add Shared IP param
		}
		else
		{
			// When bonding is off, the wrapper's port values are not read. Blank placeholders keep
			// column 1 at four rows so the values stay aligned with their titles.
			columns[1].add(WidgetFactory.createTPDisplayFieldLabel(""));	//add Port A param	
			columns[1].add(WidgetFactory.createTPDisplayFieldLabel(""));	//add Port B param
			columns[1].add(WidgetFactory.createTPDisplayFieldLabel(""));//add Shared IP param
		}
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
