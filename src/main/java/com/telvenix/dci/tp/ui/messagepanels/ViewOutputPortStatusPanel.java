/*
 * Builds a two-column read-only table for one output port: field names on the left and the
 * wrapper's values on the right. The firmware string from getIMCFW controls the layout. It decides
 * whether the CRC and SSM rows appear and whether sixteen per-port name rows are added. The label
 * rows and the value rows are added under the same conditions and in the same order, so each label
 * lines up with its value.
 */
package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tp.pd.utility.CommonUtils;
import com.telvenix.dci.tp.ui.wrappers.IOutputPortStatusWrapper;

import javax.swing.JPanel;

/************************************************************************
 * This class generates the UI to display a Output Status message 
 * in a human readable form.
 ************************************************************************/
public class ViewOutputPortStatusPanel extends AbstractDisplayPanel {

    /**
     * Assigned in the constructor before createPanel, which reads every displayed value from it.
     */
    IOutputPortStatusWrapper messageWrapper;
    private static final String TITLE         = "Output Port Status";
    private static final String AID_TITLE     = "AID: ";
    private static final String STATE_TITLE   = "State: ";
    private static final String STATUS_TITLE  = "Status: ";
    private static final String FRAME_TYPE_TITLE = "Frame Type:";
    private static final String FREEFLT_TITLE	= "Freerun Fault:";
    private static final String HOLDFLT_TITLE	= "Holdover Fault:";
    private static final String CRC_TITLE		= "Cyclic Redundancy Check:";
    private static final String SSM_TITLE		= "SSM:";
    private static final String SSM_BIT_TITLE	= "SSM Bit:";
    private static final String HI_ALARM_TITLE	= "Highest Alarm:";

    /**
     * Suffixed with a number from 1 to 16 and a colon to label each port-name row.
     */
    private static final String PORT_NAME_TITLE = "Port Name";

    /************************************************************************
     * Constructor.
     * @param aNodeView the node view associated with this panel.
     * @param aMessage the Output PortStatus message wrapper.
     * @param aName the name of the panel command.
     ************************************************************************/
    public ViewOutputPortStatusPanel(
            INodeView aNodeView,
            IOutputPortStatusWrapper aMessage,
            String aName){
        super(aNodeView,aMessage,aName);
        messageWrapper = aMessage;
        // Runs after messageWrapper is set, since it reads from that field.
        createPanel();
    }

    /************************************************************************
     * Constructor.
     * @param aNodeView the node view associated with this panel.
     * @param aMessage the Output Port Status message wrapper.
     ************************************************************************/
    public ViewOutputPortStatusPanel(
            INodeView aNodeView,
            IOutputPortStatusWrapper aMessage){
        // Uses "EditOutputPortStatusPanel" as the panel command name.
        this(aNodeView, aMessage, "EditOutputPortStatusPanel");
    }


    /************************************************************************
     * The table is composed of two columns which contain labels. 
     * The first column has the field descriptions, and the 
     * second has the field values.
     ************************************************************************/
    private void createPanel()
    {
       int numPortNames = 16;
       String imcFirm = messageWrapper.getIMCFW();
       // Takes the last two characters of the firmware string; imcFirm must be non-null and at
       // least four characters long, because substring(0,4) is also used below.
       String str = imcFirm.substring((imcFirm.length()-2),imcFirm.length());
       boolean version = false;
       // For example, "1.04.03" gives str "03", which parses to 3, so version becomes true;
       // "1.04.01" gives 1, so the check falls through to the numeric test.
       if (imcFirm.startsWith("1.04"))
       {
    	   if (Integer.parseInt(str) >= 2)
    		   version = true;
       }
       if (version == false){
    	   // Parses the first four characters as a number, so "1.05.00" gives 1.05 and "1.10.00"
    	   // gives 1.1, both of which enable the extra rows. "1.04.01" gives 1.04 and leaves
    	   // version false. These characters must form a valid number, or parseDouble throws.
    	   double StrFrimware = Double.parseDouble(imcFirm.substring(0,4));
           if (StrFrimware >= 1.05)   version = true;
       }
       
       // When the check fails, numPortNames drops to 0, so no port-name rows are created.
       boolean imcOk = CommonUtils.isFirmwareGE(imcFirm, "1.03.03");
       if (imcOk == false)  numPortNames = 0;
       
       // The 10 rows are six fixed fields, three version-dependent fields and the highest alarm.
       // With imcOk that becomes 26; without version, three of them stay empty.
       JPanel[] aColumns = WidgetFactory.createColumns(2,10+numPortNames);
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
            WidgetFactory.createDisplayLabel(FREEFLT_TITLE));
       aColumns[0].add(
               WidgetFactory.createDisplayLabel(HOLDFLT_TITLE));

       // The three version rows must be added, or skipped, exactly as in the value column below,
       // or the labels and values shift out of line.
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

       // Adds labels "Port Name 1:" to "Port Name 16:" when imcOk holds, and none otherwise.
       for (int i = 1; ((imcOk)&&(i<=numPortNames));i++)
       {
    	   aColumns[0].add(
                   WidgetFactory.createDisplayLabel(PORT_NAME_TITLE+" "+String.valueOf(i)+":"));
       }

       // Values follow the same order as the labels in column 0.
       aColumns[1].add(
            WidgetFactory.createDisplayFieldLabel(messageWrapper.getAid()));
       aColumns[1].add(
            WidgetFactory.createDisplayFieldLabel(messageWrapper.getState()));
       aColumns[1].add(
            WidgetFactory.createDisplayFieldLabel(messageWrapper.getStatus()));
       aColumns[1].add(
               WidgetFactory.createDisplayFieldLabel(messageWrapper.getFrameType()));
       aColumns[1].add(
               WidgetFactory.createDisplayFieldLabel(messageWrapper.getFreeFault()));
       aColumns[1].add(
               WidgetFactory.createDisplayFieldLabel(messageWrapper.getHoldoverFault()));
       if (version)
       {
             aColumns[1].add(
                   WidgetFactory.createDisplayFieldLabel(messageWrapper.getCRCEna()));
           
           aColumns[1].add(
                   WidgetFactory.createDisplayFieldLabel(messageWrapper.getSSM()));
           
           aColumns[1].add(
                   WidgetFactory.createDisplayFieldLabel(messageWrapper.getSSMBit()));             
       }
       
       aColumns[1].add(
               WidgetFactory.createDisplayFieldLabel(messageWrapper.getHighestAlarm()));
       
       for (int i = 1; ((imcOk)&&(i<=numPortNames));i++)
       {
           // Builds the key for each port name from the aid plus a dash and the index, so an aid
           // "X" gives "X-1" through "X-16".
           String paid = String.valueOf(messageWrapper.getAid())+"-"+String.valueOf(i);
           aColumns[1].add(
                   WidgetFactory.createDisplayFieldLabel(messageWrapper.getPortName(paid))); 
       }
    }

    @Override
    public String getTitle() {
        return TITLE;
    }
}
