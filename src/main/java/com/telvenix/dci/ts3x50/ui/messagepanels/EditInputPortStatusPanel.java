/*
 * Shows an input port's status as a titled panel of four labelled rows: the AID and the ensembling
 * value are read-only text, while monitoring and frequency are combo boxes preset from the
 * message. initialize casts the message to the port-status wrapper before building the panel,
 * because building reads its getters. Labels sit in one column and values in a second, matched row
 * by row.
 */
package com.telvenix.dci.ts3x50.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ts3x50.ui.wrappers.IInputPortStatusWrapper;

import javax.swing.JPanel;

public class EditInputPortStatusPanel extends AbstractEditPanel implements IEditPanel, ITS3X50
{

	/**
	 * Assigned in initialize and read while the panel is built, so the cast must come first.
	 */
	private IInputPortStatusWrapper messageWrapper;
	private static final String TITLE = "Input Port Status Configuration";
	private static final String AID_TITLE = "AID: ";
	private static final String ENSEMBLE_TITLE = "Ensembling: ";
	private static final String MONITOR_TITLE = "Monitoring:";
	private static final String SSM_TITLE = "SSM Quality:";
	private static final String SIGNAL_TITLE = "Signal Type:";
	private static final String CHANNEL_TITLE = "SSM Channel:";
	private static final String FREQUENCY_TITLE = "Frequency:";
	private static final String FRAMING_TITLE = "Framing:";
	private static final String[] BASE_CHOICES = new String[] { "ALW", "INH" };
	private static final String[] SIGNAL_CHOICES = new String[] { "DIGITAL",
			"ANALOG" };
	private static final String[] SSMCHANNEL_CHOICES = new String[] { "4", "5",
			"6", "7", "8" };
	private static final String[] FREQ_CHOICES = new String[] { "5MHZ", "10MHZ" };
	private static final String[] FRAMING_CHOICES = new String[] { "ESF", "D4",
			"1544KHZ", "CAS4", "CCS4", "CAS", "CCS", "2048KHZ" };

	public void initialize(INodeView aNodeView, IMessageWrapper aMessage)
	{
		super.setupEditPanelCommon(aNodeView, aMessage);
		messageWrapper = (IInputPortStatusWrapper) aMessage;

		super.add(getConfigPanel());

	}

	/**
	 * Builds two four-row columns side by side: entry k of lcolumns is the label for entry k of
	 * columns, so labels and values must be added in the same order.
	 */
	private JPanel getConfigPanel()
	{
		int numberOfColumns = 1;
		int rowsToCreate = 4;

		JPanel lReturnPanel = WidgetFactory.createTitlePanel(TITLE);
		JPanel[] lcolumns = WidgetFactory.createSpacedColumns(numberOfColumns,
				rowsToCreate, 0, 1);
		JPanel[] columns = WidgetFactory.createSpacedColumns(numberOfColumns,
				rowsToCreate, 0, 0);
		WidgetFactory.setColumns(lReturnPanel, lcolumns);
		WidgetFactory.setColumns(lReturnPanel, columns);

		lcolumns[0].add(WidgetFactory.createDisplayLabel(AID_TITLE));
		lcolumns[0].add(WidgetFactory.createDisplayLabel(ENSEMBLE_TITLE));
		lcolumns[0].add(WidgetFactory.createDisplayLabel(MONITOR_TITLE));
		lcolumns[0].add(WidgetFactory.createDisplayLabel(FREQUENCY_TITLE));

		// AID and ensembler are shown as fixed labels, while monitoring and frequency are combo
		// boxes preset to the wrapper's values and limited to BASE_CHOICES and FREQ_CHOICES.
		columns[0].add(WidgetFactory.createTPDisplayFieldLabel(messageWrapper
				.getAid()));
		columns[0].add(WidgetFactory.createTPDisplayFieldLabel(messageWrapper
				.getEnsembler()));
		columns[0].add(WidgetFactory.createComboBox("Monitor", BASE_CHOICES,
				messageWrapper.getMonitor()));
		columns[0].add(WidgetFactory.createComboBox("Frequency", FREQ_CHOICES,
				messageWrapper.getFrequency()));

		return lReturnPanel;
	}

	public String getTitle()
	{
		return TITLE;
	}

}
