/*
 * Builds a read-only view of one input port's quality settings. The current and provisioned PQL
 * values are turned into display names by CommonUtils, and the port priority is shown as given.
 * The three values sit under matching column headings in a single grid built by
 * MessagePanelLayoutUtility.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.MessagePanelLayoutUtility;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;
import com.telvenix.dci.ssu2000.ui.wrappers.IJSWInputPortConfigurationWrapper;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * This panel displays information about a Quality as it pertains to a Port on the SSU 2000.  It is intended 
 * for import by another panel.
 */
public class JSWInputPortQualityConfigPanel extends
        AbstractDisplayPanel implements ISSU2000, IDCI {
    
    public JSWInputPortQualityConfigPanel(INodeView aNodeView, IJSWInputPortConfigurationWrapper aMessageWrapper) {
    	
    	super(aNodeView, aMessageWrapper, "EditJSWInputPortQualityConfigPanel");
    	
    	JPanel lCenterPanel = WidgetFactory.createNormalPanel();
    	// Left empty here, it is handed to createCannedGridBagY as the edit area, so the grid
    	// shows read-only values only.
    	JPanel lEditPanel = WidgetFactory.createNormalPanel();
    	
    	super.add(lCenterPanel);
    	
        String[] Headings = {
            "Current PQL",
            "Provisioned PQL",
            "Port Priority"
        };
        String[] lHeadings = Headings;
        // Values must stay in the same order as the headings, since entry i is shown under heading
        // i: current PQL, then provisioned PQL, then priority.
        String[] lData = {
        		CommonUtils.getInputPQLNames(aMessageWrapper.getCurrentPQL()),
        		CommonUtils.getInputPQLNames(aMessageWrapper.getProvisionedPQL()),
        		aMessageWrapper.getPortPriority()
        };
        JComponent[] lHeaders = MessagePanelLayoutUtility.getColumnHeads(lHeadings);
        JComponent[] lReadData = MessagePanelLayoutUtility.getReadData(lData);
        lCenterPanel.add(MessagePanelLayoutUtility.createCannedGridBagY(lHeaders, lReadData, lEditPanel));
    }
    
    @Override
    public String getTitle() {
        return "Port Quality Control";
    }
}
