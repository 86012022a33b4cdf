package com.telvenix.dci.ts3x50.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ts3x50.ui.wrappers.IOptOutputPortsSummaryWrapper;

import javax.swing.JPanel;

/**
 * This panel represents the summary table for all configuration data for the Output ports optional
 */
public class ViewOptionalOutputPortsSummaryPanel extends AbstractDisplayPanel {

	IOptOutputPortsSummaryWrapper messageWrapper = null;
	private static final String TITLE = "Ports Status Summary";
	private static final String BLANK_TITLE = "";
	private static final String AID_TITLE = "AID: ";
	private static final String ALM_OUT_TITLE = "Alarm Out: ";
	private static final String FRAME_TYPE_TITLE = "Frame Type:";
	private static final String MONITOR_TITLE = "Monitor:";
	private static final String LICENSE_TITLE = "License:";

	/**
	 * This constructs an instance of this class.
	 *
	 * @param aNodeView The node view associated with this view.
	 * @param aMessage This represents the required message data.
	 * @param aName This is the panel name being used.
	 */
	public ViewOptionalOutputPortsSummaryPanel(INodeView aNodeView, IOptOutputPortsSummaryWrapper aMessage, String aName) {

		super(aNodeView, aMessage, aName);
		this.messageWrapper = aMessage;
		// Runs only after messageWrapper is set, since createPanel reads every array from it.
		createPanel();
	}

	/**
	 * This constructs an instance of this class.
	 *
	 * @param aNodeView The node view associated with this view.
	 * @param aMessage This represents the required message data.
	 */
	public ViewOptionalOutputPortsSummaryPanel(INodeView aNodeView, IOptOutputPortsSummaryWrapper aMessage) {
		this(aNodeView, aMessage, "ReadOnly");
	}

	/**
	 * This creates the panel.
	 */
	private void createPanel() {

		// This retrieves the relevant data.
		final String[] aidArray = messageWrapper.getAid();
		final String[] AlmoutArray = messageWrapper.getAlarmOut();
		final String[] frmtypeArray = messageWrapper.getFrameType();
		final String[] licenseArray = messageWrapper.getOptLicense();

		// This creates the render table
		final JPanel[] columns = WidgetFactory.createColumns(aidArray.length + 1, 4);
		// One column per port, plus column 0 for the titles. Port n-1 goes into column n, so two
		// ports give columns 0 to 2.
		super.setTable(columns);

		columns[0].add(WidgetFactory.createDisplayLabel(AID_TITLE));

		// With more than two ports the second row is titled Frame Type, otherwise Monitor. The row
		// always shows the frame type values.
		if (aidArray.length > 2) {
			columns[0].add(WidgetFactory.createDisplayLabel(FRAME_TYPE_TITLE));
		} else {
			columns[0].add(WidgetFactory.createDisplayLabel(MONITOR_TITLE));
		}
		columns[0].add(WidgetFactory.createDisplayLabel(ALM_OUT_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(LICENSE_TITLE));

		for (int n = 1; n <= aidArray.length; n++) {
			// Each port's AID is the heading of its column, in the first row.
			columns[n].add(WidgetFactory.createTitleDisplayLabel(aidArray[n - 1]));
		}

		// The frame type, alarm out and license arrays must be at least as long as aidArray. Their
		// adds follow the order of the row titles.
		for (int col = 1; col <= aidArray.length; col++) {
			columns[col].add(WidgetFactory.createDisplayFieldLabel(frmtypeArray[col - 1]));
			columns[col].add(WidgetFactory.createDisplayFieldLabel(AlmoutArray[col - 1]));
			columns[col].add(WidgetFactory.createDisplayFieldLabel(licenseArray[col - 1]));
		}
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel#getTitle()
	 */
	@Override
	public String getTitle() {
		return(TITLE);
	}
}
