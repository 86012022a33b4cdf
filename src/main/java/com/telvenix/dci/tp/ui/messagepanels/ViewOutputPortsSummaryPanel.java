/*
 * Builds a read-only table that compares output ports side by side. Column 0 holds the field
 * names, and each following column holds one port's values, taken by position from parallel arrays
 * returned by the wrapper. The firmware string from getIMCFW decides whether the CRC and SSM rows
 * appear and whether sixteen port-name rows are added per port. Labels and values are added under
 * the same conditions and in the same order, so the rows stay aligned across all columns.
 */
package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tp.pd.utility.CommonUtils;
import com.telvenix.dci.tp.ui.wrappers.IOutputPortsSummaryWrapper;

import javax.swing.JPanel;

/************************************************************************
 * This class generates the UI to display a message wrapper object 
 * in a human readable form. The panel is read-only.
 ************************************************************************/
public class ViewOutputPortsSummaryPanel extends AbstractDisplayPanel {

    /**
     * Read by createPanel, so it is assigned before that call.
     */
    IOutputPortsSummaryWrapper messageWrapper;
    private static final String TITLE            = "Output Ports Status Summary";
    private static final String BLANK_TITLE      = "";
    private static final String AID_TITLE        = "AID: ";
    private static final String STATE_TITLE      = "State: ";
    private static final String STATUS_TITLE     = "Status: ";
    private static final String FRAME_TYPE_TITLE    = "Frame Type:";
    private static final String FREE_FAULT_TITLE	= "Freerun Fault:";
    private static final String HOLD_FAULT_TITLE	= "Holdover Fault:";
    private static final String CRC_TITLE		    = "Cyclic Redundancy Check:";
    private static final String SSM_TITLE			= "SSM:";
    private static final String SSM_BIT_TITLE		= "SSM Bit:";
    private static final String HI_ALARM_TITLE	    = "Highest Alarm:";
    private static final String PORT_NAME_TITLE     = "Port Name";


    public ViewOutputPortsSummaryPanel(INodeView aNodeView,
            IOutputPortsSummaryWrapper aMessage,
            String aName){
        super(aNodeView,aMessage,aName);
        messageWrapper = aMessage;
        // Called after messageWrapper is set, since it reads every array from it.
        createPanel();
    }

    public ViewOutputPortsSummaryPanel(INodeView aNodeView,
            IOutputPortsSummaryWrapper aMessage){
        // Uses "ReadOnly" as the panel command name.
        this(aNodeView,aMessage,"ReadOnly");
    }

