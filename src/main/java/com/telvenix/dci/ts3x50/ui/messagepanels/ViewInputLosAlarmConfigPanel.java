package com.telvenix.dci.ts3x50.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ts3x50.ui.wrappers.IInputAlarmConfigWrapper;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This is employed to show the input LOS alarm configuration.
  */
public class ViewInputLosAlarmConfigPanel extends AbstractDisplayPanel {

	IInputAlarmConfigWrapper messageWrapper = null;
	private static final String TITLE ="LOS Alarm  Configuration";
	private static final String AID ="AID";
	String attrnum=null;

	/**
	 * This creates an instance of this class.
	 *
	 * @param aNodeView This is the parent view.
	 * @param aMessage This contains the message.
	 * @param aName This is the name of the panel.
	 */
	public ViewInputLosAlarmConfigPanel(INodeView aNodeView, IInputAlarmConfigWrapper aMessage, String aName) {

		super(aNodeView, aMessage, aName);
		this.messageWrapper = aMessage;
		// Runs only after messageWrapper is set, because building the table reads every value from
		// it.
		createPanel();
	}

	/**
	 * This creates an instance of this class.
	 *
	 * @param aNodeView This is the parent view.
	 * @param aMessage This contains the message.
	 */
	public ViewInputLosAlarmConfigPanel(INodeView aNodeView, IInputAlarmConfigWrapper aMessage) {
		// The name given here is only passed on to the three-argument constructor.
		this(aNodeView, aMessage, "EditInputLosAlarmConfigPanel");
	}

	/**
	 * This renders the panel.
	 */
	private void createPanel() {
		super.add(getAttributePanel());
	}

	/**
	 * This adds the panel column headers.
	 *
	 * @param columns The columns making up the table.
	 */
	private static void addColumnHeaders(JPanel[] columns) {
		// The header order fixes the column order, and the value adds in getAttributePanel must
		// follow the same order.
		columns[0].add(WidgetFactory.my_createDisplayLabel("ALARM"));
		columns[1].add(WidgetFactory.my_createDisplayLabel("TIME"));
		columns[2].add(WidgetFactory.my_createDisplayLabel("SEVERITY1"));
		columns[3].add(WidgetFactory.my_createDisplayLabel("SEVERITY2"));
		columns[4].add(WidgetFactory.my_createDisplayLabel("SERAFF1"));
		columns[5].add(WidgetFactory.my_createDisplayLabel("SERAFF2"));
	}

	/**
	 * This handle the selected column widgets.
	 *
	 * @param aValue The value the column is set for.
	 *
	 * @return The required widget.
	 */
	private static JComponent makeLevelColumn(String aValue) {

		JLabel lResult = null;
		
		// A null value still gets an empty label, so the value row keeps one cell in every column.
		if (aValue != null) {
			lResult = WidgetFactory.createWarningLabel(aValue);
		} else {
			// This handles the case of no data.
			lResult = WidgetFactory.createDisplayLabel("");
		}
		
		return lResult;
	}

	/* (non-Javadoc)
	 * @see com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel#getTitle()
	 */
	@Override
	public String getTitle() {
		return(TITLE);
	}

	/**
	 * This gets the attribute panel represented by the message.
	 *
	 * @return The required panel.
	 */
	private JPanel getAttributePanel() {

		// Six columns, one for each header, and two rows: one for headers and one for values.
		final int numberOfColumns = 6;
		final int rowsToCreate = 2;
		JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);

		// This creates the actual panel.
		JPanel lAttributePanel = WidgetFactory.createNormalPanel();
		WidgetFactory.setColumns(lAttributePanel, columns);
		addColumnHeaders(columns);

		JPanel lReturnPanel = WidgetFactory.createNormalPanel();
		lReturnPanel.add(lAttributePanel);

		// Runs from 0 to 5 with one value per column, so any value added or removed must also
		// change numberOfColumns and the headers.
		int lEquipmentIndex = 0;

		columns[lEquipmentIndex++].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getLosAlarm_Alm()));
		columns[lEquipmentIndex++].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getLosAlarm_Time()));
		// Severity values go through makeLevelColumn, so they show as warning labels and may be
		// null.
		columns[lEquipmentIndex++].add(makeLevelColumn(messageWrapper.getLosAlarm_Sev1()));
		columns[lEquipmentIndex++].add(makeLevelColumn(messageWrapper.getLosAlarm_Sev2()));
		columns[lEquipmentIndex++].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getLosAlarm_SerAff1()));
		columns[lEquipmentIndex++].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getLosAlarm_SerAff2()));
		return(lReturnPanel);
	}
}
