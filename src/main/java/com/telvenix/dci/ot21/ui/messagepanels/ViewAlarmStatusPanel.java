/*
 * Builds a read-only table of the alarms currently active, taken from the alarm status wrapper.
 * createPanel treats a null text in the first row as no alarms and shows "No active alarms".
 * Otherwise getAlarmPanel builds a seven-column grid with two header rows, fills it row by row and
 * wraps it in an outer panel, which createPanel then adds. Rows are read until getNumberOfRows is
 * reached or a row's text is null, whichever comes first. Null level, date, time or
 * service-affecting values become empty labels so the cells stay aligned.
 */
package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.ot21.ui.wrappers.IAlarmStatusWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ViewAlarmStatusPanel
	extends AbstractDisplayPanel {
	
	IAlarmStatusWrapper messageWrapper;	
	
	/**
	 * Constructor.
	 * @param aNodeView
	 */
	public ViewAlarmStatusPanel(INodeView aNodeView, IAlarmStatusWrapper aMessage, String aName) {
		super(aNodeView, aMessage, aName);
		messageWrapper = aMessage;
		createPanel();		
	}
	public ViewAlarmStatusPanel(INodeView aNodeView, IAlarmStatusWrapper aMessage) {
		// With no explicit name, the panel is created under "ReadOnly".
		this(aNodeView, aMessage, "ReadOnly");
	}	
	
	/**
	 * @see AbstractDisplayPanel#getTitle()
	 */
	public String getTitle() {
		return "Alarm Status";
	}
	/**
	 * Each of the seven columns gets two header cells, blank on top for one-word headings, so
	 * every column starts its data on the same row.
	 */
	private static void addColumnHeaders(JPanel[] columns)	{
		columns[0].add(WidgetFactory.createColumnHeadLabel(""));
		columns[0].add(WidgetFactory.createColumnHeadLabel("Alarm"));
		columns[1].add(WidgetFactory.createColumnHeadLabel(""));
		columns[1].add(WidgetFactory.createColumnHeadLabel("Name"));
		columns[2].add(WidgetFactory.createColumnHeadLabel(""));		
		columns[2].add(WidgetFactory.createColumnHeadLabel("Level"));		
		columns[3].add(WidgetFactory.createColumnHeadLabel("Occurance"));		
		columns[3].add(WidgetFactory.createColumnHeadLabel("Date"));
		columns[4].add(WidgetFactory.createColumnHeadLabel("Occurance"));		
		columns[4].add(WidgetFactory.createColumnHeadLabel("Time"));
		columns[5].add(WidgetFactory.createColumnHeadLabel("Service"));		
		columns[5].add(WidgetFactory.createColumnHeadLabel("Affecting"));
		columns[6].add(WidgetFactory.createColumnHeadLabel(""));
		columns[6].add(WidgetFactory.createColumnHeadLabel("Description"));
	}			
	/**
	 * Get a JLabel for a given Message Wrapper string Item
	 */
	private static JComponent makeMessageColumn(String aValue) {
		JLabel lResult = null;
        if ( aValue != null )	{
            lResult = WidgetFactory.createDisplayFieldLabel(aValue);
        }
        else	{
            lResult = WidgetFactory.createDisplayLabel("");
        }
        return lResult;
    }
	private static JComponent makeServiceAffecting(String aValue) {
		JLabel lResult = null;
		if (aValue != null)	{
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
        if ( aValue != null )	{
            lResult = WidgetFactory.createWarningLabel(aValue);
        }
        else	{
            lResult = WidgetFactory.createDisplayLabel("");
        }
        return lResult;
    }
	
	private void createPanel() {
		// The first row's text is the check for whether there are any alarms; only when it is
		// non-null is the table built.
		if ( messageWrapper.getText(0) != null )	{
			super.add(getAlarmPanel());
		}
		else	{
			add(WidgetFactory.createDisplayFieldLabel("No active alarms"));			
		}
	}
	private JPanel getAlarmPanel()	{
		int numberOfColumns = 7;
		int rowsInMessage = messageWrapper.getNumberOfRows();
		// Two extra rows are reserved for the two-line headers; for example, 4 message rows give 6
		// rows per column.
		int rowsToCreate = rowsInMessage + 2;
		JPanel[] columns = null;
		JPanel lAlarmPanel = null;
				
		columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
		lAlarmPanel = WidgetFactory.createNormalPanel();
		// The column panels are attached to the inner panel before they are filled; they are the
		// same objects that get filled below, so cells added later still show there.
		WidgetFactory.setColumns(lAlarmPanel, columns);
		
		addColumnHeaders(columns);
		
		// createPanel adds this outer wrapper, not the grid panel itself.
		JPanel lReturnPanel = WidgetFactory.createNormalPanel();
		
		lReturnPanel.add(lAlarmPanel);
		
		// The loop stops at the first row whose text is null, so later rows of the message get no
		// cells even when getNumberOfRows counts them.
		for ( int row = 0; (row < rowsInMessage) && (messageWrapper.getText(row) != null); row ++ )	{
			columns[0].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getAlarm(row)));
			columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getAlarmName(row)));
			columns[2].add(makeLevelColumn(messageWrapper.getNotificationCode(row)));
			columns[3].add(makeMessageColumn(messageWrapper.getOccuranceDate(row)));
			columns[4].add(makeMessageColumn(messageWrapper.getOccuranceTime(row)));
			columns[5].add(makeServiceAffecting(messageWrapper.getServiceAffecting(row)));
			// The text here is the same value the loop guard checked, so it is non-null; it is
			// left-aligned because descriptions vary in length.
			JLabel lLabel = WidgetFactory.createDisplayFieldLabel(messageWrapper.getText(row));
			lLabel.setHorizontalAlignment(JLabel.LEFT); 
			columns[6].add(lLabel);
		}	

		return lReturnPanel;
	}

}
