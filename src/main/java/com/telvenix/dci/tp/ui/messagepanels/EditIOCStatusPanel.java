/*
 * Builds a form for an IOC's status from an IIocStatusWrapper, with a label column and a value
 * column. This panel builds its own titled panel with two columns of seven rows and adds it to
 * itself, where the serial and TCP/IP panels hand their columns to setTable. Mode is always an
 * editable combo. State is editable only when it is already INSRV or OOSRV, and clock type offers
 * one of two choice pairs based on its current value. Status, clock mode, comms and highest alarm
 * are shown read-only.
 */
package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.tp.ui.wrappers.IIocStatusWrapper;

import javax.swing.JPanel;

public class EditIOCStatusPanel extends AbstractEditPanel
    implements IEditPanel,ITIMEPROVIDER
{
    /**
     * Set in initialize before getConfigPanel reads it; getConfigPanel fails if it is called while
     * this is still null.
     */
    private IIocStatusWrapper messageWrapper;
    
    public void initialize(INodeView aNodeView, IMessageWrapper aMessage)
    {
        super.setupEditPanelCommon(aNodeView,aMessage);
        this.messageWrapper = (IIocStatusWrapper)aMessage;
        // The status panel is built fully, then added as a child of this panel.
        super.add(this.getConfigPanel());
    }
    
    private JPanel getConfigPanel()
    {      
        // Seven rows match the seven labels in column 0 and the seven values in column 1.
        int numberOfColumns = 2;	
        int rowsToCreate = 7;
        JPanel lReturnPanel = 
            WidgetFactory.createTitlePanel(EditIOCStatusPanel.TITLE);
        JPanel columns[] = 
            WidgetFactory.createColumns(numberOfColumns,rowsToCreate);
        WidgetFactory.setColumns(lReturnPanel,columns);
            
        /* create labels for left hand side */
        columns[0].add(WidgetFactory.createDisplayLabel(
            EditIOCStatusPanel.STATE_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(
            EditIOCStatusPanel.STATUS_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(
            EditIOCStatusPanel.MODE_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(
            EditIOCStatusPanel.CLKMODE_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(
            EditIOCStatusPanel.CLKTYPE_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(
            EditIOCStatusPanel.COMMS_TITLE));
        columns[0].add(WidgetFactory.createDisplayLabel(
            EditIOCStatusPanel.HI_ALARM_TITLE));  
			
        /* create value fields and combo boxes for right hand side */
        if (!messageWrapper.getState().equals(STATE_CHOICES[0]) &&
            !messageWrapper.getState().equals(STATE_CHOICES[1]))
        {
            // Reached when the state is neither INSRV nor OOSRV, so it is shown read-only; for
            // example, "INSRV" gives a combo, but any other text becomes a plain label.
            columns[1].add(WidgetFactory.createTPDisplayFieldLabel(
                messageWrapper.getState()));
        }
        else
            columns[1].add(WidgetFactory.createComboBox("IocState",
                EditIOCStatusPanel.STATE_CHOICES,messageWrapper.getState())); 
        // Status is display-only, with no name string, in the row next to STATUS_TITLE.
        columns[1].add(WidgetFactory.createTPDisplayFieldLabel(
           messageWrapper.getStatus()));
        // Mode is always a combo with ACTIVE/STANDBY, whatever value the wrapper returns.
        columns[1].add(WidgetFactory.createComboBox("IocMode",
            EditIOCStatusPanel.MODE_CHOICES,messageWrapper.getMode()));
        columns[1].add(WidgetFactory.createTPDisplayFieldLabel(
            messageWrapper.getClockMode()));
        // If the clock type is ST2 or TYPEII, the combo offers ST2/TYPEII. Any other value, such
        // as "ST3E", gets ST3E/TYPEI, including values that are in neither pair.
        if (!messageWrapper.getClockType().equals(EditIOCStatusPanel.CLKTYPE_CHOICES[0]) &&
            !messageWrapper.getClockType().equals(EditIOCStatusPanel.CLKTYPE_CHOICES[1])) 
            columns[1].add(WidgetFactory.createComboBox("IocClockType",
                EditIOCStatusPanel.CLKTYPE1_CHOICES,messageWrapper.getClockType()));
        else
            columns[1].add(WidgetFactory.createComboBox("IocClockType",
                EditIOCStatusPanel.CLKTYPE_CHOICES,messageWrapper.getClockType()));
        // Values are added in the same order as the labels in column 0; reordering either column
        // puts values next to the wrong label.
        columns[1].add(WidgetFactory.createTPDisplayFieldLabel(
            messageWrapper.getComm()));
        columns[1].add(WidgetFactory.createTPDisplayFieldLabel(
            messageWrapper.getHighestAlarm()));  

        return lReturnPanel;
    }
						
    private static final String TITLE = "IOC Status Configuration";
    private static final String STATE_TITLE  = "State: ";
    private static final String STATUS_TITLE = "Status: ";
    private static final String MODE_TITLE   = "Mode: ";
    private static final String CLKMODE_TITLE= "Clock Mode: ";
    private static final String CLKTYPE_TITLE= "Clock Type: ";
    private static final String COMMS_TITLE  = "Comms Status: ";
    private static final String HI_ALARM_TITLE= "Highest Alarm: ";
    /**
     * The state check above compares against both entries, so adding a choice here does not make
     * that state editable.
     */
    private static final String STATE_CHOICES[] =
        { "INSRV","OOSRV"};
    private static final String MODE_CHOICES[] =
        { "ACTIVE","STANDBY" };
    /**
     * CLKTYPE1_CHOICES is the fallback list, used whenever the current clock type matches neither
     * entry of CLKTYPE_CHOICES.
     */
    private static final String CLKTYPE1_CHOICES[] =
        { "ST3E","TYPEI" };
    private static final String CLKTYPE_CHOICES[] =
        { "ST2","TYPEII" };
		
    /* (non-Javadoc)
     * @see com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel#getTitle()
     */
    public String getTitle()
    {
        // The title is fixed and is also used as the heading of the titled panel built in
        // getConfigPanel.
        return EditIOCStatusPanel.TITLE;
    }

}
