package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.IClockConfiguration;

import java.awt.GridLayout;

import javax.swing.JPanel;

/**
 * Read-only grid of clock configuration values, one label/value pair per row. The frequency
 * time-out pair is shown only when the wrapper returns a non-empty value.
 */
public class Clock2EConfigurationPanel extends AbstractDisplayPanel
	implements ISSU2000
{
	IClockConfiguration messageWrapper;

	public Clock2EConfigurationPanel( INodeView aNodeView, IClockConfiguration aMessage, String aClass )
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
		// GridLayout fills left to right, row by row, so each label lands in column 0 and its
		// value in column 1. Every add must stay in label-then-value order.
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

		// This must use the same test as the layout choice. Seven fixed pairs fill 7 rows, and
		// this pair needs the eighth. With 7 rows, 16 components would give ceil(16/7) = 3 columns
		// and break the pairing.
		if( freqTimeOut != null && freqTimeOut.length() > 0 )
		{
			// add frequency time out
			myPanel.add( WidgetFactory.createDisplayLabel( "Freq Time Out" ) );
			myPanel.add( WidgetFactory.createDisplayFieldLabel( freqTimeOut ) );
		}
	}

	public Clock2EConfigurationPanel( INodeView aNodeView, IClockConfiguration aMessage )
	{
		// Default class name handed to the base panel when the caller gives none.
		this( aNodeView, aMessage, "EditClock2EConfigurationPanel" );
	}

	public String getTitle()
	{
		return "Clock Configuration";
	}
}
