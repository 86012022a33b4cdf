/*
 * Shows alarm configuration read-only as a three-column table of alarm, alarm state and delay, one
 * row per alarm from an IAlarmConfigWrapper. The constructor stores the wrapper before building
 * the table, because createPanel reads it.
 */
package com.telvenix.dci.prr10.ui.messagepanels;

import com.telvenix.dci.prr10.ui.wrappers.IAlarmConfigWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import javax.swing.JPanel;

/**
 * ViewAlarmConfigPanel.java Is responsible for creating a view alarm
 * configuration panel - the contents of this panel are specific for the PRR10
 */
public class ViewAlarmConfigPanel extends AbstractDisplayPanel {
	IAlarmConfigWrapper messageWrapper;

	private static final String TITLE = "Alarm Configuration";

	private static final String ALARM_TITLE = "Alarm: ";

	private static final String ALARMSTATE_TITLE = "Alarm State: ";

	private static final String DELAY_TITLE = "Delay: ";

	public ViewAlarmConfigPanel(INodeView aNodeView,
			IAlarmConfigWrapper aMessage, String aName) {
		super(aNodeView, aMessage, aName);
		messageWrapper = aMessage;
		createPanel();
	}

	public ViewAlarmConfigPanel(INodeView aNodeView, IAlarmConfigWrapper aMessage)
	{
		this(aNodeView, aMessage, "EditAlarmConfigPanel");
	}

	private void createPanel() {
		String[] alarms = messageWrapper.getAlarm();
		String[] states = messageWrapper.getAlarmState();
		String[] delays = messageWrapper.getDelay();

		int i = 0;
		// Counts alarms up to the first null entry, so the alarm array must hold a null after its
		// last alarm; states and delays are read at the same indexes and need at least that many
		// entries.
		for (i = 0; alarms[i] != null; i++) {
		}
		// One header row plus one row per alarm: with alarms {"A", "B", null}, i is 2 and each
		// column gets 3 rows.
		JPanel[] columns = WidgetFactory.createColumns(3, i + 1);
		super.setTable(columns);

		columns[0].add(WidgetFactory.createDisplayLabel(ALARM_TITLE));
		columns[1].add(WidgetFactory.createDisplayLabel(ALARMSTATE_TITLE));
		columns[2].add(WidgetFactory.createDisplayLabel(DELAY_TITLE));

		for (int j = 0; j < i; j++) {
			columns[0].add(WidgetFactory.createDisplayFieldLabel(alarms[j]));
			columns[1].add(WidgetFactory.createDisplayFieldLabel(states[j]));
			columns[2].add(WidgetFactory.createDisplayFieldLabel(delays[j]));
		}
	}

	@Override
	public String getTitle() {
		return TITLE;
	}

}
