/*
 * Lists the active alarms of an LRU port as a five-column table: alarm, description, level,
 * service affecting and message. When the first row has no description, a single "No active
 * alarms" label is shown instead. Each column is its own panel from the widget factory, with two
 * header lines on top and one cell per alarm row below. Null values become blank labels, so every
 * column keeps the same number of cells and the rows stay aligned.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.ILRUPortAlarmStatusWrapper;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class LRUPortAlarmStatusPanel extends AbstractDisplayPanel {

    /**
     * Constructor for the LRUPortAlarmStatusPanel object
     *
     */
    public LRUPortAlarmStatusPanel(INodeView aNodeView, ILRUPortAlarmStatusWrapper aMessage, String aName) {
        super(aNodeView, aMessage, aName);

		// A null description at index 0 is taken to mean the alarm list is empty, so no table is
		// built.
		if (aMessage.getAlarmStatusDescription(0) != null) {
			int numberOfColumns = 5;
	
			int rowsInMessage = aMessage.getNumberOfRows();
			// For example, 3 alarm rows need 5 cells per column: two header lines plus one per
			// row.
			int rowsToCreate = rowsInMessage + 2; // 2 for header rows
	
			JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
	
			super.setTable(columns);
	
			addColumnHeaders(columns);
	
			int row = 0;
	
			// Stops at the reported row count or at the first row without a description, whichever
			// comes first. With 4 rows and a null description at index 2, only rows 0 and 1 are
			// shown.
			while ((row < rowsInMessage) && (aMessage.getAlarmStatusDescription(row) != null)) {
				columns[0].add(WidgetFactory.createDisplayFieldLabel(aMessage.getAlarm(row)));
				columns[1].add(WidgetFactory.createDisplayFieldLabel(aMessage.getAlarmStatusDescription(row)));
				// Level is the only column drawn in the warning label style.
				columns[2].add(makeLevelColumn(aMessage.getAlarmStatus(row)));
				columns[3].add(makeServiceAffecting(aMessage.getServiceEffecting(row)));
				columns[4].add(makeMessageColumn(aMessage.getAlarmMessage(row)));
	
				row++;
			}
		} else {
			// The LRU Alarm Status array is empty -> Display no alarm!
			JPanel centerPanel = WidgetFactory.createNormalPanel();
			super.add(centerPanel);
			centerPanel.add(
					WidgetFactory.createDisplayFieldLabel( "No active alarms" ) );
		}
    }


	public LRUPortAlarmStatusPanel(INodeView aNodeView, ILRUPortAlarmStatusWrapper aMessage) {
        // Falls back to the read-only panel name.
        this(aNodeView, aMessage, "ReadOnly");
    }


    public String getTitle() {
        return "LRU Port Alarm Reporting";
    }


    private static void addColumnHeaders(JPanel[] columns) {
        // Each column gets exactly two header cells so the data rows line up across columns. Only
        // the service column uses both lines; the others leave the top line blank.
        columns[0].add(WidgetFactory.createColumnHeadLabel(""));
        columns[0].add(WidgetFactory.createColumnHeadLabel("Alarm"));
        columns[1].add(WidgetFactory.createColumnHeadLabel(""));
        columns[1].add(WidgetFactory.createColumnHeadLabel("Description"));
        columns[2].add(WidgetFactory.createColumnHeadLabel(""));
        columns[2].add(WidgetFactory.createColumnHeadLabel("Level"));
        columns[3].add(WidgetFactory.createColumnHeadLabel("Service"));
        columns[3].add(WidgetFactory.createColumnHeadLabel("Affecting"));
        columns[4].add(WidgetFactory.createColumnHeadLabel(""));
        columns[4].add(WidgetFactory.createColumnHeadLabel("Message"));
    }


    /**
     * A null message gives an empty plain label, so the column still gets a cell for this row.
     */
    private static JComponent makeMessageColumn(String aValue) {
        JLabel lResult = null;

        if (aValue != null) {
            lResult = WidgetFactory.createDisplayFieldLabel(aValue);
        } else {
            lResult = WidgetFactory.createDisplayLabel("");
        }

        return lResult;
    }


    private static JComponent makeServiceAffecting(String aValue) {
        JLabel lResult = null;

        if (aValue != null) {
            lResult = WidgetFactory.createDisplayFieldLabel(aValue);
        } else {
            lResult = WidgetFactory.createDisplayLabel("");
        }

        return lResult;
    }


    /**
     * Follows the same null rule as the other helpers, but a present value uses the warning label
     * style.
     */
    private static JComponent makeLevelColumn(String aValue) {
        JLabel lResult = null;

        if (aValue != null) {
            lResult = WidgetFactory.createWarningLabel(aValue);
        } else {
            lResult = WidgetFactory.createDisplayLabel("");
        }

        return lResult;
    }

}
