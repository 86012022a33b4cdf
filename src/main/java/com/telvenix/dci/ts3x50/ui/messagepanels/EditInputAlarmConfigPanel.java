/*
 * Shows a table of input alarm attributes from the message, one row per message row, and lets the
 * user edit only rows whose alarm name contains LOS, AIS, OOF, CRC, BPV or ERR. getAttributePanel
 * walks the rows once: editable rows get combo boxes stored at packed indices 0..editableRows in
 * the parallel widget arrays, and other rows get plain labels. getModifiedMessage reads those
 * arrays back in the same order and writes them as string arrays, together with an alarm condition
 * derived from each alarm name. The counters and arrays are filled only by getAttributePanel, so
 * getModifiedMessage depends on it having run through initialize.
 */
package com.telvenix.dci.ts3x50.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ts3x50.ui.wrappers.IInputAlarmConfigWrapper;

import java.awt.GridLayout;
import java.util.StringTokenizer;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * Panel to allow the user to set the attributes for  INPUT_ALARM_CONFIG
 *  message 
 */
																			 
public class EditInputAlarmConfigPanel	extends 	AbstractEditPanel
															implements	IEditPanel,
																		ITS3X50
{
																		 
	private	IInputAlarmConfigWrapper	messageWrapper;
											
	private		static	final	String	TITLE = "Edit Alarm Configuration";
	
    private		static		final	String[]	LEVEL_CHOICES =  //Severity attribute 
                                { "CRITICAL", "MAJOR", "MINOR", "EVENT", "NOT ALARMED" };

    private		static		final	String[]	SERAFF_CHOICES = { "SA", "NSA" };
    /**
     * Hour choices "0" to "24"; here combos are created with a value to select rather than set by
     * index.
     */
    private		static		final 	String[]   	HRS = getStringRange(0, 25);
    private		static		final 	String[]   	MINS = getStringRange(0, 60);
	/**
	 * Row count read from the message when the panel is built.
	 */
	private		int		rowsInMessage = 0;
	/**
	 * Index of the last editable row; -1 means none, so editableRows + 1 is the editable row
	 * count.
	 */
	private		int		editableRows  = -1;
 	/**
 	 * Parallel widget arrays indexed by editable-row position, not by message row; each holds up
 	 * to 40 editable rows.
 	 */
 	private 	JComboBox[]	severity1 = new JComboBox[40]; 
    private 	JComboBox[]	severity2 = new JComboBox[40]; 
    private 	JComboBox[]	sevaff1 = new JComboBox[40]; 
    private 	JComboBox[]	sevaff2 = new JComboBox[40];
 	private 	JComboBox[]	hours = new JComboBox[40]; 
    private 	JComboBox[]	minutes = new JComboBox[40]; 
 	/**
 	 * Overwritten for each editable row, so after building it holds the last editable row's AID;
 	 * getModifiedMessage sends that one value for every row and as "AID".
 	 */
 	private 	String 		strAid = "";    
    /**
     * Alarm names of the editable rows, at the same indices as the widget arrays.
     */
    private String[] cond_type = new String[40];

	public	void	initialize(	final	INodeView 		aNodeView,
								final	IMessageWrapper 	aMessage	)
	{
		super.setupEditPanelCommon(	aNodeView, 
									aMessage	);
		// Must be set before getAttributePanel, which reads the rows from it.
		messageWrapper = (IInputAlarmConfigWrapper)aMessage;
		super.add(	getAttributePanel(	)	);
	}	


	public	IMessageWrapper	getModifiedMessage()
	{
		// Arrays are sized to the editable row count; with no editable rows they are empty and the
		// loop does nothing.
		String[]	sev1 = new String[ editableRows + 1 ];
		String[]	sev2 = new String[ editableRows + 1 ];
		String[]	saff1 = new String[ editableRows + 1 ];
		String[]	saff2 = new String[ editableRows + 1 ];
		String[]	time = new String[ editableRows + 1 ];
		String[]	aids = new String[ editableRows + 1 ];
		String[]	alarm_type = new String[ editableRows + 1 ];
		String[]	alm_cond = new String[ editableRows + 1 ];
		
		for ( int j = 0; j < (editableRows + 1); j++ ) {
			sev1[j] = (String) severity1[j].getSelectedItem();
			sev2[j] = (String) severity2[j].getSelectedItem();
			saff1[j] = (String) sevaff1[j].getSelectedItem();
			saff2[j] = (String) sevaff2[j].getSelectedItem();
			String hh = (String) hours[j].getSelectedItem();
			String mm = (String) minutes[j].getSelectedItem();
			// Rebuilds the "hours-minutes" form that getHour and getMin split, e.g. "6" and "15"
			// give "6-15".
			time[j] =  hh + "-" + mm;  
			aids[j] = strAid;
			alarm_type[j] = cond_type[j];
			// Every editable row's name contains one of the tested substrings, so this yields
			// "LOS", "AIS" or "ERROR", never "".
			alm_cond[j] = getAlarmCondition(cond_type[j]);
		}
		// With no editable rows the message is returned without any writes.
		if ( editableRows > -1 ){ 
			super.messageWrapper.setStringArray(	"InpAttrAlarmAid", aids);
			super.messageWrapper.setStringArray(	"InpAttrAlarm", alarm_type);
			super.messageWrapper.setStringArray(	"InpAttrSev1", sev1);
			super.messageWrapper.setStringArray(	"InpAttrSev2", sev2);
			super.messageWrapper.setStringArray(	"InpAttrServiceAffecting1", saff1);
			super.messageWrapper.setStringArray(	"InpAttrServiceAffecting2",	saff2	);
			super.messageWrapper.setStringArray(	"InpAttrTime",	time);
			super.messageWrapper.setStringArray(	"InpAttrAlarmCondition",	alm_cond);
			super.messageWrapper.setString(	"AID",	strAid	);
		}

		return super.messageWrapper;
	}

	
	private	void	addColumnHeaders(	final	JPanel[]	columns	)
	{
		columns[0].add(	WidgetFactory.createColumnHeadLabel(	"AID"	)	);
		columns[1].add(	WidgetFactory.createColumnHeadLabel(	"ALARM"	)	);
		columns[2].add(	WidgetFactory.createColumnHeadLabel(	"HRS"	)	);
		columns[3].add(	WidgetFactory.createColumnHeadLabel(	"MINS"	)	);
		columns[4].add(	WidgetFactory.createColumnHeadLabel(	"SEVERITY1"	)	);
		columns[5].add(	WidgetFactory.createColumnHeadLabel(	"SEVERITY2"	)	);
		columns[6].add(	WidgetFactory.createColumnHeadLabel(	"SERAFF1"	)	);
		columns[7].add(	WidgetFactory.createColumnHeadLabel(	"SERAFF2"	)	);		
	}


	public	String	getTitle()
	{
		return	TITLE;
	}
	
	private	JPanel	getAttributePanel()
	{

		final	int		numberOfColumns	= 8;
		rowsInMessage = messageWrapper.getNumberOfRows();
		// The grid is sized to the message rows plus three, which leaves room for the header row
		// above the data.
		final	int	rowsToCreate	= rowsInMessage + 3;
		JPanel[]	columns = WidgetFactory.createColumns(	numberOfColumns,
															rowsToCreate	);
		// Every column gets a one-pixel vertical gap; the cast assumes createColumns gives each
		// column a GridLayout.
		for (int col = 0 ; col < numberOfColumns; col++ ) {
			GridLayout	glo = (GridLayout)columns[col].getLayout();
			glo.setVgap( 1);
		}
		super.setTable(	columns	);

		JPanel	lAttributePanel = WidgetFactory.createNormalPanel();
		WidgetFactory.setColumns(	lAttributePanel,
									columns					);
		addColumnHeaders( columns );
		
		JPanel lReturnPanel = WidgetFactory.createNormalPanel();
		lReturnPanel.add(	lAttributePanel	);

		for ( int row = 0; row < messageWrapper.getNumberOfRows(); row++) {
			// A substring test, so any alarm name that contains one of these six codes anywhere
			// counts as editable.
			if ( (messageWrapper.getINP_ALARM_ATTR_ALARM(row)).indexOf("LOS") != -1 || 
					(messageWrapper.getINP_ALARM_ATTR_ALARM(row)).indexOf("AIS") != -1 ||
					(messageWrapper.getINP_ALARM_ATTR_ALARM(row)).indexOf("OOF") != -1 ||
					(messageWrapper.getINP_ALARM_ATTR_ALARM(row)).indexOf("CRC") != -1 ||
					(messageWrapper.getINP_ALARM_ATTR_ALARM(row)).indexOf("BPV") != -1 ||
					(messageWrapper.getINP_ALARM_ATTR_ALARM(row)).indexOf("ERR") != -1) {

				// Incremented before use so the first editable row lands at index 0.
				editableRows =  editableRows + 1;
				strAid = messageWrapper.getINP_ALARM_ATTR_AID(row);		
				columns[0].add(  WidgetFactory.createTPDisplayFieldLabel(strAid));
				
				cond_type[editableRows] = messageWrapper.getINP_ALARM_ATTR_ALARM(row);
				
				columns[1].add( WidgetFactory.createTPDisplayFieldLabel(cond_type[editableRows]));
	
				String Hr = getHour(messageWrapper.getINP_ALARM_ATTR_TIME(row));			
				String Min = getMin(messageWrapper.getINP_ALARM_ATTR_TIME(row));
				
				// Hour and minute come from splitting the stored time and are passed as the
				// combo's value. Both branches fill all eight columns, which keeps the columns
				// aligned row by row.
				hours[editableRows] = WidgetFactory.createComboBox("HOURS", HRS, Hr );
				columns[2].add(hours[editableRows]);
				minutes[editableRows] = WidgetFactory.createComboBox("MINS", MINS, Min);
				columns[3].add(minutes[editableRows]);
		 		severity1[editableRows] =  WidgetFactory.createComboBox("SEV1", LEVEL_CHOICES, messageWrapper.getINP_ALARM_ATTR_SEV1(row));
		 		columns[4].add(severity1[editableRows]);
		 		severity2[editableRows] =  WidgetFactory.createComboBox("SEV2", LEVEL_CHOICES, messageWrapper.getINP_ALARM_ATTR_SEV2(row));
		 		columns[5].add(severity2[editableRows]);
		 		sevaff1[editableRows] =  WidgetFactory.createComboBox("SERAFF1", SERAFF_CHOICES, messageWrapper.getINP_ALARM_ATTR_SAFF1(row));		
		 		columns[6].add(sevaff1[editableRows]);
		 		sevaff2[editableRows] =  WidgetFactory.createComboBox("SERAFF2", SERAFF_CHOICES, messageWrapper.getINP_ALARM_ATTR_SAFF2(row));		
		 		columns[7].add(sevaff2[editableRows]);	 		
			} else {						
				String aid = messageWrapper.getINP_ALARM_ATTR_AID(row);
				columns[0].add(  WidgetFactory.createTPDisplayFieldLabel(aid));
				columns[1].add( WidgetFactory.createTPDisplayFieldLabel(messageWrapper.getINP_ALARM_ATTR_ALARM(row)));
				columns[2].add(WidgetFactory.createTPDisplayFieldLabel(getHour(messageWrapper.getINP_ALARM_ATTR_TIME(row))));
				columns[3].add(WidgetFactory.createTPDisplayFieldLabel(getMin(messageWrapper.getINP_ALARM_ATTR_TIME(row))));
				columns[4].add(WidgetFactory.createTPDisplayFieldLabel(messageWrapper.getINP_ALARM_ATTR_SEV1(row)));
				columns[5].add(WidgetFactory.createTPDisplayFieldLabel(messageWrapper.getINP_ALARM_ATTR_SEV2(row)));		 		
				columns[6].add(WidgetFactory.createTPDisplayFieldLabel(messageWrapper.getINP_ALARM_ATTR_SAFF1(row)));		
				columns[7].add(WidgetFactory.createTPDisplayFieldLabel(messageWrapper.getINP_ALARM_ATTR_SAFF2(row)));	 		
			}
		}
		return	lReturnPanel;
	}
	
	/**
	 * Returns the first token of each dash-separated pair, with the last pair winning: "12-30"
	 * gives "12". Consecutive dashes count as one separator, and an empty string gives null.
	 */
	private String getHour (String	time) {  
		String hour = null;
        StringTokenizer st = new StringTokenizer(time, "-");
        
        while( st.hasMoreTokens() )
        {
            hour = st.nextToken();
            st.nextToken();
        }
	return (hour);		
	}
	/**
	 * Mirror of getHour that returns the second token of the last pair: "12-30" gives "30".
	 */
	private String getMin (String	time) {
		
		String min = null;
		StringTokenizer st = new StringTokenizer(time, "-");
		
		while( st.hasMoreTokens() )
		{
			st.nextToken();
			min = st.nextToken();
		}
	return (min);
	}
	
	/**
	 * Yields the strings "start" up to "finish - 1"; (0, 25) gives 25 entries.
	 */
	private static String[] getStringRange( int start, int finish )
    {

        String[]    lResult = new String[finish  - start ];

        for(   int ii = start;  ii < finish;  ii++ )
        {
            lResult[ ii - start  ] = String.valueOf( ii );
        }

        return  lResult;
    }

	/**
	 * Checks run in priority order, so a name containing both "LOS" and "AIS" maps to "LOS". OOF,
	 * CRC, BPV and ERR all map to "ERROR", and no match gives "".
	 */
	private String getAlarmCondition(String cond_type) 
	{
		String almCond="";
		
		if ( (cond_type).indexOf("LOS")!= -1) {
			almCond = "LOS";
		}else if ( (cond_type).indexOf("AIS")!= -1) {
			almCond = "AIS";
		}else if ( (((cond_type).indexOf("OOF")!= -1)) || (((cond_type).indexOf("CRC")!= -1)) ||
				(((cond_type).indexOf("BPV")!= -1)) || (((cond_type).indexOf("ERR")!= -1))  ) {
			almCond = "ERROR";
		} 
		
	return (almCond);		
	}
}
