package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.ot21.ui.verifiers.EditSystemInfoParamVerifier;
import com.telvenix.dci.ot21.ui.wrappers.SystemConfigMessageWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.verifiers.Verifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.utility.Clock;
import com.telvenix.dci.sm.utility.TimeUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Simple <code>JPanel</code> extension that includes "input verifiers"
 * allowing data modifications.
 *
 */
public class EditSystemConfigPanel extends AbstractEditPanel implements IEditPanel {
	
	/**
	 * The bar strings show "Jan".."Dec" and "2000".."2050", so the panel can only set times within
	 * that range.
	 */
	private static final String DELIMIT = "|";
	
	/** The system name entry area title.                          */
	private static final String TITLE = "System Information";
	
	/** The number of header rows in the table.                    */
	private static final int ROW_COUNT = 2;
	
	/** The number of columns in the table.                        */
	private static final int COLUMN_COUNT = 11;
	

	// constants for minimum year and maximum year
	private static final int START_YEAR = 2000;
	/**
	 * This bound is exclusive, so YEARS runs from "2000" to "2050".
	 */
	private static final int END_YEAR = 2051;
	
	/**
	 * Because the widths come from the end value, hours are "00".."23" and minutes "00".."59". The
	 * index of each entry equals its value, which lets setup select by value.
	 */
	private static final String[] HOURS = getStringRange( 0, 24 );
	private static final String[] MINUTES = getStringRange( 0, 60 );
	/**
	 * Days are "01".."31", so a day's index is the day minus one.
	 */
	private static final String[] DAYS = getStringRange( 1, 32 );
	/**
	 * The order matters: getTimeString writes the selected index plus one as the month number, and
	 * setup selects the index returned by TimeUtil.getMonth unchanged.
	 */
	private static final String[] MONTHS = {
		"Jan",
		"Feb",
		"Mar",
		"Apr",
		"May",
		"Jun",
		"Jul",
		"Aug",
		"Sep",
		"Oct",
		"Nov",
		"Dec"
	};
	/**
	 * The index is the year minus START_YEAR. A year outside 2000..2050 gives an index
	 * JComboBox.setSelectedIndex rejects with IllegalArgumentException.
	 */
	private static final String[] YEARS = getStringRange( START_YEAR, END_YEAR );
	
	private JTextField systemName = WidgetFactory.createEditField();
	private JComboBox hourBox = WidgetFactory.createComboBox( HOURS );
	private JComboBox minuteBox = WidgetFactory.createComboBox( MINUTES );
	private JComboBox dayBox = WidgetFactory.createComboBox( DAYS );
	private JComboBox monthBox = WidgetFactory.createComboBox( MONTHS );
	
	private JComboBox yearBox = WidgetFactory.createComboBox( YEARS );
	
	/**
	 * Stays null until createMainPanel fetches it, and setup needs it.
	 */
	private Clock myClock = null;
	/**
	 * Set by setup once the boxes show the clock time, and compared in getTimeString.
	 */
	private String initialTime = "";
	
	/**
	 * Static, so every instance shares the value from the latest initialize call. It is a
	 * different field from super.messageWrapper, which getModifiedMessage fills.
	 */
	private static SystemConfigMessageWrapper messageWrapper;
	

	
	/**
	 * Returns the message wrapper updated with the system name and
	 * time currently entered in this panel.
	 *
	 */
	public IMessageWrapper getModifiedMessage() {
		// Assemble the new message from the contents of the fields.
		super.messageWrapper.setString( "Name", systemName.getText() );
		// Gets an empty string when the user has not changed the time.
		super.messageWrapper.setString( "Time", getTimeString() );
		return super.messageWrapper;
	} // end of getModifiedMessage(  )
	
	

	/**
	 * @return the time string reported to NE.  A blank string is returned
	 * if there is no difference from the initial time
	 */
	private String getTimeString() {
		// Format is YY-MM-DD hh-mm-ss
		String ts =	new StringBuilder()
		.append(((String)yearBox.getSelectedItem()).substring(2))
			.append("-")
			.append( zeroFill( String.valueOf( monthBox.getSelectedIndex()+1 ), 2 ) )
			.append("-")
			.append( (String)dayBox.getSelectedItem() )
			.append(" ")
			.append( (String)hourBox.getSelectedItem() )
			.append("-")
			.append( (String)minuteBox.getSelectedItem() )
			.append("-")
			.append( "00" )
			.toString();
		// The format must match getInitialTimeString exactly, or an untouched panel would report a
		// change. Seconds are always "00", so clock seconds never count as a change. A month index
		// of 2 writes "03", and the year item keeps only its last two characters.
		if ( ts.equals(initialTime) ) {
			return "";
		}
		return ts;
	}
	
	

