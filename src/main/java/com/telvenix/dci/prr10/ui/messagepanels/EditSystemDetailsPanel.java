/*
 * Builds the editable input-settings form for system configuration from an ISystemConfigWrapper
 * message. initialize first runs the shared edit-panel setup, then keeps the message cast to that
 * wrapper type. It then lays out a two-column table of six caption labels beside six input
 * widgets, each seeded from the wrapper's current value. getTitle supplies the heading shown for
 * the panel.
 */
package com.telvenix.dci.prr10.ui.messagepanels;

import com.telvenix.dci.prr10.ui.wrappers.ISystemConfigWrapper;
import com.telvenix.dci.sm.constants.IPRR10;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import javax.swing.JPanel;

/**
 * EditSystemDetailsPanel.java
 * Is responsible for creating an edit system details panel - the contents of
 * this panel are specific for the PRR10
 */
public class EditSystemDetailsPanel extends AbstractEditPanel implements
		IEditPanel, IPRR10 {
	/**
	 * Holds the message passed to initialize; it stays null when that message was null, and no
	 * form is built in that case.
	 */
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

	private static final String MODE_TITLE = "Mode:";

	/**
	 * Choice lists for the combo boxes; the wrapper's current value is passed with each list as
	 * its initial selection.
	 */
	private static final String[] ON_OFF_CHOICES = { "ON", "OFF" };

	private static final String[] FG_CHOICES = { "DS1", "E1" };

	private static final String[] MODE_CHOICES = { "PRS", "MOD" };

	@Override
	public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
		// Common setup runs before the cast, so it happens even for a null message; a message of
		// another wrapper type makes the cast throw ClassCastException.
		super.setupEditPanelCommon(aNodeView, aMessage);
		messageWrapper = (ISystemConfigWrapper) aMessage;
		if (messageWrapper != null) {
			createMainPanel();
		}
	}

	private void createMainPanel() {
		// Two columns of six rows: column 0 holds captions and column 1 the matching inputs, so
		// the nth add to each column must describe the same setting.
		JPanel[] columns = WidgetFactory.createColumns(2, 6);
		super.setTable(columns);
		columns[0].add(WidgetFactory.createDisplayLabel(MINIMUM_EL));
		columns[0].add(WidgetFactory.createDisplayLabel(MAXIMUM_EL));
		columns[0].add(WidgetFactory.createDisplayLabel(TYPE));
		columns[0].add(WidgetFactory.createDisplayLabel(AIS_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(SSM_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(MODE_TITLE));
		// Inputs are added in the same order as the captions above; reordering either list
		// misaligns caption and value, and adding a setting also needs the row count raised.
		columns[1].add(WidgetFactory.createEditField("ElevationTimeMinor",
				messageWrapper.getMinElTime()));
		columns[1].add(WidgetFactory.createEditField("ElevationTimeMajor",
				messageWrapper.getMajElTime()));
		columns[1].add(WidgetFactory.createComboBox("FrameGeneratorType",
				FG_CHOICES, messageWrapper.getType()));
		columns[1].add(WidgetFactory.createComboBox("AIS", ON_OFF_CHOICES,
				messageWrapper.getAis()));
		columns[1].add(WidgetFactory.createComboBox("SSM", ON_OFF_CHOICES,
				messageWrapper.getSsm()));
		columns[1].add(WidgetFactory.createComboBox("Mode", MODE_CHOICES,
				messageWrapper.getMode()));
	}

	@Override
	public String getTitle() {
		return TITLE;
	}
}
