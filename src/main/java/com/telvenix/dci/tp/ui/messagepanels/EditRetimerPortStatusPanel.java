package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.tp.pd.utility.CommonUtils;
import com.telvenix.dci.tp.ui.wrappers.IRetimerPortStatusWrapper;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Shows one retimer module's settings for its two channels, with one row per channel for each
 * setting. State, line buildout, fault and slip controls are editable only when IOC firmware is
 * 1.03.03 or later, while port names stay editable either way.
 */
public class EditRetimerPortStatusPanel extends AbstractEditPanel implements IEditPanel, ITIMEPROVIDER{




    private IRetimerPortStatusWrapper messageWrapper;

    private static final String TITLE		= "Retimer Port Status Configuration";
    private static final String AID_TITLE	= "AID: ";
    private static final String CH_1_STATE_TITLE	= "Channel 1 State: ";
    private static final String CH_2_STATE_TITLE	= "Channel 2 State: ";
    private static final String CH_1_STATUS_TITLE= "Channel 1 Status: ";
    private static final String CH_2_STATUS_TITLE= "Channel 2 Status: ";
    private static final String CH_1_LBO_TITLE	= "Line Buildout 1:";
    private static final String CH_2_LBO_TITLE	= "Line Buildout 2:";
    private static final String CH_1_FREEFLT_TITLE	= "Free-run Fault 1:";
    private static final String CH_2_FREEFLT_TITLE	= "Free-run Fault 2:";
    private static final String CH_1_HOLDFLT_TITLE	= "Holdover Fault 1:";
    private static final String CH_2_HOLDFLT_TITLE	= "Holdover Fault 2:";
    private static final String CH_1_SLIPCHG_TITLE	= "Slip Threshold 1:";
    private static final String CH_2_SLIPCHG_TITLE	= "Slip Threshold 2:";
    private static final String CH_1_CKTID_TITLE = "Port name 1:";
    private static final String CH_2_CKTID_TITLE = "Port name 2:";
    private static final String HI_ALARM_TITLE	= "Highest Alarm:";

    private static final String[] STATE_CHOICES = {"ENABLE", "DISABLE"};
    private static final String[] LBO_CHOICES = {"0-133FT", "133-266FT", "266-399FT", "399-533FT", "533-650FT"};
    private static final String[] FREE_FAULT_CHOICES	= {"CUTTHRU", "RETIME"};
    private static final String[] HOLD_FAULT_CHOICES	= {"CUTTHRU", "RETIME"};

    private JComboBox stateCombo;
    private JComboBox lboCombo;
    private JComboBox freeFltCombo;
    private JComboBox holdFltCombo;
    private JTextField slipText;

    /**
     * Construct an <code>IEditPanel</code> for displaying the attributes of
     * a retimer port status message wrapper.
     *
     */
	
    public EditRetimerPortStatusPanel()
    {
        super();
    }

    /** 
     * Initializes and displays the type-specific panel containing all
     * the attributes displayed by this specialized panel. It calls
     * the <code>setupEditPanelCommon</code> method of its parent class
     * to perform all the common setup actions.
     * 
     * @param aNodeView the parent <code>INodeView</code> view of this edit panel
     * @param aMessage the <code>IMessageWrapper</code> message to be displayed
     */
	
    public void initialize(INodeView aNodeView, IMessageWrapper aMessage)
    {
        super.setupEditPanelCommon(aNodeView, aMessage);
        messageWrapper = (IRetimerPortStatusWrapper)aMessage;
        super.add(getConfigPanel());
    }

    /**
     * Constructs and returns the retimer port configuration panel which has two
     * columns with an equal number of rows. The first column will contain
     * all the label and the second column will contain all the value display
     * text or combobox. The combobox values are the fixed choice lists of
     * this panel.
     * 
     * @return JPanel containing the retimer port attributes displayed in two colums
     */
	