	/**
	 * Builds the same string as getTimeString, from the boxes as setup left them.
	 */
	private void getInitialTimeString() {
		// Format is YY-MM-DD hh-mm-ss
		this.initialTime = new StringBuilder()
			.append(((String)yearBox.getSelectedItem()).substring(2))
			.append("-")
			.append( zeroFill( String.valueOf( monthBox.getSelectedIndex()+1 ), 2 ) )
			.append("-")
			.append( (String)dayBox.getSelectedItem() )
			.append(" ")
			.append( (String)hourBox.getSelectedItem() )
			.append("-")
			.append( (String)minuteBox.getSelectedItem() )
			.append("-")
			.append( "00" )
			.toString();
	}
	
	
	
	/**
	 * Creates the basic panel interface for editing the system name
	 * and time.
	 * @param messageData    The system configuration message data.
	 * @return              The starting point for the panel.  Additions
	 *                       to the panel should proceed from here.
	 */
	private JPanel createPanel( SystemConfigMessageWrapper messageData ) {
		// Create the titled work area.
		JPanel lResult = WidgetFactory.createTitledWorkArea( TITLE );
		// The table has two rows: the header labels, then the entry widgets.
		lResult.setLayout( new BorderLayout() );
		
		// Create the actual panel that the lists will be added to.
		JPanel centerPanel = WidgetFactory.createNormalPanel();
		
		// Create the table component columns.
		JPanel[] columns = WidgetFactory.createColumns( COLUMN_COUNT, ROW_COUNT );
		
		// Add the columns to the center panel.
		WidgetFactory.setColumns( centerPanel, columns );
		
		// Add the column headers.
		addColumnHeaders( columns );
		
		columns[0].add( systemName );
		// The odd columns hold blank labels so they line up under the ":" and "/" separators in
		// the header row.
		columns[1].add( WidgetFactory.createColumnHeadLabel( "" ) );
		columns[2].add( hourBox );
		columns[3].add( WidgetFactory.createColumnHeadLabel( "" ) );
		columns[4].add( minuteBox );
		columns[5].add( WidgetFactory.createColumnHeadLabel( "" ) );
		columns[6].add( dayBox );
		columns[7].add( WidgetFactory.createColumnHeadLabel( "" ) );
		columns[8].add( monthBox );
		columns[9].add( WidgetFactory.createColumnHeadLabel( "" ) );
		columns[10].add( yearBox );
		
		
		// Add the center panel to the this panel's center.
		lResult.add( centerPanel, BorderLayout.CENTER );
		
		
		/*
		 * This is where we will add the verifier functionality to the component
		 */
		
		EditSystemInfoParamVerifier command = new EditSystemInfoParamVerifier( nodeView, messageWrapper, systemName, "Name" );
		// The name is checked when the field loses focus, against the static message wrapper.
		systemName.setInputVerifier( new Verifier( nodeView, command ) );
		
		
		// Add focus listeners for the arrow keys
		for ( int j=0; j <= COLUMN_COUNT-1; j++ ) {
			// This covers both rows, so header labels get a focus listener as well.
			Component[] compArray = columns[j].getComponents();
			
			for ( int i=0; i<columns[j].getComponentCount(); i++ ) {
				compArray[i].addFocusListener( new TrackFocusTrail() );
			}
		}
		
		
		
		return lResult;
	} // end of createPanel(  )
	
	
	/**
	 * Adds the first row, the column headers for the table.
	 * @param columns
	 */
	private static void addColumnHeaders( JPanel[] columns ) {
		columns[0].add( WidgetFactory.createColumnHeadLabel( "Name" ) );
		columns[1].add( WidgetFactory.createColumnHeadLabel( "" ) );
		columns[2].add( WidgetFactory.createColumnHeadLabel( "Hour" ) );
		columns[3].add( WidgetFactory.createColumnHeadLabel( ":" ) );
		columns[4].add( WidgetFactory.createColumnHeadLabel( "Min" ) );
		columns[5].add( WidgetFactory.createColumnHeadLabel( "" ) );
		columns[6].add( WidgetFactory.createColumnHeadLabel( "Day" ) );
		columns[7].add( WidgetFactory.createColumnHeadLabel( "/" ) );
		columns[8].add( WidgetFactory.createColumnHeadLabel( "Mon" ) );
		columns[9].add( WidgetFactory.createColumnHeadLabel( "/" ) );
		columns[10].add( WidgetFactory.createColumnHeadLabel( "Year" ) );
	} // end of addColumnHeaders( JPanel[] )
	
	
	
