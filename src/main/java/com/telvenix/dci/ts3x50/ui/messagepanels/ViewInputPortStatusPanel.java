package com.telvenix.dci.ts3x50.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ts3x50.ui.wrappers.IInputPortStatusWrapper;

import javax.swing.JPanel;

/**
 * This panel is to represent a line port status panel.
 */
public class ViewInputPortStatusPanel extends AbstractDisplayPanel {

	IInputPortStatusWrapper messageWrapper = null;
	private static final String TITLE = "Input Port Status";
	private static final String AID_TITLE = "AID: ";
	private static final String ENSEMBLE_TITLE = "Ensembling: ";
	private static final String MONITOR_TITLE = "Monitoring:";
	private static final String SSM_TITLE = "SSM Quality:";
	private static final String SIGNAL_TITLE = "Signal Type:";
	private static final String CHANNEL_TITLE = "SSM Channel:";
	private static final String FREQUENCY_TITLE = "Frequency:";
	private static final String FRAMING_TITLE = "Framing:";

	/**
	 * This constructs an instance of this class.
	 *
	 * @param aNodeView This is the parent view.
	 * @param aMessage This contains the message data.
	 * @param aName This contains the name to use.
	 */
	public ViewInputPortStatusPanel(INodeView aNodeView, IInputPortStatusWrapper aMessage, String aName) {

		super(aNodeView, aMessage, aName);
		this.messageWrapper = aMessage;
		// Runs only after messageWrapper is set, since createPanel reads the AID and every field
		// from it.
		createPanel();
	}

	/**
	 * This constructs an instance of this class.
	 *
	 * @param aNodeView This is the parent view.
	 * @param aMessage This contains the message data.
	 */
	public ViewInputPortStatusPanel(INodeView aNodeView, IInputPortStatusWrapper aMessage) {
		this(aNodeView, aMessage, "EditInputPortStatusPanel");
	}

	/**
	 * This renders the panel.
	 */
	private void createPanel() {

		// This creates the render table
		int numrows = 7;
		// AIDs starting with "RO" get a four-row table: the three common rows plus Frequency.
		// getAid() must not return null.
		if (messageWrapper.getAid().startsWith("RO")) {
			numrows = 4;
		}
		final JPanel[] columns = WidgetFactory.createColumns(2, numrows);
		super.setTable(columns);

		// Titles in column 0 and values in column 1 are added in matching order, so each row pairs
		// a title with its value.
		columns[0].add(WidgetFactory.createDisplayLabel(AID_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(ENSEMBLE_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(MONITOR_TITLE));

		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getAid()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getEnsembler()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getMonitor()));

		// Seven rows hold the three common rows plus up to four optional ones. Framing, SSM,
		// Signal and SSM Channel each appear only when their value is non-empty, and their getters
		// must not return null, since equals is called on the result.
		if (numrows == 7) {
			if (!messageWrapper.getFraming().equals("")) {
				columns[0].add(WidgetFactory.createDisplayLabel(FRAMING_TITLE));
				columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getFraming()));
			}
			if (!messageWrapper.getSsm().equals("")) {
				columns[0].add(WidgetFactory.createDisplayLabel(SSM_TITLE));
				columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSsm()));
			}
			if (!messageWrapper.getSignal().equals("")) {
				columns[0].add(WidgetFactory.createDisplayLabel(SIGNAL_TITLE));
				columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSignal()));
			}
			if (!messageWrapper.getSsmChannel().equals("")) {
				columns[0].add(WidgetFactory.createDisplayLabel(CHANNEL_TITLE));
				columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSsmChannel()));
			}
		} else {
			if (messageWrapper.getAid().startsWith("RO")) {
				columns[0].add(WidgetFactory.createDisplayLabel(FREQUENCY_TITLE));
				columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getFrequency()));
			} else {
				columns[0].add(WidgetFactory.createDisplayLabel(SSM_TITLE));
				columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSsm()));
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
