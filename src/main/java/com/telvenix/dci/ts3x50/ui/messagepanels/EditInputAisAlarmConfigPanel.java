/*
 * Edits one AIS alarm setting: a fixed "AIS" label plus hour, minute, two severities and two
 * service-affecting choices, laid out as a one-row table under column headers. initialize stores
 * the wrapper and builds the panel. Building calls setup, which loads the wrapper's current values
 * into the combo boxes before they are placed in columns. getModifiedMessage later reads the
 * widgets back and writes them onto the message as strings, with the time joined as
 * "hours-minutes". The widgets are instance fields shared by all these methods, so the panel holds
 * one alarm's state at a time.
 */
package com.telvenix.dci.ts3x50.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ts3x50.pd.utility.CommonUtils;
import com.telvenix.dci.ts3x50.ui.wrappers.IInputAlarmConfigWrapper;

import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel to allow the user to set the attributes for  INPUT_ALARM_CONFIG
 *  message 
 */
																			 
public class EditInputAisAlarmConfigPanel	extends 	AbstractEditPanel
															implements	IEditPanel,
																		ITS3X50
{
																		 
	/**
	 * Typed view of the message given to initialize; the getters used by setup read the alarm's
	 * current values from it.
	 */
	private	IInputAlarmConfigWrapper	messageWrapper;
											
	private		static	final	String	TITLE = "Ais Alarm Configuration";
	
    private		static		final	String[]	LEVEL_CHOICES =  //Severity attribute 
                                { "CRITICAL", "MAJOR", "MINOR", "EVENT", "NOT ALARMED" };

    private		static		final	String[]	SERAFF_CHOICES = { "SA", "NSA" };
    /**
     * Hour choices "0" to "999" in ascending order, so a combo index equals the hour it shows.
     */
    private		static		final 	String[]   	HRS = getStringRange(0, 1000);    
    /**
     * Minute choices "0" to "59"; as with the hours, index and value coincide, which setup relies
     * on.
     */
    private		static		final 	String[]   	MINS = getStringRange(0, 60);    
    /**
     * Fixed, non-editable label; its text is written back as the "Ais" field.
     */
    private 	JLabel AlmBox = WidgetFactory.createTPDisplayFieldLabel("AIS");
    private 	JComboBox HourBox = WidgetFactory.createComboBox(HRS); 
    private 	JComboBox MinBox = WidgetFactory.createComboBox(MINS); 
    private 	JComboBox Sev1Box = WidgetFactory.createComboBox(LEVEL_CHOICES); 
    private 	JComboBox Sev2Box = WidgetFactory.createComboBox(LEVEL_CHOICES); 
    private 	JComboBox Serf1Box = WidgetFactory.createComboBox(SERAFF_CHOICES); 
    private 	JComboBox Serf2Box = WidgetFactory.createComboBox(SERAFF_CHOICES);
    
    /**
     * Snapshot fields filled by getInitialData after setup, in the same string forms that
     * getModifiedMessage writes.
     */
    private String initialAlm = "";
    private String initialTime = "";	
    private String initialSev1 = "";	
    private String initialSev2 = "";
    private String initialSerf1 = "";
    private String initialSerf2 = "";
     
    private CommonUtils utils = new CommonUtils (); 
    
	public	void	initialize(	final	INodeView 		aNodeView,
								final	IMessageWrapper 	aMessage	)
	{
		super.setupEditPanelCommon(	aNodeView, 
									aMessage	);

		// Must be assigned before getAttributePanel runs, because that method calls setup, which
		// reads this field.
		this.messageWrapper = (IInputAlarmConfigWrapper)aMessage;
		super.add(	getAttributePanel(	)	);	
	}	
	private void setup(final IMessageWrapper aMessage){
		// Time arrives as "hours-minutes"; the text before the first dash is the hour, e.g.
		// "12-30" gives "12".
		String almTime = this.messageWrapper.getAisAlarm_Time();
		int npos = almTime.indexOf("-");
		String almHr = almTime.substring(0, npos);
		
		String almMin = utils.getToken( 1,almTime, "-");
		// Parsed numbers are used directly as indices, which works because HRS and MINS start at
		// zero and ascend: "12-30" selects index 12 ("12") and index 30 ("30"). A non-numeric part
		// or a value past the list throws.
		HourBox.setSelectedIndex(Integer.parseInt(almHr));
		MinBox.setSelectedIndex(Integer.parseInt(almMin));
		String almSev1 = this.messageWrapper.getAisAlarm_Sev1();
		// Each severity string maps to its position in LEVEL_CHOICES; a value matching none leaves
		// the box's selection as it was.
		if ( almSev1.equals("CRITICAL" )) {Sev1Box.setSelectedIndex(0);};
		if ( almSev1.equals("MAJOR" ))    {Sev1Box.setSelectedIndex(1);};
		if ( almSev1.equals("MINOR" ))    {Sev1Box.setSelectedIndex(2);};
		if ( almSev1.equals("EVENT" ))    {Sev1Box.setSelectedIndex(3);};
		if ( almSev1.equals("NOT ALARMED" )) {Sev1Box.setSelectedIndex(4);};
		
		String almSev2 = this.messageWrapper.getAisAlarm_Sev2();
		if ( almSev2.equals("CRITICAL" )) {Sev2Box.setSelectedIndex(0);};
		if ( almSev2.equals("MAJOR" ))    {Sev2Box.setSelectedIndex(1);};
		if ( almSev2.equals("MINOR" ))    {Sev2Box.setSelectedIndex(2);};
		if ( almSev2.equals("EVENT" ))    {Sev2Box.setSelectedIndex(3);};
		if ( almSev2.equals("NOT ALARMED" )) {Sev2Box.setSelectedIndex(4);};
		
		String almSerf1 = this.messageWrapper.getAisAlarm_SerAff1();
		// Anything other than exactly "SA" selects "NSA".
		if ( almSerf1.equals("SA")) { Serf1Box.setSelectedIndex(0);}
		else { Serf1Box.setSelectedIndex(1);};
		
		String almSerf2 = this.messageWrapper.getAisAlarm_SerAff2();
		if ( almSerf2.equals("SA")) { Serf2Box.setSelectedIndex(0);}
		else { Serf2Box.setSelectedIndex(1);};
		
		// Runs last so the snapshot reflects the values just loaded into the boxes.
		getInitialData();
	}
	private void getInitialData(){
		
		initialAlm = AlmBox.getText();
		initialTime = (String) HourBox.getSelectedItem() + "-" + (String) MinBox.getSelectedItem(); 
		initialSev1 = (String) Sev1Box.getSelectedItem();
		initialSev2 = (String) Sev2Box.getSelectedItem();
		initialSerf1 = (String) Serf1Box.getSelectedItem();
		initialSerf2 = (String) Serf2Box.getSelectedItem();
	}
	private	void	addColumnHeaders(	final	JPanel[]	columns	)
	{

		columns[0].add(	WidgetFactory.createColumnHeadLabel(	"ALARM"	)	);
		columns[1].add(	WidgetFactory.createColumnHeadLabel(	"HRS"	)	);
		columns[2].add(	WidgetFactory.createColumnHeadLabel(	"MINS"	)	);
		columns[3].add(	WidgetFactory.createColumnHeadLabel(	"SEVERITY1"	)	);
		columns[4].add(	WidgetFactory.createColumnHeadLabel(	"SEVERITY2"	)	);
		columns[5].add(	WidgetFactory.createColumnHeadLabel(	"SERAFF1"	)	);
		columns[6].add(	WidgetFactory.createColumnHeadLabel(	"SERAFF2"	)	);
		
	}


	/**
	 * Writes every widget value under its field name, so unchanged values are written too.
	 */
	public	IMessageWrapper	getModifiedMessage()
	{
		super.messageWrapper.setString(	"Ais",			getAlarm()	);
		super.messageWrapper.setString(	"AisTime",		getTime()		);
		super.messageWrapper.setString(	"AisSeverity1",	getSeverity1()	);
		super.messageWrapper.setString(	"AisSeverity2",	getSeverity2()	);
		super.messageWrapper.setString(	"AisSerAffect1",	getSerAff1()	);
		super.messageWrapper.setString(	"AisSerAffect2",	getSerAff2()	);

		return this.messageWrapper;
	}

	private	String		getAlarm()
	{
		return AlmBox.getText();
	}

	private	String		getTime()
	{
		// Same "hours-minutes" form that setup parses, e.g. hour "7" and minute "45" give "7-45".
		return (String) HourBox.getSelectedItem() + "-" + (String) MinBox.getSelectedItem();
	}
	
	private	String		getSeverity1()
	{
		return (String) Sev1Box.getSelectedItem();
	}

	private	String		getSeverity2()
	{
		return (String) Sev2Box.getSelectedItem();
	}

	private	String		getSerAff1()
	{
		return (String) Serf1Box.getSelectedItem();
	}

	private	String		getSerAff2()
	{
		return (String) Serf2Box.getSelectedItem();
	}

	public	String	getTitle()
	{
		return	TITLE;
	}
	
	private	JPanel	getAttributePanel()
	{

		final	int	numberOfColumns	= 7;
		final	int	rowsToCreate	= 2;

		// Loads the message values into the widgets first; the widgets are then only added to
		// columns, not rebuilt.
		setup(this.messageWrapper);
		
		// Two rows per column: the header added by addColumnHeaders, then the single widget.
		JPanel[]	columns = WidgetFactory.createColumns(	numberOfColumns,
															rowsToCreate	);
		// The casts assume createColumns gives each column a GridLayout; only the first two
		// columns get custom gaps.
		GridLayout	glo = (GridLayout)columns[0].getLayout();
		glo.setVgap( 1);

		glo = (GridLayout)columns[1].getLayout();
		glo.setVgap( 0 );
		glo.setHgap( 0 );

		super.setTable(	columns	);


		JPanel	lAttributePanel = WidgetFactory.createNormalPanel();
		WidgetFactory.setColumns(	lAttributePanel,
									columns					);

		addColumnHeaders( columns );
		
		
		JPanel lReturnPanel = WidgetFactory.createNormalPanel();
		lReturnPanel.add(	lAttributePanel	);

		
		int	row = 2;
		
		// Widgets go in the same column order as the headers, one per column.
		columns[0].add(AlmBox);

		columns[1].add(HourBox);
		
		columns[2].add(MinBox);
		
 		columns[3].add(Sev1Box);
 		columns[4].add(Sev2Box);
 		columns[5].add(Serf1Box);
 		columns[6].add(Serf2Box);

		return	lReturnPanel;
	}
	/**
	 * Builds the decimal strings from start up to but not including finish, e.g. (0, 60) gives 60
	 * entries "0" to "59". Equal bounds give an empty array, and finish below start throws
	 * NegativeArraySizeException.
	 */
	private static String[] getStringRange( int start, int finish )
    {
		int ll = String.valueOf(finish).length();
        String[]    lResult = new String[finish  - start ];

        for(   int ii = start;  ii < finish;  ii++ )
        {
            lResult[ ii - start  ] = String.valueOf( ii );
        }

        return  lResult;
    }

}
