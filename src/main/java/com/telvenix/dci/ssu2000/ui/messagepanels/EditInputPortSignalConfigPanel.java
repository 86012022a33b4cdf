/*
 * Builds the Swing form for editing an input port's signal settings from an
 * IInputPortConfigurationWrapper. The module type is shown read-only, and framing type, zero
 * suppression, CRC checking and sync status messaging are combo boxes above an apply-to radio
 * panel. initialize stores the wrapper and calls createMainPanel, which picks the framing choices
 * by module type, keeps the last three combos and their header labels as fields, and hooks
 * comboHandler onto the framing combo. Each framing selection then runs toggleCombo, which enables
 * or disables those three rows together and repacks the dialog. toggleCombo needs the fields that
 * createMainPanel assigns, so it cannot run before layout.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.MessagePanelLayoutUtility;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputPortConfigurationWrapper;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class EditInputPortSignalConfigPanel extends AbstractEditPanel implements IEditPanel,ISSU2000
{
    /**
     * Column order here must match lData and lMixedData, because createMainPanel reads the combos
     * and header labels back by index 2 to 4.
     */
    private static final String[]Headings={"Module Type","Framing Type","Zero Suppression","CRC Checking","Sync Status Messaging"};
    private static String[] chooseOnOff = new String[]{"ON","OFF"};
    /**
     * Both framing lists end in the same five entries. toggleCombo disables the three checking
     * rows when any of those is selected, so only ESF or D4 here, or CCS or CAS in the E1 list,
     * leave them editable.
     */
    private static String[] chooseDS1FramingType = new String[]{"ESF","D4","1","1.544","2.048","5","10"};
    private static String[] chooseE1FramingType = new String[]{"CCS","CAS","1","1.544","2.048","5","10"};
    /**
     * Stays null until createMainPanel assigns it from lMixedData; comboHandler compares event
     * sources against this reference.
     */
    JComboBox framingType = null;
    JComboBox syncStatus = null;
    JComboBox zsCheckingCombo = null;
    JComboBox crcCheckingCombo = null;
    JComboBox ssmCheckingCombo = null;
    JLabel zsCheckingLabel = null;
    JLabel crcCheckingLabel = null;
    JLabel ssmCheckingLabel = null;
    JPanel lCenterPanel = WidgetFactory.createNormalPanel();
    JPanel lInputSignalPanel = WidgetFactory.createTitlePanel("Input Signal Control");
    IInputPortConfigurationWrapper messageWrapper;
    /**
     * A null wrapper leaves the panel empty with no widgets, and a wrapper of another type fails
     * the cast with a ClassCastException.
     */
    public  void initialize(INodeView aNodeView, IMessageWrapper aMessage)
    {
        super.setupEditPanelCommon(aNodeView, aMessage);
        messageWrapper = (IInputPortConfigurationWrapper)aMessage;
        if (messageWrapper != null) {
            createMainPanel();
        }
    }
    private void createMainPanel()
    {

        lCenterPanel.setLayout(new BorderLayout());
        super.add(lCenterPanel);
        String[] lHeadings = Headings;
        String[] lData = new String[] {
            messageWrapper.getModuleType(),
            messageWrapper.getFramingType(),
            messageWrapper.getZeroSuppression(),
            messageWrapper.getCRC(),
            messageWrapper.getSyncStatusMsg()
        };

        JComponent[] lMixedData;
        // The match ignores case, so "ds1" also gets the DS1 list. Every other module type, E1 or
        // not, falls through to the E1 framing choices.
        if(messageWrapper.getModuleType().equalsIgnoreCase("DS1")) {
            lMixedData= new JComponent[] {
            WidgetFactory.createDisplayFieldLabel(lData[0]),
            WidgetFactory.createComboBox("FramingType", chooseDS1FramingType, lData[1]),
            WidgetFactory.createComboBox("ZeroSuppression", chooseOnOff, lData[2]),
            WidgetFactory.createComboBox("CRC", chooseOnOff, lData[3]),
            WidgetFactory.createComboBox("SyncStatusMsg", chooseOnOff, lData[4])
        };
        }
        else {
            lMixedData= new JComponent[] {
            WidgetFactory.createDisplayFieldLabel(lData[0]),
            WidgetFactory.createComboBox("FramingType", chooseE1FramingType, lData[1]),
            WidgetFactory.createComboBox("ZeroSuppression", chooseOnOff, lData[2]),
            WidgetFactory.createComboBox("CRC", chooseOnOff, lData[3]),
            WidgetFactory.createComboBox("SyncStatusMsg", chooseOnOff, lData[4])
        };
        }

        JComponent[] lHeaders = MessagePanelLayoutUtility.getColumnHeads(lHeadings);

        // These are kept as fields because toggleCombo flips these three combos and their matching
        // header labels after layout.
        zsCheckingCombo = (JComboBox)lMixedData[2];
        crcCheckingCombo = (JComboBox)lMixedData[3];
        ssmCheckingCombo = (JComboBox)lMixedData[4];
        zsCheckingLabel = (JLabel)lHeaders[2];
        crcCheckingLabel = (JLabel)lHeaders[3];
        ssmCheckingLabel = (JLabel)lHeaders[4];
        framingType = (JComboBox)lMixedData[1];
        // Only framing changes trigger the toggle; the other combos have no listener here.
        framingType.addItemListener(new comboHandler());
        lInputSignalPanel.add(MessagePanelLayoutUtility.createCannedGridBagY(lHeaders,lMixedData, null),BorderLayout.CENTER);
        lCenterPanel.add(lInputSignalPanel);
        lCenterPanel.add(createApplyPanel(messageWrapper.getModuleType() ),BorderLayout.SOUTH );
        // This runs once after layout so the enabled state fits the framing value loaded from the
        // wrapper. For example, a stored "1.544" starts with the three rows greyed out.
        toggleCombo();
    }
    /**
     * Compares the selected framing string against the five shared entries: "2.048" disables the
     * rows, while "ESF" or "CCS" enables them. Labels follow their combos, so a row looks the same
     * in both columns, and each branch repacks the dialog so its size follows the change.
     */
    protected void toggleCombo()
    {
        String lFrameType = (String)framingType.getSelectedItem();
        nodeView.getManager().getDialog();
        if( lFrameType.equals("1")||lFrameType.equals("1.544")||lFrameType.equals("2.048")||lFrameType.equals("5")||lFrameType.equals("10"))
        {
            zsCheckingCombo.setEnabled(false);
            zsCheckingLabel.setEnabled(false);
            crcCheckingCombo.setEnabled(false);
            crcCheckingLabel.setEnabled(false);
            ssmCheckingCombo.setEnabled(false);
            ssmCheckingLabel.setEnabled(false);
            nodeView.getManager().getDialog().pack();
        }
        else
        {
            zsCheckingCombo.setEnabled(true);
            zsCheckingLabel.setEnabled(true);
            crcCheckingCombo.setEnabled(true);
            crcCheckingLabel.setEnabled(true);
            ssmCheckingCombo.setEnabled(true);
            ssmCheckingLabel.setEnabled(true);
            nodeView.getManager().getDialog().pack();
        }
    }
    private JPanel createApplyPanel(String anInputType)
    {
        // Display labels and the constants sent for them pair up by index. The module type is
        // spliced into the third label, so "DS1" gives "All DS1 Inputs" with the constant "ALL".
        String[] panelOptions = new String[]{"This port","This module","All "+anInputType+" Inputs"};
        String[] panelConstants = new String[]{"ThisPort","ThisModule","ALL"};
        return WidgetFactory.createHorizontalRadioPanel ( panelOptions, panelConstants, "This port","Apply To", "ApplyTo");
    }
    /**
     * Swing fires DESELECTED for the old item and SELECTED for the new one, so filtering on
     * SELECTED runs toggleCombo once per change.
     */
    private class comboHandler implements ItemListener
    {
         public void itemStateChanged(ItemEvent evt)
         {
             if(evt.getStateChange()==ItemEvent.SELECTED)
             {
                if(evt.getSource() == framingType)
                {
                    toggleCombo();
                }
             }
         }
    }
    public String getTitle()
    {
        return "Edit Port Configuration - Input Signal Control";
    }
}
