/*
 * Builds the input column of the logical view on a grid-bag layout. The constructor adds five
 * rows, one for each named reference. Each row holds an input view with a connector tile to its
 * right. Each input view gets a handler, which is initialized with the node proxy and then
 * registered on it. createStaticViews adds a mode view and a turn connector, each with its own
 * handler, but the constructor does not call it.
 */
package com.telvenix.dci.timesource.ui.widgets.logicalview;

import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.timesource.ui.viewhandlers.LogicalViewConnHandler;
import com.telvenix.dci.timesource.ui.viewhandlers.LogicalViewInputAidHandler;
import com.telvenix.dci.timesource.ui.viewhandlers.LogicalViewSysAidHandler;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

public class LogicalInputPanel extends JPanel implements ITIMESOURCE
{
	private INodeProxy proxy;
	
	// The connector is only constrained in the layout; it is handed to the input view
	private void createInputPortView( INodeProxy proxy,
									  GridBagLayout gbl, 
									  GridBagConstraints gbc,
									  int position, 
									  String portName)
	{
		// Every connector starts blank. The same tile is passed to the input view built below.
		LogicalConnectorView lcView = new LogicalConnectorView( LogicalConnectorView.INPUT_BLANK, position );
		gbc.gridx = 9;
		// Rows start at grid row 2 and step by 4, so position 4 spans rows 18 to 21.
		gbc.gridy = 2 + position * 4;
		gbc.gridwidth = 3;
		gbc.gridheight = 4;
		gbl.setConstraints( lcView, gbc );
		this.add( lcView );
		
		LogicalInputView inputView = new LogicalInputView( portName, position, lcView );
		// gbc is shared, so this anchor also applies to every component constrained after it.
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.gridx = 0;
		gbc.gridy = 2 + position * 4;
		gbc.gridwidth = 9;
		gbc.gridheight = 4;
		gbl.setConstraints( inputView, gbc );
		this.add( inputView );
		
		// Added to set the View
		LogicalViewInputAidHandler inputHandler = new LogicalViewInputAidHandler();
		// The handler is bound to its view before it is registered with the proxy.
		inputHandler.initialize( proxy, inputView );
		proxy.setComponentHandler(inputHandler);
	}// End of public void createInputPortView( INodeProxy proxy,GridBagLayout gbl,  GridBagConstraints gbc,int position, String portName)
	
	public void createStaticViews( INodeProxy proxy,
								   GridBagLayout gbl, 
								   GridBagConstraints gbc )
	{
		LogicalModeView modeView = new LogicalModeView();
		gbc.gridx = 0;
		// Row 18 is where the fifth input row (position 4) begins, so these views share grid rows
		// with it.
		gbc.gridy = 18;
		gbc.gridwidth = 9;
		gbc.gridheight = 20;
		gbl.setConstraints(  modeView, gbc );
		this.add( modeView );
		
		LogicalViewSysAidHandler systemHandler = new LogicalViewSysAidHandler();
		systemHandler.initialize( proxy, modeView );
		proxy.setComponentHandler(systemHandler);		
	
		LogicalConnectorView lcView = new LogicalConnectorView(LogicalConnectorView.INPUT_TURN_BLANK, 4);
		gbc.gridx = 9;
		gbc.gridy = 18;
		gbc.gridwidth = 3;
		gbc.gridheight = 20;
		gbl.setConstraints( lcView, gbc );
		this.add( lcView );
		
		LogicalViewConnHandler connectHandler = new LogicalViewConnHandler();
		connectHandler.initialize( proxy, lcView );
		proxy.setComponentHandler(connectHandler);		

	}// End of public void createStaticViews( INodeProxy proxy,GridBagLayout gbl,GridBagConstraints gbc )
	
	public LogicalInputPanel(INodeProxy proxy )
	{
		this.setBackground( Color.WHITE );
		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		this.setLayout( gbl );

		// Each position fixes its reference's grid row: GPS starts at row 2 and RO-B at row 18.
		createInputPortView( proxy, gbl, gbc, 0, "GPS" );
		createInputPortView( proxy, gbl, gbc, 1, "SPAN-A" );
		createInputPortView( proxy, gbl, gbc, 2, "SPAN-B" );
		createInputPortView( proxy, gbl, gbc, 3, "RO-A" );
		createInputPortView( proxy, gbl, gbc, 4, "RO-B" );
	}// End of public LogicalInputPanel(INodeProxy proxy)
	
}// End of public class LogicalInputPanel extends JPanel implements ITIMESOURCE
