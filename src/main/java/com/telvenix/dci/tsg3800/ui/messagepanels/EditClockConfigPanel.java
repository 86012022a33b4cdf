/*
 * Builds the Swing edit form for a clock configuration message as a two-column grid of seven rows,
 * with field names on the left and the message's current values on the right. initialize must run
 * first: it does the shared setup, casts the message to the clock wrapper, and only then builds
 * the grid, because getConfigPanel reads every value through that wrapper. AID, clock type and Sel
 * are shown read-only, mode, PTau and auto return are combo boxes, and CV is an edit field.
 */
package com.telvenix.dci.tsg3800.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITSG3800;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.tsg3800.ui.wrappers.IClockConfigWrapper;

import javax.swing.JComboBox;
import javax.swing.JPanel;

public class EditClockConfigPanel extends AbstractEditPanel implements
		IEditPanel, ITSG3800 {
	/**
	 * Set by initialize and read by getConfigPanel, so it stays null until initialize runs.
	 */
	IClockConfigWrapper messageWrapper;

	private final static String TITLE = "Clock Configuration";

	private final static String AID_TITLE = "AID";
	private final static String MODE_TITLE = "ClockMode";
	private final static String TAU_TITLE = "PTau";
	private final static String AR_TITLE = "Auto Return: ";
	private final static String SEL_TITLE = "Sel";
	private final static String CV_TITLE = "CV";
	private final static String CLOCKTYPE_TITLE = "ClockType";

	private static final String[] MODE_CHOICES = { "WARM", "HOLD", "ACQ",
			"LOCK" };
	private static final String[] AR_CHOICES = { "ON", "OFF" };

    @Override
	public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
		super.setupEditPanelCommon(aNodeView, aMessage);

		// The cast throws ClassCastException if the message is not a clock configuration wrapper,
		// and this happens before any widget of the form is built.
		messageWrapper = (IClockConfigWrapper) aMessage;

		super.add(getConfigPanel());
	}

	private JPanel getConfigPanel() {
		final int numberOfColumns = 2;
		final int rowsToCreate = 7;
		JPanel lReturnPanel = WidgetFactory.createTitlePanel(TITLE);
		JPanel[] columns = WidgetFactory.createColumns(numberOfColumns,
				rowsToCreate);
		WidgetFactory.setColumns(lReturnPanel, columns);

		// The label order here fixes the row order, and column 1 adds its values in the same
		// sequence, so a new row has to go in at the same position in both columns.
		columns[0].add(WidgetFactory.createDisplayLabel(AID_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(MODE_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(TAU_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(AR_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(CLOCKTYPE_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(SEL_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(CV_TITLE));

		columns[1].add(WidgetFactory.createDisplayLabel(messageWrapper.getAid()));
		columns[1].add(WidgetFactory.createComboBox(MODE_TITLE, MODE_CHOICES,
				messageWrapper.getClockMode()));

		// Current value first, followed by the fixed MIN/MAX options
		String[] tauChoices = { messageWrapper.getPTau(), "MIN", "MAX" };

		// Index 0 always holds the current PTau, so selecting index 0 shows it whatever its value.
		// If that value is already MIN or MAX, it appears twice in the list. Making the box
		// editable lets the user type a PTau that is neither the current value nor MIN or MAX.
		JComboBox tauBox = WidgetFactory.createComboBox(TAU_TITLE, tauChoices,
                messageWrapper.getPTau());
		tauBox.setSelectedIndex(0);
		tauBox.setEditable(true);

		columns[1].add(tauBox);
		columns[1].add(WidgetFactory.createComboBox(AR_TITLE, AR_CHOICES,
				messageWrapper.getAR()));

		columns[1].add(WidgetFactory.createDisplayLabel(messageWrapper.getClockType()));
		columns[1].add(WidgetFactory.createDisplayLabel(messageWrapper.getSel()));
		columns[1].add(WidgetFactory.createEditField(CV_TITLE,
				messageWrapper.getCV()));

		return lReturnPanel;
	}

	@Override
	public String getTitle() {
		return TITLE;
	}

}
