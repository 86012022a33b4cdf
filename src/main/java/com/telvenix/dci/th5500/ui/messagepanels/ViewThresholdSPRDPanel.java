/*
 * Shows a read-only grid of threshold settings for six SPREAD intervals, from "3S" to "3072S",
 * with four columns per row. It reads from a monitoring config message wrapper, and only three
 * values per row are shown. The constructor stores that wrapper and calls createPanel. createPanel
 * adds two heading rows, then one caption and three value cells for each interval.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.th5500.ui.wrappers.IMonitoringConfigMessageWrapper;

import javax.swing.JPanel;

/**
 ViewThresholdSPRD: displays the SPREAD threshold settings.
 */
public class ViewThresholdSPRDPanel extends AbstractDisplayPanel implements ITIMEHUB5500 {

	/** The monitoring config message */
	IMonitoringConfigMessageWrapper messageWrapper;
    
    /** Title for this panel */
    private static final String TITLE = "SPREAD";
    
    
    /** Labels for columns */
    private static final String BLANK_TITLE = "";
    
       
    /**
     * Each heading pairs this constant in the upper row with its _2 partner in the lower row of
     * the same column.
     */
    private static final String THRESHOLD_TITLE = "Threshold";
    private static final String THRESHOLD_TITLE_2 = "(nsec)";
    
    private static final String REPORTCROSSINGS_TITLE = "Report";
    private static final String REPORTCROSSINGS_TITLE_2 = "Crossings";
    
    private static final String INCLUDEINAUTOUPLOAD_TITLE = "Include in";
    private static final String INCLUDEINAUTOUPLOAD_TITLE_2 = "Auto-Upload";
   
           
    
    /**
	 * @param aNodeView
	 * @param aMessage
	 * @param aName
	 */
	public ViewThresholdSPRDPanel(INodeView aNodeView, IMonitoringConfigMessageWrapper aMessage, String aName) {
		super(aNodeView, aMessage, aName);
		// Needs to precede createPanel, which reads messageWrapper for each row.
		messageWrapper  = aMessage;
		createPanel();
	}
    
	
	/**
	 * @param aNodeView
	 * @param aMessage
	 */
	public ViewThresholdSPRDPanel(INodeView aNodeView, IMonitoringConfigMessageWrapper aMessage) {
		// Passes a fixed panel name to the three-argument constructor.
		this(aNodeView, aMessage, "EditThresholdSPRDPanel");
	}
	
    
    
    /**
     * This private method creates the columns of the table
     */
    private void createPanel() {
    
    	/** First, create the columns */
    	JPanel[] columns   = WidgetFactory.createColumns(4,8);
    	// The panels are registered before being filled, and later adds go into the same objects.
    	// The 4 matches the columns indexed below, and the 8 equals 2 headings plus 6 rows.
    	super.setTable(columns);
    	
    	/** Now Add headings */
		columns[0].add(WidgetFactory.my_createDisplayLabel(BLANK_TITLE));
		// Blank headings in column 0 keep the captions aligned with the value rows.
		columns[0].add(WidgetFactory.my_createDisplayLabel(BLANK_TITLE));
				
		columns[1].add(WidgetFactory.my_createDisplayLabel(THRESHOLD_TITLE));
		columns[1].add(WidgetFactory.my_createDisplayLabel(THRESHOLD_TITLE_2));
		   	
		columns[2].add(WidgetFactory.my_createDisplayLabel(REPORTCROSSINGS_TITLE));
		columns[2].add(WidgetFactory.my_createDisplayLabel(REPORTCROSSINGS_TITLE_2));
		
		columns[3].add(WidgetFactory.my_createDisplayLabel(INCLUDEINAUTOUPLOAD_TITLE));
		columns[3].add(WidgetFactory.my_createDisplayLabel(INCLUDEINAUTOUPLOAD_TITLE_2));
		
    	
		/***************************************************************
		 * The sprd Thresholds
		 **************************************************************/
    	String[] paramsFFOFF    = {
    			"3S",
    			"12S",
    			"48S",
    			"192S",
    			"768S",
    			"3072S"};
    	String param;
    	/** For each line of SPRD */
    	for (int p=0;p<paramsFFOFF.length;p++) {
    		// For example, p = 3 gives the key "SPRD-192S" and the caption "192S :". Every pass
    		// adds one cell to each of the four columns.
    		param = "SPRD-"+paramsFFOFF[p];
    		columns[0].add(WidgetFactory.createDisplayLabel(paramsFFOFF[p]+" :"));
						
			// getTHR, getRPT and getPM fill columns 1 to 3 in heading order; this panel has no
			// columns for getCRI or getGOOD.
			columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getTHR(param)));
			columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getRPT(param)));
			columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPM(param)));
			
    	}
    }
	
    
    /**
     * This method returns the title in the tabbed pane
     */
    @Override
    public String getTitle() {
        // Returns the fixed constant.
        return TITLE;
    }   
    
    	
}
