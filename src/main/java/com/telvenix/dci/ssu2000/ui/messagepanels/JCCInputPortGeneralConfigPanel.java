/*
 * Shows a JCC input port's general configuration as a read-only two-column table. The first row
 * holds the "Port Name" and "Enabled" headings and the second row holds the wrapper's values. The
 * constructor registers the columns with the base panel and then fills them, and getTitle supplies
 * the panel's label.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.IJCCInputPortConfigurationWrapper;

import javax.swing.JPanel;

public class JCCInputPortGeneralConfigPanel
	extends AbstractDisplayPanel
	implements ISSU2000, IDCI {

	JPanel[] lTable;
	
	public JCCInputPortGeneralConfigPanel(INodeView aNodeView, IJCCInputPortConfigurationWrapper aMessageWrapper) {
		super(aNodeView, aMessageWrapper, "EditJCCInputPortGeneralConfigPanel");
		lTable = WidgetFactory.createColumns(2, 2);

		// The columns are registered with the base panel before they are filled. Within each
		// column the order of the add calls sets the rows, heading first and value second, so
		// swapping two calls would swap the rows.
		super.setTable(lTable);
		//row[0] = headings.
		lTable[0].add(WidgetFactory.createColumnHeadLabel("Port Name"));
		lTable[1].add(WidgetFactory.createColumnHeadLabel("Enabled"));

		//row[1] = data
		lTable[0].add(WidgetFactory.createDisplayFieldLabel(aMessageWrapper.getPortName()));
		lTable[1].add(WidgetFactory.createDisplayFieldLabel(aMessageWrapper.getEnabled()));
	}

	public String getTitle() {
		return "General";
	}
}
