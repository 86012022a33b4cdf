package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.verifiers.Verifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.sm.utility.Clock;
import com.telvenix.dci.sm.utility.TimeUtil;
import com.telvenix.dci.ssu2000.ui.verifiers.EditSystemInfoParamVerifier;
import com.telvenix.dci.ssu2000.ui.wrappers.SystemConfigMessageWrapper;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.StringTokenizer;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Edits the system name, the current date and time (one dropdown per field)
 * and the date offset.
 *
 * Date offset syntax is [+|-]hh:mm or [+|-]hh-mm
 *		hh range: -24 to 24
 * 		mm range: 0 to 59
 */
public class EditSystemInfoParamPanel extends AbstractEditPanel implements IEditPanel {
	private static final String DELIMIT = "|"; 
	private final static String TITLE = "System Information";	

	private final static int ROW_COUNT = 2;
	private final static int COLUMN_COUNT = 11;

	private final static int START_YEAR = 1990;
	/**
	 * The end is exclusive, so YEARS holds 1990 to 2050, 61 entries. A year's list index is year -
	 * START_YEAR.
	 */
	private final static int END_YEAR = START_YEAR + 61;
	
	/**
	 * Padding width is the digit count of the end value, so HOURS is "00".."23", MINUTES
	 * "00".."59" and DAYS "01".."31".
	 */
	private final static String[] HOURS = getStringRange(0, 24);
	private final static String[] MINUTES = getStringRange(0, 60);
	private final static String[] DAYS = getStringRange(1, 32);
	private final static String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
	private final static String[] YEARS = getStringRange(START_YEAR, END_YEAR);

	private JTextField systemName;
	
	private JComboBox hourBox;
	private JComboBox minuteBox;
	private JComboBox dayBox;
	private JComboBox monthBox;
	private JComboBox yearBox;

	private JTextField dateOffhh;
	private Clock myClock=null;
	private String initialTime = "";
	
	public int h =0,m=0,hi=0,mi=0;
	public String h1=null;
	
	private static SystemConfigMessageWrapper messageWrapper;
	private static final String TITLE1 = "Edit System Settings - System Information";

	public EditSystemInfoParamPanel()
	{
		systemName = WidgetFactory.createSizedEditField(20);

		hourBox = WidgetFactory.createComboBox( HOURS );
		minuteBox = WidgetFactory.createComboBox( MINUTES );
		dayBox = WidgetFactory.createComboBox( DAYS );
		monthBox = WidgetFactory.createComboBox( MONTHS  );
		yearBox = WidgetFactory.createComboBox( YEARS );
	    dateOffhh = WidgetFactory.createSizedEditField("hh:mm",5);
	}

	/**
	 * Set the modified message with the values in GUI.
	 */
	public IMessageWrapper getModifiedMessage()
	{
		boolean hourValid=false;
		boolean minuteValid=false;
		super.messageWrapper.setString("Name", systemName.getText());
		super.messageWrapper.setString("Time", getTimeString());
		String dateOffsetText = dateOffhh.getText();
		// '-' and ':' are both delimiters, so a leading minus is consumed: "-05:30" yields "05"
		// and "30". Each pass reads two tokens, and an odd count throws inside the try and is
		// printed.
		StringTokenizer tokens = new StringTokenizer(dateOffsetText,"-:");
		while(tokens.hasMoreTokens())
		{
			try	{
				String h1 =tokens.nextToken();
				// Strips a leading '+': "+05" gives "05". Text splitting into several pieces falls
				// through to parsing the whole token.
				StringTokenizer hourTokens = new StringTokenizer(h1,"+",false);
				  if (hourTokens.hasMoreTokens()&& hourTokens.countTokens()==1 ) {
					String hourText =hourTokens.nextToken();
					hi = Integer.parseInt(hourText);
				  }
				  else hi = Integer.parseInt(h1);
				 if(hi>=-24 && hi<=24)hourValid=true;
				 String minuteText =tokens.nextToken();
				 mi = Integer.parseInt(minuteText);
				 if(mi >=0 && mi <=59)minuteValid=true; else minuteValid=false;

				// The offset is stored only when hour and minute are in range, and it is stored as
				// the typed text, not the parsed numbers.
				if(hourValid && minuteValid){
				super.messageWrapper.setString("DATE_OFFSET", dateOffhh.getText());
			}
			}
			catch(Exception e){
			  System.out.println("Exception"+ e.getMessage());
			}
		}
		return super.messageWrapper;
	}
	
