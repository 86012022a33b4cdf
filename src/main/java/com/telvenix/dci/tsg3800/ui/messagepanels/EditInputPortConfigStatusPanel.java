/*
 * Builds the edit form for an input port's configuration as 13 rows, with the names in one column
 * and the values in another, both attached to the same titled panel. initialize does the shared
 * setup and casts the message to the input port wrapper before getDetailsPanel reads from it. AID,
 * module type, frame type and SSM are read-only labels, and the signal type row depends on the
 * frame type. The rest are combo boxes that offer fixed choice lists, with the current value
 * passed in.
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

public class EditInputPortConfigStatusPanel extends AbstractEditPanel
		implements IEditPanel, ITSG3800 {
	/**
	 * Null until initialize assigns it; getDetailsPanel dereferences it for every value row.
	 */
	IInputPortConfigWrapper messageWrapper;

	private final static String TITLE = "Input Port Configuration";

	private final static String AID_TITLE = "AID";
	private final static String MODULETYPE_TITLE = "ModuleType";
	private final static String FRAMETYPE_TITLE = "FrameType";
	private final static String SIGNALFREQ_TITLE = "SignalFreq";
	private final static String TERMINATION_TITLE = "Termination";
	private final static String SIGNALTYPE_TITLE = "SignalType";
	private final static String ZS_TITLE = "Zs";
	private final static String CRC_TITLE = "Crc";
	private final static String SSM_TITLE = "SSM";
	private final static String PRIORITY_TITLE = "Level";
	private final static String SQLLEVEL_TITLE = "PLevel";
	private final static String SQLMODE_TITLE = "SqlMode";
	private final static String SQLBIT_TITLE = "Bit";

	private static final String[] ON_OFF_CHOICES = { "ON", "OFF" };

	/**
	 * These are the signal type choices for a T1 frame type. The E1 list below differs in its
	 * first two entries, and both lists end in CLK.
	 */
	private static final String[] SIGNALTYPET1_CHOICES = { "D4", "ESF", "CLK" };

	private static final String[] SIGNALTYPEE1_CHOICES = { "CAS", "CCS", "CLK" };

	private static final String[] SIGNALFREQ_CHOICES = { "1", "1.544", "2.048",
			"5", "10" };

	private static final String[] TERMINATION_CHOICES = { "50", "75", "100",
			"120", "3300" };

	private static final String[] PRIORITY_CHOICES = { "1", "2", "3", "4",
			"MON" };

	private static final String[] SQLLEVEL_CHOICES = { "PRS", "ST2", "ST3",
			"DUS", "STU" };

	private static final String[] SQLMODE_CHOICES = { "AUTO", "ON", "PROV",
			"OFF" };

	private static final String[] SQLBIT_CHOICES = { "4", "5", "6", "7", "8" };

    @Override
	public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
		super.setupEditPanelCommon(aNodeView, aMessage);

		// This must come before getDetailsPanel, which reads through this field. A message that is
		// not an input port wrapper fails here with ClassCastException.
		messageWrapper = (IInputPortConfigWrapper) aMessage;

		super.add(getDetailsPanel());
	}

	private JPanel getDetailsPanel() {
		final int numberOfColumns = 1;
		final int rowsToCreate = 13;
		JPanel lReturnPanel = WidgetFactory.createTitlePanel(TITLE);
		JPanel[] column = WidgetFactory.createColumns(numberOfColumns,
				rowsToCreate);
		// Two separate one-column arrays are made: the spaced one receives the 13 field names and
		// the plain one receives the 13 values. Both are set on lReturnPanel, names first.
		JPanel[] spacedColumn = WidgetFactory.createSpacedColumns(
				numberOfColumns, rowsToCreate, 0, 1);
		WidgetFactory.setColumns(lReturnPanel, spacedColumn);
		WidgetFactory.setColumns(lReturnPanel, column);

		spacedColumn[0].add(WidgetFactory.createDisplayLabel(AID_TITLE));
		spacedColumn[0]
				.add(WidgetFactory.createDisplayLabel(MODULETYPE_TITLE));
		spacedColumn[0]
				.add(WidgetFactory.createDisplayLabel(FRAMETYPE_TITLE));
		spacedColumn[0]
				.add(WidgetFactory.createDisplayLabel(SIGNALFREQ_TITLE));
		spacedColumn[0]
				.add(WidgetFactory.createDisplayLabel(TERMINATION_TITLE));
		spacedColumn[0]
				.add(WidgetFactory.createDisplayLabel(SIGNALTYPE_TITLE));
		spacedColumn[0].add(WidgetFactory.createDisplayLabel(ZS_TITLE));
		spacedColumn[0].add(WidgetFactory.createDisplayLabel(CRC_TITLE));
		spacedColumn[0].add(WidgetFactory.createDisplayLabel(SSM_TITLE));
		spacedColumn[0].add(WidgetFactory.createDisplayLabel(PRIORITY_TITLE));
		spacedColumn[0].add(WidgetFactory.createDisplayLabel(SQLLEVEL_TITLE));
		spacedColumn[0].add(WidgetFactory.createDisplayLabel(SQLMODE_TITLE));
		spacedColumn[0].add(WidgetFactory.createDisplayLabel(SQLBIT_TITLE));

		// Values go in the same order as the names in spacedColumn, so each add here lines up with
		// the label at the same position. The signal type branch below adds exactly one widget on
		// every path, which keeps the count at 13.
		column[0].add(WidgetFactory.createDisplayLabel(messageWrapper.getAid()));
		column[0].add(WidgetFactory.createDisplayLabel(messageWrapper
				.getModuleType()));
		column[0].add(WidgetFactory.createDisplayLabel(messageWrapper
				.getFrameType()));
		column[0].add(WidgetFactory.createComboBox(SIGNALFREQ_TITLE,
				SIGNALFREQ_CHOICES, messageWrapper.getSignalFreq()));
		column[0].add(WidgetFactory.createComboBox(TERMINATION_TITLE,
				TERMINATION_CHOICES, messageWrapper.getTermination()));

		// Matching ignores case, so t1 or E1 both select a list. Any other frame type gets no
		// choices, and the signal type is shown as a read-only label instead. For example, frame
		// type "e1" yields CAS, CCS and CLK.
		if (messageWrapper.getFrameType().equalsIgnoreCase("T1"))
			column[0]
					.add(WidgetFactory.createComboBox(SIGNALTYPE_TITLE,
							SIGNALTYPET1_CHOICES, messageWrapper
									.getSignalType()));
		else if (messageWrapper.getFrameType().equalsIgnoreCase("E1"))
			column[0]
					.add(WidgetFactory.createComboBox(SIGNALTYPE_TITLE,
							SIGNALTYPEE1_CHOICES, messageWrapper
									.getSignalType()));
		else
			column[0].add(WidgetFactory.createDisplayLabel(messageWrapper
					.getSignalType()));

		column[0].add(WidgetFactory.createComboBox(ZS_TITLE, ON_OFF_CHOICES,
				messageWrapper.getZs()));
		column[0].add(WidgetFactory.createComboBox(CRC_TITLE, ON_OFF_CHOICES,
				messageWrapper.getCrc()));
		column[0]
				.add(WidgetFactory.createDisplayLabel(messageWrapper.getSsm()));
		column[0].add(WidgetFactory.createComboBox(PRIORITY_TITLE,
				PRIORITY_CHOICES, messageWrapper.getLevel()));
		column[0].add(WidgetFactory.createComboBox(SQLLEVEL_TITLE,
				SQLLEVEL_CHOICES, messageWrapper.getPLevel()));
		column[0].add(WidgetFactory.createComboBox(SQLMODE_TITLE,
				SQLMODE_CHOICES, messageWrapper.getSignalMode()));
		column[0].add(WidgetFactory.createComboBox(SQLBIT_TITLE, SQLBIT_CHOICES,
				messageWrapper.getBit()));

		return lReturnPanel;
	}

	/**
	 * Returns a fixed window title that differs from TITLE, which heads the inner panel.
	 */
	@Override
	public String getTitle() {
		return "Edit Input Port Parameters";
	}

}
