package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.IClockConfiguration;

import java.awt.GridLayout;

import javax.swing.JPanel;

/**
 * Read-only grid of clock configuration values, one label/value pair per row. A null or empty
 * frequency time-out leaves that row out.
 */
public class ClockConfigurationPanel extends AbstractDisplayPanel
	implements ISSU2000
{
	IClockConfiguration messageWrapper;

	public ClockConfigurationPanel( INodeView aNodeView, IClockConfiguration aMessage, String aClass )
	{
		super( aNodeView, aMessage, aClass );

		IClockConfiguration messageWrapper = aMessage;

		JPanel myPanel = WidgetFactory.createNormalPanel();
		super.add( myPanel );

		// retrieve the frequency time out data to determine the number of rows in the grid
		String freqTimeOut = messageWrapper.getFrequencyTimeOut();

		// display all of these in a list
		if( freqTimeOut != null && freqTimeOut.length() > 0 )
		{
			// use a grid of 2 columns, 8 rows
			myPanel.setLayout( new GridLayout( 8, 2, 5, 2 ) );
		}
		else
		{
			// use a grid of 2 columns, 7 rows
			myPanel.setLayout( new GridLayout( 7, 2, 5, 2 ) );
		}

		// add warmup delay
		myPanel.add( WidgetFactory.createDisplayLabel( "Warmup" ) );
		// Labels and values alternate because GridLayout fills row by row. Adding one component
		// alone would shift every later pair into the wrong column.
		myPanel.add( WidgetFactory.createDisplayFieldLabel( messageWrapper.getWarmupDelay() ) );

		// add minTau
		myPanel.add( WidgetFactory.createDisplayLabel( "Min Tau" ) );
		myPanel.add( WidgetFactory.createDisplayFieldLabel( messageWrapper.getMinTau() ) );

		// add maxTau
		myPanel.add( WidgetFactory.createDisplayLabel( "Max Tau" ) );
		myPanel.add( WidgetFactory.createDisplayFieldLabel( messageWrapper.getMaxTau() ) );

		// add input switch
		myPanel.add( WidgetFactory.createDisplayLabel( "Input Switch" ) );
		myPanel.add( WidgetFactory.createDisplayFieldLabel( messageWrapper.getInputSwitch() ) );

		// add input selection
		myPanel.add( WidgetFactory.createDisplayLabel( "Input Selection" ) );
		myPanel.add( WidgetFactory.createDisplayFieldLabel( messageWrapper.getInputSelection() ) );

		// add min tau limit
		myPanel.add( WidgetFactory.createDisplayLabel( "Min Tau Limit" ) );
		myPanel.add( WidgetFactory.createDisplayFieldLabel( messageWrapper.getMinTauLimit() ) );

		// add max tau limit
		myPanel.add( WidgetFactory.createDisplayLabel( "Max Tau Limit" ) );
		myPanel.add( WidgetFactory.createDisplayFieldLabel( messageWrapper.getMaxTauLimit() ) );

		// The condition must match the one that chose 8 rows over 7. Otherwise 16 components in 7
		// rows spread into 3 columns.
		if( freqTimeOut != null && freqTimeOut.length() > 0 )
		{
			// add frequency time out
			myPanel.add( WidgetFactory.createDisplayLabel( "Freq Time Out" ) );
			myPanel.add( WidgetFactory.createDisplayFieldLabel( freqTimeOut ) );
		}
	}

	public ClockConfigurationPanel( INodeView aNodeView, IClockConfiguration aMessage )
	{
		// Default class name passed on to the base panel.
		this( aNodeView, aMessage, "EditClockConfigurationPanel" );
	}

	public String getTitle()
	{
		return "Clock Configuration";
	}
}
