/*
 * Builds a read-only Swing display of a CC output configuration message. createPanel adds a single
 * titled "Line Settings" grid that lists, for each output port, its line identifier, enabled value
 * and compensation value under a header row.
 */
package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.ot21.ui.wrappers.IOutputCCConfigWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import javax.swing.JPanel;

public class ViewOutputCCConfigPanel extends AbstractDisplayPanel implements IPanel {
	
	private static final String COMMAND_NAME = "EditOutputCCConfigPanel";
	private static final String TITLE = "Output Configuration";
	
	private IOutputCCConfigWrapper messageWrapper = null;
	
	private static final String G_ENABLED = "Enabled";
	private static final String G_COMP = "Compensation";
	private static final String G_LINESET = "Line Settings";
	private static final String G_GROUPSET = "Group Settings";
	

	public ViewOutputCCConfigPanel(INodeView aView, IOutputCCConfigWrapper aMessage, String aName) {
		super(aView, aMessage, aName);
		// Stored before createPanel because getLinePanel reads messageWrapper.
		messageWrapper = aMessage;
		createPanel();
	}

	public ViewOutputCCConfigPanel(INodeView aView, IOutputCCConfigWrapper aMessage) {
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
	 * Produces a titled one-column frame sized for three rows but adds no widgets to it, so only
	 * the "Group Settings" border would appear.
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
		int numberOfColumns = 3;
		int rowsInMessage = messageWrapper.getNumberOfOutputPorts();	
		// Adds one row for the headings, so 6 ports give 7 rows.
		int rowsToCreate = rowsInMessage + 1;
		JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
		JPanel lReturnPanel = WidgetFactory.createTitlePanel(G_LINESET);
		
		WidgetFactory.setColumns(lReturnPanel, columns);

		// The blank first heading sits above the line identifiers, so the headings align with
		// their columns.
		columns[0].add(WidgetFactory.createDisplayLabel(""));	
		columns[1].add(WidgetFactory.createDisplayLabel(G_ENABLED));
		columns[2].add(WidgetFactory.createDisplayLabel(G_COMP));

		// Each getter receives the zero-based port index, running up to the count reported by
		// getNumberOfOutputPorts.
		for ( int row = 0; row < rowsInMessage; row++) {
			columns[0].add(WidgetFactory.createDisplayLabel(messageWrapper.getLineAid(row)));			
			columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getEnabled(row)));
			columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getComp(row)));
		}
		
		return lReturnPanel;
	}
		
}
