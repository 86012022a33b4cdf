/*
 * Shows a fixed two-clock status table built from one system configuration message. The
 * constructor hands the message to the base panel, then builds a three-row, seven-column grid of
 * headings and values and adds it to this panel. Each clock's row reads its values by index, 0 for
 * the first clock and 1 for the second. The PQL value goes through CommonUtils.plqITUNames before
 * it is displayed.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;
import com.telvenix.dci.ssu2000.ui.wrappers.SystemConfigMessageWrapper;

import java.awt.GridLayout;

import javax.swing.JPanel;

public class ClockStatusPanel extends AbstractDisplayPanel
{
	public ClockStatusPanel( INodeView aNodeView, SystemConfigMessageWrapper specificMessageData, String aName )
	{
		super( aNodeView, specificMessageData, aName );

		// Create the container
		createcontentContainer( specificMessageData );
	}

	// Create the container
	private void createcontentContainer( SystemConfigMessageWrapper messageData )
	{
		JPanel clockDataPanel = WidgetFactory.createNormalPanel();
		// GridLayout fills cells row by row, left to right, so exactly seven components must be
		// added per row in heading order; an extra or missing add shifts every later value under
		// the wrong heading.
		clockDataPanel.setLayout( new GridLayout( 3, 7 ) );

		// Add the clock data headings
		clockDataPanel.add( WidgetFactory.createColumnHeadLabel( "Clock" ) );
		clockDataPanel.add( WidgetFactory.createColumnHeadLabel( "PQL" ) );
		clockDataPanel.add( WidgetFactory.createColumnHeadLabel( "Status" ) );
		clockDataPanel.add( WidgetFactory.createColumnHeadLabel( "Mode" ) );
		clockDataPanel.add( WidgetFactory.createColumnHeadLabel( "Tau Value" ) );
		// Blank heading above a spacer column, which each data row fills with an empty label.
		clockDataPanel.add( WidgetFactory.createColumnHeadLabel( "" ) );
		clockDataPanel.add( WidgetFactory.createColumnHeadLabel( "Auto Return" ) );

		// Add the first clock data
		clockDataPanel.add( WidgetFactory.createDisplayFieldLabel( messageData.getClock( 0 ) ));
		clockDataPanel.add( WidgetFactory.createDisplayFieldLabel( CommonUtils.plqITUNames( messageData.getPQL( 0 ) ) ));
		clockDataPanel.add( WidgetFactory.createDisplayFieldLabel( messageData.getStatus( 0 ) ));
		clockDataPanel.add( WidgetFactory.createDisplayFieldLabel( messageData.getMode( 0 ) ));
		clockDataPanel.add( WidgetFactory.createDisplayFieldLabel( messageData.getTauValue( 0 ) ));
		clockDataPanel.add( WidgetFactory.createDisplayLabel( "" ) );
		// Auto return is a single value, not indexed per clock, so it appears only in the first
		// clock's row.
		clockDataPanel.add( WidgetFactory.createDisplayFieldLabel( messageData.getAutoReturn() ));

		// Add the second clock data
		clockDataPanel.add( WidgetFactory.createDisplayFieldLabel( messageData.getClock( 1 ) ));
		clockDataPanel.add( WidgetFactory.createDisplayFieldLabel( CommonUtils.plqITUNames( messageData.getPQL( 1 ) ) ));
		clockDataPanel.add( WidgetFactory.createDisplayFieldLabel( messageData.getStatus( 1 ) ));
		clockDataPanel.add( WidgetFactory.createDisplayFieldLabel( messageData.getMode( 1 ) ));
		clockDataPanel.add( WidgetFactory.createDisplayFieldLabel( messageData.getTauValue( 1 ) ));
		clockDataPanel.add( WidgetFactory.createDisplayLabel( "" ) );
		// The second row leaves the auto return cell empty so the row still has seven cells.
		clockDataPanel.add( WidgetFactory.createDisplayLabel( "" ) );

		add( clockDataPanel );
	}
	public String getTitle()
	{
		return "Clock Status";
	}
}
