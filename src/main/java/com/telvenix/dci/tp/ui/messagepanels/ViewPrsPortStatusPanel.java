/*
 * Builds a two-column read-only table that shows one PRS port's status fields. It has seven fixed
 * rows and one optional port-name row, which is added only when the firmware check on getIMCFW
 * passes. The label column and the value column are filled in the same order under the same
 * condition, so each label sits beside its value.
 */
package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tp.pd.utility.CommonUtils;
import com.telvenix.dci.tp.ui.wrappers.IPrsPortStatusWrapper;

import javax.swing.JPanel;

/************************************************************************
 * This class generates the UI to display a Prs Status message 
 * in a human readable form.
 ************************************************************************/
public class ViewPrsPortStatusPanel extends AbstractDisplayPanel {

    /**
     * Assigned before createPanel runs, since every value shown comes from it.
     */
    IPrsPortStatusWrapper messageWrapper;
    private static final String TITLE         = "Prs Port Status";
    private static final String AID_TITLE     = "AID: ";
    private static final String STATE_TITLE   = "State: ";
    private static final String STATUS_TITLE  = "Status: ";
    private static final String QUALITY_LEVEL_TITLE  = "Quality Level: ";
    private static final String PRIORITY_TITLE = "Priority:";
    private static final String FRAME_TYPE_TITLE = "Frame Type:";
    private static final String RQ_LEVEL_TITLE = "Received Quality Level:";
    private static final String HI_ALARM_TITLE	= "Highest Alarm:";
    /**
     * Labels the single optional port-name row.
     */
    private static final String PORT_NAME_TITLE = "Port Name:";

    /************************************************************************
     * Constructor.
     * @param aNodeView the node view associated with this panel.
     * @param aMessage the Prs PortStatus message wrapper.
     * @param aName the name of the panel command.
     ************************************************************************/
    public ViewPrsPortStatusPanel(
            INodeView aNodeView,
            IPrsPortStatusWrapper aMessage,
            String aName){
        super(aNodeView,aMessage,aName);
        messageWrapper = aMessage;
        // Must come after messageWrapper is assigned, because it reads the wrapper.
        createPanel();
    }

    /************************************************************************
     * Constructor.
     * @param aNodeView the node view associated with this panel.
     * @param aMessage the Prs Port Status message wrapper.
     ************************************************************************/
    public ViewPrsPortStatusPanel(
            INodeView aNodeView,
            IPrsPortStatusWrapper aMessage){
        // Uses "EditPrsPortStatusPanel" as the panel command name.
        this(aNodeView,aMessage,"EditPrsPortStatusPanel");
    }


    /************************************************************************
     * The table is composed of two columns which contain labels.
     * The first column has the field descriptions, and the
     * second has the field values.
     ************************************************************************/
    private void createPanel()
    {
    	// A PRS port has at most one name row, unlike the sixteen rows of the output-port panels.
    	int numPortNames = 1;
        // The firmware string goes straight to the comparison; no substring parsing is done here,
        // so no length rule applies in this panel.
        boolean imcOk = CommonUtils.isFirmwareGE(messageWrapper.getIMCFW(), "1.03.03");
        if (imcOk == false)  numPortNames = 0;
        
       // Gives 7 rows for the fixed fields, or 8 when the port-name row is shown.
       JPanel[] aColumns = WidgetFactory.createColumns(2,7+numPortNames);
       super.setTable(aColumns);
	   
       aColumns[0].add(
            WidgetFactory.createDisplayLabel(AID_TITLE));
       aColumns[0].add(
            WidgetFactory.createDisplayLabel(STATE_TITLE));
       aColumns[0].add(
            WidgetFactory.createDisplayLabel(STATUS_TITLE));
       aColumns[0].add(
            WidgetFactory.createDisplayLabel(QUALITY_LEVEL_TITLE));
       aColumns[0].add(
            WidgetFactory.createDisplayLabel(PRIORITY_TITLE));
       aColumns[0].add(
            WidgetFactory.createDisplayLabel(FRAME_TYPE_TITLE));
       aColumns[0].add(
               WidgetFactory.createDisplayLabel(HI_ALARM_TITLE));
       
       // Must match the condition on the value side below, or the port-name label would have no
       // value beside it.
       if (imcOk)
       {
    	   aColumns[0].add(
    			   WidgetFactory.createDisplayLabel(PORT_NAME_TITLE));        
       }
       
       // Values are added in the same order as the labels, from aid down to highest alarm.
       aColumns[1].add(
            WidgetFactory.createDisplayFieldLabel(messageWrapper.getAid()));
       aColumns[1].add(
            WidgetFactory.createDisplayFieldLabel(messageWrapper.getState()));
       aColumns[1].add(
            WidgetFactory.createDisplayFieldLabel(messageWrapper.getStatus()));
       aColumns[1].add(
               WidgetFactory.createDisplayFieldLabel(messageWrapper.getQualityLevel()));
       aColumns[1].add(
               WidgetFactory.createDisplayFieldLabel(messageWrapper.getPriority()));
       aColumns[1].add(
               WidgetFactory.createDisplayFieldLabel(messageWrapper.getFrameType()));
       
       aColumns[1].add(
               WidgetFactory.createDisplayFieldLabel(messageWrapper.getHighestAlarm()));
       
       if (imcOk)
       {
           aColumns[1].add(
                   WidgetFactory.createDisplayFieldLabel(messageWrapper.getPortName())); 
       }
    }

    @Override
    public String getTitle() {
        return TITLE;
    }
}
