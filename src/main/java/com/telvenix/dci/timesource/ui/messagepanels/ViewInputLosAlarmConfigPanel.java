/*
 * Presents the LOS alarm settings of an IInputAlarmConfigWrapper as a small table of six titled
 * columns, each with one value beneath. Construction stores the wrapper, then createPanel adds the
 * panel from getAttributePanel to this display. The two severity values are rendered through
 * makeLevelColumn, and the rest as plain field labels.
 */
package com.telvenix.dci.timesource.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.timesource.ui.wrappers.IInputAlarmConfigWrapper;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ViewInputLosAlarmConfigPanel extends AbstractDisplayPanel {
	/**
	 * Holds the message read by getAttributePanel; it is set before createPanel runs in the
	 * three-argument constructor.
	 */
	IInputAlarmConfigWrapper messageWrapper;

	// /////////////////////////////////////////////////////////
	// Constants
	private static final String TITLE = "LOS Alarm  Configuration";
	private static final String AID = "AID";

	String attrnum = null;

	/**
	 * The constructor
	 * 
	 * @param aNodeView
	 *            View a register view
	 * @param aMessage
	 *            Input Port Alarm Configuration message
	 */

	public ViewInputLosAlarmConfigPanel(INodeView aNodeView, IInputAlarmConfigWrapper aMessage, String aName) {
		super(aNodeView, aMessage, aName);
		messageWrapper = aMessage;
		createPanel();
	}

	public ViewInputLosAlarmConfigPanel(INodeView aNodeView, IInputAlarmConfigWrapper aMessage) {
		// Fills in a default panel name when the caller does not pass one.
		this(aNodeView, aMessage, "EditInputLosAlarmConfigPanel");
	}

	/**
	 * Lay out the components for the panel
	 */
	private void createPanel() {
		super.add(getAttributePanel());
	}

	/**
	 * Add the column headers for alarm configuration.
	 */
	private static void addColumnHeaders(JPanel[] columns) {

		// Called before any value is added, so each title lands in the first row of its column;
		// column k here must match column k in the value block of getAttributePanel.
		columns[0].add(WidgetFactory.my_createDisplayLabel("ALARM"));
		columns[1].add(WidgetFactory.my_createDisplayLabel("TIME"));
		columns[2].add(WidgetFactory.my_createDisplayLabel("SEVERITY1"));
		columns[3].add(WidgetFactory.my_createDisplayLabel("SEVERITY2"));
		columns[4].add(WidgetFactory.my_createDisplayLabel("SERAFF1"));
		columns[5].add(WidgetFactory.my_createDisplayLabel("SERAFF2"));
	}

	/**
	 * Generate a Level column
	 */
	private static JComponent makeLevelColumn(String aValue) {
		JLabel lResult = null;

		// With no severity the cell is an empty display label rather than nothing, so the column
		// still has its second row.
		if (aValue != null) {
			lResult = WidgetFactory.createWarningLabel(aValue);
		} else {
			lResult = WidgetFactory.createDisplayLabel("");
		}

		return lResult;
	}

	/**
	 * Return a title to this panel
	 * 
	 * @return The name of this Panel
	 */
	@Override
	public String getTitle() {
		return TITLE;
	}

	/**
	 * Build the panel containing information of input LOS alarm configuration
	 */
	private JPanel getAttributePanel() {
		// Two rows per column: titles in the first, the wrapper's LOS values in the second.
		int numberOfColumns = 6;
		int rowsToCreate = 2;

		JPanel[] columns = WidgetFactory.createColumns(numberOfColumns,
				rowsToCreate);
		JPanel lAttributePanel = WidgetFactory.createNormalPanel();

		// Columns are attached to the inner panel first and filled afterwards; the inner panel is
		// then wrapped in lReturnPanel, which is what createPanel adds.
		WidgetFactory.setColumns(lAttributePanel, columns);

		addColumnHeaders(columns);
		JPanel lReturnPanel = WidgetFactory.createNormalPanel();
		lReturnPanel.add(lAttributePanel);

		columns[0].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getLosAlarm_Alm()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getLosAlarm_Time()));
		columns[2].add(makeLevelColumn(messageWrapper.getLosAlarm_Sev1()));
		columns[3].add(makeLevelColumn(messageWrapper.getLosAlarm_Sev2()));
		columns[4].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getLosAlarm_SerAff1()));
		columns[5].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getLosAlarm_SerAff2()));

		return lReturnPanel;
	}
}
