/*
 * Lays out the input side of the logical view on a GridBagLayout: four input rows (GPS, PRS, INP1,
 * INP2), then the mode view with a turn connector beside it. Each view is given a handler that is
 * registered with the node proxy. One GridBagConstraints object is reused, and setConstraints
 * stores a copy, so each component keeps the values it had when added.
 */
package com.telvenix.dci.tp.ui.widgets.logicalview;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.tp.ui.viewhandlers.LogicalViewConnHandler;
import com.telvenix.dci.tp.ui.viewhandlers.LogicalViewInputAidHandler;
import com.telvenix.dci.tp.ui.viewhandlers.LogicalViewSysAidHandler;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

public class LogicalInputPanel extends JPanel
	implements ITIMEPROVIDER
{

	private INodeProxy proxy;

	private void createInputPortView(INodeProxy proxy, GridBagLayout gbl,
		GridBagConstraints gbc, int position, String portName)
	{
		// Create the connector view to the right of the input
		LogicalConnectorView lcView = new LogicalConnectorView(
			LogicalConnectorView.INPUT_BLANK, position);
			
		gbc.gridx = 9;
		// Each row is 4 cells tall and starts at row 2, so positions 0 to 3 take rows 2, 6, 10 and
		// 14. The last row ends at 17, just above the mode view.
		gbc.gridy = 2+ (4 * position);
		gbc.gridwidth = 3;
		gbc.gridheight = 4;
		gbl.setConstraints(lcView, gbc);
		add(lcView);

		LogicalInputView inputView =
			new LogicalInputView(portName, position, lcView);
		// NORTHWEST stays on the shared constraints for every later component, while the first
		// connector keeps the default CENTER anchor.
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.gridx = 0;
		gbc.gridy = 2+ (4 * position);
		gbc.gridwidth = 9;
		gbc.gridheight = 4;
		gbl.setConstraints(inputView, gbc);
		add(inputView);
		LogicalViewInputAidHandler handler =
			new LogicalViewInputAidHandler();
		handler.initialize(proxy, inputView);
		proxy.setComponentHandler(handler);
	}


	public void createStaticViews(INodeProxy proxy, GridBagLayout gbl,
		GridBagConstraints gbc)

	{
		LogicalModeView modeView = new LogicalModeView();
		gbc.gridx = 0;
		gbc.gridy = 18;
		gbc.gridwidth = 9;
		gbc.gridheight = 20;
		gbl.setConstraints(modeView, gbc);
		this.add(modeView);
		LogicalViewSysAidHandler handler =
			new LogicalViewSysAidHandler();
		handler.initialize(proxy, modeView);
		proxy.setComponentHandler(handler);

		// Create the connector that jogs the path to the lower IMC.
		LogicalConnectorView lcView = new LogicalConnectorView(
			LogicalConnectorView.INPUT_TURN_BLANK, 4);
		// The turn connector starts blank at position 4. setActivePosition makes it visible once
		// any position from 0 upward is active.
		gbc.gridx = 9;
		gbc.gridy = 18;
		gbc.gridwidth = 3;
		gbc.gridheight = 20;
		gbl.setConstraints(lcView, gbc);
		add(lcView);
		LogicalViewConnHandler turnHandler =
				new LogicalViewConnHandler();
		turnHandler.initialize(proxy, lcView);
		proxy.setComponentHandler(turnHandler);			
	}

	/**
	 * Constructor for LogicalInputPanel.
	 */
	public LogicalInputPanel(INodeProxy proxy)
	{    
		super();
		setBackground(Color.WHITE);
				
		// Create a GridBagLayout manager to help align components
		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		setLayout(gbl);
		
		
		createInputPortView(proxy, gbl, gbc,0,"GPS");
		createInputPortView(proxy, gbl, gbc,1,"PRS");

		createInputPortView(proxy, gbl, gbc,2,"INP1");
		createInputPortView(proxy, gbl, gbc,3,"INP2");

		createStaticViews(proxy, gbl, gbc);
	}
}
