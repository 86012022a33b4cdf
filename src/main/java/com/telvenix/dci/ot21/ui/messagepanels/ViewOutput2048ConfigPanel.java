/*
 * Builds a read-only Swing display of a message's per-port output settings. The constructor stores
 * the wrapper and then calls createPanel, which adds one titled "Line Settings" grid. The grid
 * holds a header row plus one row per output port, showing each port's line identifier and its
 * enabled value.
 */
package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.ot21.ui.wrappers.IOutput2048ConfigWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import javax.swing.JPanel;

public class ViewOutput2048ConfigPanel extends AbstractDisplayPanel implements IPanel {
	
	/**
	 * Name given to the superclass when the two-argument constructor is used.
	 */
	private static final String COMMAND_NAME = "EditOutput2048ConfigPanel";
	private static final String TITLE = "Output Configuration";
	
	private IOutput2048ConfigWrapper messageWrapper = null;
	
	private static final String G_ENABLED = "Enabled";
	private static final String G_LINESET = "Line Settings";
	private static final String G_GROUPSET = "Group Settings";
	
	public ViewOutput2048ConfigPanel(INodeView aView, IOutput2048ConfigWrapper aMessage, String aName) {
		super(aView, aMessage, aName);
		// Assigned before createPanel because getLinePanel reads messageWrapper; reversing these
		// two lines would dereference a null field.
		messageWrapper = aMessage;
		createPanel();
	}

	public ViewOutput2048ConfigPanel(INodeView aView, IOutput2048ConfigWrapper aMessage) {
		this(aView, aMessage, COMMAND_NAME );
	}	
	
	private void createPanel() {
		super.add(getLinePanel());
	}

	@Override
	public String getTitle() {
		return TITLE;
	}
	
	/**
	 * Builds a titled one-column frame sized for three rows and adds no widgets to it, so only the
	 * "Group Settings" border appears.
	 */
	private JPanel getGroupPanel() {
		int numberOfColumns = 1;
		int rowsToCreate = 3;
		JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
		JPanel lReturnPanel = WidgetFactory.createTitlePanel(G_GROUPSET);
		WidgetFactory.setColumns(lReturnPanel, columns);
		return lReturnPanel;		
	}
	
	private JPanel getLinePanel() {
		int numberOfColumns = 2;
		int rowsInMessage = messageWrapper.getNumberOfOutputPorts();	
		// One extra row holds the header labels added below, so 8 ports give 9 rows.
		int rowsToCreate = rowsInMessage + 1;
		JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
		JPanel lReturnPanel = WidgetFactory.createTitlePanel(G_LINESET);
		
		WidgetFactory.setColumns(lReturnPanel, columns);

		// A blank header over the identifier column keeps the Enabled heading in line with the
		// enabled values beneath it.
		columns[0].add(WidgetFactory.createDisplayLabel(""));	
		columns[1].add(WidgetFactory.createDisplayLabel(G_ENABLED));

		for ( int row = 0; row < rowsInMessage; row++) {
			columns[0].add(WidgetFactory.createDisplayLabel(messageWrapper.getLineAid(row)));			
			columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getEnabled(row)));
		}
		
		return lReturnPanel;
	}
	
}
