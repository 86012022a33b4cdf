/*
 * Builds an edit form for an input port's MTIE thresholds as a table of four columns and five
 * rows. It is laid out like the frequency threshold form but reads the M-prefixed getters of the
 * same input port wrapper. Column 0 holds the captions under a Time Period heading. Each further
 * column is one period, 100, 1000 or 10000, with a limit field and a mode combo box for each of
 * two limits. initialize performs the shared setup and the cast before getDetailsPanel reads any
 * value.
 */
package com.telvenix.dci.tsg3800.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITSG3800;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.tsg3800.ui.wrappers.IInputPortConfigWrapper;

import javax.swing.JPanel;

public class EditInputPortMTIEPanel extends AbstractEditPanel implements
		IEditPanel, ITSG3800 {
	/**
	 * Null until initialize runs; getDetailsPanel reads twelve values through it.
	 */
	IInputPortConfigWrapper messageWrapper;

	private final static String TITLE = "Input Port MTIE Threshold Parameters";

	private final static String TIMEPERIOD_TITLE = "Time Period: ";
	private final static String T100_TITLE = "100 ";
	private final static String T1000_TITLE = "1000 ";
	private final static String T10000_TITLE = "10000 ";
	private final static String LIMIT1_TITLE = "Limit 1: ";
	private final static String MODE1_TITLE = "Mode 1: ";
	private final static String LIMIT2_TITLE = "Limit 2: ";
	private final static String MODE2_TITLE = "Mode 2: ";

	/**
	 * A single four-entry list shared by all six mode combo boxes.
	 */
	private static final String[] MODE_CHOICES = { "FAIL", "ALRM", "REPT",
			"IGNR" };

    @Override
	public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
		super.setupEditPanelCommon(aNodeView, aMessage);

		messageWrapper = (IInputPortConfigWrapper) aMessage;

		super.add(getDetailsPanel());
	}

	private JPanel getDetailsPanel() {
		final int numberOfColumns = 4;
		final int rowsToCreate = 5;
		JPanel lReturnPanel = WidgetFactory.createTitlePanel(TITLE);
		JPanel[] columns = WidgetFactory.createColumns(numberOfColumns,
				rowsToCreate);
		WidgetFactory.setColumns(lReturnPanel, columns);

		// Captions run Limit 1, Mode 1, Limit 2, Mode 2. Each period column adds its widgets in
		// that same order so that every value sits beside its caption.
		columns[0]
				.add(WidgetFactory.createColumnHeadLabel(TIMEPERIOD_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(LIMIT1_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(MODE1_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(LIMIT2_TITLE));
		columns[0].add(WidgetFactory.createDisplayLabel(MODE2_TITLE));

		columns[1].add(WidgetFactory.createColumnHeadLabel(T100_TITLE));
		// Names take the form M, the period, then LIM or MOD and the pair number, for example
		// M1000MOD2 for the 1000 period's second mode. All twelve names are distinct.
		columns[1].add(WidgetFactory.createEditField("M100LIM1",messageWrapper
				.getM100Lim1()));
		columns[1].add(WidgetFactory.createComboBox("M100MOD1",MODE_CHOICES,
				messageWrapper.getM100Mod1()));
		columns[1].add(WidgetFactory.createEditField("M100LIM2",messageWrapper
				.getM100Lim2()));
		columns[1].add(WidgetFactory.createComboBox("M100MOD2",MODE_CHOICES,
				messageWrapper.getM100Mod2()));

		columns[2].add(WidgetFactory.createColumnHeadLabel(T1000_TITLE));
		columns[2].add(WidgetFactory.createEditField("M1000LIM1",messageWrapper
				.getM1000Lim1()));
		columns[2].add(WidgetFactory.createComboBox("M1000MOD1",MODE_CHOICES,
				messageWrapper.getM1000Mod1()));
		columns[2].add(WidgetFactory.createEditField("M1000LIM2",messageWrapper
				.getM1000Lim2()));
		columns[2].add(WidgetFactory.createComboBox("M1000MOD2",MODE_CHOICES,
				messageWrapper.getM1000Mod2()));

		columns[3].add(WidgetFactory.createColumnHeadLabel(T10000_TITLE));
		columns[3].add(WidgetFactory.createEditField("M10000LIM1",messageWrapper
				.getM10000Lim1()));
		columns[3].add(WidgetFactory.createComboBox("M10000MOD1",MODE_CHOICES,
				messageWrapper.getM10000Mod1()));
		columns[3].add(WidgetFactory.createEditField("M10000LIM2",messageWrapper
				.getM10000Lim2()));
		columns[3].add(WidgetFactory.createComboBox("M10000MOD2",MODE_CHOICES,
				messageWrapper.getM10000Mod2()));

		return lReturnPanel;
	}

	/**
	 * Fixed window title, different from the TITLE that heads the inner panel.
	 */
	@Override
	public String getTitle() {
		return "Edit Input Port MTIE Parameters";
	}

}
