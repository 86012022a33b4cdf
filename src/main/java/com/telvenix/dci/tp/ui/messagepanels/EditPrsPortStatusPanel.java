package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.tp.pd.utility.CommonUtils;
import com.telvenix.dci.tp.ui.wrappers.IPrsPortStatusWrapper;

import javax.swing.JPanel;

/** 
 * <code>EditPrsPortStatusPanel</code> is used to display all the attributes
 * of a port status message wrapper. Each attribute is displayed in a label
 * and the editable attributes are provided with a combobox.
 *
 */

public class EditPrsPortStatusPanel extends AbstractEditPanel implements IEditPanel, ITIMEPROVIDER{




    private IPrsPortStatusWrapper messageWrapper;

    private static final String TITLE		= "PRS Port Status Configuration";
    private static final String AID_TITLE	= "AID: ";
    private static final String STATE_TITLE	= "State: ";
    private static final String STATUS_TITLE	= "Status: ";
    private static final String FRAME_TYPE_TITLE= "Frame Type: ";
    private static final String QUALITY_LEVEL_TITLE	= "Quality Level: ";
    private static final String PRIORITY_TITLE	= "Priority:";
    private static final String HI_ALARM_TITLE	= "Highest Alarm: ";
    private static final String PORT_NAME_TITLE	= "Port Name:";

    /**
     * MONITOR is offered here in addition to ENABLE and DISABLE.
     */
    private static final String[] STATE_CHOICES = {"ENABLE", "DISABLE", "MONITOR"};
    private static final String[] FRAME_TYPE_CHOICES =
        				{"1.544M", "2.048M", "5M", "6.312M", "10M"};
    private static final String[] QUALITY_LEVEL_CHOICES =
        				{"1", "2", "3", "4", "5", "6", "7", "8", "9"};
    private static final String[] PRIORITY_CHOICES =
        				{"1", "2", "3", "4"};


    /**
     * Construct an <code>IEditPanel</code> for displaying the attributes of
     * a port status message wrapper.
     *
     */
	
    public EditPrsPortStatusPanel()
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
        messageWrapper = (IPrsPortStatusWrapper)aMessage;
        super.add(getConfigPanel());
    }

    /**
     * Constructs and returns the port configuration panel which has two
     * columns with an equal number of rows. The first column will contain
     * all the label and the second column will contain all the value display
     * text or combobox. The combobox values are the fixed choice lists of
     * this panel.
     * 
     * @return JPanel containing the port attributes displayed in two colums
     */
	
    private JPanel getConfigPanel()
    {
        // There is at most one port name row, and none when IMC firmware is older than 1.03.03.
        int 	numPortNames	= 1;
	// Port names need IMC firmware 1.03.03 or later
	boolean imcOk = CommonUtils.isFirmwareGE(messageWrapper.getIMCFW(), "1.03.03");
	 if(!imcOk) {
            numPortNames = 0;
        }

        int	numberOfColumns	= 2;
        // 7 fixed rows plus the optional port name, giving 8 with it and 7 without.
        int	rowsToCreate	= 7 + numPortNames;

        JPanel lReturnPanel = WidgetFactory.createTitlePanel(this.TITLE);

        // The two columns have equal height: columns[0] holds the labels and columns[1] holds the
        // value at the same row index.
        JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
        WidgetFactory.setColumns(lReturnPanel, columns);

        // First colums contains labels
        columns[0].add(WidgetFactory.createDisplayLabel(this.AID_TITLE));
        // Label order (AID, State, Status, Quality Level, Priority, Frame Type, Highest Alarm)
        // must match the order of the values added to columns[1]. Otherwise a value sits beside
        // the wrong label.
        columns[0].add(WidgetFactory.createDisplayLabel(this.STATE_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(this.STATUS_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(this.QUALITY_LEVEL_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(this.PRIORITY_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(this.FRAME_TYPE_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(this.HI_ALARM_TITLE));
	// The label and its field share the imcOk test, so both columns keep the same number of rows.
	if(imcOk)
        	columns[0].add(WidgetFactory.createDisplayLabel(this.PORT_NAME_TITLE));

        // Second column contains static text or combobox values
        columns[1].add(WidgetFactory.createTPDisplayFieldLabel(messageWrapper.getAid()));
        columns[1].add(
            WidgetFactory.createComboBox("IocPrcInputState", this.STATE_CHOICES, messageWrapper.getState()));
        columns[1].add(WidgetFactory.createTPDisplayFieldLabel(messageWrapper.getStatus()));
        columns[1].add(
            WidgetFactory.createComboBox(
                "IocPrcQualityLevel",
                this.QUALITY_LEVEL_CHOICES,
                messageWrapper.getQualityLevel()));
        columns[1].add(WidgetFactory.createComboBox("IocPrcPriority", this.PRIORITY_CHOICES, messageWrapper.getPriority()));
        columns[1].add(WidgetFactory.createComboBox("IocPrcFrameType", this.FRAME_TYPE_CHOICES, messageWrapper.getFrameType()));
        columns[1].add(WidgetFactory.createTPDisplayFieldLabel(messageWrapper.getHighestAlarm()));
	// There is only one port name, so the field is named "IocCktid" with no port suffix.
	if(imcOk)
        	columns[1].add(WidgetFactory.createEditField("IocCktid", messageWrapper.getPortName()));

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
