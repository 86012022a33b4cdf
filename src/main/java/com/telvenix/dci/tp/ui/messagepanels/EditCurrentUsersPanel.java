package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.tp.ui.wrappers.IGetCurrentUsersMessageWrapper;

import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
* This class gets the User Name of the logged in users and it will display it in the Edit Panel tables.
* */ 
public class EditCurrentUsersPanel extends AbstractEditPanel	implements IEditPanel, ITIMEPROVIDER {

	/**
	 * Object of message wrapper of type IGetCurrentUsersMessageWrapper
	 * */
	private IGetCurrentUsersMessageWrapper messageWrapper;

	/**
	 * String Title
	 * */
	private static final String TITLE = "Current Users";

	/**
	 * String Users
	 * */
	private static final String USERS = "UserName";

	/**
	 * String Level
	 * */
	private static final String LEVEL = "Action";

	/**
	 * String Choices
	 * */
	private static final String[] LEVEL_CHOICES = { "NONE", "LOGOUT " };

	/**
	 * JButton
	 * */
	private JButton factoryBtn = null;

	/**
	 * OverRides the initialize() of AbstractEditPanel By adding all the labels
	 * tables which consists of the User details.
	 * */
	@Override
	public void initialize(	final INodeView aNodeView, final IMessageWrapper aMessage) 
	{
		super.setupEditPanelCommon(aNodeView, aMessage);
		// The wrapper must be set before getAttributePanel runs, since that reads the row count
		// and user names from it.
		this.messageWrapper = (IGetCurrentUsersMessageWrapper) aMessage;

		super.add(getAttributePanel());
	}

	/**
	 * Adds the column Headers to the Edit Panel Tables.
	 * 
	 * @param columns
	 *            JPanel[]
	 */
	private void addColumnHeaders(JPanel[] columns) {
		columns[0].add(WidgetFactory.createColumnHeadLabel(USERS));
		columns[1].add(WidgetFactory.createColumnHeadLabel(LEVEL));
	}

	/**
	 * Creates and Returns the Column which represents the Levels.
	 * 
	 * @param aValue
	 *            String
	 * @return JComponent
	 * */
	private static JComponent makeLevelColumn(final String aValue) {
		JLabel lResult = null;

		// A null value gives an empty display label instead of a warning label.
		if (aValue != null) {
			lResult = WidgetFactory.createWarningLabel(aValue);
		} else {
			lResult = WidgetFactory.createDisplayLabel("");
		}
		return lResult;
	}

	/**
	 * Returns the Title
	 * 
	 * @return String
	 */
	@Override
	public String getTitle() {
		return TITLE;
	}

	/**
	 * Creates and Returns the AttributPanel which gets the UserName and LEVEL
	 * of User in the Form of table columns.
	 * 
	 * @return JPanel
	 * */
	private JPanel getAttributePanel() 
	{
		
		final int numberOfColumns = 2;
		final int rowsInMessage = this.messageWrapper.getNumberOfRows();
		// One extra row beyond the message rows holds the column headers, so 3 users give 4 grid
		// rows.
		final int rowsToCreate = rowsInMessage + 1;
		JPanel[] columns = WidgetFactory.createColumns(numberOfColumns,	rowsToCreate);

		// This cast assumes createColumns lays columns out with a GridLayout; only the first
		// column gets the 1-pixel vertical gap.
		final GridLayout glo = (GridLayout) columns[0].getLayout();
		glo.setVgap(1);

		super.setTable(columns);

		JPanel lAttributePanel = WidgetFactory.createNormalPanel();
		WidgetFactory.setColumns(lAttributePanel, columns);

		// Headers must be added before the user rows, because add order fixes which grid row each
		// component lands in.
		addColumnHeaders(columns);

		JPanel lReturnPanel = WidgetFactory.createNormalPanel();
		lReturnPanel.add(lAttributePanel);

		for (int row = 0; row < rowsInMessage; row++) 
		{
			columns[0].add(WidgetFactory.createTPDisplayFieldLabel(this.messageWrapper.getUsers(row)));
			
			// The row index in the combo name keeps each user's action separately identifiable,
			// for example "ActionCurrentUsers0"; every row starts at "NONE".
			columns[1].add(WidgetFactory.createComboBox("ActionCurrentUsers" + row,LEVEL_CHOICES, "NONE"));
		}

		return lReturnPanel;
	}
}
