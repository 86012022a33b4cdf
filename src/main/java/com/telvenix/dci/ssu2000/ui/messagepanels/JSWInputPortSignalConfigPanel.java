/*
 * Builds a read-only view of one input port's signal settings, placing the module type and
 * frequency reported by the wrapper under two column headings in a grid built by
 * MessagePanelLayoutUtility.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.MessagePanelLayoutUtility;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.IJSWInputPortConfigurationWrapper;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * This panel displays information about a Port's signal input as it pertains to a Port on the SSU 2000.  It is intended 
 * for import by another panel.
 */
public class JSWInputPortSignalConfigPanel extends
        AbstractDisplayPanel implements ISSU2000, IDCI {
	
	/**
	 * Field initializers run after the superclass constructor returns and before the rest of the
	 * constructor body, so both panels exist by the time the constructor adds the center panel.
	 */
	JPanel lCenterPanel = WidgetFactory.createNormalPanel();
	JPanel lEditPanel = WidgetFactory.createNormalPanel();
    
    public JSWInputPortSignalConfigPanel(INodeView aNodeView, IJSWInputPortConfigurationWrapper aMessageWrapper) {
    	
    	super(aNodeView, aMessageWrapper, "EditJSWInputPortSignalConfigPanel");
    	
    	super.add(lCenterPanel);
    	
        String[] Headings = {
            "Module Type",
            "Frequency (MHZ)"
        };
        String[] lHeadings = Headings;
        // Order matches the headings: module type first, then frequency.
        String[] lData = {
            aMessageWrapper.getModuleType(),
            aMessageWrapper.getFREQ()
        };
        JComponent[] lHeaders = MessagePanelLayoutUtility.getColumnHeads(lHeadings);
        JComponent[] lReadData = MessagePanelLayoutUtility.getReadData(lData);
        // The edit panel is never filled, so only the header row and value row appear.
        lCenterPanel.add(MessagePanelLayoutUtility.createCannedGridBagY(lHeaders, lReadData, lEditPanel));
    }
    
    @Override
    public String getTitle() {
        return "Input Signal Control";
    }
}
