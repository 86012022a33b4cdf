/*
 * Builds the general configuration editor for an LRU port as one row of six headed fields. The
 * circuit ID and slip threshold are text fields; enabled, line build-out length, BPV handling and
 * reference fault are combo boxes. initialize runs the shared setup, stores the wrapper and builds
 * the layout only when the wrapper is non-null. Each text field gets a Verifier wrapping an
 * EditLRUPortConfigVerifier command named after that field. Every widget's child components get
 * focus-trail tracking.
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

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class EditLRUPortConfigPanel extends AbstractEditPanel implements IEditPanel
{
    /**
     * Each choice array is what its combo box offers; the wrapper's current string is passed as
     * the selection.
     */
    final String chooseYesNo[] =
    { "Yes",
        "No"
    };

	final String chooseLbo[] =
	{
		"133",
		"266",
		"399",
		"533",
		"655"
	};
	
	final String chooseFault[] =
	{
		"SQUELCH",
		"AIS"		
	};
	
	final String chooseBpv[] =
	{
		"CLR",
		"NOP"		
	};
	
	/**
	 * Same order as lData and lMixedData; the three arrays are matched by index.
	 */
	final String Headings[] =
	{
		"Circuit ID",
		"Enabled",
		"Line Build-out Len",
		"Slip Error Threshold",
		"BPV Error Count",
		"Reference Fault"		
	};
		
	JPanel lCenterPanel = WidgetFactory.createNormalPanel();	
	JPanel lPortEditPanel = WidgetFactory.createNormalPanel();
	private JTextField portNameTextField;
	private JTextField slipTextField;
	
	
	/**
	 * Static, so all instances share it, and each initialize call replaces it for every panel of
	 * this class.
	 */
	private static ILRUPortConfigurationWrapper messageWrapper;

    /**
     * Initialize this panel:
     *
     * @param aNodeView - parent view that panel is added to
     * @param aMessage - message to edit
     */
    public void initialize(INodeView aNodeView, IMessageWrapper aMessage)
    {
        super.setupEditPanelCommon(aNodeView, aMessage);
        messageWrapper = (ILRUPortConfigurationWrapper) aMessage;
        
        if( messageWrapper != null )
            createMainPanel();
    }

    /***********************************************************************/
    /* private methods */
    /***********************************************************************/

    /**
     * Create the main panel
     */
    private void createMainPanel()
    {
    	super.add( lCenterPanel );
    	lCenterPanel.setLayout(new BorderLayout());

    	JComboBox optionalSSMBit = null;
    	String optionalSSMBitLabel = null;

    	String lHeadings[] = Headings;
        String lData[] = {  messageWrapper.getPortName(),
                            messageWrapper.getEnabled(),
                            messageWrapper.getLbo(),
                            messageWrapper.getSlip(),
							"NOP",
							messageWrapper.getFlt()
                         };
        
        // The field names "PortName" and "SMPSlip" are the same strings passed to the verifier
        // commands below.
        portNameTextField = WidgetFactory.createEditField("PortName", lData[0] );

        slipTextField = WidgetFactory.createEditField("SMPSlip", lData[3] );
    
        JComponent lMixedData[] = { 
        		portNameTextField,
        		WidgetFactory.createComboBox("ENABLED", chooseYesNo, lData[1]),
        		WidgetFactory.createComboBox("SMPLbo", chooseLbo, lData[2]),
        		slipTextField,
        		WidgetFactory.createComboBox("SMPBpv", chooseBpv, lData[4]),
        		WidgetFactory.createComboBox("SMPFlt", chooseFault, lData[5])
        };
             
        JComponent[] lHeaders = MessagePanelLayoutUtility.getColumnHeads(lHeadings);       
        
        lPortEditPanel.add(MessagePanelLayoutUtility.createCannedGridBagY(lHeaders, lMixedData, null), BorderLayout.CENTER);    	
        lCenterPanel.add(lPortEditPanel);
        
		// Verifiers are attached only after both text fields exist. nodeView is the inherited
		// field, and each command gets the same field it verifies.
		EditLRUPortConfigVerifier portNameCommand = new EditLRUPortConfigVerifier(nodeView, messageWrapper, portNameTextField,"PortName");
		portNameTextField.setInputVerifier(new Verifier(nodeView,portNameCommand));
		
		EditLRUPortConfigVerifier slipCommand = new EditLRUPortConfigVerifier(nodeView, messageWrapper, slipTextField,"SMPSlip");
		slipTextField.setInputVerifier(new Verifier(nodeView,slipCommand));
        addHelpButtonVerifierListener();
		
		// j covers indices 0 to 5, the six entries of lMixedData, so adding a field means raising
		// this bound. Listeners go on each widget's child components, not on the widget itself.
		for(int j=0;j<=5;j++)
		{	
			Component[] compArray = lMixedData[j].getComponents();
			for (int i = 0; i < lMixedData[j].getComponentCount(); i++)
			{
				compArray[i].addFocusListener(new TrackFocusTrail());
			}
		}
    }

    /**
     * Get the title of this panel
     * @return Title
     */
    public String getTitle()
    {
        return "Edit Port Configuration - General";
    }
}
