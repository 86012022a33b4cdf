/*
 * Lays out a retimer port summary as a grid with one column per AID. Column 0 gets sixteen fixed
 * row labels, and each further column gets one AID followed by that AID's values in the same row
 * order. Every value array from the wrapper is indexed first by AID position, so column k (from 1)
 * reads entry k-1 of each array. The constructor must store the wrapper before building the grid,
 * because the build step reads it.
 */
package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tp.ui.wrappers.IRetimerPortsSummaryWrapper;

import javax.swing.JPanel;

/**
 * Class that displays the retimer port status summary retrieve message.
 *
 */

public class ViewRetimerPortsSummaryPanel extends AbstractDisplayPanel{

    /**
     * Set by the constructor before createPanel runs; createPanel reads all the AIDs and per-AID
     * value arrays through it.
     */
    IRetimerPortsSummaryWrapper messageWrapper;

    /**
     * Returned by getTitle.
     */
    private static final String TITLE = "Retimer Ports Status Summary";
    private static final String BLANK_TITLE = "";
    private static final String AID_TITLE	 	    	        = "AID: ";
    private static final String CH_1_STATE_TITLE            = "Channel 1 State: ";
    private static final String CH_2_STATE_TITLE            = "Channel 2 State: ";
    private static final String CH_1_STATUS_TITLE           = "Channel 1 Status: ";
    private static final String CH_2_STATUS_TITLE           = "Channel 2 Status: ";
    private static final String CH_1_LBO_TITLE              = "Line Buildout 1:";
    private static final String CH_2_LBO_TITLE              = "Line Buildout 2:";
    private static final String CH_1_FREEFLT_TITLE          = "Free-run Fault 1:";
    private static final String CH_2_FREEFLT_TITLE          = "Free-run Fault 2:";
    private static final String CH_1_HOLDFLT_TITLE          = "Holdover Fault 1:";
    private static final String CH_2_HOLDFLT_TITLE          = "Holdover Fault 2:";
    private static final String CH_1_SLIPCHG_TITLE          = "Slip Threshold 1:";
    private static final String CH_2_SLIPCHG_TITLE          = "Slip Threshold 2:";
    private static final String CH_1_CKTID_TITLE            = "Port name 1:";
    private static final String CH_2_CKTID_TITLE            = "Port name 2:";
    private static final String HI_ALARM_TITLE              = "Highest Alarm:";

    /**
     * Constructor
     *
     * @param aNodeView the view containing this panel
     * @param aMessage the message wrapper containing the
     *                 data
     * @param aName the name of the panel.  If this is a display panel,
     *              and there is no unique editor, aName will be used to build
     *              retrieve message comand string.
     */
    public ViewRetimerPortsSummaryPanel(INodeView aNodeView, IRetimerPortsSummaryWrapper aMessage,
            String aName){
        // The base class gets the wrapper and name first; the grid is built only after this
        // returns.
        super(aNodeView, aMessage, aName);
        // Must be assigned before createPanel, which dereferences it on its first line.
        messageWrapper = aMessage;
        createPanel();
    }

    /**
     * Constructor.  Assigns a default command name to use to
     * re-retrieve the data when a refresh occurs.
     * @param aNodeView the view containing this panel
     * @param aMessage the message wrapper containing the
     *                 data
     */
   public ViewRetimerPortsSummaryPanel(INodeView aNodeView, IRetimerPortsSummaryWrapper aMessage){
       // Delegates with "ReadOnly" as the panel name.
       this(aNodeView, aMessage, "ReadOnly");
   }

