/*
 * Builds a one-row edit form for a single LRU port: circuit ID and slip threshold text fields,
 * plus enabled, BPV and reference fault drop-downs, each under a column heading. Initial values
 * come from the ILRUPortConfigurationWrapper message, except the BPV choice, which always starts
 * at NOP. The two text fields get verifiers bound to the message, and focus tracking goes on the
 * child components of the five widgets.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.MessagePanelLayoutUtility;
import com.telvenix.dci.sm.ui.verifiers.Verifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.verifiers.EditLRUPortConfigVerifier;
import com.telvenix.dci.ssu2000.ui.wrappers.ILRUPortConfigurationWrapper;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class EditE1LRUPortConfigPanel extends AbstractEditPanel implements IEditPanel
{
	
	/**
	 * Choice lists for the three drop-downs, in display order.
	 */
	final String[] chooseYesNo = {"Yes", "No"};
	final String[] chooseFault = {"SQUELCH", "AIS"};
	final String[] chooseBpv = {"CLR", "NOP"};
	/**
	 * Column headings, in the same order as the widgets in lMixedData.
	 */
	final String[] Headings = { "Circuit ID", "Enabled", "Slip Error Threshold", "BPV Error Count", "Reference Fault" };
	
	JPanel lCenterPanel = WidgetFactory.createNormalPanel();
	JPanel lPortEditPanel = WidgetFactory.createNormalPanel();

    private JTextField portNameTextField;
    private JTextField slipTextField;

    /**
     * Static, so each call to initialize replaces the message for every instance of this panel,
     * including the verifiers built here.
     */
    private static ILRUPortConfigurationWrapper messageWrapper;

    public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
        super.setupEditPanelCommon(aNodeView, aMessage);
        // The cast throws ClassCastException if the message does not implement
        // ILRUPortConfigurationWrapper.
        messageWrapper = (ILRUPortConfigurationWrapper) aMessage;
        if (messageWrapper != null) {
            createMainPanel();
        }
    }


    private void createMainPanel() {
        super.add(lCenterPanel);
        lCenterPanel.setLayout(new BorderLayout());

        String[] lHeadings = Headings;
        // Values indexed to match Headings: 0 name, 1 enabled, 2 slip, 3 BPV, 4 fault. Index 3 is
        // a fixed "NOP" and not a value from the message.
        String[] lData = {messageWrapper.getPortName(), messageWrapper.getEnabled(), messageWrapper.getSlip(), "NOP", messageWrapper.getFlt()};
        portNameTextField = WidgetFactory.createEditField("PortName", lData[0]);
        slipTextField = WidgetFactory.createEditField("SMPSlip", lData[2]);
        JComponent[] lMixedData = {
            portNameTextField, // name
            WidgetFactory.createComboBox("ENABLED", chooseYesNo, lData[1]),	// enable
            slipTextField, // slip
            WidgetFactory.createComboBox("SMPBpv", chooseBpv, lData[3]),			// bpv
            WidgetFactory.createComboBox("SMPFlt", chooseFault, lData[4])		// flt
        };

        JComponent[] lHeaders = MessagePanelLayoutUtility.getColumnHeads(lHeadings);
        // Headings and widgets are passed side by side, element for element, so the two arrays are
        // kept at the same length and order.
        lPortEditPanel.add(MessagePanelLayoutUtility.createCannedGridBagY(lHeaders, lMixedData, null), BorderLayout.CENTER);
        lCenterPanel.add(lPortEditPanel);
        
        
		EditLRUPortConfigVerifier portNameCommand =
		    new EditLRUPortConfigVerifier(nodeView,  messageWrapper, portNameTextField, "PortName");
		portNameTextField.setInputVerifier(new Verifier(nodeView, portNameCommand));

		EditLRUPortConfigVerifier slipCommand = new EditLRUPortConfigVerifier(nodeView,  messageWrapper, slipTextField, "SMPSlip");
		slipTextField.setInputVerifier(new Verifier(nodeView,slipCommand));

		
		addHelpButtonVerifierListener();
        // j runs over all five widgets. Listeners go on each widget's child components and not on
        // the widget itself, so a widget with no children gets none.
        for ( int j = 0; j<=4; j++ ) {
            Component[] compArray = lMixedData[j].getComponents();
		    for ( int i = 0; i<lMixedData[j].getComponentCount(); i++ ) {
		        compArray[i].addFocusListener(new TrackFocusTrail());
		    }
        }
    }

    public String getTitle()
    {
        return "Edit Port Configuration - General";
    }

 }
