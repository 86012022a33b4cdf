/*
 * Shows the controller configuration read-only as a two-column table from an
 * IControllerConfigWrapper. It pairs nine captions with their values: loop status, auto return and
 * auto switch settings, frequency and type for A and B, and the primary and selected entries. The
 * constructor stores the wrapper and then builds the table from it. getTitle supplies the panel
 * heading.
 */
package com.telvenix.dci.prr10.ui.messagepanels;

import com.telvenix.dci.prr10.ui.wrappers.IControllerConfigWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import javax.swing.JPanel;

/**
 * ViewControllerConfigPanel.java Is responsible for creating a view controller
 * configuration panel - the contents of this panel are specific for the PRR10
 */
public class ViewControllerConfigPanel extends AbstractDisplayPanel {
	/**
	 * Set in the constructor after the superclass constructor returns and before createPanel,
	 * which reads it.
	 */
	IControllerConfigWrapper messageWrapper;

	private static final String TITLE = "Controller Configuration";

	private static final String LOOPSTATUS_TITLE = "Loop Status: ";

	private static final String AUTORETURN_TITLE = "Auto Return: ";

	private static final String AUTOSWITCH_TITLE = "Auto Switch: ";

	private static final String FREQA_TITLE = "Frequency A: ";

	private static final String FREQB_TITLE = "Frequency B: ";

	private static final String TYPEA_TITLE = "Type A: ";

	private static final String TYPEB_TITLE = "Type B: ";

	private static final String PRIMARY_TITLE = "Primary: ";

	private static final String SELECTED_TITLE = "Selected: ";

	public ViewControllerConfigPanel(INodeView aNodeView,
			IControllerConfigWrapper aMessage, String aName) {
		super(aNodeView, aMessage, aName);
		messageWrapper = aMessage;
		createPanel();
	}

	public ViewControllerConfigPanel(INodeView aNodeView,
			IControllerConfigWrapper aMessage) {
		// Defaults the panel name to "EditControllerConfigPanel".
		this(aNodeView, aMessage, "EditControllerConfigPanel");
	}

	private void createPanel() {
		// Nine rows, one per setting: column 0 gets the captions and column 1 the values, matched
		// by the order of the adds.
		JPanel[] columns = WidgetFactory.createColumns(2, 9);
		super.setTable(columns);

		columns[0].add(WidgetFactory.createDisplayLabel(LOOPSTATUS_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(AUTORETURN_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(AUTOSWITCH_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(FREQA_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(FREQB_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(TYPEA_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(TYPEB_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(PRIMARY_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(SELECTED_TITLE));
		// Values follow the same order as the captions; adding or moving a setting needs a change
		// to both lists and to the row count above.
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper
				.getLoopStatus()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper
				.getAutoReturn()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper
				.getAutoSwitch()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper
				.getFreqA()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper
				.getFreqB()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper
				.getTypeA()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper
				.getTypeB()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper
				.getPrimary()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper
				.getSelected()));
	}

	@Override
	public String getTitle() {
		return TITLE;
	}

}
