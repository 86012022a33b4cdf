package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.INtpOutputPortStatusWrapper;

import javax.swing.JPanel;

/**
 * ViewNtpPortStatusPanel displays NtpOutputPortStatus message in a suitable swing
 * panel .
 * 
 * @see com.telvenix.dci.ssu2000.ui.wrappers.INtpOutputPortStatusWrapper
 */
public class ViewNtpPortStatusPanel extends AbstractDisplayPanel 
{
	INtpOutputPortStatusWrapper messageWrapper;	//NtpOutputPortStatus message wrapper
	private static final String TITLE 	= "NTP Port Configuration"; //Panel title
	private String cpu 	= "0";  	
	private static final String PORTA_TITLE = "Port A"; 
	private static final String MGPORT_TITLE = "Management Port";
	private static final String PORTB_TITLE = "Port B";
	private static final String IP_TITLE = "IP Address";
	private static final String MASK_TITLE = "Mask";
	private static final String GATEWAY_TITLE = "Gateway";
	private static final String MAC_TITLE	= "Mac Address";
	
	/**
	 * Constructor for ViewNtpPortStatusPanel.
	 * 
	 * @param aNodeView the view of the node the message arrived from.
	 * @param aMessage the message to render.
	 * @param aName Used to identify this type of rendering. 
	 */
	public ViewNtpPortStatusPanel(INodeView aNodeView, INtpOutputPortStatusWrapper aMessage, String aName){
		super(aNodeView, aMessage, aName);
				
		messageWrapper = aMessage;
		createPanel();
	}
	
	/**
	 * Alternate constructor for ViewNtpPortStatusPanel.
	 * 
	 * @param aNodeView the view of the node the message arrived from.
	 * @param aMessage the message to render.
	 */
	public ViewNtpPortStatusPanel(INodeView aNodeView, INtpOutputPortStatusWrapper aMessage) {
		this(aNodeView, aMessage, "EditNtpPortConfigPanel");
	}
	
	/**
	 * 
	 * Create the port configuration panel.
	 */
	private void createPanel(){
		int numOfCols = 4;					// This panel has 4 columns.
		
		// Four columns: row titles, then one column each for Port A, Port B and the management
		// port. Five rows: a header plus IP, mask, gateway and MAC.
		JPanel[] columns = WidgetFactory.createColumns(numOfCols, 5); //create the rows for Port stuff
		super.setTable(columns);			// This is needed for clipboard functionality.
				
		// The blank corner cell keeps the row titles below the port headers.
		columns[0].add(WidgetFactory.my_createDisplayLabel(""));	//add Titles

		columns[0].add(WidgetFactory.my_createDisplayLabel(IP_TITLE));		
		columns[0].add(WidgetFactory.my_createDisplayLabel(MASK_TITLE));		
		columns[0].add(WidgetFactory.my_createDisplayLabel(GATEWAY_TITLE));		
		columns[0].add(WidgetFactory.my_createDisplayLabel(MAC_TITLE));		

		
			// Each port column starts with its header, then adds its values in the same order as
			// the titles in column 0: IP, mask, gateway, MAC.
			columns[1].add(WidgetFactory.my_createDisplayLabel(PORTA_TITLE));	//add Port A title

			columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPortAIp()));				
			columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPortAMask()));
			columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPortAGateway()));
			columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPortAMac()));			
		
			columns[2].add(WidgetFactory.my_createDisplayLabel(PORTB_TITLE));	//add Port B title

			// Port B follows the same row order as Port A.
			columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPortBIp()));				
			columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPortBMask()));
			columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPortBGateway()));
			columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPortBMac()));
			
			columns[3].add(WidgetFactory.my_createDisplayLabel(MGPORT_TITLE));	//add MG Port title

			// The management port follows the same row order as the other ports.
			columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPortMIp()));				
			columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPortMMask()));
			columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPortMGateway()));
			columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPortMMac()));
	}
	
	/**
	 * Returns the title of this view.
	 * @return the view title
	 */
	public String getTitle() {
		return TITLE;
	}
	
}
