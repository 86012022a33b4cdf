/*
 * Shows the output alarm settings as a three-column table of alarm, description and level, inside
 * a titled work area. createPanel walks the wrapper's rows, adding alarm and description labels
 * and a level combo for each row with a non-blank description. initialize builds the form only
 * when it gets a non-null wrapper.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IOutputAlarmConfigurationWrapper;

import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class EditOutputAlarmConfigurationPanel extends AbstractEditPanel implements IEditPanel
{
	JPanel contentPanel = WidgetFactory.createTitlePanel("Edit Ouput Alarm Configuration");
	JPanel centerPanel = WidgetFactory.createNormalPanel();
	JPanel editPanel = WidgetFactory.createNormalPanel();
	IOutputAlarmConfigurationWrapper specificInterfaceMessage;

	public void initialize(INodeView aMessagePanel, IMessageWrapper aMessage)
	{
		super.setupEditPanelCommon(aMessagePanel, aMessage);
		specificInterfaceMessage = (IOutputAlarmConfigurationWrapper)aMessage;
		if(specificInterfaceMessage != null)
			createMainPanel();
	}

	/**
	 * Only the panel returned by createPanel is added to this component.
	 */
	private void createMainPanel()
	{
		int numberOfColumns = 3;

		//create the panels for the layout
		JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, specificInterfaceMessage.getNumberOfRows());

		addColumnHeaders(columns);

		add(createPanel());
	}

	private void addColumnHeaders(JPanel[] columns)
	{
		columns[0].add(WidgetFactory.createColumnHeadLabel("Alarm"));
		columns[1].add(WidgetFactory.createColumnHeadLabel("Description"));
		columns[2].add(WidgetFactory.createColumnHeadLabel("Level"));
	}

	/**
	 * A null value gives a blank label so the cell still takes up a row.
	 */
	private JComponent makeMessageWidget(String aValue)
	{
		JLabel lResult = null;

		if (aValue != null){
			lResult = WidgetFactory.createDisplayFieldLabel(aValue);
		} else{
			lResult = WidgetFactory.createDisplayLabel("");
		}

		Dimension d = lResult.getPreferredSize();
		// Both preferred and minimum height grow by one pixel; a 16-pixel label becomes 17.
		d.setSize(d.getWidth(), d.getHeight() + 1);

		lResult.setPreferredSize(d);
		lResult.setMinimumSize(d);

		return lResult;
	}

	private JComboBox createCombo(String[] aList, String aString){
		JComboBox combo = WidgetFactory.createComboBox(aList);
        combo.setSelectedItem(aString);
		return combo;
	}

	private JComponent makeStartWidget(String row, String aValue)
	{
		if (aValue == null)
		{
			return new JLabel();
		}

		JComboBox combo = WidgetFactory.createComboBox("Immediate", aValue);

		combo.setName("StartDelay|" + row);

		return combo;
	}

	private JComponent makeClearWidget(String row, String aValue)
	{
		if (aValue == null)
		{
			return new JLabel();
		}

		JComboBox combo = WidgetFactory.createComboBox("Immediate", aValue);

		combo.setName("ClearDelay|" + row);

		return combo;
	}

	/**
	 * The row argument is the wrapper's row index, so names stay tied to message rows even when
	 * earlier rows were skipped.
	 */
	private JComponent makeLevelWidget(String row, String aValue)
	{
		JComboBox combo = createCombo(levelList, aValue);

		combo.setName("Level|" + row);

		return combo;
	}

	private JPanel createPanel()
	{
		String       lRowID;

		JPanel centerPanel = WidgetFactory.createBackgroundPanel();
		JPanel containerPanel = WidgetFactory.createTitledWorkArea("Alarm Configuration");

		centerPanel.add(containerPanel);

		int numberOfColumns = 3;

		int rowsInMessage = specificInterfaceMessage.getNumberOfRows();

		//need to add rows for spacing and also a row for the column header titles.
		int rowsToCreate = rowsInMessage + 2;

		//create the panels for the layout
		JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);

		// Attaches the three columns to the titled work area before they are filled.
		WidgetFactory.setColumns(containerPanel, columns);

		addColumnHeaders(columns);

		String lAlarmDesc = null;

		lRowID = "exc";
		for(int rowCounter = 0; rowCounter < rowsInMessage; rowCounter++)
		{
			lAlarmDesc = specificInterfaceMessage.getAlarmDescription(rowCounter);

			// Rows with a null or whitespace-only description add nothing to any column, keeping
			// all three columns the same length.
			if ((lAlarmDesc != null) && !lAlarmDesc.trim().equals(""))
			{
				try
				{
					lRowID = specificInterfaceMessage.getAlarm(rowCounter);
				}
				catch (Exception exc)
				{
					lRowID = "exc:" + String.valueOf(rowCounter);
				}

				// Alarm name, description and level combo for the same row go to columns 0, 1 and
				// 2 in one step, so they line up.
				columns[0].add(makeMessageWidget(specificInterfaceMessage.getAlarm(rowCounter)));
				columns[1].add(makeMessageWidget(lAlarmDesc));
				columns[2].add(makeLevelWidget(String.valueOf(rowCounter), specificInterfaceMessage.getAlarmLevel(rowCounter)));
			}
		}

		return centerPanel;
	}

	public String getTitle()
	{
		return "Edit Alarm Configuration";
	}

}
