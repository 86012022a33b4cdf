package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;
import com.telvenix.dci.ssu2000.ui.wrappers.IClockModuleStatusMessageWrapper;

import javax.swing.JPanel;

/**
 * Clock module status as 8 columns of 3 cells each: two header lines and one value. Offset and
 * Sigma are filled only when the password status is not "DENY", compared ignoring case.
 */
public class ClockModuleInfoPanel extends AbstractDisplayPanel
{
	// The message wrapper
	IClockModuleStatusMessageWrapper messageWrapper;

	// The number of columns
	private static final int COLUMNS = 8;
	// The number of rows
	private static final int ROWS = 3;


	/**
	 * The message must be an IClockModuleStatusMessageWrapper; any other wrapper fails the cast
	 * with ClassCastException.
	 */
	public ClockModuleInfoPanel( INodeView aNodeView, IMessageWrapper aMessage,
                                String aName )
	{
		super( aNodeView, aMessage, aName );

		// Set the message wrapper
		messageWrapper = (IClockModuleStatusMessageWrapper) aMessage;

		// Create the panel
		createPanel();
	}

	public ClockModuleInfoPanel( INodeView aNodeView, IMessageWrapper aMessage )
	{
		this( aNodeView, aMessage, "ReadOnly" );
	}

	// Add the column headers to the panel
	private void addColumnHeaders( JPanel[] columns, boolean sigmaOffest )
	{
		// Every column gets two header cells, with a blank upper cell for one-word headings, so
		// all headings sit on two lines. ROWS = 3 leaves one cell for the value.
		columns[0].add(WidgetFactory.createColumnHeadLabel( "Clock" ) );
		columns[0].add(WidgetFactory.createColumnHeadLabel( "Status" ) );
		columns[1].add(WidgetFactory.createColumnHeadLabel( "" ) );
		columns[1].add(WidgetFactory.createColumnHeadLabel( "PQL" ) );
		columns[2].add(WidgetFactory.createColumnHeadLabel( "" ) );
		columns[2].add(WidgetFactory.createColumnHeadLabel( "Mode" ) );
		columns[3].add(WidgetFactory.createColumnHeadLabel( "Minimum" ) );
		columns[3].add(WidgetFactory.createColumnHeadLabel( "Tau" ) );
		columns[4].add(WidgetFactory.createColumnHeadLabel( "Current" ) );
		columns[4].add(WidgetFactory.createColumnHeadLabel( "Tau" ) );
		columns[5].add(WidgetFactory.createColumnHeadLabel( "Maximum" ) );
		columns[5].add(WidgetFactory.createColumnHeadLabel( "Tau" ) );
		// This repeats the test in createPanel, so headers and values appear together. A null
		// password status throws NullPointerException here.
		if ( !messageWrapper.getPwdStatus().equalsIgnoreCase( "DENY" ) )
		{
			columns[6].add(WidgetFactory.createColumnHeadLabel( "" ) );
			columns[6].add(WidgetFactory.createColumnHeadLabel( "Offset" ) );
			columns[7].add(WidgetFactory.createColumnHeadLabel( "" ) );
			columns[7].add(WidgetFactory.createColumnHeadLabel( "Sigma" ) );
		}
	}

	// Create the panel
	private void createPanel()
	{
		boolean addSigmaOffset = false;
		// The decision is made once here and used for the value cells below.
		if ( !messageWrapper.getPwdStatus().equalsIgnoreCase( "DENY" ) )
		{
			addSigmaOffset = true;
		}

		// Create JPanel array
		JPanel[] columns = WidgetFactory.createColumns( COLUMNS, ROWS );
		// Add the table to the panel
		super.setTable( columns );

		// Add the column headers
		addColumnHeaders( columns, addSigmaOffset );

		// Add the clock status
		columns[0].add(WidgetFactory.createDisplayFieldLabel( messageWrapper.getClockStatus() ) );
		// Add the PQL
		columns[1].add(WidgetFactory.createDisplayFieldLabel( CommonUtils.plqITUNames( messageWrapper.getPQL() ) ) );
		// Add the Clock Mode
		columns[2].add(WidgetFactory.createDisplayFieldLabel( messageWrapper.getClockMode() ) );
		// Add the minimum Tau
		columns[3].add(WidgetFactory.createDisplayFieldLabel( messageWrapper.getMinimumTau() ) );
		// Add the current Tau
		columns[4].add(WidgetFactory.createDisplayFieldLabel( messageWrapper.getCurrentTau() ) );
		// Add the maximum Tau
		columns[5].add(WidgetFactory.createDisplayFieldLabel( messageWrapper.getMaximumTau() ) );

		// When access is denied, columns 6 and 7 stay empty, with neither header nor value.
		if ( addSigmaOffset )
		{
			// Add the offset
			columns[6].add(WidgetFactory.createDisplayFieldLabel( messageWrapper.getOffset() ) );
			// Add the sigma
			columns[7].add(WidgetFactory.createDisplayFieldLabel( messageWrapper.getSigma() ) );
		}
	}

	// Get the title of the panel
	public String getTitle()
	{
        return "Clock Status";
	}
}
