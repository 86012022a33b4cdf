/*
 * Shows four output module settings in a two-row grid. The first row holds the headings and the
 * second holds the values read from the message, so each value lands under the heading in the same
 * position. The shorter constructor supplies the name "EditDS1OutputModuleConfigPanel" to the base
 * panel.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.IDS1OutputModuleConfig;

import java.awt.GridLayout;

import javax.swing.JPanel;

public class DS1OutputModuleConfigPanel extends AbstractDisplayPanel
	implements ISSU2000
{
	IDS1OutputModuleConfig messageWrapper;

	public DS1OutputModuleConfigPanel( INodeView aNodeView, IDS1OutputModuleConfig aMessage,
                                       String aName )
	{
		super( aNodeView, aMessage, aName );

		messageWrapper = aMessage;

		JPanel myPanel = WidgetFactory.createNormalPanel();
		super.add( myPanel );

		// Two rows of four cells are filled row by row, so the heading adds and the value adds
		// must keep the same order and count.
		myPanel.setLayout( new GridLayout( 2, 4 ) );

		myPanel.add( WidgetFactory.createDisplayLabel( "Mode" ) );
		myPanel.add( WidgetFactory.createDisplayLabel( "Min Clock" ) );
		myPanel.add( WidgetFactory.createDisplayLabel( "Clk C Bypass" ) );
		myPanel.add( WidgetFactory.createDisplayLabel( "Zero Suppression" ) );

		// Values come straight from the message with no formatting, in heading order.
		myPanel.add( WidgetFactory.createDisplayFieldLabel( messageWrapper.getMode() ) );
		myPanel.add( WidgetFactory.createDisplayFieldLabel( messageWrapper.getMinClock() ) );
		myPanel.add( WidgetFactory.createDisplayFieldLabel( messageWrapper.getClockBypass() ) );
		myPanel.add( WidgetFactory.createDisplayFieldLabel( messageWrapper.getZeroSuppression() ) );

	}

	public DS1OutputModuleConfigPanel( INodeView aNodeView, IDS1OutputModuleConfig aMessage )
	{
		this( aNodeView, aMessage, "EditDS1OutputModuleConfigPanel" );
	}
	public String getTitle()
	{
		return "Module Parameters";
	}
}