    private JPanel getConfigPanel()
    {

	 String rtmModule = messageWrapper.getAid();
	 // Each array is indexed [column][channel], and with one column only row 0 is read. The
	 // highest-alarm array holds one value per column.
	 String[][] statusArray = messageWrapper.getCardStatus();
	 String[][] stateArray = messageWrapper.getCardState();
	 String[][] lboArray = messageWrapper.getCardLineBuildOut();
	 String[][] freeFltArray = messageWrapper.getCardFreeFlt();
	 String[][] holdFltArray = messageWrapper.getCardHoldFlt();
	 String[][] slipArray = messageWrapper.getCardSlipThreshold();
	 String[][] cktidArray = messageWrapper.getCardCktid(); 
	 String[] hiAlarmArray = messageWrapper.getCardHighestAlarm(); 
	 // Settings are editable only with IOC firmware 1.03.03 or later
	 boolean  iocOk = CommonUtils.isFirmwareGE(messageWrapper.getIOCFW(), "1.03.03");
        int	numberOfColumns	= 1;
        // 16 rows: AID, seven two-channel settings (14 rows) and Highest Alarm. The values match
        // the labels only if each inner array has exactly two entries; a shorter or longer one
        // shifts every later value.
        int	rowsToCreate	= 16;

        JPanel lReturnPanel = WidgetFactory.createTitlePanel(this.TITLE);

	JPanel[] lcolumns = WidgetFactory.createSpacedColumns(numberOfColumns, rowsToCreate, 0, 1);
        JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
        WidgetFactory.setColumns(lReturnPanel, lcolumns);
        WidgetFactory.setColumns(lReturnPanel, columns);

        // First column contains labels
        lcolumns[0].add(WidgetFactory.createDisplayLabel(this.AID_TITLE));
	// Status comes before state here, matching the order of the value loops below.
	lcolumns[0].add(WidgetFactory.createDisplayLabel(this.CH_1_STATUS_TITLE));
	lcolumns[0].add(WidgetFactory.createDisplayLabel(this.CH_2_STATUS_TITLE));
        lcolumns[0].add(WidgetFactory.createDisplayLabel(this.CH_1_STATE_TITLE));
        lcolumns[0].add(WidgetFactory.createDisplayLabel(this.CH_2_STATE_TITLE));
        lcolumns[0].add(WidgetFactory.createDisplayLabel(this.CH_1_LBO_TITLE));
        lcolumns[0].add(WidgetFactory.createDisplayLabel(this.CH_2_LBO_TITLE));
        lcolumns[0].add(WidgetFactory.createDisplayLabel(this.CH_1_FREEFLT_TITLE));
        lcolumns[0].add(WidgetFactory.createDisplayLabel(this.CH_2_FREEFLT_TITLE));
        lcolumns[0].add(WidgetFactory.createDisplayLabel(this.CH_1_HOLDFLT_TITLE));
        lcolumns[0].add(WidgetFactory.createDisplayLabel(this.CH_2_HOLDFLT_TITLE));
        lcolumns[0].add(WidgetFactory.createDisplayLabel(this.CH_1_SLIPCHG_TITLE));
        lcolumns[0].add(WidgetFactory.createDisplayLabel(this.CH_2_SLIPCHG_TITLE));
	lcolumns[0].add(WidgetFactory.createDisplayLabel( this.CH_1_CKTID_TITLE)); 
	lcolumns[0].add(WidgetFactory.createDisplayLabel( this.CH_2_CKTID_TITLE));   
	lcolumns[0].add(WidgetFactory.createDisplayLabel(this.HI_ALARM_TITLE));

        // Second column contains static text or combobox values
        columns[0].add(WidgetFactory.createTPDisplayFieldLabel(rtmModule));//aid
        // Runs once, since there is one column, and col-1 selects row 0 of every array.
        for(int col = 1; col <= numberOfColumns; col++) {
		for(int rp = 0; rp < statusArray[col-1].length; rp++) {
	        	columns[col-1].add(WidgetFactory.createTPDisplayFieldLabel(statusArray[col-1][rp]));
		}//for
		for(int rp = 0; rp < stateArray[col-1].length; rp++) {
	        	// The channel index rp starts at 0, so channel 1's combo is named "IocRtmPState|0"
	        	// and channel 2's is "IocRtmPState|1".
	        	stateCombo = WidgetFactory.createComboBox("IocRtmPState" +
				"|"+String.valueOf(rp), this.STATE_CHOICES, stateArray[col-1][rp]);
	        	// stateCombo ends up holding the last combo created, channel 2's; earlier ones are
	        	// reached only through the column panel.
	        	columns[col-1].add(stateCombo);
			stateCombo.setEnabled(iocOk);
		}//for
		for(int rp = 0; rp < lboArray[col-1].length; rp++) {
	        	lboCombo = WidgetFactory.createComboBox("IocRtmPLbo" +
			"|"+String.valueOf(rp), this.LBO_CHOICES, lboArray[col-1][rp]);
	        	columns[col-1].add(lboCombo);
			lboCombo.setEnabled(iocOk);
		}//for
		for(int rp = 0; rp < freeFltArray[col-1].length; rp++) {
	        	freeFltCombo = WidgetFactory.createComboBox("IocRtmPFreeFault" +
			"|"+String.valueOf(rp), this.FREE_FAULT_CHOICES, freeFltArray[col-1][rp]);
	        	columns[col-1].add(freeFltCombo);
			freeFltCombo.setEnabled(iocOk);
		}//for
		for(int rp = 0; rp < holdFltArray[col-1].length; rp++) {
	        	holdFltCombo = WidgetFactory.createComboBox("IocRtmPHoldFault" +
			"|"+String.valueOf(rp), this.HOLD_FAULT_CHOICES, holdFltArray[col-1][rp]);
	        	columns[col-1].add(holdFltCombo);
			holdFltCombo.setEnabled(iocOk);
		}//for
		for(int rp = 0; rp < slipArray[col-1].length; rp++) {
	        	slipText = WidgetFactory.createEditField("IocRtmPSlipChg" +
			"|"+String.valueOf(rp), slipArray[col-1][rp]);
	        	columns[col-1].add(slipText);
			slipText.setEnabled(iocOk);
		}//for
		for(int rp = 0; rp < cktidArray[col-1].length; rp++){	
        		// Port names have no firmware check and stay editable whatever iocOk is.
        		columns[col-1].add(WidgetFactory.createEditField("IocCktid" +
				"|"+String.valueOf(rp),cktidArray[col-1][rp]));
		}//for
		// The last row holds one highest-alarm value per column, not one per channel.
		columns[col-1].add(WidgetFactory.createTPDisplayFieldLabel(hiAlarmArray[col-1]));
       }//for

        return lReturnPanel;
    }

    /**
     * Determines the title for this type of message and returns it.
     *
     * @return String containing the title for this message type
     */
	
    public String getTitle()
    {
        return this.TITLE;
    }
}