    /************************************************************************
     * The table is composed of n columns which contain labels.
     * The first column has the field descriptions, and each
     * additional column has the values of one output port,
     * headed by its Aid.
     ************************************************************************/
    private void createPanel()
    {
       // These arrays are read in parallel: index col-1 in each one belongs to the port whose aid
       // is aidArray[col-1], so each must have at least aidArray.length entries.
       String[] aidArray = messageWrapper.getAid();
       String[] stateArray = messageWrapper.getState();
       String[] statusArray = messageWrapper.getStatus();
       String[] frmtypeArray = messageWrapper.getFrameType();
       String[] freeFaultArray = messageWrapper.getFreeFault();
       String[] holdFaultArray = messageWrapper.getHoldoverFault();
       String[] crcEnaArray = messageWrapper.getCrcEna();      //CRC
       String[] ssmEnaArray = messageWrapper.getSsmEna();      //SSM
       String[] ssmBitArray = messageWrapper.getSsmBit();      //SSMBit
       String[] hiAlarmArray = messageWrapper.getHighestAlarm();
       boolean version = false;
       String imcFirm = messageWrapper.getIMCFW();
       // Same firmware test as the single-port panel: for example, "1.04.02" passes by its last
       // two digits and "1.05.00" passes by its leading 1.05. The string must be at least four
       // characters, with a numeric prefix.
       String str = imcFirm.substring((imcFirm.length()-2),imcFirm.length());
       if (imcFirm.startsWith("1.04"))
       {
    	   if (Integer.parseInt(str) >= 2)
    		   version = true;
       }
       if (version == false){
    	   double StrFrimware = Double.parseDouble(imcFirm.substring(0,4));
           if (StrFrimware >= 1.05)   version = true;
       }
       int numPortNames = 16;
       boolean imcOk = CommonUtils.isFirmwareGE(imcFirm, "1.03.03");
       if (imcOk == false)  numPortNames = 0;
       
       // One column per aid plus the label column; for example, four aids with imcOk give 5
       // columns of 26 rows.
       JPanel[] aColumns = WidgetFactory.createColumns(aidArray.length+1, 10+numPortNames);
       super.setTable(aColumns);

       aColumns[0].add(
            WidgetFactory.createDisplayLabel(AID_TITLE));

       aColumns[0].add(
            WidgetFactory.createDisplayLabel(STATE_TITLE));

       aColumns[0].add(
            WidgetFactory.createDisplayLabel(STATUS_TITLE));
       
       aColumns[0].add(
               WidgetFactory.createDisplayLabel(FRAME_TYPE_TITLE));
       aColumns[0].add(
               WidgetFactory.createDisplayLabel(FREE_FAULT_TITLE));
       aColumns[0].add(
               WidgetFactory.createDisplayLabel(HOLD_FAULT_TITLE));        

       if (version)
       {
           aColumns[0].add(
                   WidgetFactory.createDisplayLabel(CRC_TITLE));
           aColumns[0].add(
                   WidgetFactory.createDisplayLabel(SSM_TITLE));   
           aColumns[0].add(
                   WidgetFactory.createDisplayLabel(SSM_BIT_TITLE));
       } 
       
       aColumns[0].add(
           WidgetFactory.createDisplayLabel(HI_ALARM_TITLE));
       
       
	   // When imcOk is false, numPortNames is 0 and no port-name labels are added.
	   for (int i = 1; ((imcOk)&&(i<=numPortNames));i++)
	   {
		   aColumns[0].add(
	           WidgetFactory.createDisplayLabel(PORT_NAME_TITLE+" "+String.valueOf(i)+":"));
	   }   
	   
       // These are the cells of the AID row, written for the first four ports only, so aidArray
       // must have at least four entries or the fourth access throws.
       aColumns[1].add(WidgetFactory.createDisplayLabel(aidArray[0]));
       aColumns[2].add(WidgetFactory.createDisplayLabel(aidArray[1]));
       aColumns[3].add(WidgetFactory.createDisplayLabel(aidArray[2]));
       aColumns[4].add(WidgetFactory.createDisplayLabel(aidArray[3]));

       // Fills each port column top to bottom in the same row order as column 0.
       for (int col = 1; col <= aidArray.length; col++){
           aColumns[col].add(
                   WidgetFactory.createDisplayFieldLabel(stateArray[col-1]));
           aColumns[col].add(
                   WidgetFactory.createDisplayFieldLabel(statusArray[col-1]));
           aColumns[col].add(
                   WidgetFactory.createDisplayFieldLabel(frmtypeArray[col-1]));
           aColumns[col].add(
               WidgetFactory.createDisplayFieldLabel(freeFaultArray[col-1]));
           aColumns[col].add(
               WidgetFactory.createDisplayFieldLabel(holdFaultArray[col-1]));
           
           // Mirrors the version check on the label column, so the CRC and SSM cells line up with
           // their labels.
           if (version)
           {
               aColumns[col].add(
                       WidgetFactory.createDisplayFieldLabel(crcEnaArray[col-1]));        
               aColumns[col].add(
                       WidgetFactory.createDisplayFieldLabel(ssmEnaArray[col-1]));        
               aColumns[col].add(
                       WidgetFactory.createDisplayFieldLabel(ssmBitArray[col-1]));
           } 
           
           aColumns[col].add(
               WidgetFactory.createDisplayFieldLabel(hiAlarmArray[col-1]));
           
           if (imcOk)
           {
        	   // The port names are looked up by this column's aid, and the inner loop reads
        	   // sixteen of them, so the returned array needs at least sixteen entries.
        	   String[] portNameArray = messageWrapper.getPortNames(aidArray[col-1]);
               for (int i = 0; i < numPortNames; i++)
               aColumns[col].add(
            	   WidgetFactory.createDisplayFieldLabel(portNameArray[i]));              	   
           }      
       }

    }

    @Override
    public String getTitle() {
        return TITLE;
    }
}
