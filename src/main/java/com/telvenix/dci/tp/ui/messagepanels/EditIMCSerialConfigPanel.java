/*
 * Builds an edit form for the settings of two serial ports, "COML" and "COMR", from an
 * IImcConfigWrapper. initialize does the shared setup in the superclass, keeps the wrapper and
 * then builds the form, so the wrapper is set before any value is read. Column 0 holds the row
 * labels, and columns 1 to 5 each hold one setting: AO merge, baud, echo, flow and TID quiet.
 * Every column is filled top to bottom as header, COML widget, COMR widget.
 */
package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.tp.ui.wrappers.IImcConfigWrapper;

import javax.swing.JComboBox;
import javax.swing.JPanel;

public class EditIMCSerialConfigPanel extends AbstractEditPanel
implements IEditPanel,ITIMEPROVIDER
{
    /**
     * Same object as the message given to initialize, seen through the IMC config interface; it is
     * null until initialize runs, so createPanel must only run after it.
     */
    private IImcConfigWrapper messageWrapper;
    
    /**
     * The common setup must run before the cast and the build, since createPanel needs both the
     * table support from the superclass and the wrapper.
     */
    public void initialize(INodeView aNodeView, IMessageWrapper aMessage)
    {
        super.setupEditPanelCommon(aNodeView,aMessage);
        // Throws ClassCastException if the message is not an IImcConfigWrapper, before any widget
        // is built.
        this.messageWrapper = (IImcConfigWrapper)aMessage;
        this.createPanel();
    }
    
    private void createPanel()
    {              
        // The column panels are handed to the superclass before anything is added; only indices 0
        // to 5 are filled below.
        JPanel columns[] = WidgetFactory.createColumns(8,3);
        super.setTable(columns);
        // Each local starts as null and is assigned exactly once below; the L set reads port
        // "COML" and the R set reads port "COMR".
        JComboBox aomergeLCombo = null;
        JComboBox baudLCombo = null;
        JComboBox echoLCombo = null;
        JComboBox flowLCombo = null;
        JComboBox tidquietLCombo = null;
                
        JComboBox aomergeRCombo = null;
        JComboBox baudRCombo = null;
        JComboBox echoRCombo = null;
        JComboBox flowRCombo = null;
        JComboBox tidquietRCombo = null; 	 
		
        // Each combo gets a name string made of the setting and the port, the choice list for that
        // setting and the wrapper's current value for that port. Baud uses BAUD_RATE_CHOICES, flow
        // uses FLOW_CONTROL_CHOICES, and the others use ENABLE/DISABLE.
        aomergeLCombo 
            = WidgetFactory.createComboBox("ComAOMergeCOML",
                EditIMCSerialConfigPanel.ENABLE_DISABLE_CHOICES,
                messageWrapper.getAOMerge("COML"));
        baudLCombo 
            = WidgetFactory.createComboBox("ComBaudCOML",
                EditIMCSerialConfigPanel.BAUD_RATE_CHOICES,
                messageWrapper.getBaud("COML"));
        echoLCombo 
            = WidgetFactory.createComboBox("ComEchoCOML",
                EditIMCSerialConfigPanel.ENABLE_DISABLE_CHOICES,
                messageWrapper.getEcho("COML"));
        flowLCombo 
            = WidgetFactory.createComboBox("ComFlowCOML",
                EditIMCSerialConfigPanel.FLOW_CONTROL_CHOICES,
                messageWrapper.getFlow("COML"));
        tidquietLCombo 
            = WidgetFactory.createComboBox("ComTidQuietCOML",
                EditIMCSerialConfigPanel.ENABLE_DISABLE_CHOICES,
                messageWrapper.getTidQuiet("COML"));
        aomergeRCombo 
            = WidgetFactory.createComboBox("ComAOMergeCOMR",
                EditIMCSerialConfigPanel.ENABLE_DISABLE_CHOICES,
                messageWrapper.getAOMerge("COMR"));
        baudRCombo 
            = WidgetFactory.createComboBox("ComBaudCOMR",
                EditIMCSerialConfigPanel.BAUD_RATE_CHOICES,
                messageWrapper.getBaud("COMR"));
        echoRCombo 
            = WidgetFactory.createComboBox("ComEchoCOMR",
                EditIMCSerialConfigPanel.ENABLE_DISABLE_CHOICES,
                messageWrapper.getEcho("COMR"));
        flowRCombo 
            = WidgetFactory.createComboBox("ComFlowCOMR",
                EditIMCSerialConfigPanel.FLOW_CONTROL_CHOICES,
                messageWrapper.getFlow("COMR"));
        tidquietRCombo 
            = WidgetFactory.createComboBox("ComTidQuietCOMR",
                EditIMCSerialConfigPanel.ENABLE_DISABLE_CHOICES,
                messageWrapper.getTidQuiet("COMR"));
            	
        // Header row: a blank corner cell, then one title per setting column; the titles must stay
        // in the same column order as the combos added below.
        columns[0].add(WidgetFactory.createDisplayLabel(
            EditIMCSerialConfigPanel.BLANK));
        columns[1].add(WidgetFactory.createDisplayLabel(
            EditIMCSerialConfigPanel.AOMERGE));
        columns[2].add(WidgetFactory.createDisplayLabel(
            EditIMCSerialConfigPanel.BAUD));
        columns[3].add(WidgetFactory.createDisplayLabel(
            EditIMCSerialConfigPanel.ECHO));
        columns[4].add(WidgetFactory.createDisplayLabel(
            EditIMCSerialConfigPanel.FLOW));
        columns[5].add(WidgetFactory.createDisplayLabel(
            EditIMCSerialConfigPanel.TIDQUIET));
            
        // COML row: the port label goes in column 0, then the five combos follow in header order,
        // so each one sits directly under its title.
        columns[0].add(WidgetFactory.createDisplayLabel(EditIMCSerialConfigPanel.COM_L));
        columns[1].add(aomergeLCombo);
        columns[2].add(baudLCombo);
        columns[3].add(echoLCombo);
        columns[4].add(flowLCombo);
        columns[5].add(tidquietLCombo);
        	
        // COMR row, added after the COML row, in the same column order; if a column is skipped
        // here, every later widget in that column moves up a row.
        columns[0].add(WidgetFactory.createDisplayLabel(EditIMCSerialConfigPanel.COM_R));
        columns[1].add(aomergeRCombo);
        columns[2].add(baudRCombo);
        columns[3].add(echoRCombo);
        columns[4].add(flowRCombo);
        columns[5].add(tidquietRCombo);   
    }
    
    private static final String TITLE = "Serial Configuration";
        private static final String BLANK = "";
        private static final String AOMERGE = "AO Merge";
        private static final String INACTTIME = "Timeout";
        private static final String BAUD = "Baud Rate";
        private static final String ECHO = "Input Echo";
        private static final String FLOW = "Flow Control";
        private static final String TIDQUIET = "TID Quiet";
    	private static final String LOGECHO = "Log Echo";
    	private static final String COM_L = "Com L";
    	private static final String COM_R = "Com R";
    	
    /**
     * Choice lists are shared by both ports, so editing one list changes the options for COML and
     * COMR together.
     */
    private static final String ENABLE_DISABLE_CHOICES[] =
        {"ENABLE","DISABLE"};
    	private static final String BAUD_RATE_CHOICES[] =
    		{"2400", "9600", "19200", "28800", "38400", "57600", "115200"};
    	private static final String FLOW_CONTROL_CHOICES[] =
    		{"NONE", "SW", "HW", "SWHW"};

    /* (non-Javadoc)
     * @see com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel#getTitle()
     */
    public String getTitle()
    {
        // The title is fixed and does not depend on the wrapped message.
        return EditIMCSerialConfigPanel.TITLE;
    }
}
