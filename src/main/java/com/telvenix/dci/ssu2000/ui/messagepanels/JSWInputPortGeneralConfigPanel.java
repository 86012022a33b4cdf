/*
 * Shows a JSW input port's general configuration as a read-only three-column table. The first row
 * holds the "Port Name", "Enabled" and "External Fault" headings, and the second row holds the
 * wrapper's values. The constructor registers the columns with the base panel and fills them, and
 * getTitle supplies the panel's label.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.IJSWInputPortConfigurationWrapper;

import javax.swing.JPanel;

public class JSWInputPortGeneralConfigPanel
	extends AbstractDisplayPanel
	implements ISSU2000, IDCI {
	JPanel[] lTable;
	public JSWInputPortGeneralConfigPanel(INodeView aNodeView, IJSWInputPortConfigurationWrapper aMessageWrapper) {
		super(aNodeView, aMessageWrapper, "EditJSWInputPortGeneralConfigPanel");
		// Adds a third column to the JCC layout so the external fault value has its own column.
		lTable = WidgetFactory.createColumns(3, 2);

		// The columns are registered before they are filled. In each column the heading is added
		// before the value, so the add order sets the rows.
		super.setTable(lTable);
		//row[0] = headings.
		lTable[0].add(WidgetFactory.createColumnHeadLabel("Port Name"));
		lTable[1].add(WidgetFactory.createColumnHeadLabel("Enabled"));
		lTable[2].add(WidgetFactory.createColumnHeadLabel("External Fault"));

		//row[1] = data
		lTable[0].add(WidgetFactory.createDisplayFieldLabel(aMessageWrapper.getPortName()));
		lTable[1].add(WidgetFactory.createDisplayFieldLabel(aMessageWrapper.getEnabled()));
		lTable[2].add(WidgetFactory.createDisplayFieldLabel(aMessageWrapper.getExternalFault()));
	}
	public String getTitle() {
		return "General";
	}
}
