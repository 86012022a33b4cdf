/*
 * Builds a white panel holding four output rows, A to D, each made of a connector view and an
 * output view laid out with GridBagLayout. One GridBagConstraints object is reused and mutated
 * across every row, so a setting made for one component carries into the next unless it is set
 * again. Each row also gets its own output AID handler, initialised with the proxy and that row's
 * output view and then registered on the proxy.
 */
package com.telvenix.dci.tp.ui.widgets.logicalview;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.tp.ui.viewhandlers.LogicalViewOutputAidHandler;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

/**
 * This Class is responsible for building the logical output Panel
 * and the sub LogicalConnector
 */

@SuppressWarnings("serial")
public class LogicalOutputPanel extends JPanel
{

	private INodeProxy proxy;

	public LogicalOutputPanel(INodeProxy proxy)
	{

		this.setBackground(Color.WHITE);

		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		this.setLayout(gbl);

		// Positions 0 to 3 map to grid rows 4, 12, 20 and 28, and each row spans 8, so the four
		// rows stack without overlapping.
		createOutputPortView(proxy,gbl,gbc,0,"A");
		createOutputPortView(proxy,gbl,gbc,1,"B");
		createOutputPortView(proxy,gbl,gbc,2,"C");
		createOutputPortView(proxy,gbl,gbc,3,"D");

	}

	private void createOutputPortView(INodeProxy proxy,GridBagLayout gbl,GridBagConstraints gbc,
										int position,String portName)
	{
		LogicalConnectorView lcView = null;

		/*****************   Output Connector ***********************/
		/*****************                  ***********************/


		lcView = new LogicalConnectorView(13,position);

		gbc.gridx = 0;
		gbc.gridy =  4 + (position * 8);  // position = 0 --> gridyPos = 4
										  // position = 1 --> gridyPos = 12
	    							      // position = 2 --> gridyPos = 20
										  // position = 3 --> gridyPos = 28
		gbc.gridwidth = 3;
		gbc.gridheight = 8;
		gbl.setConstraints(lcView, gbc);
		add(lcView);


		/*****************   Output widget              ***********************/
		/*****************                              ***********************/

		LogicalOutputView outputView = new LogicalOutputView(portName,position,lcView);

		// The anchor is never set back, so from the second row on the connector view is also laid
		// out with NORTHWEST anchoring.
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.gridx = 3;
		gbc.gridy = 4 + (position * 8);
		gbc.gridwidth  = 6;
	    gbc.gridheight = 8;
		gbl.setConstraints(outputView, gbc);
		add(outputView);


		LogicalViewOutputAidHandler handler = new LogicalViewOutputAidHandler();
		handler.initialize(proxy, outputView);
		proxy.setComponentHandler(handler);
	}
}
