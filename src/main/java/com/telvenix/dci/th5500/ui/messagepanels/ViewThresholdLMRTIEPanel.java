/*
 * Shows a read-only grid of threshold settings for eight LMRTIE intervals, from "1S" to "24H",
 * with six columns per row. Construction stores the input threshold message wrapper and then runs
 * createPanel. createPanel registers the column panels, gives each a two-line heading and fills
 * one cell per column for every interval. Each value is fetched from the wrapper with a key built
 * per row.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.th5500.ui.wrappers.IInputThresholdMessageWrapper;

import javax.swing.JPanel;

/**
 ViewThresholdLMRTIE: displays the LMRTIE threshold settings.
 */
public class ViewThresholdLMRTIEPanel extends AbstractDisplayPanel implements ITIMEHUB5500 {

	/** The inputs message */
	IInputThresholdMessageWrapper messageWrapper;
    
    /** Title for this panel */
    private static final String TITLE = "LMRTIE";
    
    
    /** Labels for columns */
    private static final String BLANK_TITLE = "";
    
    /**
     * Headings come in pairs: the plain constant goes in the top heading row and its _2 partner
     * goes under it in the same column.
     */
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
    
    
    /**
	 * @param aNodeView
	 * @param aMessage
	 * @param aName
	 */
	public ViewThresholdLMRTIEPanel(INodeView aNodeView, IInputThresholdMessageWrapper aMessage, String aName) {
		super(aNodeView, aMessage, aName);
		// The field has to be assigned before createPanel, since every row of the grid is read
		// through it.
		messageWrapper  = aMessage;
		createPanel();
	}
    
	
	/**
	 * @param aNodeView
	 * @param aMessage
	 */
	public ViewThresholdLMRTIEPanel(INodeView aNodeView, IInputThresholdMessageWrapper aMessage) {
		// Delegates with a fixed panel name, so the grid is built exactly as by the three-argument
		// constructor.
		this(aNodeView, aMessage, "EditThresholdLMRTIEPanel");
	}
	
    
    
    /**
     * This private method creates the columns of the table
     */
    private void createPanel() {
    
    	/** First, create the columns */
    	JPanel[] columns   = WidgetFactory.createColumns(6,10);
    	// The panels reach setTable before they hold any label, and later adds fill these same
    	// objects. The 6 is the number of columns used below, and the 10 equals 2 heading cells
    	// plus the 8 interval rows.
    	super.setTable(columns);
    	
    	/** Now Add headings */
		columns[0].add(WidgetFactory.my_createDisplayLabel(BLANK_TITLE));
		// Column 0 has no heading text, so two blanks keep its captions aligned with the data rows
		// beside it.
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
		
    	
		/***************************************************************
		 * The lmrtie Thresholds
		 **************************************************************/
    	String[] paramsMRTIE    = {
    			"1S",
    			"1M",
    			"15M",
    			"30M",
    			"1H",
    			"2H",
    			"8H",
    			"24H"};
    	String param;
    	/** For each line of LMRTIE */
    	for (int p=0;p<paramsMRTIE.length;p++) {
    		// For example, p = 7 gives the key "LMRTIE-24H" and the caption "24H :". Each pass
    		// puts one cell in all six columns, which keeps every row aligned.
    		param = "LMRTIE-"+paramsMRTIE[p];
    		columns[0].add(WidgetFactory.createDisplayLabel(paramsMRTIE[p]+" :"));
			// Columns 1 to 5 take getCRI, getTHR, getRPT, getPM and getGOOD in that order,
			// matching the heading order above.
			columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCRI(param)));
			columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getTHR(param)));
			columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getRPT(param)));
			columns[4].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPM(param)));
			columns[5].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getGOOD(param)));
    	}
    }
	
    
    /**
     * This method returns the title in the tabbed pane
     */
    @Override
    public String getTitle() {
        // Returns a fixed constant.
        return TITLE;
    }   
    
    	
}