	/**
	 * Returns the date and time string of the format "YY-MM-DD hh-mm-ss",
	 * or an empty string if the time has not been changed.
	 */
	private String getTimeString()
	{
		// Example: 2005, Mar, day 07, 09:05 gives "05-03-07 09-05-00". The month comes from its
		// list position plus one, zero-filled; the other fields are already padded.
		String timeString =  (((String)yearBox.getSelectedItem()).substring(2)) + "-" +
							  zeroFill(String.valueOf(monthBox.getSelectedIndex() + 1), 2) + "-" +
							  ((String)dayBox.getSelectedItem()) + " " +
							  ((String)hourBox.getSelectedItem()) + "-" +
							  ((String)minuteBox.getSelectedItem()) + "-" +
							  "00";
		// An unchanged time is sent as an empty string.
		if (timeString.equals(initialTime) == true)
			return "";
		return timeString;						  
	}
	
	/**
	 * sets up the initial time attribute
	 */
	private void getInitialTimeString()
	{
		// Must use exactly the format of getTimeString and run after setup selects the combos, or
		// the unchanged check never matches.
		initialTime = (((String)yearBox.getSelectedItem()).substring(2)) + "-" +
							  zeroFill(String.valueOf(monthBox.getSelectedIndex() + 1), 2) + "-" +
							  ((String)dayBox.getSelectedItem()) + " " +
							  ((String)hourBox.getSelectedItem()) + "-" +
							  ((String)minuteBox.getSelectedItem()) + "-" +
							  "00";
	}
	
    /**
     * Creates the center panel which contains the main controls for the panel
     *
     */
    private JPanel createPanel(SystemConfigMessageWrapper messageData)
    {
    	JPanel lResult = WidgetFactory.createNormalPanel();
		JPanel centerPanel = WidgetFactory.createNormalPanel();
		JPanel[] columns = WidgetFactory.createColumns(COLUMN_COUNT, ROW_COUNT);
		
		WidgetFactory.setColumns(centerPanel, columns);
		addColumnHeaders(columns);

		columns[0].add(systemName);
		columns[1].add( WidgetFactory.createColumnHeadLabel(""));
		columns[2].add(hourBox);
		columns[3].add( WidgetFactory.createColumnHeadLabel(""));
		columns[4].add(minuteBox);
		columns[5].add( WidgetFactory.createColumnHeadLabel(""));
		columns[6].add(dayBox);
		columns[7].add( WidgetFactory.createColumnHeadLabel(""));
		columns[8].add(monthBox);
		columns[9].add( WidgetFactory.createColumnHeadLabel(""));
		columns[10].add(yearBox);

		JPanel doffPanel = WidgetFactory.createNormalPanel();
		JPanel[] dcolumns = WidgetFactory.createColumns(1, 0);

		WidgetFactory.setColumns(doffPanel, dcolumns);

		dcolumns[0].add( WidgetFactory.createColumnHeadLabel("Offset(hh-mm)"));
		dcolumns[0].add( dateOffhh );
	
		lResult.add(centerPanel);
		lResult.add(doffPanel);
		
		// The name field is checked through the verifier under the "Name" key.
		EditSystemInfoParamVerifier command = new EditSystemInfoParamVerifier(nodeView, messageWrapper, systemName, "Name");
		systemName.setInputVerifier(
			 new Verifier(nodeView, command));


		/* add focus listeners to all used panels so
		   we can track the focus trail for visual indication
		   of a recently edited component */
		Component[] compArray;
		// Covers all COLUMN_COUNT columns, headers and spacer labels included.
		for (int j = 0; j <= 10; j++) {
		   compArray = columns[j].getComponents();
		   for (int i = 0; i < columns[j].getComponentCount(); i++) {
			   compArray[i].addFocusListener(new TrackFocusTrail());
		   } // end for i components
		} // end for j columns
		
		return lResult;
    }
    
