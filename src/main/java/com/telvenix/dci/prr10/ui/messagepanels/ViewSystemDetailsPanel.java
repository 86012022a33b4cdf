/*
 * Builds a read-only two-column panel of system configuration fields. The left column holds fixed
 * captions and the right column holds the matching values read from the system configuration
 * wrapper. The constructor stores the wrapper before calling createPanel, because building the
 * value column reads it. The shorter constructor supplies a default panel name.
 */
package com.telvenix.dci.prr10.ui.messagepanels;

import com.telvenix.dci.prr10.ui.wrappers.ISystemConfigWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import javax.swing.JPanel;

public class ViewSystemDetailsPanel extends AbstractDisplayPanel {
    ISystemConfigWrapper messageWrapper;
	
	private static final String TITLE = "Input Settings";
	private static final String ALARM_NUMBER = "Alarm Number: ";
	private static final String ALARM_STATE = "Alarm State: ";
	private static final String DELAY_TITLE = "Delay: ";
	private static final String DAYTIME = "Day & Time: ";
	private static final String MINIMUM_EL = "Minimum Elevation Time: ";
	private static final String MAXIMUM_EL = "Maximum Elevation Time: ";
	private static final String TYPE = "FG Type: ";
	private static final String AIS_TITLE = "AIS: ";
	private static final String SSM_TITLE = "SSM: ";
	private static final String MODE = "Mode:";

	/**
	 * Constructor for ViewSystemDetailsPanel.
	 */
	public ViewSystemDetailsPanel(INodeView aNodeView, ISystemConfigWrapper aMessage, String aName) {
		super(aNodeView, aMessage, aName);
		// This must be assigned before createPanel runs, because getDetailsPanel reads
		// messageWrapper and would otherwise get null.
		messageWrapper = aMessage;
		createPanel();
	}
	
	public ViewSystemDetailsPanel(INodeView aNodeView, ISystemConfigWrapper aMessage) {
		this(aNodeView, aMessage, "EditSystemDetailsPanel");
	}

	private void createPanel()
	{
		super.add(getDetailsPanel());
	}

	// Create the panel displaying configuration information.
	private JPanel getDetailsPanel() {
		int numberOfColumns = 2;
		// Six rows match the six captions and six values added below, so changing the field list
		// means changing this count as well.
		int rowsToCreate = 6;
		JPanel lReturnPanel = WidgetFactory.createNormalPanel();
		JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
		WidgetFactory.setColumns(lReturnPanel, columns);
		
		// Captions and values are paired by position: the n-th label added to column 0 sits beside
		// the n-th value in column 1. Both lists must therefore keep the same order.
		columns[0].add(WidgetFactory.createDisplayLabel(MINIMUM_EL));
		columns[0].add(WidgetFactory.createDisplayLabel(MAXIMUM_EL));
		columns[0].add(WidgetFactory.createDisplayLabel(TYPE));
		columns[0].add(WidgetFactory.createDisplayLabel(AIS_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(SSM_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(MODE));

		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getMinElTime()));
		// This value sits beside the maximum elevation caption because it is the second entry
		// added to column 1.
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getMajElTime()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getType()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getAis()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSsm()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getMode()));

		return lReturnPanel;
	}

	/**
	 * Return the label of the display panel to be used in navigation titles, tree labels, etc
	 */
	@Override
	public String getTitle() {
		return TITLE;
	}

}
