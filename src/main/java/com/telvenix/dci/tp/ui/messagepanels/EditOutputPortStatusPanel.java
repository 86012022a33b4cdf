package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.tp.pd.utility.CommonUtils;
import com.telvenix.dci.tp.ui.wrappers.IOutputPortStatusWrapper;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** 
 * <code>EditOutputPortStatusPanel</code> is used to display all the attributes
 * of an output port status message wrapper. Each attribute is displayed in
 * a label and the editable attributes are provided with a combobox.
 *
 */

public class EditOutputPortStatusPanel extends AbstractEditPanel implements IEditPanel, ITIMEPROVIDER, ItemListener{




    /**
     * Set in initialize before the config panel is built; toggleState reads the stored CRC, SSM
     * and SSM bit values from it to restore the combos.
     */
    private IOutputPortStatusWrapper messageWrapper;

    private static final String TITLE		= "Output Port Status Configuration";
    private static final String AID_TITLE	= "AID: ";
    private static final String STATE_TITLE	= "State: ";
    private static final String STATUS_TITLE	= "Status: ";
    private static final String FRAME_TYPE_TITLE	= "Frame Type: ";
    private static final String FREEFLT_TITLE	= "Freerun Fault:";
    private static final String HOLDFLT_TITLE	= "Holdover Fault:";
    private static final String CRC_TITLE	= "Cyclic Redundancy Check:";
    private static final String SSM_TITLE	= "SSM:";
    private static final String SSM_BIT_TITLE	= "SSM Bit:";
    private static final String HI_ALARM_TITLE	= "Highest Alarm: ";
    private static final String PORT_NAME_TITLE	= "Port Name";

    /**
     * Also supplies the CRC and SSM combos, and toggleState compares their selections with the
     * literal "ENABLE", so that entry must keep its spelling.
     */
    private static final String[] STATE_CHOICES = {"ENABLE", "DISABLE"};
    /**
     * toggleState matches the literals "T1 ESF", "CCS" and "E1 CAS" from this list, so renaming
     * any of them changes which controls become editable.
     */
    private static final String[] FRAME_TYPE_CHOICES =
    {"1.544M", "2.048M", "6.312M", "E1 CAS", "CCS", "T1 D4", "T1 ESF", "T1 PULSE", "CC", "JCC", "JCC4", "8K"};
    private static final String[] FREE_FAULT_CHOICES	= {"ON", "SQUELCH", "AIS"};
    private static final String[] HOLD_FAULT_CHOICES	= {"ON", "SQUELCH", "AIS"};
    private static final String[] SSM_BIT_CHOICES 	= {"4", "5", "6", "7", "8", "ALL"};

    /**
     * The labels are kept as fields so that toggleState can grey them out together with their
     * combos.
     */
    private JLabel	crcLabel;
    private JLabel	ssmLabel;
    private JLabel	ssmBitLabel;
    private JComboBox	crcCombo;
    private JComboBox	ssmCombo;
    private JComboBox	ssmBitCombo;
    private JComboBox	frameCombo;

    /**
     * Construct an <code>IEditPanel</code> for displaying the attributes of
     * an output port status message wrapper.
     *
     */
	
