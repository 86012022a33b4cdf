package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IShortInventoryWrapper;

import javax.swing.JPanel;

/**
 * Read-only summary of software and hardware revision and part number, laid out as two columns of
 * two rows.
 */
public class InventorySummaryPanel
	extends AbstractDisplayPanel 
	{
	JPanel centerPanel = WidgetFactory.createNormalPanel();
	JPanel[] columns = WidgetFactory.createColumns(2,2);

	public InventorySummaryPanel(INodeView aNodeView, IMessageWrapper messageData) {
		super(aNodeView, messageData, "ReadOnly");
		IShortInventoryWrapper message = (IShortInventoryWrapper) messageData;

		// create the basic shape of the panel to hold the information
		super.add(centerPanel);
		super.setTable(columns);		
		
		// put the values that we're going to display in the columns
		//columns[0] - revisions
		//columns[1] - part numbers
		columns[0].add(WidgetFactory.createFieldDisplayPanel("Software Revision: ", message.getSoftwareRevision()));
		// Adds alternate between the columns, so each revision lines up with its part on the same
		// row. Keep each revision and part pair together when reordering.
		columns[1].add(WidgetFactory.createFieldDisplayPanel("Part: ", message.getSoftwarePart()));
		columns[0].add(WidgetFactory.createFieldDisplayPanel("Hardware Revision: ", message.getHardwareRevision()));
		columns[1].add(WidgetFactory.createFieldDisplayPanel("Part: ", message.getHardwarePart()));	
	}
	
	public String getTitle()
		{
		return "Inventory Summary";
		}
}
