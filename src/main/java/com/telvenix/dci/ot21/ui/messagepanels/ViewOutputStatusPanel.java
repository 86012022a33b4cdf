/*
 * Builds a read-only output status display in two untitled sections, added in order by
 * createPanel. The first is a grid listing each output port's current status under a two-line
 * "Current / Status" heading. The second is a Type block that adds PQL and SSM description rows
 * only when the wrapper's type text is AMI. The two-argument constructor passes "ReadOnly" as the
 * panel name.
 */
package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.ot21.ui.wrappers.IOutputStatusWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import javax.swing.JPanel;

public class ViewOutputStatusPanel extends AbstractDisplayPanel {
	IOutputStatusWrapper messageWrapper;
	private static final String TITLE = "Output Status";

	public ViewOutputStatusPanel(INodeView aNodeView,
			IOutputStatusWrapper aMessage, String aName) {
		super(aNodeView, aMessage, aName);
		// Set before createPanel because both section builders read this field.
		messageWrapper = aMessage;
		createPanel();
	}

	public ViewOutputStatusPanel(INodeView aNodeView,
			IOutputStatusWrapper aMessage) {
		this(aNodeView, aMessage, "ReadOnly");
	}

	private void createPanel() {
		super.add(getLinePanel());
		super.add(getGroupPanel());
	}

	@Override
	public String getTitle() {
		return TITLE;
	}

	/**
	 * getType must not return null, since equalsIgnoreCase is called on it. For "AMI" in any case
	 * the block has three label/value rows: Type, PQL and SSM Desc. Any other type yields one row
	 * showing only the type.
	 */
	private JPanel getGroupPanel() {
		int numberOfColumns = 2;
		int rowsToCreate = 0;
		
		JPanel lReturnPanel = WidgetFactory.createTitlePanel("");
		String lType = messageWrapper.getType();
		if ( lType.equalsIgnoreCase("AMI")) {
			rowsToCreate = 3;
			JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
			WidgetFactory.setColumns(lReturnPanel, columns);
			columns[0].add(WidgetFactory.createDisplayLabel("Type:"));
			columns[0].add(WidgetFactory.createDisplayLabel("PQL:"));
			columns[0].add(WidgetFactory.createDisplayLabel("SSM Desc:"));
			columns[1].add(WidgetFactory.createDisplayFieldLabel(lType));
			columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPql()));
			columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSsmDesc()));
		} else {
			rowsToCreate = 1;
			JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
			WidgetFactory.setColumns(lReturnPanel, columns);
			columns[0].add(WidgetFactory.createDisplayLabel("Type:"));
			columns[1].add(WidgetFactory.createDisplayFieldLabel(lType));
		}
		return lReturnPanel;
		
	}

	private JPanel getLinePanel() {
		int numberOfColumns = 2;
		int rowsInMessage = messageWrapper.getNumberOfOutputPorts();
		
		// For example, 4 ports give 6 rows.
		int rowsToCreate = rowsInMessage + 2; // includes 2 header rows
		JPanel[] columns = WidgetFactory.createColumns(numberOfColumns,
				rowsToCreate);
		JPanel lReturnPanel = WidgetFactory.createTitlePanel("");
		WidgetFactory.setColumns(lReturnPanel, columns);

		// Two blank cells sit opposite the two-line heading, so each port's identifier lines up
		// with its status value below.
		columns[0].add(WidgetFactory.createDisplayLabel(""));
		columns[0].add(WidgetFactory.createDisplayLabel(""));
		
		columns[1].add(WidgetFactory.createDisplayLabel("Current"));
		columns[1].add(WidgetFactory.createDisplayLabel("Status"));

		// The loop passes the zero-based port index to both getters, giving one identifier and one
		// status per port.
		for ( int row = 0; row < rowsInMessage; row++) {
			columns[0].add(WidgetFactory.createDisplayLabel(messageWrapper.getLineAid(row)));			
			columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCurrentStatus(row)));
		}

		return lReturnPanel;
	}

}
