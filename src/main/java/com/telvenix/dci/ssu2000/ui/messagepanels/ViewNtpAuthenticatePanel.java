/*
 * Builds a read-only two-column grid that shows values from the wrapped NTP output module
 * configuration in a node view, under the title that getTitle returns. The constructor stores the
 * wrapper and then calls createPanel. createPanel lays out a header row and eight value rows in
 * each column, and it reads the wrapper, so the wrapper has to be assigned first.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.INtpOutputModuleConfigWrapper;

import javax.swing.JPanel;

public class ViewNtpAuthenticatePanel extends AbstractDisplayPanel {

	/**
	 * Module configuration that the value labels are read from; the constructor sets it before
	 * createPanel runs.
	 */
	INtpOutputModuleConfigWrapper messageWrapper;
	private final static String TITLE = "Port A";
	private final static String KEY_TITLE = "Key ID";
	private final static String PRIOR_TITLE = "Priority";

	public ViewNtpAuthenticatePanel(INodeView aNodeView, INtpOutputModuleConfigWrapper aMessage, String aName) {
		super(aNodeView, aMessage, aName);
		messageWrapper = aMessage;
		createPanel();
	}

	public ViewNtpAuthenticatePanel(INodeView aNodeView, INtpOutputModuleConfigWrapper aMessage) {
		// Delegates with a fixed panel name, so both constructors build the same layout.
		this(aNodeView, aMessage, "EditNtpPortAAuthenticatePanel");
	}

	private void createPanel() {
		int numOfCols = 2;
		int numOfRows = 9;
		// Two columns of nine rows each: one header cell plus eight value cells, matching the adds
		// below.
		JPanel[] columns = WidgetFactory.createColumns(numOfCols, numOfRows);
		super.setTable(columns);
		
		// Column 0 gets the key header and then eight labels, each filled from getPrefTOD when the
		// panel is built; nothing in this class refreshes them later.
		columns[0].add(WidgetFactory.my_createDisplayLabel(KEY_TITLE));
		columns[0].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPrefTOD()));
		columns[0].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPrefTOD()));
		columns[0].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPrefTOD()));
		columns[0].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPrefTOD()));
		columns[0].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPrefTOD()));
		columns[0].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPrefTOD()));
		columns[0].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPrefTOD()));
		columns[0].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPrefTOD()));
		
		
		// Column 1 mirrors column 0: the priority header, then eight labels each filled from
		// getTODPriority.
		columns[1].add(WidgetFactory.my_createDisplayLabel(PRIOR_TITLE));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getTODPriority()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getTODPriority()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getTODPriority()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getTODPriority()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getTODPriority()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getTODPriority()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getTODPriority()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getTODPriority()));
	}

	/** Retrieves the panel title
	 * @return the panel title */
	@Override
	public String getTitle() {
		return TITLE;
	}

}
