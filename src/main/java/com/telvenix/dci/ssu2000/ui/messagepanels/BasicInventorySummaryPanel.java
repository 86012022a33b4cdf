package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IAlarmStatusWrapper;

import javax.swing.JPanel;

/**
 * Read-only panel showing the software and hardware revision and part values taken from an alarm
 * status wrapper.
 */
public class BasicInventorySummaryPanel extends AbstractDisplayPanel {
	
	// The message wrapper that provides the software and hardware revision and part data.
	IAlarmStatusWrapper messageWrapper;
	
	/**
     * Creates the PanelBase derivative for displaying an inventory summary
     * @param aNodeView The NodeView this panel will be added to
     * @param aMessage The message Wrapper
     * @param aName The name of this panel
     */
	public BasicInventorySummaryPanel(INodeView aNodeView, IMessageWrapper aMessage, String aName) {
		super(aNodeView, aMessage, aName);
		// This cast throws ClassCastException if the message does not implement
		// IAlarmStatusWrapper. It must run before createPanel, which reads from the field.
		messageWrapper = (IAlarmStatusWrapper) aMessage;
		createPanel();
	}
	
	/**
     * Creates the PanelBase derivative for displaying an inventory summary
     * @param aNodeView The NodeView this panel will be added to
     * @param aMessage The message Wrapper
     */
	public BasicInventorySummaryPanel(INodeView aNodeView, IMessageWrapper aMessage) {
		this(aNodeView, aMessage, "ReadOnly");
	}
	
	/**
	 * Creates the panel that displays the software and hardware revision and part fields
	 */
	private void createPanel(){
        JPanel [] columns = WidgetFactory.createColumns(2, 2);       
        super.setTable(columns);
        
        // Columns fill in add order, so each revision (column 0) lines up with its part (column
        // 1). Reordering these four calls would pair the wrong values.
        columns[0].add(WidgetFactory.createFieldDisplayPanel("Software Revision: ", messageWrapper.getSoftwareRevision()));
        columns[1].add(WidgetFactory.createFieldDisplayPanel("Part: ", messageWrapper.getSoftwarePart()));
        columns[0].add(WidgetFactory.createFieldDisplayPanel("Hardware Revision: ", messageWrapper.getHardwareRevision()));
        columns[1].add(WidgetFactory.createFieldDisplayPanel("Part: ", messageWrapper.getHardwarePart()));
   
	}
	
	/**
     * Returns the title of this panel
     * @return The title of this panel
     */
    public String getTitle()
    {
        return "Inventory Summary";
    }
}
