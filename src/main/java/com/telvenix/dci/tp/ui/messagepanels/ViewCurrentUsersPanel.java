package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.uicommands.ClickCommandAction;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tp.ui.uicommands.CurrentUsersCommand;
import com.telvenix.dci.tp.ui.wrappers.IGetCurrentUsersMessageWrapper;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Lists logged-in users in one column and adds a Refresh button that reruns the current-users
 * command.
 */
public class ViewCurrentUsersPanel extends AbstractDisplayPanel {
	IGetCurrentUsersMessageWrapper messageWrapper;

	private static final String TITLE = "Current Logged In Users";
	private static final String USERNAME = "User Name";
	private static final String NO_USERS = "There are currently no users logged in";

	/*
	 * Expects to get an IGetCurrentUsersMessageWrapper to read from.
	 */
	public ViewCurrentUsersPanel(INodeView aNodeView,
			IGetCurrentUsersMessageWrapper aMessage, String aName) {
		super(aNodeView, aMessage, aName);
		messageWrapper = aMessage;
		createPanel();
	}

	/*
	 * Expects to get an IGetCurrentUsersMessageWrapper to read from.
	 */
	public ViewCurrentUsersPanel(INodeView aNodeView,
			IGetCurrentUsersMessageWrapper aMessage) {
		this(aNodeView, aMessage, "EditCurrentUsersPanel");
	}

	/*
	 * Just makes the panels and adds them to itself.
	 */
	private void createPanel() {
		
		JButton button = getRefreshButton();
		// The button must be added to the frame before getParent is read. A button with no parent
		// returns null, and the search below would fail.
		super.add(getAttributePanel());	
		super.addFrameButton(button);
		
		//if there were no users retrieved, we should disable the edit button
		Container parent = button.getParent();
		// Finds the sibling button whose text is exactly "Edit". It is disabled when no users came
		// back and enabled otherwise. If the text changes, nothing is found and the state is left
		// as is.
		Component[] compArray = parent.getComponents();
		for (int i = 0; i < compArray.length; i++) {
			if (compArray[i] instanceof JButton) {
				JButton b = (JButton)compArray[i];
				if (b.getText().equals("Edit")) {
					if (messageWrapper.getNumberOfRows() == 0)
						b.setEnabled(false);
					else
						b.setEnabled(true);
				}
			} 
		}
		
	}

	/**
	 * adds the column headers to the given columns
	 * 
	 * @param columns
	 *            the columns to add headers to
	 */
	private static void addColumnHeaders(JPanel[] columns, int users) {		
		// With zero users the header becomes the no-users message and no data rows follow, so the
		// column holds a single row.
		if (users == 0)
			columns[0].add(WidgetFactory.createColumnHeadLabel(NO_USERS));	
		else
			columns[0].add(WidgetFactory.createColumnHeadLabel(USERNAME));
	}

	private static JComponent makeLevelColumn(String aValue) {

		JLabel lResult = null;

		if (aValue != null) {
			lResult = WidgetFactory.createWarningLabel(aValue);
		} else {
			lResult = WidgetFactory.createDisplayLabel("");

		}

		return lResult;
	}

	@Override
	public String getTitle() {
		return (TITLE);
	}

	private JPanel getAttributePanel() {

		int numberOfColumns = 1; // username only

		// Zero users still gives one row, which holds the no-users message.
		int rowsInMessage = messageWrapper.getNumberOfRows();
		// plus column headers
		int rowsToCreate = rowsInMessage + 1;

		JPanel[] columns = WidgetFactory.createColumns(numberOfColumns,
				rowsToCreate);
		JPanel lAttributePanel = WidgetFactory.createNormalPanel();
		WidgetFactory.setColumns(lAttributePanel, columns);

		// add the column headers
		//need to know how many rows so that we can modify column headings
		//if there are no users
		addColumnHeaders(columns, rowsInMessage);

		// add the attribute/value pairs

		// wrap the attribute panel in another panel
		JPanel lReturnPanel = WidgetFactory.createNormalPanel();
		lReturnPanel.add(lAttributePanel);

		for (int row = 0; row < rowsInMessage; row++) {
			columns[0].add(WidgetFactory.createDisplayFieldLabel(messageWrapper
					.getUsers(row)));
		}

		return lReturnPanel;
	}
	
	private JButton getRefreshButton() {
		CurrentUsersCommand command = new CurrentUsersCommand();
		// The null argument is passed through to ClickCommandAction unchanged.
		return WidgetFactory.createButton(new ClickCommandAction("Refresh",nodeView,command, null));
	}
}