    public EditOutputPortStatusPanel()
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
        messageWrapper = (IOutputPortStatusWrapper)aMessage;
        super.add(getConfigPanel());
    }

    /**
     * Constructs and returns the output port configuration panel which has two
     * columns with an equal number of rows. The first column will contain
     * all the label and the second column will contain all the value display
     * text or combobox. The combobox values are the fixed choice lists of
     * this panel.
     * 
     * @return JPanel containing the output port attributes displayed in two colums
     */
	
    private JPanel getConfigPanel()
    {
        JPanel[] lcolumns;
        JPanel[] columns;
        int	numberOfColumns	= 1;
        int	rowsToCreate	= 10;
        int 	numPortNames	= 16;

        JPanel lReturnPanel = WidgetFactory.createTitlePanel(this.TITLE);

	// Determine the IMC Version
        String imcFirm;
        imcFirm = messageWrapper.getIMCFW();
        // getIMCFW must return at least two characters, or substring throws here. For example,
        // "1.04.02" gives lastTwo "02".
        String lastTwo =
            imcFirm.substring(imcFirm.length() - 2, imcFirm.length());
        // parseInt only runs after a "1.04" prefix matches, so a non-numeric suffix throws only in
        // that case. "1.04.02" gives true, while "1.04.01" and "1.03.09" give false.
        boolean version = imcFirm.startsWith("1.04") && Integer.parseInt(lastTwo) >= 2;
        boolean imcOk = CommonUtils.isFirmwareGE(imcFirm, "1.03.03");

        // Port names need IMC firmware 1.03.03 or later
        if(!imcOk) {
            // With no port names the grid holds only the 10 fixed rows, and both port-name loops
            // add nothing.
            numPortNames = 0;
        }

        // Label and value columns get the same row count so each label lines up with its value: 10
        // fixed rows plus 16 port names, 26 in all.
        lcolumns = WidgetFactory.createSpacedColumns(numberOfColumns, rowsToCreate + numPortNames, 0, 1);
        columns = WidgetFactory.createSpacedColumns(numberOfColumns, rowsToCreate + numPortNames, 0, 0);
        
        WidgetFactory.setColumns(lReturnPanel, lcolumns);
        WidgetFactory.setColumns(lReturnPanel, columns);

        // First column contains labels
        lcolumns[0].add(WidgetFactory.createDisplayLabel(this.AID_TITLE));
        lcolumns[0].add(WidgetFactory.createDisplayLabel(this.STATE_TITLE));
        lcolumns[0].add(WidgetFactory.createDisplayLabel(this.STATUS_TITLE));
        lcolumns[0].add(WidgetFactory.createDisplayLabel(this.FRAME_TYPE_TITLE));
        lcolumns[0].add(WidgetFactory.createDisplayLabel(this.FREEFLT_TITLE));
        lcolumns[0].add(WidgetFactory.createDisplayLabel(this.HOLDFLT_TITLE));
        // The CRC, SSM and SSM bit labels are created separately so toggleState can enable them.
        // They are still added in the same order as their combos in the value column.
        crcLabel = WidgetFactory.createDisplayLabel(this.CRC_TITLE);
        ssmLabel = WidgetFactory.createDisplayLabel(this.SSM_TITLE);
        ssmBitLabel = WidgetFactory.createDisplayLabel(this.SSM_BIT_TITLE);
        lcolumns[0].add(crcLabel);
        lcolumns[0].add(ssmLabel);
        lcolumns[0].add(ssmBitLabel);
        lcolumns[0].add(WidgetFactory.createDisplayLabel(this.HI_ALARM_TITLE));

        // Yields "Port Name 1:" through "Port Name 16:", in the same order as the edit fields
        // built below.
        for (int i = 1; imcOk && i <= numPortNames; i++) {
            lcolumns[0].add(WidgetFactory.createDisplayLabel(
				this.PORT_NAME_TITLE + " " + String.valueOf(i) + ":"));
        }


        // Second column contains static text or combobox values

        // First, static fields
        columns[0].add(WidgetFactory.createTPDisplayFieldLabel(messageWrapper.getAid()));
        columns[0].add(
            WidgetFactory.createComboBox("IocOutState", this.STATE_CHOICES, messageWrapper.getState()));
        columns[0].add(WidgetFactory.createTPDisplayFieldLabel(messageWrapper.getStatus()));
        // The listener is attached after the combo is created, so only later frame-type changes
        // rerun toggleState.
        frameCombo =WidgetFactory.createComboBox("IocOutFrameType", this.FRAME_TYPE_CHOICES, messageWrapper.getFrameType());
	frameCombo.addItemListener(this);
	columns[0].add(frameCombo);
        columns[0].add(
            WidgetFactory.createComboBox("IocOutFreeFault", this.FREE_FAULT_CHOICES, messageWrapper.getFreeFault()));
        columns[0].add(
            WidgetFactory.createComboBox("IocOutHoldFault", this.HOLD_FAULT_CHOICES, messageWrapper.getHoldoverFault()));
	// CRC and SSM reuse STATE_CHOICES, and their selections gate the SSM and SSM bit controls.
	crcCombo =
            WidgetFactory.createComboBox("IocOutCrcEnabled", this.STATE_CHOICES, messageWrapper.getCRCEna());
	ssmCombo =
            WidgetFactory.createComboBox("IocOutSsmEnabled", this.STATE_CHOICES, messageWrapper.getSSM());
	ssmBitCombo =
            WidgetFactory.createComboBox("IocOutSsmBit", this.SSM_BIT_CHOICES, messageWrapper.getSSMBit());
	// Only frame, CRC and SSM changes affect which controls are enabled, so the SSM bit combo gets
	// no listener.
	crcCombo.addItemListener(this);
	ssmCombo.addItemListener(this);
	columns[0].add(crcCombo);
	columns[0].add(ssmCombo);
	columns[0].add(ssmBitCombo);
        columns[0].add(WidgetFactory.createTPDisplayFieldLabel(messageWrapper.getHighestAlarm()));
	for (int j = 1; imcOk && j <= numPortNames; j++) {
	    // Each port name is keyed by the aid plus "-" and the port number. Port 3 becomes aid +
	    // "-3", and its field is named "IocCktid" + aid + "-3".
	    String paid = messageWrapper.getAid() + "-" + String.valueOf(j);
            columns[0].add(
           	 WidgetFactory.createEditField("IocCktid" + paid, messageWrapper.getPortName(paid)));
        }

	// This must run after all three combos and labels exist. A null event applies the enable rules
	// for the loaded frame type without the frame-change reset.
	toggleState(null);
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


    // Enables the CRC and SSM controls that apply to the selected frame type
    private void toggleState(ItemEvent e) {
	// With T1 ESF only SSM can be edited, and CRC and SSM bit stay locked.
	if (frameCombo.getSelectedItem().equals("T1 ESF")) {
	    ssmCombo.setEnabled(true);
	    ssmBitCombo.setEnabled(false);
	    crcCombo.setEnabled(false);
	    crcLabel.setEnabled(false);
	    ssmLabel.setEnabled(true);
	    ssmBitLabel.setEnabled(false);
	    // Only a frame-type change restores the stored values. setSelectedItem on crcCombo or
	    // ssmCombo fires their item events, which reenter this method with that combo as source,
	    // so the nested call skips this reset.
	    if(e != null && e.getSource() == frameCombo) {
	    	crcCombo.setSelectedItem(messageWrapper.getCRCEna());
	    	ssmCombo.setSelectedItem(messageWrapper.getSSM());
	    	ssmBitCombo.setSelectedItem(messageWrapper.getSSMBit());
	    }
	} else if(frameCombo.getSelectedItem().equals("CCS") || frameCombo.getSelectedItem().equals("E1 CAS")){
	   // For CCS and E1 CAS the controls cascade: SSM is editable only while CRC is ENABLE, and
	   // SSM bit only while SSM is also ENABLE.
	   crcCombo.setEnabled(true);
	   crcLabel.setEnabled(true);
	   if (crcCombo.getSelectedItem().equals("ENABLE")) {
	    	ssmCombo.setEnabled(true);
	    	ssmLabel.setEnabled(true);
		if (ssmCombo.getSelectedItem().equals("ENABLE")) {
	   	    ssmBitCombo.setEnabled(true);
		    ssmBitLabel.setEnabled(true);
		} else {
	   	    // Turning SSM off drops any unsaved SSM bit edit by restoring the stored value.
	   	    ssmBitCombo.setSelectedItem(messageWrapper.getSSMBit());
	   	    ssmBitCombo.setEnabled(false);
		    ssmBitLabel.setEnabled(false);
	        }
	    } else {
	    	// Turning CRC off restores and locks both SSM controls.
	    	ssmCombo.setSelectedItem(messageWrapper.getSSM());
	    	ssmCombo.setEnabled(false);
	    	ssmLabel.setEnabled(false);
	   	ssmBitCombo.setSelectedItem(messageWrapper.getSSMBit());
	   	ssmBitCombo.setEnabled(false);
		ssmBitLabel.setEnabled(false);
	    }
	    // A restored CRC or SSM value that differs from the current one fires an item event that
	    // reruns this method, so the enable states follow the restored values.
	    if(e != null && e.getSource() == frameCombo) {
	    	crcCombo.setSelectedItem(messageWrapper.getCRCEna());
	    	ssmCombo.setSelectedItem(messageWrapper.getSSM());
	    	ssmBitCombo.setSelectedItem(messageWrapper.getSSMBit());
	    }
	} else {
	    // Every other frame type locks all three controls and always restores the stored values,
	    // on the initial call as well.
	    ssmCombo.setEnabled(false);
	    ssmBitCombo.setEnabled(false);
	    crcCombo.setEnabled(false);
	    crcLabel.setEnabled(false);
	    ssmLabel.setEnabled(false);
	    ssmBitLabel.setEnabled(false);
	    crcCombo.setSelectedItem(messageWrapper.getCRCEna());
	    ssmCombo.setSelectedItem(messageWrapper.getSSM());
	    ssmBitCombo.setSelectedItem(messageWrapper.getSSMBit());
	}
    }

    public void itemStateChanged(ItemEvent event) {
	// JComboBox fires DESELECTED for the old item and SELECTED for the new one, so reacting only
	// to SELECTED runs toggleState once per change.
	if(event.getStateChange() == event.SELECTED) 
	   toggleState(event);
    }


}
