/*
 * Shows the node's name and a time/date label in a 2x2 grid: a header row, then the name and the
 * clock label. The clock label is wrapped by a SystemClockLabel registered as a listener on the
 * node manager's clock, while the name is read only once, at construction.
 */
package com.telvenix.dci.prs50.ui.messagepanels;

import com.telvenix.dci.prs50.ui.wrappers.ISystemConfigWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.SystemClockLabel;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.utility.Clock;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel to display system information
 *
 */
public class ViewSystemConfigPanel
extends AbstractDisplayPanel
{	
	private static final String COMMAND_NAME = "EditSystemConfigPanel";
	private static final String TITLE = "System Information";
	
	public ViewSystemConfigPanel( INodeView aNodeView, ISystemConfigWrapper messageData, String aName)
	{
		super(aNodeView, messageData, aName);
	    
	    JPanel myPanel = WidgetFactory.createNormalPanel();
	    // GridLayout fills row by row, so the four adds below must stay in header, header, name,
	    // clock order.
	    myPanel.setLayout(new GridLayout( 2,2));
	    
	    myPanel.add( WidgetFactory.createColumnHeadLabel("Name") );
	    myPanel.add( WidgetFactory.createColumnHeadLabel("Time/Date") );
	    
	    myPanel.add( WidgetFactory.createDisplayFieldLabel( messageData.getName()) );
	    
	    JLabel clockLabel 		= WidgetFactory.createDisplayFieldLabel("");
		SystemClockLabel clockProxy	= new SystemClockLabel(clockLabel);
		
		Clock theClock = aNodeView.getManager().getClock();
		theClock.addClockChangeListener(clockProxy);
		myPanel.add( clockLabel);
	    
		super.add(WidgetFactory.wrapWithSizePanel(myPanel));	    
	}
	
	public ViewSystemConfigPanel( INodeView aNodeView, ISystemConfigWrapper messageData)
	{
		// Without an explicit name, the panel is named after COMMAND_NAME.
		this(aNodeView, messageData, COMMAND_NAME);
	}
	
	public String getTitle()
	{
		return TITLE;
	}
}
