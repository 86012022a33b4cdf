/*
 * Shows one row of alarm GPS attributes as a read-only seven-column Swing table, built from an
 * IAlarmConfigWrapper. The structure matches ViewAlarmConfigPanel, differing only in the title,
 * the default panel name and the row read, which here is 3. The constructor assigns the wrapper
 * before createPanel, because getAttributePanel reads it. Headers go into every column first, then
 * one value each. The severities go through makeLevelColumn, which shows a warning label for a
 * present value and an empty label for null.
 */
package com.telvenix.dci.timesource.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.timesource.ui.wrappers.IAlarmConfigWrapper;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Read-only display of the alarm GPS configuration.
 */
public class ViewAlarmGPSConfigPanel extends AbstractDisplayPanel {

	//local instance
	IAlarmConfigWrapper messageWrapper;

	private static final String TITLE = " Alarm GPS Configuration ";
	private static final String AID = "AID";
	private static final String EVENTID = "Event ID";
	private static final String LEVEL = "Level";
	private static final String DESPERADOS = "Description";

	String attrnum = null;

	public ViewAlarmGPSConfigPanel (INodeView aNodeView, IAlarmConfigWrapper aMessage,
			String aName) {

		super(aNodeView, aMessage, aName);

		// This is set before createPanel because getAttributePanel dereferences messageWrapper.
		messageWrapper = aMessage;
		createPanel();
	}

	public ViewAlarmGPSConfigPanel (INodeView aNodeView, IAlarmConfigWrapper aMessage) {

		this(aNodeView, aMessage, "EditAlarmGPSConfigPanel");

	}

	private void createPanel(){

		super.add(getAttributePanel());
	}

	/**
	 * The header order, 0 to 6, must match the order in which getAttributePanel adds the values.
	 */
	private static void addColumnHeaders(JPanel[] columns){
		columns[0].add(WidgetFactory.my_createDisplayLabel(AID ));
		columns[1].add(WidgetFactory.my_createDisplayLabel("ALARM" ));
		columns[2].add(WidgetFactory.my_createDisplayLabel("TIME"));
		columns[3].add(WidgetFactory.my_createDisplayLabel("SEVERITY1"));
		columns[4].add(WidgetFactory.my_createDisplayLabel("SEVERITY2"));
		columns[5].add(WidgetFactory.my_createDisplayLabel("SERAFF1"));
		columns[6].add(WidgetFactory.my_createDisplayLabel("SERAFF2"));
	}



	/**
	 * For null, this returns an empty display label so the cell is still filled. Any non-null
	 * string, including "", is shown with warning styling.
	 */
	private static JComponent makeLevelColumn(String aValue){

		JLabel lResult = null;

		if (aValue!= null) {
			lResult = WidgetFactory.createWarningLabel(aValue);
		}
		else {
			lResult = WidgetFactory.createDisplayLabel("");
		}

		return lResult;
	}

	@Override
	public String getTitle(){
		return TITLE;
	}

	private JPanel getAttributePanel(){

		final int numberOfColumns = 7;
		final int rowsInMessage = 2;
		// The value passed to createColumns is 2 + 2 = 4 rows per column.
		final int rowsToCreate = rowsInMessage + 2;
		JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
		JPanel lAttributePanel = WidgetFactory.createNormalPanel();
		WidgetFactory.setColumns(lAttributePanel, columns);
		addColumnHeaders(columns);

		JPanel lReturnPanel = WidgetFactory.createNormalPanel();
		lReturnPanel.add(lAttributePanel);

		// only a single, fixed row of the message is shown
		int row = 3;
			// Row 3 is passed to every getter, so the seven cells come from one row of the
			// wrapper.
			columns[0].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getALARM_ATTR_AID(row)));
			columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getALARM_ATTR_ALARM(row)));
			columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getALARM_ATTR_TIME(row)));
			// The severity cells go through makeLevelColumn, so a null severity shows as an empty
			// cell.
			columns[3].add(makeLevelColumn(messageWrapper.getALARM_ATTR_SEV1(row)));
			columns[4].add(makeLevelColumn(messageWrapper.getALARM_ATTR_SEV2(row)));
			columns[5].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getALARM_ATTR_SEVAFF1(row)));
			columns[6].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getALARM_ATTR_SEVAFF2(row)));


		return lReturnPanel;
	}
}
