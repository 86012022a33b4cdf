/*
 * Builds a read-only table of alarm configuration from the alarm config wrapper, with one row per
 * alarm across five columns: alarm, clear delay, set delay, level and name. The constructor stores
 * the wrapper and then calls createPanel. createPanel either shows a single "No alarm settings"
 * label or builds a column grid. It adds two header rows through addColumnHeaders and then one
 * cell per column for each row. A null wrapper value becomes an empty label, so every column gets
 * the same number of cells and the rows stay aligned.
 */
package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.ot21.ui.wrappers.IAlarmConfigWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ViewAlarmConfigPanel
	extends AbstractDisplayPanel
	implements IPanel	{
		
	private static final String COMMAND_NAME = "EditAlarmConfigPanel";	
	private static final String TITLE = "Alarm Configuration";
	
	private IAlarmConfigWrapper messageWrapper = null;
	
	public ViewAlarmConfigPanel(INodeView aView, IAlarmConfigWrapper aMessage, String aName) {
		super(aView, aMessage, aName);
		// Set before createPanel, which reads every value through this field.
		messageWrapper = aMessage;
		createPanel();
	}
	
	public ViewAlarmConfigPanel(INodeView aView, IAlarmConfigWrapper aMessage) {
		this(aView, aMessage, COMMAND_NAME);
	}

	private void createPanel() {
		// A null first alarm is treated as no configuration at all, so the table is not built and
		// no other getter is called.
		if (messageWrapper.getAlarm(0) == null) {
			this.add(WidgetFactory.createDisplayFieldLabel("No alarm settings"));
			return;
		}
		int numberOfColumns = 5;
		int rowsInMessage = messageWrapper.getNumberOfAlarmConfigRows();
		// Two extra rows hold the two-line column headers; for example, 3 alarm rows give 5 rows
		// per column.
		int rowsToCreate = rowsInMessage + 2;
		JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
		super.setTable(columns);

		addColumnHeaders(columns);
		
		for ( int row = 0; row < rowsInMessage; row ++ )	{
			columns[0].add(makeMessageColumn(messageWrapper.getAlarm(row)));
			columns[1].add(makeMessageColumn(messageWrapper.getClearDelay(row)));
			columns[2].add(makeMessageColumn(messageWrapper.getSetDelay(row)));
			columns[3].add(makeLevelColumn(messageWrapper.getNotificationCode(row)));
			JLabel lLabel = makeMessageColumn(messageWrapper.getAlarmName(row));
			// Names are left-aligned so that names of different lengths line up at their start.
			lLabel.setHorizontalAlignment(JLabel.LEFT); 
			columns[4].add(lLabel);
		}
	}
	/**
	 * @see com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel#getTitle()
	 */
	public String getTitle() {
		return TITLE;
	}	
	
	/**
	 * Each column gets exactly two header cells, with a blank top cell where the heading is one
	 * word. This keeps the header height equal in every column, so data row n sits at the same
	 * height in each one.
	 */
	private static void addColumnHeaders(JPanel[] columns)	{
		columns[0].add(WidgetFactory.createColumnHeadLabel(""));
		columns[0].add(WidgetFactory.createColumnHeadLabel("Alarm"));
		columns[1].add(WidgetFactory.createColumnHeadLabel("Clear"));
		columns[1].add(WidgetFactory.createColumnHeadLabel("Delay"));
		columns[2].add(WidgetFactory.createColumnHeadLabel("Set"));
		columns[2].add(WidgetFactory.createColumnHeadLabel("Delay"));
		columns[3].add(WidgetFactory.createColumnHeadLabel(""));		
		columns[3].add(WidgetFactory.createColumnHeadLabel("Level"));		
		columns[4].add(WidgetFactory.createColumnHeadLabel(""));		
		columns[4].add(WidgetFactory.createColumnHeadLabel("Name"));		
	}		

	/**
	 * Get a JLabel for a given Message Wrapper string Item
	 */
	private static JLabel makeMessageColumn(String aValue) {
		JLabel lResult = null;
        // On null, an empty label still fills the cell, which keeps this column's cell count equal
        // to the others'.
        if ( aValue != null )	{
            lResult = WidgetFactory.createDisplayFieldLabel(aValue);
        }
        else	{
            lResult = WidgetFactory.createDisplayLabel("");
        }
        return lResult;
    }
	/**
	 * Get a JLabel for a given Message Wrapper string Item
	 */
	private static JComponent makeLevelColumn(String aValue) {
		JLabel lResult = null;
        // Levels use the warning label style; a null level gives an empty plain label so the row
        // stays aligned.
        if ( aValue != null )	{
            lResult = WidgetFactory.createWarningLabel(aValue);
        }
        else	{
            lResult = WidgetFactory.createDisplayLabel("");
        }
        return lResult;
    }	
}
