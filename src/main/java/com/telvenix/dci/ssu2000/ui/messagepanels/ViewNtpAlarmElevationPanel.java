/*
 * Displays one read-only value, the alarm elevation time taken from the wrapper, beside its
 * caption in a two-column table.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.IAlarmElevation;

import javax.swing.JPanel;

public class ViewNtpAlarmElevationPanel extends AbstractDisplayPanel {
    
    IAlarmElevation messageWrapper;
    
    
    private static final String TITLE = "Alarm Elevation";
    
    private static final String IMAGE_TITLE = "Alarm Elevation Time";
    
    public ViewNtpAlarmElevationPanel(INodeView aNodeView, IAlarmElevation aMessage, String aName) {
        super(aNodeView, aMessage, aName);
        messageWrapper = aMessage;
        
        createPanel();
    }
    
    
    public ViewNtpAlarmElevationPanel(INodeView aNodeView, IAlarmElevation aMessage) {
        this(aNodeView, aMessage, "EditAlarmElevationPanel");
    }


    private void createPanel() {
    	
    	int numOfCols = 2;
    	
        JPanel[] columns = WidgetFactory.createColumns(numOfCols,2);
        
        super.setTable(columns);
        
        // Both columns start with an empty label, so the caption and its value are each the second
        // entry of their column.
        columns[0].add(WidgetFactory.my_createDisplayLabel(""));        
        columns[0].add(WidgetFactory.my_createDisplayLabel(IMAGE_TITLE));
        
        columns[1].add(WidgetFactory.my_createDisplayLabel(""));        
        // The value is read from the wrapper once, while the panel is built.
        columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getAlarmElevation()));
    }
	
    @Override
    public String getTitle() {
        return TITLE;
    }
}
