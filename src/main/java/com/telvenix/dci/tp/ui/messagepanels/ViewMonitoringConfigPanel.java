/*
 * Builds a read-only grid that shows, for each of four sources, seven monitoring values taken from
 * the wrapper and the name of the mask those values match. The constructor stores the wrapper and
 * then fills the table through createPanel. Every column receives exactly six cells: two header
 * rows, then one row per source in SOURCE_NAME order. Blank cells are used wherever a source has
 * no data, so the rows stay aligned. arrayIsTheSame does the mask lookup by comparing a source's
 * value strings against each row of MASK_TABLE.
 */
package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tp.ui.wrappers.IMonitoringConfigWrapper;

import javax.swing.JPanel;

/************************************************************************
 * This class generates the UI to display Monitoring Configuration data in
 * a human readable form.
 ************************************************************************/
public class ViewMonitoringConfigPanel extends AbstractDisplayPanel implements IPanel {

    /**
     * Set by the constructor before createPanel runs, because createPanel reads it to fetch each
     * source's data.
     */
    IMonitoringConfigWrapper messageWrapper = null;
    private static final String TITLE =
        "Monitoring Configuration";
    private static final String COMMAND_NAME =
        "EditMonitoringConfigPanel";
    private static final String GPS_TITLE =
        "GPS";
    private static final String PRS_TITLE =
        "PRS";
    private static final String INP1_TITLE =
        "INP1";
    private static final String INP2_TITLE =
        "INP2";
    private static final String MTIE1_TITLE =
        "MTIE1";
     private static final String MTIE5_TITLE =
        "MTIE5";
     private static final String MTIE10_TITLE =
        "MTIE10";
     private static final String MTIE50_TITLE =
        "MTIE50";
     private static final String MTIE100_TITLE =
        "MTIE100";
     private static final String MTIE500_TITLE =
        "MTIE500";
     private static final String FFOFF60_TITLE =
        "FFOFF60";
     private static final String MASK_TITLE =
        "Mask Definition";
     private static final String NS_TITLE =
        "(ns)";
     private static final String PSPS_TITLE =
        "(pS/S)";

     private static final int NUM_SOURCES = 4;
     /**
      * Keys passed to getData, in the same order as the GPS, PRS, INP1 and INP2 row labels of
      * column 0, so index i selects both the key and the row.
      */
     private static final String[] SOURCE_NAME =
         {"PmGps","PmPrs","PmInp1","PmInp2"};
     /**
      * Counts the seven value columns plus the mask-name column; column 0, holding the source
      * names, is the extra one added in createColumns.
      */
     private static final int NUM_COLUMNS = 8;
     private static final int NUM_MASKS = 8;
     /**
      * Each row holds seven strings in the order of value columns 1 to 7, and row k is named by
      * MASK_NAME[k]. A match needs the strings to be textually equal, so "150" and "150.0" would
      * not match.
      */
     private static final String[][] MASK_TABLE = {
         {"10000",	"50000",	"100000",	"500000",	"1000000",	"5000000",	"10000000"},
         {"150",		"150",		"150",		"150",		"150",		"155",		"50000"},
         {"10",		"10",		"12",		"25",		"39",		"155",		"1000"},
         {"302",		"312",		"325",		"325",		"550",		"1002",		"12000"},
         {"600",		"1000",		"1000",		"1000",		"1000",		"1002",		"370000"},
         {"25",		"25",		"25",		"25",		"39",		"155",		"1000"},
         {"750",		"750",		"1000",		"2000",		"2000",		"2000",		"2900"},
         {"302",		"312",		"325",		"425",		"1000",		"1000",		"1000"}};
     /**
      * Has one more entry than MASK_TABLE has rows; the last entry, at index NUM_MASKS, is shown
      * when no row matches.
      */
     private static final String[] MASK_NAME =
         {"DEFAULT","GPS-R","PRS","DS1","OCN","PRC","TYPEI","TYPEII", "USER"};

    /************************************************************************
     * Constructor.
     * @param aNodeView the node view associated with this panel.
     * @param aMessage the Monitoring Configuration message wrapper.
     * @param aName the name of the panel command.
     ************************************************************************/
    public ViewMonitoringConfigPanel(
        INodeView aNodeView,
        IMonitoringConfigWrapper aMessage,
        String aName) {
        super(aNodeView,aMessage,aName);
        // Must follow the super call and precede createPanel, which dereferences this field.
        messageWrapper = aMessage;
        createPanel();
    }

    /************************************************************************
     * Constructor.
     * @param aNodeView the node view associated with this panel.
     * @param aMessage the Monitoring Configuration message wrapper.
     ************************************************************************/
    public ViewMonitoringConfigPanel(
        INodeView aNodeView,
        IMonitoringConfigWrapper aMessage){
        // Falls back to COMMAND_NAME as the panel command name.
        this(aNodeView,aMessage,COMMAND_NAME);

    }

