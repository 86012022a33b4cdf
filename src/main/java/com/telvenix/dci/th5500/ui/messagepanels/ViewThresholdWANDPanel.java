/*
 * Lays out a read-only grid of threshold settings for WAND: six columns, each headed by two label
 * lines, then one row per interval from 1S to 24H. For each interval the first column gets the
 * interval label and the other five get values fetched from the input threshold wrapper under the
 * key "WAND-<interval>". The whole grid is built inside the constructor, so the wrapper must
 * already hold its data when the panel is created.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.th5500.ui.wrappers.IInputThresholdMessageWrapper;

import javax.swing.JPanel;


public class ViewThresholdWANDPanel extends AbstractDisplayPanel implements ITIMEHUB5500
{	
	//*****************************************************************
	//Objects, Pointers And Primitives Definitions
	//*****************************************************************
	IInputThresholdMessageWrapper 	messageWrapper;

	//Labels used by method to fill JPanel array
	private static final String	TITLE = "WAND";
	private static final String BLANK_TITLE = "";
	private static final String USEFORQUALIFYING_TITLE = "Use for";
	private static final String USEFORQUALIFYING_TITLE_2 = "Qualifying";
	private static final String THRESHOLD_TITLE = "Threshold";
	private static final String THRESHOLD_TITLE_2 = "(nsec)";
	private static final String REPORTCROSSINGS_TITLE = "Report";
	private static final String REPORTCROSSINGS_TITLE_2 = "Crossings";
	private static final String INCLUDEINAUTOUPLOAD_TITLE = "Include in";
	private static final String INCLUDEINAUTOUPLOAD_TITLE_2 = "Auto-Upload";
	private static final String GOODMEASREQUIRED_TITLE = "Good Meas";
	private static final String GOODMEASREQUIRED_TITLE_2 = "Required";
	//*****************************************************************
	//Constructors
	//*****************************************************************



	public ViewThresholdWANDPanel(
		INodeView aNodeView,
		IInputThresholdMessageWrapper aMessage,
		String aName)
	{
		// The wrapper is stored before createPanel runs because createPanel reads every value from
		// it.
		super(aNodeView, aMessage, aName);
		messageWrapper = aMessage;
		createPanel();
	}

	public ViewThresholdWANDPanel(
		INodeView aNodeView,
		IInputThresholdMessageWrapper aMessage)
	{
		// Uses the panel name "EditThresholdWANDPanel" when the caller gives none.
		this(aNodeView, aMessage, "EditThresholdWANDPanel");
	}

	private void createPanel()
	{   

		//Local JPanel Array, gets passed to setTable
		JPanel[] columns	= WidgetFactory.createColumns(6, 10);
        // The second argument to createColumns, 10, equals the two heading rows plus the eight
        // intervals below.
        super.setTable(columns);

        //Labels for MRTI Panel, portion gets repeated below for values
		columns[0].add(WidgetFactory.my_createDisplayLabel(BLANK_TITLE));
		// Two blank headings in column 0 keep its interval labels level with the two-line headings
		// of the five value columns.
		columns[0].add(WidgetFactory.my_createDisplayLabel(BLANK_TITLE));	
		columns[1].add(WidgetFactory.my_createDisplayLabel(USEFORQUALIFYING_TITLE));
		columns[1].add(WidgetFactory.my_createDisplayLabel(USEFORQUALIFYING_TITLE_2));	
		columns[2].add(WidgetFactory.my_createDisplayLabel(THRESHOLD_TITLE));
		columns[2].add(WidgetFactory.my_createDisplayLabel(THRESHOLD_TITLE_2));	
		columns[3].add(WidgetFactory.my_createDisplayLabel(REPORTCROSSINGS_TITLE));
		columns[3].add(WidgetFactory.my_createDisplayLabel(REPORTCROSSINGS_TITLE_2));	
		columns[4].add(WidgetFactory.my_createDisplayLabel(INCLUDEINAUTOUPLOAD_TITLE));
		columns[4].add(WidgetFactory.my_createDisplayLabel(INCLUDEINAUTOUPLOAD_TITLE_2));	
		columns[5].add(WidgetFactory.my_createDisplayLabel(GOODMEASREQUIRED_TITLE));
		columns[5].add(WidgetFactory.my_createDisplayLabel(GOODMEASREQUIRED_TITLE_2));	
        
		
        // Each entry adds one row to every column, in this top-to-bottom order, so a change here
        // also changes the row count assumed above.
        String []paramsMRTIE = {"1S","1M","15M","30M",
								"1H","2H","8H","24H"};

		//Fill the Panedata to display data
        for( int p=0; p<paramsMRTIE.length; p++ )
        {
        	// For example, the first pass builds the key "WAND-1S" and labels the row "1S :".
        	// Every column gets exactly one component per pass, which keeps the rows aligned.
        	String key = "WAND-"+paramsMRTIE[p];
        	columns[0].add(WidgetFactory.createDisplayLabel(paramsMRTIE[p]+" :"));
			// Columns 1 to 5 take, in order, the CRI, THR, RPT, PM and GOOD values for the same
			// key, matching the headings added above.
			columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCRI(key)));
			columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getTHR(key)));
			columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getRPT(key)));
			columns[4].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPM(key)));
			columns[5].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getGOOD(key)));
		}
	}

	public String getTitle()
	{
		return(TITLE);
	}
}
