package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tp.ui.wrappers.IRetimerPortStatusWrapper;

import javax.swing.JPanel;

/**
 * Class that displays the retimer port status retrieve message.
 *
 */

public class ViewRetimerPortStatusPanel extends AbstractDisplayPanel{

    /**
     * Set in the constructor before createPanel runs, because createPanel reads every value from
     * it.
     */
    IRetimerPortStatusWrapper messageWrapper;

    private static final String TITLE = "Retimer Port Status";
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
    public ViewRetimerPortStatusPanel(INodeView aNodeView, IRetimerPortStatusWrapper aMessage,
            String aName){
        super(aNodeView, aMessage, aName);
        messageWrapper = aMessage;
        // Must come after messageWrapper is assigned; createPanel reads the wrapper and would fail
        // on a null field.
        createPanel();
    }

    /**
     * Constructor.  Assigns a default command name to use to
     * re-retrieve the data when a refresh occurs.
     * @param aNodeView the view containing this panel
     * @param aMessage the message wrapper containing the
     *                 data
     */
   public ViewRetimerPortStatusPanel(INodeView aNodeView, IRetimerPortStatusWrapper aMessage){
       // This name is what a refresh uses to re-retrieve the data, so it must match the command
       // registered for this panel.
       this(aNodeView, aMessage, "EditRetimerPortStatusPanel");
   }

    // Create the top level panel that contains the individual panels that comprise
    // each displayable item.
    private void createPanel(){

        // This panel shows a single AID, so the array has length 1. The loops below then build
        // exactly one value column, at index 1.
        String mAidArray[] = new String[1];
        // Each two-dimensional array is indexed [AID][channel]; only row 0 is read here. The
        // highest alarm array holds one value per AID.
        String mCardStatusArray[][] = messageWrapper.getCardStatus();
        String mCardStateArray[][] = messageWrapper.getCardState();
        String mCardLboArray[][] = messageWrapper.getCardLineBuildOut();
        String mCardFreeFltArray[][] = messageWrapper.getCardFreeFlt();
        String mCardHoldFltArray[][] = messageWrapper.getCardHoldFlt();
        String mCardSlipThresholdArray[][] = messageWrapper.getCardSlipThreshold();
        String mCardCktidArray[][] = messageWrapper.getCardCktid();
        String mCardHighestAlarmArray[] = messageWrapper.getCardHighestAlarm();


        // Create columns to hold the label column
        JPanel[] mColumns = WidgetFactory.createColumns(mAidArray.length + 1,
                16);
        super.setTable(mColumns);

        // Filled after the columns are built because only the array length was needed to size
        // them.
        mAidArray[0] = messageWrapper.getAid();

        // The sixteen labels match the 16 rows passed to createColumns. Rows are positional, so
        // this label order must match the order of the value loops below: status, state, line
        // buildout, free-run, holdover, slip threshold, port name, then highest alarm.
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

        // The aid values are in the top row of the pane.  Each added to its respective column.
        for(int i=0; i<mAidArray.length; i++){
            mColumns[i+1].add(WidgetFactory.createDisplayFieldLabel(mAidArray[i]));
        }

        // Column 0 holds the labels, so data column aidCol reads wrapper row aidCol-1.
        for(int aidCol=1; aidCol<=mAidArray.length; aidCol++){

            // Each per-channel row is expected to hold two entries, one per channel. With any
            // other length, every later value lands beside the wrong label.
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

            // A single value per AID rather than one per channel, filling the sixteenth row.
            mColumns[aidCol].add(WidgetFactory.createDisplayFieldLabel(mCardHighestAlarmArray[aidCol-1]));

        }

    }

    /**
     * Gets the Title of the Panel
     * @return the panel Title
     */
    public String getTitle(){
        return TITLE;
    }

}
