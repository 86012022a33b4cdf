/*
 * Swing edit panel that shows date and time combo boxes preset from the node manager's clock and
 * writes the edited values back into the inherited message wrapper. initialize casts the message
 * and, only when it is non-null, calls createMainPanel. That method reads the clock, has setup
 * select matching indices and snapshot the starting strings, then lays out the boxes.
 * getModifiedMessage rebuilds each string and compares it with its snapshot, sending an empty
 * string for any part left unchanged.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.utility.Clock;
import com.telvenix.dci.sm.utility.TimeUtil;
import com.telvenix.dci.th5500.ui.wrappers.SystemConfigMessageWrapper;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JPanel;

public class EditSystemDateTimePanel extends AbstractEditPanel implements IEditPanel, ITIMEHUB5500 {

    private static final String DELIMIT = "|";

    private static final String TITLE     = "Edit System Date And Time";

    private static final int ROW_COUNT     =  2 ;
    private static final int COLUMN_COUNT  = 14 ;

    /**
     * Inclusive year bounds; YEARS therefore holds 76 entries, "2000" at index 0 through "2075" at
     * index 75.
     */
    private static final int START_YEAR = 2000 ;
    private static final int END_YEAR   = 2075 ;

	/**
	 * The width comes from the length of "24", so this yields "00" to "23", and an hour value
	 * doubles as its index.
	 */
	private static final String[] HOURS      = getStringRange( 0,24) ;
	/**
	 * The width is 2 (from "13") and zeroFill only pads, so this yields "-12" to "-1", then "00"
	 * to "12": 25 entries in all.
	 */
	private static final String[] LOCHOURS   = getStringRange(-12, 13);
	private static final String[] MINUTES    = getStringRange( 0,60) ;
	private static final String[] SECONDS    = getStringRange( 0,60) ;
	/**
	 * "01" to "31", so a day number d sits at index d - 1.
	 */
	private static final String[] DAYS       = getStringRange( 1,32) ;
	private static final String[] MONTHS     = new String[] { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" } ;
	/**
	 * The width is 4 (from "2076"), giving "2000" to "2075".
	 */
	private static final String[] YEARS      = getStringRange( START_YEAR, END_YEAR + 1 ) ;

	private JComboBox hourBox   = WidgetFactory.createComboBox( HOURS    ) ;
	private JComboBox minuteBox = WidgetFactory.createComboBox( MINUTES  ) ;
	private JComboBox secondBox = WidgetFactory.createComboBox( SECONDS  ) ;
	private JComboBox locHourBox= WidgetFactory.createComboBox( LOCHOURS ) ;
	private JComboBox locMinuteBox = WidgetFactory.createComboBox( MINUTES  ) ;
	private JComboBox dayBox    = WidgetFactory.createComboBox( DAYS     ) ;
	private JComboBox monthBox  = WidgetFactory.createComboBox( MONTHS   ) ;
	private JComboBox yearBox   = WidgetFactory.createComboBox( YEARS    ) ;

    /**
     * Set in createMainPanel before setup reads it.
     */
    private Clock   myClock = null;
    /**
     * Snapshots taken right after setup; the get*String methods compare against these to detect an
     * edit.
     */
    private String  initialTime = "";	
    private String  initialLocTime = "";	
    private String  initialDate = "";	
    /**
     * Static, so every instance shares this one value, and each initialize call replaces it;
     * getModifiedMessage writes to the inherited wrapper instead.
     */
    private static SystemConfigMessageWrapper messageWrapper;


    @Override
    public IMessageWrapper getModifiedMessage() {
        super.messageWrapper.setString( "SysTime", getTimeString() );
        super.messageWrapper.setString( "SysDate", getDateString() );
        // Built from the same change-filtered parts, so when only the time changed the value is
        // "," followed by the time, e.g. ",12-30-00".
        super.messageWrapper.setString( "SysDateTime",getDateString() + "," + getTimeString() );
        super.messageWrapper.setString( "SysLocTime", getLocTimeString() );
        return super.messageWrapper;
    }


    private String getTimeString() {

        // Hour, minute and second joined with '-', e.g. "09-05-30"; the format must match
        // getInitialTimeString for the comparison below.
        String ts = new String(             ( (String) hourBox.getSelectedItem()  )
                                             + "-"
                                             + ( (String) minuteBox.getSelectedItem())
                                             + "-"
                                             + ( (String) secondBox.getSelectedItem()) );

        // An unchanged time yields "", so the key is still set, but to an empty string.
        if ( ts.equals( initialTime) ) {
            return "";
        }
        return ts;
    }


    private String getLocTimeString() {

        // Local hour and minute, e.g. "-05-30" for hour "-05"... or "03-15"; the format must match
        // getInitialLocTimeString.
        String ts = new String(             ( (String) locHourBox.getSelectedItem()  )
                                             + "-"
                                             + ( (String) locMinuteBox.getSelectedItem())
                                             );

        if ( ts.equals( initialLocTime) ) {
            return "";
        }
        return ts;
    }


    private String getDateString() {

        // Two-digit year, 1-based month and day, e.g. 2024, index 2 ("Mar"), "07" gives
        // "24-03-07"; this is year-first even though the label reads dd/mm/yy.
        String ts = new String(             ( ((String) yearBox.getSelectedItem()).substring(2))
	                            + "-"
	                            + zeroFill( String.valueOf( monthBox.getSelectedIndex() + 1 ), 2 )
	                            + "-"
		                        + ( (String) dayBox.getSelectedItem()   ) );

        if ( ts.equals( initialDate) ) {
            return "";
        }
        return ts;
    }


    /**
     * Must run after setup selects the boxes, otherwise the snapshot reflects the default first
     * entries.
     */
    private void getInitialTimeString() {

        initialTime = new String(            ( (String) hourBox.getSelectedItem()  )
                                             + "-"
                                             + ( (String) minuteBox.getSelectedItem())
                                             + "-"
                                             + ( (String) secondBox.getSelectedItem()) );

    }


    private void getInitialLocTimeString() {

        initialLocTime = new String(         ( (String) locHourBox.getSelectedItem()  )
                                             + "-"
                                             + ( (String) locMinuteBox.getSelectedItem()) );

    }


    private void getInitialDateString() {

        initialDate = new String(            ( ((String) yearBox.getSelectedItem()).substring(2) )
                                           + "-"
	                                       + zeroFill( String.valueOf( monthBox.getSelectedIndex() + 1), 2 )
	                                       + "-"
                                     	   + ( (String) dayBox.getSelectedItem()   ) );

    }


    private JPanel createPanel( SystemConfigMessageWrapper messageData ) {

        // Three rows are allotted; the loops below fill two per column, date items first and time
        // items second.
        int columnCount = 6;
        int rowCount    = 3;
        JPanel lResult = WidgetFactory.createTitledWorkArea( TITLE );

        lResult.setLayout( new BorderLayout() );
        JPanel centerPanel = WidgetFactory.createNormalPanel();
        JPanel[] columns = WidgetFactory.createColumns(columnCount, rowCount);
        WidgetFactory.setColumns(centerPanel, columns);

        String DATE_LABEL = "Date (dd/mm/yy):";
        String TIME_LABEL = "Time (hh:mm:ss):";
        String DATE_SEPARATOR_LABEL = "/";
        String TIME_SEPARATOR_LABEL = ":";

        // Create the Date Column Labels
        columns[0].add(WidgetFactory.createDisplayLabel( DATE_LABEL ));
        // Column 0 holds the row captions; columns 1 to 5 alternate value box and separator, so
        // each box sits under its matching date box.
        columns[0].add(WidgetFactory.createDisplayLabel( TIME_LABEL ));
        columns[1].add(dayBox);
        columns[2].add(WidgetFactory.createDisplayLabel( DATE_SEPARATOR_LABEL ));
        columns[3].add(monthBox);
        columns[4].add(WidgetFactory.createDisplayLabel( DATE_SEPARATOR_LABEL ));
        columns[5].add(yearBox);

        // Create the Time Column Labels
        columns[1].add(hourBox);
        columns[2].add(WidgetFactory.createDisplayLabel( TIME_SEPARATOR_LABEL ));
        columns[3].add(minuteBox);
        columns[4].add(WidgetFactory.createDisplayLabel( TIME_SEPARATOR_LABEL ));
        columns[5].add(secondBox);

        lResult.add( centerPanel, BorderLayout.CENTER );

        return lResult;
    }
    
    private static void addColumnHeaders( JPanel[] columns ) {
        columns[0].add(WidgetFactory.createColumnHeadLabel( "" ));
        columns[1].add(WidgetFactory.createColumnHeadLabel( "Hour" ));
        columns[2].add(WidgetFactory.createColumnHeadLabel( ":"    ));
        columns[3].add(WidgetFactory.createColumnHeadLabel( "Min" ));
        columns[4].add(WidgetFactory.createColumnHeadLabel( ""    ));
        columns[5].add(WidgetFactory.createColumnHeadLabel( "Day" ));
        columns[6].add(WidgetFactory.createColumnHeadLabel( "/"    ));
        columns[7].add(WidgetFactory.createColumnHeadLabel( "Mon" ));
        columns[8].add(WidgetFactory.createColumnHeadLabel( "/"    ));
        columns[9].add(WidgetFactory.createColumnHeadLabel( "Year" ));
        columns[10].add(WidgetFactory.createColumnHeadLabel( ""    ));
    }

    private void setup( SystemConfigMessageWrapper aMessage ) {

        // Clock values are used directly as combo indices, which holds because each list starts at
        // 0, except days (1-based, hence the - 1).
        long lTime = myClock.getTime();
        hourBox.setSelectedIndex( TimeUtil.getHour( lTime ) );
        minuteBox.setSelectedIndex( TimeUtil.getMinutes( lTime ) );
        secondBox.setSelectedIndex( TimeUtil.getSeconds( lTime ) );
        dayBox.setSelectedIndex( TimeUtil.getDay( lTime ) - 1 );
        monthBox.setSelectedIndex( TimeUtil.getMonth( lTime ) );
        int ix = 0;
        // Years at or past 2075 clamp to the last entry; e.g. 2080 selects index 75 ("2075"),
        // while 2024 selects index 24.
        if ( TimeUtil.getYear( lTime ) >= END_YEAR                                   )   {
        	ix = END_YEAR - START_YEAR;
        }    else    {
            				ix = TimeUtil.getYear( lTime ) - START_YEAR;
                     }
        yearBox.setSelectedIndex( ix );
        aMessage.getTimeOffset();
        // Snapshots follow the selections so an untouched panel reports no change.
        getInitialTimeString();
        getInitialLocTimeString();
        getInitialDateString();

    }

    @Override
    public void initialize( INodeView aNodeView, IMessageWrapper aMessage ) {

        // Runs first so the inherited nodeView is available to createMainPanel.
        super.setupEditPanelCommon( aNodeView, aMessage );

        // Casting a different wrapper type throws ClassCastException; a null message leaves the
        // panel empty.
        messageWrapper = (SystemConfigMessageWrapper) aMessage;

        if ( messageWrapper   !=   null ) {
            createMainPanel();
        }
    }

    private void createMainPanel()   {

        // setup needs the clock, so this must precede it.
        myClock = nodeView.getManager().getClock();

        setup( messageWrapper );

        JPanel contentPanel = WidgetFactory.createNormalPanel();
        contentPanel.setLayout( new BorderLayout() );

        super.add( contentPanel );

        contentPanel.add( createPanel( messageWrapper ), BorderLayout.CENTER );

        //Setup the verifier
        addHelpButtonVerifierListener();
    }

	//-------------------------------------------------------------------------------
	// Get a string array containning a range of string numbers
	// The range is begin <= value <finish.
	// The strings numbers in the array are MS zero filled based on the  finish value.

    private static String[] getStringRange( int start, int finish ) {

		// E.g. (0, 60): "60" has length 2, so the entries are "00" to "59".
		int lMaxSize = String.valueOf( finish ).length();
		// finish - start entries; a finish below start gives a negative size and
		// NegativeArraySizeException.
		String[] lResult = new String[finish-start];

		for( int i=start; i<finish; i++ ) {
            lResult[i-start] = zeroFill( String.valueOf( i ), lMaxSize );
		}

		return lResult;

    }


    /**
     * Left-pads with '0' up to length; longer input is returned unchanged, e.g. ("7", 2) gives
     * "07" and ("123", 2) gives "123".
     */
    private static String zeroFill( String toFill, int length ) {

    	StringBuffer lResult = new StringBuffer( length );

    	lResult.insert( 0, toFill );

    	while( lResult.length() < length ) {
            lResult.insert( 0, '0' );
    	}

    	return lResult.toString();

    }


	public String getTitle() {
		return TITLE;
	}

} // END CLASS