	/**
	 * Must run after myClock is set and before createPanel lays out the widgets.
	 */
	private void setup( SystemConfigMessageWrapper aMessage ) {
		/**
		 * The following block of code limits the width of the textfield
		 */
		Dimension dim = new Dimension();
		int fSize = systemName.getFont().getSize();
		// The field width is fifteen times the font size, e.g. a size-12 font gives 180 by 12.
		int sze = fSize * 15;
		dim.setSize( sze, fSize );
		systemName.setMinimumSize( dim );
		systemName.setPreferredSize( dim );
		
		
		systemName.setText( aMessage.getName() );
		long lTime = myClock.getTime();
		
		hourBox.setSelectedIndex( TimeUtil.getHour(lTime) );
		minuteBox.setSelectedIndex( TimeUtil.getMinutes(lTime) );
		
		dayBox.setSelectedIndex( TimeUtil.getDay(lTime)-1 );
		monthBox.setSelectedIndex( TimeUtil.getMonth(lTime) );
		// The year must be between 2000 and 2050, or this call throws.
		yearBox.setSelectedIndex( TimeUtil.getYear(lTime)-START_YEAR );
		
		// Captured last, so it records the clock time exactly as the boxes show it.
		getInitialTimeString();
	}
	
	
	
	public void initialize( INodeView aNodeView, IMessageWrapper aMessage ) {
		// The cast throws ClassCastException for any other wrapper type. A null message skips
		// building the panel entirely.
		setupEditPanelCommon( aNodeView, aMessage );
		messageWrapper = (SystemConfigMessageWrapper)aMessage;
		
		if( messageWrapper != null) {
			createMainPanel();
		}
	} // end of initialize( INodeView, IMessageWrapper )
	
	
	private void createMainPanel() {
		// Fetch the panel data from the message.
		myClock = nodeView.getManager().getClock();
		setup( messageWrapper );
		
		// Build the interface based on the message data.
		JPanel lMainPanel = WidgetFactory.createNormalPanel();
		lMainPanel.setLayout( new BorderLayout() );
		super.add( lMainPanel );
		
		// Add the center work area.
		lMainPanel.add( createPanel( messageWrapper ), BorderLayout.CENTER );
		
		// And add the listening verifier to the help button.
		addHelpButtonVerifierListener();
	}
	
	
	
	/**
	 * Returns the integers from "begin" (inclusive) to "end" (exclusive)
	 * as zero-filled strings.
	 *
	 */
	private static String[] getStringRange( int begin, int end ) {
		// Create a set of strings and return the array.
		int lMaxSize = String.valueOf( end ).length();
		// end must not be less than begin, or the array size is negative.
		String[] lResult = new String[ end-begin ];
		
		for ( int i=begin; i < end; i++ ) {
			// The width comes from end, e.g. (0, 24) pads to 2 and gives "00".."23".
			lResult[ i-begin ] = zeroFill( String.valueOf( i ), lMaxSize );
		}
		
		return lResult;
	}
	
	
	
	/**
	 * Pads on the left only. Input already at or beyond the length is returned unchanged.
	 */
	private static String zeroFill( String toFill, int length ) {
		// Pad it out to the max size.
		StringBuffer lResult = new StringBuffer( length );
		lResult.insert( 0, toFill );
		
		while( lResult.length() < length ) {
			lResult.insert( 0, '0' );
		}
		
		
		return lResult.toString();
	} // end of zeroFill( String, int )
	
	
	
	/**
	 * Retrieves the appropriate panel title for this panel.
	 *
	 */
	public String getTitle() {
		return "Edit System Settings - System Information";
	} // end of getTitle(  )
	
} // end of class EditSystemConfigPanel