	/**
	 * Add the headers to the columns.
	 * @param columns JPanel[] indicating the columns in the panel
	 */
	private static void addColumnHeaders(JPanel[] columns)
	{
		columns[0].add( WidgetFactory.createColumnHeadLabel("Name"));
		columns[1].add( WidgetFactory.createColumnHeadLabel(""));
		columns[2].add( WidgetFactory.createColumnHeadLabel("Hour"));
		columns[3].add( WidgetFactory.createColumnHeadLabel(":"));
		columns[4].add( WidgetFactory.createColumnHeadLabel("Min"));
		columns[5].add( WidgetFactory.createColumnHeadLabel(""));
		columns[6].add( WidgetFactory.createColumnHeadLabel("Day"));
		columns[7].add( WidgetFactory.createColumnHeadLabel("/"));
		columns[8].add( WidgetFactory.createColumnHeadLabel("Mon"));
		columns[9].add( WidgetFactory.createColumnHeadLabel("/"));
		columns[10].add( WidgetFactory.createColumnHeadLabel("Year"));
	}

	/**
	 * Initialize the display values.
	 * @param aMessage SystemConfigMessageWrapper the message to be displayed.
	 */
	private void setup(SystemConfigMessageWrapper aMessage)
	{
		Dimension dim = new Dimension();
		int fontSize = systemName.getFont().getSize();
		// The box is 15 font sizes wide and one high: a 12-point font gives 180 by 12.
		int width = (fontSize) * 15;
		dim.setSize(width, (fontSize) );

		systemName.setMinimumSize(dim);
		systemName.setPreferredSize(dim);
		systemName.setText( aMessage.getName() );
		
		// myClock must already be set, which createMainPanel does before calling setup.
		long lTime = myClock.getTime();
		
		// HOURS and MINUTES start at 0, so the value is the index. DAYS starts at 1, hence the
		// minus one. The month value is used as the MONTHS index unchanged.
		hourBox.setSelectedIndex(TimeUtil.getHour(lTime));
		minuteBox.setSelectedIndex(TimeUtil.getMinutes(lTime));
		dayBox.setSelectedIndex(TimeUtil.getDay(lTime) - 1);
		monthBox.setSelectedIndex(TimeUtil.getMonth(lTime));
		// The clock year must lie in 1990 to 2050 for the index to fall inside YEARS.
		yearBox.setSelectedIndex(TimeUtil.getYear(lTime) - START_YEAR);
		dateOffhh.setText( aMessage.getDateOffset());

		getInitialTimeString();
	}
	
	/**
	 * Populate the main content panel with the required controls.
	 *  
	 * @param aNodeView INodeView which contains the panels required 
	 * 		to manage the client display. 
	 * @param aMessage IMessageWrapper which contains the information
	 *      to be displayed.
	 */
	public void initialize(INodeView aNodeView, IMessageWrapper aMessage)
	{
		super.setupEditPanelCommon(aNodeView, aMessage);
		messageWrapper = (SystemConfigMessageWrapper)aMessage;

		if (messageWrapper != null)
		{
		    createMainPanel();
		}
	}
	
	/**
	 * Create the main panel control.
	 */
	private void createMainPanel()
	{
		// Fetched first because setup reads the current time from it.
		myClock = nodeView.getManager().getClock();
				
		setup(messageWrapper);
		JPanel contentPanel = WidgetFactory.createNormalPanel();
		contentPanel.setLayout( new BorderLayout() );
		super.add( contentPanel );
		contentPanel.add( createPanel(messageWrapper), BorderLayout.CENTER );
		addHelpButtonVerifierListener();
	}

    /**
     * Get a list of strings, zero padded, starting from the start parameter up to
     * (but not including) the finish parameter.
     * @param start int the start value of the range.
     * @param finish int the end value of the range (exclusive).
     * @return String[] containing the list of string values representing the
     * ranged parameters.
     */
    private static String[] getStringRange(int start, int finish)
    {
    	int lMaxSize = String.valueOf(finish).length();
    		
		String[] lResult = new String[finish - start];
		
		for (int i = start; i < finish; i++)
		{
		    lResult[i - start] = zeroFill(String.valueOf(i), lMaxSize);
		}
		
		return lResult;
    }
    
    /**
     * Pad a string to the length specified with zeros.
     * @param toFill String to add the padding to.
     * @param length int indicating the length to pad the string.
     */
	private static String zeroFill(String toFill, int length)
	{
			// Strings already at or over the length are returned unchanged, never truncated.
			StringBuffer lResult = new StringBuffer(length);
	
			lResult.insert(0, toFill);
	
			while (lResult.length() < length)
			{
			    lResult.insert(0, '0');
			}
	
			return lResult.toString();
    }
    
	/**
	 * Gets the window title
	 */
	public String getTitle()
	{
		return TITLE1;
	}
}