	/**
	 * Returns true only when both arrays are non-null, have the same length and hold pairwise
	 * equal strings. A null element on either side, even if both are null, gives false. Because
	 * lengths must agree, source data with more or fewer than seven entries never matches a mask.
	 */
	private boolean arrayIsTheSame(String[] firstStr, String[] secondStr) {
		if (firstStr == null || secondStr == null)
			return false;
		if (firstStr.length != secondStr.length)
			return false;
		for (int i=0;i<firstStr.length; i++){
			if (firstStr[i]==null || secondStr[i] == null)
				return false;
			if (firstStr[i].equals(secondStr[i]) == false)
				return false;
		}
		return true;
	}


    /************************************************************************
     * The table is composed of columns which contain labels.
     * The first column has the source names, each following column
     * has one measurement value per source, and the last column
     * shows the name of the mask matching the source's values.
     ************************************************************************/
    private void createPanel()
    {

        // NUM_COLUMNS+1 gives 9 columns, and NUM_SOURCES+2 gives 6 rows: two header rows and one
        // row per source.
        JPanel[] aColumns =
            WidgetFactory.createColumns(NUM_COLUMNS+1,NUM_SOURCES+2);
        super.setTable(aColumns);

        // Two blank cells keep column 0 in step with the two-line headers (name and unit) of the
        // other columns.
        aColumns[0].add(
            WidgetFactory.createDisplayLabel(""));
        aColumns[0].add(
        		WidgetFactory.createDisplayLabel(""));
        aColumns[0].add(
            WidgetFactory.createDisplayLabel(GPS_TITLE));
        aColumns[0].add(
            WidgetFactory.createDisplayLabel(PRS_TITLE));
        aColumns[0].add(
            WidgetFactory.createDisplayLabel(INP1_TITLE));
        aColumns[0].add(
            WidgetFactory.createDisplayLabel(INP2_TITLE));

        aColumns[1].add(
            WidgetFactory.createDisplayLabel(MTIE1_TITLE));
        aColumns[1].add(
        		WidgetFactory.createDisplayLabel(NS_TITLE));
        aColumns[2].add(
            WidgetFactory.createDisplayLabel(MTIE5_TITLE));
        aColumns[2].add(
        		WidgetFactory.createDisplayLabel(NS_TITLE));
        aColumns[3].add(
            WidgetFactory.createDisplayLabel(MTIE10_TITLE));
        aColumns[3].add(
        		WidgetFactory.createDisplayLabel(NS_TITLE));
        aColumns[4].add(
            WidgetFactory.createDisplayLabel(MTIE50_TITLE));
        aColumns[4].add(
        		WidgetFactory.createDisplayLabel(NS_TITLE));
        aColumns[5].add(
            WidgetFactory.createDisplayLabel(MTIE100_TITLE));
        aColumns[5].add(
        		WidgetFactory.createDisplayLabel(NS_TITLE));
        aColumns[6].add(
            WidgetFactory.createDisplayLabel(MTIE500_TITLE));
        aColumns[6].add(
        		WidgetFactory.createDisplayLabel(NS_TITLE));
        aColumns[7].add(
            WidgetFactory.createDisplayLabel(FFOFF60_TITLE));
        aColumns[7].add(
        		WidgetFactory.createDisplayLabel(PSPS_TITLE));
        // The mask column's second header cell is blank because a mask name has no unit.
        aColumns[NUM_COLUMNS].add(
            WidgetFactory.createDisplayLabel(MASK_TITLE));
        aColumns[NUM_COLUMNS].add(
        		WidgetFactory.createDisplayLabel(""));

        String[] lData = null;
        for (int i = 0; i < NUM_SOURCES; i++){
        	// A null result means the source has no data and takes the blank-row branch below.
        	lData = messageWrapper.getData(SOURCE_NAME[i]);
        	if (lData != null) {
        		// Reads lData[0] to lData[6], so non-null data must have at least seven entries or
        		// this loop throws.
        		for (int j = 0; j < NUM_COLUMNS - 1; j++){
        			aColumns[j+1].add(
        					WidgetFactory.createDisplayFieldLabel(lData[j]));
        		}
        		int k;
        		for (k=0; k < NUM_MASKS; k++) {
        			// For example, data {"150","150","150","150","150","155","50000"} fails row 0
        			// and matches row 1, so "GPS-R" is shown and the break leaves k at 1.
        			if (arrayIsTheSame(lData, MASK_TABLE[k])) {
        				aColumns[NUM_COLUMNS].add(
        					WidgetFactory.createDisplayFieldLabel(MASK_NAME[k]));
        				break;
        			}
        		}
        		// k reaches NUM_MASKS only when the loop ends without a break, that is, when no
        		// row matched, so MASK_NAME[8] is shown.
        		if (k >= NUM_MASKS){
        			aColumns[NUM_COLUMNS].add(
        					WidgetFactory.createDisplayFieldLabel(MASK_NAME[NUM_MASKS]));
        		}
        	}
        	else {
        		// Display Data Not Available
        		for (int j = 0; j < NUM_COLUMNS; j++){
        			// j runs from 0 to 7, so columns 1 to 8 each get a blank, including the mask
        			// column, which keeps the row count equal in all columns.
        			aColumns[j+1].add(
        					WidgetFactory.createDisplayFieldLabel(""));
        		}        		
        	}
        }
    }
    
    @Override
    public String getTitle() {
        return TITLE;
    }
}
