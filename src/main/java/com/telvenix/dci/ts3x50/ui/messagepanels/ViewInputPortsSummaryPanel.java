package com.telvenix.dci.ts3x50.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ts3x50.ui.wrappers.IInputPortsSummaryWrapper;

import javax.swing.JPanel;

/**
 * This panel represents the summary table for all configuration data for the line ports.
 */
public class ViewInputPortsSummaryPanel extends AbstractDisplayPanel {

	IInputPortsSummaryWrapper messageWrapper = null;
	private static final String TITLE = "Input Ports Status Summary";
	private static final String BLANK_TITLE = "";
	private static final String AID_TITLE = "AID: ";
	private static final String ENSEMBLE_TITLE = "Ensembling: ";
	private static final String MONITOR_TITLE = "Monitoring:";
	private static final String SSM_TITLE = "SSM Quality:";
	private static final String SIGNAL_TITLE = "Signal Type:";
	private static final String CHANNEL_TITLE = "SSM Channel:";

	/**
	 * This constructs an instance of this class.
	 *
	 * @param aNodeView This is the parent view.
	 * @param aMessage This contains the message data.
	 * @param aName This contains the name to use.
	 */
	public ViewInputPortsSummaryPanel(INodeView aNodeView, IInputPortsSummaryWrapper aMessage, String aName) {

		super(aNodeView, aMessage, aName);
		this.messageWrapper = aMessage;
		// Runs only after messageWrapper is set, since createPanel reads every array from it.
		createPanel();
	}

	/**
	 * This constructs an instance of this class.
	 *
	 * @param aNodeView This is the parent view.
	 * @param aMessage This contains the message data.
	 */
	public ViewInputPortsSummaryPanel(INodeView aNodeView, IInputPortsSummaryWrapper aMessage) {
		this(aNodeView, aMessage, "ReadOnly");
	}

	/**
	 * This renders the panel.
	 */
	private void createPanel() {

		// This retrieves the relevant data.
		final String[] aidArray = messageWrapper.getAid();
		final String[] EnsembleArray = messageWrapper.getEnsembler();
		final String[] MonitorArray = messageWrapper.getMonitor();
		final String[] SSMArray = messageWrapper.getSsm();
		final String[] SignalArray = messageWrapper.getSignal();
		final String[] SsmChannelArray = messageWrapper.getSsmChannel();

		// This creates the render table
		final JPanel[] columns = WidgetFactory.createColumns(aidArray.length, 6);
		super.setTable(columns);

		boolean displaysignal = false;
		columns[0].add(WidgetFactory.createDisplayLabel(AID_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(ENSEMBLE_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(MONITOR_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(SSM_TITLE));

		// The Signal and SSM Channel titles are added only when at least one entry from 1 on has a
		// non-null, non-empty signal.
		for (int col = 1; col <= aidArray.length - 1; col++) {
			if ((SignalArray[col] != null) && (!(SignalArray[col].equals("")))) {
				displaysignal = true;
				break;
			}
		}

		if (displaysignal) {
			columns[0].add(WidgetFactory.createDisplayLabel(SIGNAL_TITLE));
			columns[0].add(WidgetFactory.createDisplayLabel(CHANNEL_TITLE));
		}

		// The AID labels form the first row of each data column, above the values the loop adds.
		columns[1].add(WidgetFactory.createDisplayLabel(aidArray[1]));
		columns[2].add(WidgetFactory.createDisplayLabel(aidArray[2]));

		// Any length other than 3 must be at least 5, since entries 3 and 4 are then read.
		if (aidArray.length != 3) {
			columns[3].add(WidgetFactory.createDisplayLabel(aidArray[3]));
			columns[4].add(WidgetFactory.createDisplayLabel(aidArray[4]));
		}

		// Every array from the wrapper must be at least as long as aidArray, since all of them are
		// indexed by the same col.
		for (int col = 1; col <= aidArray.length - 1; col++) {
			columns[col].add(WidgetFactory.createDisplayFieldLabel(EnsembleArray[col]));
			columns[col].add(WidgetFactory.createDisplayFieldLabel(MonitorArray[col]));

			if ((SSMArray[col] != null) && (!(SSMArray[col].equals("")))) {
				columns[col].add(WidgetFactory.createDisplayFieldLabel(SSMArray[col]));
			} else {
				columns[col].add(WidgetFactory.createDisplayFieldLabel(BLANK_TITLE));
			}	
			if (displaysignal) {
				// Signal and SSM channel are added as a pair, and only for entries whose signal is
				// non-empty.
				if ((SignalArray[col] != null) && (!(SignalArray[col].equals("")))) 	 {
					columns[col].add(WidgetFactory.createDisplayFieldLabel(SignalArray[col]));
					columns[col].add(WidgetFactory.createDisplayFieldLabel(SsmChannelArray[col]));
				}
			}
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
