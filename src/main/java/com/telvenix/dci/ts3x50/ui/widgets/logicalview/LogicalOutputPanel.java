/*
 * Builds the output column: a white GridBag panel with one LogicalOutputView per port. Each view
 * is created with its own LogicalConnectorView and registered with the proxy through a
 * LogicalViewOutputAidHandler. The ports are E1-A, E1-B, T1-A, T1-B, OPT-1 and a last OPT port,
 * whose name depends on the NO_OF_AID count in the LogicalViewConfigMessage.
 */
package com.telvenix.dci.ts3x50.ui.widgets.logicalview;

import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ts3x50.ui.viewhandlers.LogicalViewOutputAidHandler;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

public class LogicalOutputPanel extends JPanel {

    private INodeProxy proxy;
    IInterfaceManager manager;
    IMessageWrapper Wrpr;
    String partnum = "";
    int noOfOPTAids = 0;
    
	public LogicalOutputPanel(INodeProxy proxy) {
			
		setBackground(Color.WHITE);
		
		// Setup the parent's layout manager
		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		setLayout(gbl);
		
		// Create the output aid views
		createOutputPortView(proxy, gbl, gbc, 0, "E1-A");
		createOutputPortView(proxy, gbl, gbc, 1, "E1-B");
		createOutputPortView(proxy, gbl, gbc, 0, "T1-A");
		createOutputPortView(proxy, gbl, gbc, 1, "T1-B");
		createOutputPortView(proxy, gbl, gbc, 2, "OPT-1");
		
		// noOfOPTAids is set from NO_OF_AID by the earlier createOutputPortView calls, so this
		// check must come after them. A count of 8 names the last view OPT-8, while a count of 2
		// or fewer gives OPT-2.
		if (noOfOPTAids > 2) {
			createOutputPortView(proxy, gbl, gbc, 3, "OPT-" + noOfOPTAids);
		} else 
			createOutputPortView(proxy, gbl, gbc, 3, "OPT-2");
	}

	private void createOutputPortView(INodeProxy proxy,
									  GridBagLayout gbl,
									  GridBagConstraints gbc,
									  int position,
									  String portName) {

		this.proxy = proxy;
		manager = proxy.getManager();
		// Each call re-reads the config message; parseInt throws NumberFormatException if
		// NO_OF_AID is not a decimal integer.
		Wrpr = proxy.getMessageWrapperByMessageID("LogicalViewConfigMessage");
		partnum = Wrpr.getString("PartNumber");

		String outAid = Wrpr.getString("NO_OF_AID");
		noOfOPTAids = Integer.parseInt(outAid);
	
	    LogicalConnectorView lcView = null;
	    
	    lcView = new LogicalConnectorView(14, position);

		// Add the logical connector view
		gbc.gridx = 0;
		// Position p puts the connector at grid row 4 + 8p and the output view at row 2 + 8p, each
		// 8 rows tall, so positions 0 to 3 start at rows 2, 10, 18 and 26. Views given the same
		// position share rows.
		gbc.gridy = 4 + (position * 8);
		gbc.gridwidth = 3;
		gbc.gridheight = 8;
		gbl.setConstraints(lcView, gbc);

		// Create the output view
		LogicalOutputView outputView = 
			new LogicalOutputView(portName, position, lcView);
		// gbc is shared across calls, so this NORTHWEST anchor also applies to the connector
		// constraints in every later call.
		gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.gridx = 3;
        gbc.gridy = 2 + (position * 8);
        gbc.gridwidth = 6;
        gbc.gridheight = 8;
        gbl.setConstraints(outputView, gbc);
		add(outputView);
		
		// Add the view handler
		LogicalViewOutputAidHandler handler = null;
		handler = new LogicalViewOutputAidHandler();
		// The handler is bound to this output view and then handed to the proxy.
		handler.initialize(proxy, outputView);
		proxy.setComponentHandler(handler);
	}

}
