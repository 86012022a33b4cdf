/*
 * Builds the output side of the logical view as five port views in a grid. Each port view is
 * paired with a connector view and with an AID handler registered on the node proxy. Every
 * createOutputPortView call re-reads the part number from the proxy's LogicalViewConfigMessage
 * wrapper. After the first five calls, the constructor uses that part number to pick which port is
 * added at position 3.
 */
package com.telvenix.dci.timesource.ui.widgets.logicalview;

import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.timesource.ui.viewhandlers.LogicalViewOutputAidHandler;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

/**************************************
 * Panel Layout for the output ports
 * of the Logical View.
 **************************************/
public class LogicalOutputPanel extends JPanel {
	
	/**
	 * Overwritten on every createOutputPortView call, so they hold the values read by the latest
	 * call.
	 */
	private INodeProxy proxy;
	IInterfaceManager manager;
	IMessageWrapper Wrpr;
	String partnum = "";
	
	public LogicalOutputPanel (INodeProxy proxy)
	{	
		setBackground(Color.WHITE);
		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		setLayout(gbl);
		
        // The E1 and T1 ports reuse positions 0 and 1, so each gets the same grid constraints as
        // its counterpart.
        createOutputPortView(proxy,gbl,gbc, 0, "E1-A");
        createOutputPortView(proxy,gbl,gbc, 1, "E1-B");
        createOutputPortView(proxy,gbl,gbc, 0, "T1-A");
        createOutputPortView(proxy,gbl,gbc, 1, "T1-B");
        createOutputPortView(proxy,gbl,gbc, 2, "OPT-1");
        
	 // The part number read by the previous calls selects the fourth port:
	 // matched by prefix, these variants show OPT-2 instead of OPT-8.
	    if( partnum.startsWith("72060-04") 
	    		|| partnum.startsWith("72020-04") ) {
	    	createOutputPortView(proxy,gbl,gbc, 3, "OPT-2");
	    }else{
	    	createOutputPortView(proxy, gbl,gbc, 3, "OPT-8");
	    }
	}

	 /**
	  * Each position takes a band of 8 grid rows. The connector starts at row 4 + 8 × position and
	  * the output view 2 rows higher, so position 2 puts the connector at row 20 and the output at
	  * row 18.
	  */
	 private void createOutputPortView(INodeProxy proxy, GridBagLayout gbl, GridBagConstraints gbc, int position, String portName) 
	{
		this.proxy = proxy;
		manager = proxy.getManager();
		Wrpr = proxy.getMessageWrapperByMessageID("LogicalViewConfigMessage");
		partnum  = Wrpr.getString("PartNumber");
		
	    LogicalConnectorView lcView = null;
	    lcView = new LogicalConnectorView(14, position);
	    gbc.gridx = 0;
	    gbc.gridy = 4 + (position * 8);
		gbc.gridwidth = 3;
		gbc.gridheight = 8;
		gbl.setConstraints(lcView, gbc);
		LogicalOutputView outputView = new LogicalOutputView(portName,	position, lcView);
	    gbc.anchor = GridBagConstraints.NORTHWEST;
	    gbc.gridx = 3;
	    gbc.gridy = 2 + (position * 8);
		gbc.gridwidth = 6;
		gbc.gridheight = 8;
		gbl.setConstraints(outputView, gbc);
		add(outputView);

		// A new handler is created for each port and tied to that port's output view before it is
		// set on the proxy.
		LogicalViewOutputAidHandler handler =
			new LogicalViewOutputAidHandler();
		handler.initialize (proxy,outputView);		
		proxy.setComponentHandler(handler);
	 }
}
