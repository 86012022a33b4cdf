/*
 * Builds an edit panel for an input port's signal settings. initialize runs the shared setup and
 * stores the wrapper; createMainPanel then reads the module type and frequency from it. It shows
 * the module type as a read-only label and the frequency as a combo box limited to 1.544 or 6.312.
 * An apply-scope radio panel goes below the grid.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.MessagePanelLayoutUtility;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IJSWInputPortConfigurationWrapper;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class EditJSWInputPortSignalConfigPanel  extends AbstractEditPanel  implements IEditPanel, ISSU2000
{
    /**
     * Kept in the same order as lData and lMixedData, since headers and widgets are passed to the
     * grid builder as parallel arrays.
     */
    final String Headings[] =
	{
		"Module Type",
		"Frequency (MHZ)"
	};
	
	private String chooseFreq[] = 
	{
		"1.544",
		"6.312"
	};
	
	JPanel lCenterPanel = WidgetFactory.createNormalPanel();	
	JPanel lPortQualityPanel = WidgetFactory.createNormalPanel();
		
	/**
	 * Static, so every instance shares it, and each initialize call replaces the wrapper all
	 * instances read.
	 */
	private static IJSWInputPortConfigurationWrapper messageWrapper;

    /**
     * Initialize this panel:
     *
     * @param aNodeView - parent view that panel is added to
     * @param aMessage - message to edit
     */
    public void initialize(INodeView aNodeView, IMessageWrapper aMessage)
    {
        super.setupEditPanelCommon(aNodeView, aMessage);
        messageWrapper = (IJSWInputPortConfigurationWrapper) aMessage;
        // The cast passes a null message through as null, so a null message returns with only the
        // common setup done and no widgets built.
        if (messageWrapper == null) return;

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
    	// The center panel is attached to this panel first and filled afterwards.
    	super.add( lCenterPanel );
    	lCenterPanel.setLayout(new BorderLayout());

    	JComboBox optionalSSMBit = null;
    	String optionalSSMBitLabel = null;
        boolean useApply = false;

        // useApply is true here on every path, so the apply panel is always added in the south
        // region.
        useApply = true;
    	
    
    	String lHeadings[] = Headings;
        String lData[] = {
                            messageWrapper.getModuleType(),
                            messageWrapper.getFREQ()
                         };
        
        JComponent lMixedData[] = { 
        		WidgetFactory.createDisplayFieldLabel(lData[0]),
        		WidgetFactory.createComboBox("Frequency", chooseFreq, lData[1])};
               
        JComponent[] lHeaders = MessagePanelLayoutUtility.getColumnHeads(lHeadings);       
        
        lPortQualityPanel.add(MessagePanelLayoutUtility.createCannedGridBagY(lHeaders, lMixedData, null), BorderLayout.CENTER);    	
        lCenterPanel.add(lPortQualityPanel);
        
        if( useApply )
        	lCenterPanel.add(createApplyPanel(messageWrapper.getModuleType()), BorderLayout.SOUTH);
    }
    
    private JPanel createApplyPanel(String anInputType) 
    {
        String[] panelOptions = new String[3];
        String[] panelConstants = new String[3];

        panelOptions[0] = "This port";
        panelOptions[1] = "This module";
        // If getModuleType returns "T1", the third label reads "All T1 Inputs".
        panelOptions[2] = "All " + anInputType
                                           + " Inputs";

        // Constants line up with the labels by index; "ThisPort" matches the default label "This
        // port", and the radio group is named "ApplyTo".
        panelConstants[0] = "ThisPort";
        panelConstants[1] = "ThisModule";
        panelConstants[2] = "ALL";

        return WidgetFactory.createHorizontalRadioPanel(panelOptions,
                panelConstants,
                "This port",
                "Apply To",
                "ApplyTo");
    }


    /**
     * Get the title of this panel
     * @return Title
     */
    public String getTitle()
    {
        return "Edit Port Configuration - Input Signal Control";
    }
}
