package com.telvenix.dci.tsg3800.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.MessagePanelLayoutUtility;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tsg3800.ui.wrappers.IInputPortStatusWrapper;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Read-only grid of LOS, AIS, OOF, BPV and CRC error counts and clear counts from an input port
 * status message.
 */
public class ViewInputPortErrorCountsPanel extends AbstractDisplayPanel {
	// ****************************************************************************
	// * Instance Data
	// ****************************************************************************
	IInputPortStatusWrapper    messageWrapper  ;
	// ***************************************************************************
	// * Static Fields
	// ***************************************************************************
	private static final String TITLE          = "Error Counts";    
	/**
	 * These are also the row labels that buildScreenContents puts in column 0 of each data row.
	 */
	public final String PANEL_ERROR_COUNT = "Error Count";
	public final String PANEL_CLEAR_COUNT = "Clear Count";
	/**
	 * Filled once in createPanel. Row 0 holds the error counts and row 1 the clear counts.
	 */
	private String [][] allData;
	JComponent [][] readData;
	// ****************************************************************************
	// * Constructors
	// ****************************************************************************
	// ------------------------------------------------------
	// Default constructor that is used most of the time.
	// This constructor sets the name of the panel to be the
	// name expected (used when finding panels on a view).
	// ------------------------------------------------------
	public ViewInputPortErrorCountsPanel (INodeView aNodeView,
			IInputPortStatusWrapper aMessage) {        
		this(aNodeView,aMessage,"ReadOnly"); 
	}  
	// --------------------------------------------------
	// Default constructor that allows the panel to have
	// a non-default name.  This should really only be
	// used if you want to have 2 or more of the same
	// panels within 1 view to differentiate between them
	// --------------------------------------------------
	public ViewInputPortErrorCountsPanel (INodeView aNodeView,
			IInputPortStatusWrapper aMessage,
			String aName) {
		super(aNodeView,aMessage,aName);
		messageWrapper = aMessage;
		createPanel();
	}
	// ****************************************************************************
	// * Create the display panel (6x2 table of framer components)
	// ****************************************************************************
	private void createPanel() {
		JPanel lcontentContainer = WidgetFactory.createNormalPanel();  
		super.add(lcontentContainer);   
		// The first heading is null because column 0 holds the row labels. The other headings must
		// stay in the same order as the values in buildScreenContents.
		String [] lHeadings = { null,
				"LOS (Secs)",
				"AIS (Secs)",
				"OOF (Events)",
				"BPV (Events)",
				"CRC (Events)"}; 
		// The data is built before the grid, because getReadData turns it into the components the
		// grid lays out.
		allData = buildScreenContents();    
		JComponent [] lHeaders = MessagePanelLayoutUtility.getColumnHeads(lHeadings);    
		readData = MessagePanelLayoutUtility.getReadData(allData, true);   
		// The grid is added to this panel itself, after the empty container added above.
		add(MessagePanelLayoutUtility.createCannedGridBagX(lHeaders, readData, null));
	}
	/**
	 * This method builds the label and data combination for the view using the 
	 *  wrapper and returns a 2x6 array of strings  
	 */
	public String [][] buildScreenContents() { 
		// Two rows of six cells each, a row label followed by five values. For example: {"Error
		// Count", LOS, AIS, OOF, BPV, CRC}.
		String [][] returnData = new String[2][6];
		String [] dataErrorCounts;
		String [] dataClearCounts;
		int dataRowCount = 0;
		dataErrorCounts  = new String [] {  PANEL_ERROR_COUNT,
				messageWrapper.getLosErrorCount(),
				messageWrapper.getAisErrorCount(),
				messageWrapper.getOofErrorCount(),
				messageWrapper.getBpvErrorCount(),
				messageWrapper.getCrcErrorCount()
		}; 
		dataClearCounts   = new String [] {  PANEL_CLEAR_COUNT,  
				messageWrapper.getLosClearCount(),
				messageWrapper.getAisClearCount(),
				messageWrapper.getOofClearCount(),
				messageWrapper.getBpvClearCount(),
				messageWrapper.getCrcClearCount()
		};
		// dataRowCount goes 0 then 1, so error counts always land in row 0 and clear counts in row
		// 1.
		returnData[dataRowCount++]   = dataErrorCounts  ;    
		returnData[dataRowCount++]   = dataClearCounts  ; 
		return returnData;   
	}
	// ****************************************************************************
	// * Return the Title of the Panel
	// **************************************************************************** 
	public String getTitle() {        
		return    TITLE;                
	}
}