    // Create the top level panel that contains the individual panels that comprise
    // each displayable item.
    private void createPanel(){

        // Gives the number of data columns; every array below must hold at least this many outer
        // entries, or the per-AID loops index past their end.
        String mAidArray[] = messageWrapper.getAid();
        String mCardStatusArray[][] = messageWrapper.getCardStatus();
        String mCardStateArray[][] = messageWrapper.getCardState();
        String mCardLboArray[][] = messageWrapper.getCardLineBuildOut();
        String mCardFreeFltArray[][] = messageWrapper.getCardFreeFlt();
        String mCardHoldFltArray[][] = messageWrapper.getCardHoldFlt();
        String mCardSlipThresholdArray[][] = messageWrapper.getCardSlipThreshold();
        String mCardCktidArray[][] = messageWrapper.getCardCktid();
        // Holds one value per AID rather than a sub-array, so each column gets exactly one
        // highest-alarm cell.
        String mCardHighestAlarmArray[] = messageWrapper.getCardHighestAlarm();

        // Create columns to hold the label column
        JPanel[] mColumns = WidgetFactory.createColumns(mAidArray.length + 1,
                16);
        // The array holds references to the column panels, so labels added to them below still
        // show after the table is handed to the base class. The second createColumns argument, 16,
        // equals the number of labels placed in column 0.
        super.setTable(mColumns);

        // These labels are added in the same order the value loops append cells: status pairs
        // before state pairs. Reordering either side shifts every value under the wrong label.
        mColumns[0].add(WidgetFactory.createDisplayLabel(AID_TITLE));
        mColumns[0].add(WidgetFactory.createDisplayLabel(CH_1_STATUS_TITLE));
        mColumns[0].add(WidgetFactory.createDisplayLabel(CH_2_STATUS_TITLE));
        mColumns[0].add(WidgetFactory.createDisplayLabel(CH_1_STATE_TITLE));
        mColumns[0].add(WidgetFactory.createDisplayLabel(CH_2_STATE_TITLE));
        mColumns[0].add(WidgetFactory.createDisplayLabel(CH_1_LBO_TITLE));
        mColumns[0].add(WidgetFactory.createDisplayLabel(CH_2_LBO_TITLE));
        mColumns[0].add(WidgetFactory.createDisplayLabel(CH_1_FREEFLT_TITLE));
        mColumns[0].add(WidgetFactory.createDisplayLabel(CH_2_FREEFLT_TITLE));
        mColumns[0].add(WidgetFactory.createDisplayLabel(CH_1_HOLDFLT_TITLE));
        mColumns[0].add(WidgetFactory.createDisplayLabel(CH_2_HOLDFLT_TITLE));
        mColumns[0].add(WidgetFactory.createDisplayLabel(CH_1_SLIPCHG_TITLE));
        mColumns[0].add(WidgetFactory.createDisplayLabel(CH_2_SLIPCHG_TITLE));
        mColumns[0].add(WidgetFactory.createDisplayLabel(CH_1_CKTID_TITLE));
        mColumns[0].add(WidgetFactory.createDisplayLabel(CH_2_CKTID_TITLE));
        mColumns[0].add(WidgetFactory.createDisplayLabel(HI_ALARM_TITLE));

        // Display all AIDs
        for(int i=0; i<mAidArray.length; i++){
            // Each AID is the top cell of its own column, beside the "AID: " label. With three
            // AIDs, columns 1 to 3 get AID[0] to AID[2].
            mColumns[i+1].add(WidgetFactory.createDisplayLabel(mAidArray[i]));
        }

        // Starts at 1 because column 0 holds the labels, so array index aidCol-1 selects this
        // AID's data. For example, aidCol 2 reads mCardStatusArray[1].
        for(int aidCol=1; aidCol<=mAidArray.length; aidCol++){

            // Each category appends as many cells as its sub-array holds. The rows line up with
            // the sixteen labels only when every category has two entries: AID, plus 7 pairs (14
            // cells), plus highest alarm, makes 16.
            for (int i=0; i<mCardStatusArray[aidCol-1].length; i++){
                mColumns[aidCol].add(WidgetFactory.createDisplayFieldLabel(mCardStatusArray[aidCol-1][i]));
            }

            for (int i=0; i<mCardStateArray[aidCol-1].length; i++){
                mColumns[aidCol].add(WidgetFactory.createDisplayFieldLabel(mCardStateArray[aidCol-1][i]));
            }

            for (int i=0; i<mCardLboArray[aidCol-1].length; i++){
                mColumns[aidCol].add(WidgetFactory.createDisplayFieldLabel(mCardLboArray[aidCol-1][i]));
            }

            for (int i=0; i<mCardFreeFltArray[aidCol-1].length; i++){
                mColumns[aidCol].add(WidgetFactory.createDisplayFieldLabel(mCardFreeFltArray[aidCol-1][i]));
            }

            for (int i=0; i<mCardHoldFltArray[aidCol-1].length; i++){
                mColumns[aidCol].add(WidgetFactory.createDisplayFieldLabel(mCardHoldFltArray[aidCol-1][i]));
            }

            for (int i=0; i<mCardSlipThresholdArray[aidCol-1].length; i++){
                mColumns[aidCol].add(WidgetFactory.createDisplayFieldLabel(mCardSlipThresholdArray[aidCol-1][i]));
            }

            for (int i=0; i<mCardCktidArray[aidCol-1].length; i++){
                mColumns[aidCol].add(WidgetFactory.createDisplayFieldLabel(mCardCktidArray[aidCol-1][i]));
            }

            // Closes the column with the single highest-alarm value, matching the last label.
            mColumns[aidCol].add(WidgetFactory.createDisplayFieldLabel(mCardHighestAlarmArray[aidCol-1]));

        }

    }

    /**
     * Gets the Title of the Panel
     * @return the panel Title
     */
    public String getTitle(){
        // Fixed text, whichever constructor was used.
        return TITLE;
    }

}
