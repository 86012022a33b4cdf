/*
 * Builds an editable alarm table from an alarm configuration wrapper. initialize runs the shared
 * edit-panel setup and keeps the typed wrapper. If the inherited messageWrapper is non-null, it
 * builds the panel. createPanel chooses four or five columns from the module type and adds one row
 * per alarm with a non-blank description. Alarm ID and description appear as labels, level as a
 * combo box, and start and clear delays as verified text fields. Each editable widget is named
 * "Kind|row" so it can be matched to its message row, and each gets a focus-trail listener.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.verifiers.Verifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.verifiers.EditAlarmConfigurationVerifier;
import com.telvenix.dci.ssu2000.ui.wrappers.IAlarmConfigurationWrapper;

import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class EditAlarmConfigurationPanel extends AbstractEditPanel implements IEditPanel
{
	IAlarmConfigurationWrapper specificInterfaceMessage;

	@Override
	public void initialize(INodeView aNodeView, IMessageWrapper aMessage)
	{
		super.setupEditPanelCommon(aNodeView, aMessage);
		// The cast runs before the null test, so a null message passes through it. A wrapper of
		// another type throws ClassCastException here.
		specificInterfaceMessage = (IAlarmConfigurationWrapper) aMessage;
		// This tests the inherited field, but every builder method below dereferences
		// specificInterfaceMessage.
		if (messageWrapper != null) {
			createMainPanel();
		}
	}

	private void createMainPanel()
	{
		int numberOfColumns = 5;

		final int rowsInMessage = specificInterfaceMessage.getNumberOfRows();
		final JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsInMessage);
		addColumnHeaders(columns);

		// createPanel builds its own columns, sized from the module type, and that panel is the
		// one added here. The help-button verifier listener is attached after the table exists.
		super.add(createPanel());
		addHelpButtonVerifierListener();
	}

	private void addColumnHeaders(JPanel[] aColumns)
	{
		// Each column gets two header rows. Single-line headings get a blank first row so they
		// line up with the two-line "Start"/"Delay (Sec)" and "Clear"/"Delay (Sec)" headings.
		aColumns[0].add(WidgetFactory.createColumnHeadLabel(""));
		aColumns[0].add(WidgetFactory.createColumnHeadLabel("Alarm"));

		aColumns[1].add(WidgetFactory.createColumnHeadLabel(""));
		aColumns[1].add(WidgetFactory.createColumnHeadLabel("Description"));

		aColumns[2].add(WidgetFactory.createColumnHeadLabel(""));
		aColumns[2].add(WidgetFactory.createColumnHeadLabel("Level"));

		aColumns[3].add(WidgetFactory.createColumnHeadLabel("Start"));
		aColumns[3].add(WidgetFactory.createColumnHeadLabel("Delay (Sec)"));

		// With four columns (PackeTime or PTP modules), the Clear header is skipped, so there is
		// no access to a fifth column.
		if (aColumns.length == 5) {
			aColumns[4].add(WidgetFactory.createColumnHeadLabel("Clear"));
			aColumns[4].add(WidgetFactory.createColumnHeadLabel("Delay (Sec)"));
		}
	}

	/**
	 * A null value becomes an empty display label. An "Immediate" value is hidden. The preferred
	 * height is raised by one and also used as the minimum, so a 16-pixel label becomes 17.
	 */
	private JComponent makeMessageWidget(String aValue)
	{

		JComponent lResult;
		if (aValue != null) {
			lResult = WidgetFactory.createDisplayFieldLabel(aValue);
		} else {
			lResult = WidgetFactory.createDisplayLabel("");
		}

		if (aValue != null && aValue.equalsIgnoreCase("Immediate")) {
			lResult.setVisible(false);
		}

		Dimension d = lResult.getPreferredSize();
		d.setSize(d.getWidth(), d.getHeight() + 1);
		lResult.setPreferredSize(d);
		lResult.setMinimumSize(d);
		return lResult;

	}

	/**
	 * On a non-editable Swing combo box, selecting a value not in the list leaves the selection
	 * unchanged.
	 */
	private JComboBox createCombo(String[] aList, String aString)
	{
		JComboBox combo = WidgetFactory.createComboBox(aList);
		combo.setSelectedItem(aString);
		combo.addFocusListener(new TrackFocusTrail());
		return combo;

	}

	private JComponent makeStartWidget(String row, String aValue)
	{
		JComponent result;
		JTextField text;
		text = WidgetFactory.createEditField(aValue);
		// row is the index in the message, not the visible position. Blank rows are skipped, so if
		// row 3 is skipped, row 4 is still named "StartDelay|4". The verifier gets the original
		// value and this name.
		text.setName("StartDelay|" + row);
		EditAlarmConfigurationVerifier textCommand = new EditAlarmConfigurationVerifier(
				nodeView,
				aValue,
				text,
				text.getName());
		text.setInputVerifier(new Verifier(nodeView, textCommand));
		text.addFocusListener(new TrackFocusTrail());
		// The field is hidden when its value is "Immediate" or empty. A null value leaves it
		// visible.
		if ((aValue != null) && ((aValue.equalsIgnoreCase("Immediate")) || (aValue.equalsIgnoreCase("")))) {
			text.setVisible(false);
		}
		result = text;
		return result;
	}

	private JComponent makeClearWidget(String row, String aValue)
	{
		JComponent result;
		JTextField text;

		text = WidgetFactory.createEditField(aValue);
		// Uses the same naming and visibility rules as the start delay, with the prefix
		// "ClearDelay|".
		text.setName("ClearDelay|" + row);
		EditAlarmConfigurationVerifier textCommand = new EditAlarmConfigurationVerifier(
				nodeView,
				aValue,
				text,
				text.getName());
		text.setInputVerifier(new Verifier(nodeView, textCommand));
		text.addFocusListener(new TrackFocusTrail());
		if ((aValue != null) && ((aValue.equalsIgnoreCase("Immediate")) || (aValue.equalsIgnoreCase("")))) {
			text.setVisible(false);
		}
		result = text;
		return result;
	}

	/**
	 * The choices come from the inherited levelList. The current level is preselected only if it
	 * appears in that list.
	 */
	private JComponent makeLevelWidget(String row, String aValue)
	{
		JComponent result;
		JComboBox combo = createCombo(levelList, aValue);
		combo.setName("Level|" + row);
		combo.addFocusListener(new TrackFocusTrail());
		result = combo;
		return result;

	}

	/*
	 * Builds the "Alarm Reporting" table with one row per described alarm. PackeTime and PTP modules
	 * have no clear delay column.
	 */
	private JPanel createPanel()
	{

		JPanel centerPanel = WidgetFactory.createBackgroundPanel();
		JPanel containerPanel = WidgetFactory.createTitledWorkArea("Alarm Reporting");
		centerPanel.add(containerPanel);

		// The module-type test is case-insensitive and calls equalsIgnoreCase on the returned
		// value, so getModuleType must not return null.
		int numberOfColumns = 5;
		if (
				specificInterfaceMessage.getModuleType().equalsIgnoreCase("PackeTime")
						|| specificInterfaceMessage.getModuleType().equalsIgnoreCase("PTP")) {
			numberOfColumns = 4;
		}
		final int rowsInMessage = specificInterfaceMessage.getNumberOfRows();

		// The two extra rows are for the headers. For example, 10 alarms give 12 grid rows per
		// column.
		final int rowsToCreate = rowsInMessage + 2;
		final JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
		WidgetFactory.setColumns(containerPanel, columns);

		addColumnHeaders(columns);
		String lAlarmDesc = null;
		String lRowID = "exc";
		for (int row = 0; row < rowsInMessage; row++) {
			lAlarmDesc = specificInterfaceMessage.getAlarmDescription(row);
			// A skipped row adds no widget to any column, which keeps every column aligned row for
			// row.
			if (lAlarmDesc == null || lAlarmDesc.trim().equals("")) {
				continue;
			}

			// If fetching the alarm ID fails, the ID becomes "exc:" plus the index, for example
			// "exc:7", and the row is still shown.
			try {
				lRowID = specificInterfaceMessage.getAlarm(row);
			} catch (Exception e) {
				lRowID = "exc:" + String.valueOf(row);
			}

			columns[0].add(makeMessageWidget(lRowID));
			columns[1].add(makeMessageWidget(lAlarmDesc));
			columns[2].add(makeLevelWidget(String.valueOf(row), specificInterfaceMessage.getAlarmLevel(row)));
			columns[3].add(makeStartWidget(String.valueOf(row), specificInterfaceMessage.getStartDelay(row)));

			// The clear-delay widget is added only to the five-column layout, matching the
			// headers.
			if (numberOfColumns == 5) {
				columns[4].add(makeClearWidget(String.valueOf(row), specificInterfaceMessage.getClearDelay(row)));
			}
		}

		return centerPanel;
	}

	@Override
	public String getTitle()
	{
		return "Edit Alarm Configuration";
	}
}
