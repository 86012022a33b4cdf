/*
 * Builds a PQL configuration edit panel with DS1 and E1 tables side by side and routes its OK
 * button through a PQL settings verifier. initialize stores the wrapper and builds both tables
 * only for a non-null wrapper. Each table has a PQL number column and editable description, SSM
 * and standard columns, with one row per PQL entry in the message, read by 1-based row number.
 * Every field is chained as the next focus target of the field created before it through the
 * static lastComponent, so tabbing moves across a row, then down, and from the last DS1 field into
 * the first E1 field.
 */
package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.ot21.ui.verifiers.ConfigurePQLSettingsCommandVerifier;
import com.telvenix.dci.ot21.ui.wrappers.IPqlConfigWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.uicommands.ChangeDataCommand;
import com.telvenix.dci.sm.ui.uicommands.ClickCommandAction;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.uicommands.OkClickCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

public class EditPqlConfigPanel extends AbstractEditPanel implements IEditPanel {

	private static final String TITLE = "Edit PQL Configuration";

	/**
	 * Static, so it is shared by every instance and replaced by each initialize call.
	 */
	private static IPqlConfigWrapper messageWrapper;

	/**
	 * Most recently created field in the focus chain; only setNextComponent advances it, so the
	 * chain follows creation order across both tables.
	 */
	private static JComponent lastComponent = null;

	@Override
	public void initialize(final INodeView aNodeView, final IMessageWrapper aMessage) {
		super.setupEditPanelCommon(aNodeView, aMessage);
		// A non-null message of another type throws ClassCastException on this cast.
		messageWrapper = (IPqlConfigWrapper) aMessage;

		if (messageWrapper != null) {
			createMainPanel();
		}
	}
	
	/**
	 * Creates the start panel
	 * 
	 */
	private void createMainPanel() {
		JPanel lPanel = WidgetFactory.createNormalPanel();
		// One row of two cells with ten-pixel gaps; DS1 is added first, so it sits on the left and
		// its fields come first in the focus chain.
		lPanel.setLayout(new GridLayout(1, 2, 10, 10));

		lPanel.add(getDS1Panel());
		lPanel.add(getE1Panel());
		super.add(lPanel);
	}

	/**
	 * Return the title of the panel
	 * 
	 */
	@Override
	public String getTitle() {
		return TITLE;
	}

	/**
	 * Override OK Button Command
	 * 
	 */
	@Override
	public void setOKButtonAction() {

		IClickCommand editCommand = new ChangeDataCommand(this);
		// The ChangeDataCommand for this panel is wrapped in an OkClickCommand bound to the
		// inherited nodeView, and the resulting action carries a
		// ConfigurePQLSettingsCommandVerifier.
		IClickCommand newOkCommand = new OkClickCommand(nodeView, editCommand);

		super.setOKButtonAction(new ClickCommandAction("Ok", nodeView, newOkCommand, new ConfigurePQLSettingsCommandVerifier()));
	}

	/**
	 * Create DS1 PQL section
	 * 
	 * @return JPanel holding PQL information
	 */
	private JPanel getDS1Panel() {
		int numberOfColumns = 4;
		int rowsInMessage = messageWrapper.getNumberOfPQLRows();
		// Two header rows come from addColumns plus one row per PQL entry, leaving one spare; with
		// 16 entries, 19 rows are created and 18 filled.
		int rowsToCreate = rowsInMessage + 3;
		Border lBorder = BorderFactory.createEmptyBorder(10, 5, 10, 0);
		JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate, lBorder);
		// Assumes createColumns gives the column panels a GridLayout, since this cast fails
		// otherwise; only the PQL column's vertical gap is set to 1.
		GridLayout glo = (GridLayout) columns[0].getLayout();
		glo.setVgap(1);
		JPanel lReturnPanel = WidgetFactory.createTitlePanel("DS1");
		WidgetFactory.setColumns(lReturnPanel, columns);
		// Headers go in before the loop so they occupy the first two rows of each column.
		addColumns(columns);
		JTextField lField;
		int tabbedColumns = 3;

		for (int row = 1; row <= rowsInMessage; row++) {
			columns[0].add(WidgetFactory.createDisplayLabel(messageWrapper.getPqlNumber(row)));

			// Every third row (3, 6, 9 and so on) uses the alternate field style, banding the
			// table in groups of three, while rows 1 and 2 use the normal style.
			if (row % tabbedColumns == 0) {
				lField = WidgetFactory.createAlternateEditField("DS1Desc", messageWrapper.getDs1Description(row), row);
				// Each field is registered right after it is created, description then SSM then
				// standard, so focus moves left to right across a row before the next row.
				setNextComponent(lField);
				columns[1].add(lField);
				lField = WidgetFactory.createAlternateEditField("DS1SSM", messageWrapper.getDs1Ssm(row), row);
				setNextComponent(lField);
				columns[2].add(lField);
				lField = WidgetFactory.createAlternateEditField("DS1Standard", messageWrapper.getDs1Standard(row), row);
				setNextComponent(lField);
				columns[3].add(lField);
			} else {
				lField = WidgetFactory.createEditField("DS1Desc", messageWrapper.getDs1Description(row), row);
				setNextComponent(lField);
				columns[1].add(lField);
				lField = WidgetFactory.createEditField("DS1SSM", messageWrapper.getDs1Ssm(row), row);
				setNextComponent(lField);
				columns[2].add(lField);
				lField = WidgetFactory.createEditField("DS1Standard", messageWrapper.getDs1Standard(row), row);
				setNextComponent(lField);
				columns[3].add(lField);
			}
		}
		return lReturnPanel;
	}

	/**
	 * Creates and returns a panel holding E1 specific data
	 * 
	 * @return JPanel holding E1 PQL data
	 */
	private JPanel getE1Panel() {
		int numberOfColumns = 4;
		int rowsInMessage = messageWrapper.getNumberOfPQLRows();
		// Sized like the DS1 table: one row per entry, two header rows and one spare.
		int rowsToCreate = rowsInMessage + 3;
		Border lBorder = BorderFactory.createEmptyBorder(10, 5, 10, 0);
		JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate, lBorder);
		GridLayout glo = (GridLayout) columns[0].getLayout();
		glo.setVgap(1);
		JPanel lReturnPanel = WidgetFactory.createTitlePanel("E1");
		WidgetFactory.setColumns(lReturnPanel, columns);
		addColumns(columns);
		JTextField lField;
		int tabbedColumns = 3;

		for (int row = 1; row <= rowsInMessage; row++) {
			columns[0].add(WidgetFactory.createDisplayLabel(messageWrapper.getPqlNumber(row)));

			// Same every-third-row banding as the DS1 table.
			if (row % tabbedColumns == 0) {
				lField = WidgetFactory.createAlternateEditField("E1Desc", messageWrapper.getE1Description(row), row);
				setNextComponent(lField);
				columns[1].add(lField);
				lField = WidgetFactory.createAlternateEditField("E1SSM", messageWrapper.getE1Ssm(row), row);
				setNextComponent(lField);
				columns[2].add(lField);
				lField = WidgetFactory.createAlternateEditField("E1Standard", messageWrapper.getE1Standard(row), row);
				setNextComponent(lField);
				columns[3].add(lField);
			} else {
				lField = WidgetFactory.createEditField("E1Desc", messageWrapper.getE1Description(row), row);
				setNextComponent(lField);
				columns[1].add(lField);
				lField = WidgetFactory.createEditField("E1SSM", messageWrapper.getE1Ssm(row), row);
				setNextComponent(lField);
				columns[2].add(lField);
				lField = WidgetFactory.createEditField("E1Standard", messageWrapper.getE1Standard(row), row);
				setNextComponent(lField);
				columns[3].add(lField);
			}
		}
		return lReturnPanel;
	}

	/**
	 * Chains the focus order from the previously created field to this one
	 * 
	 * @param aComponent the next component to receive focus
	 */
	private void setNextComponent(JComponent aComponent) {
		// The very first field has no predecessor, so it only becomes the start of the chain.
		if (lastComponent != null) {
			lastComponent.setNextFocusableComponent(aComponent);
		}
		lastComponent = aComponent;
	}

	/**
	 * Adds the column header labels
	 * 
	 * @param columns the table columns
	 */
	private static void addColumns(JPanel[] columns) {
		// Each column gets a blank head row above its title, so the header spans two rows.
		columns[0].add(WidgetFactory.createColumnHeadLabel(""));
		columns[0].add(WidgetFactory.createColumnHeadLabel("PQL    "));
		columns[1].add(WidgetFactory.createColumnHeadLabel(""));
		columns[1].add(WidgetFactory.createColumnHeadLabel("DESCRIPTION"));
		columns[2].add(WidgetFactory.createColumnHeadLabel(""));
		columns[2].add(WidgetFactory.createColumnHeadLabel("SSM"));
		columns[3].add(WidgetFactory.createColumnHeadLabel(""));
		columns[3].add(WidgetFactory.createColumnHeadLabel("STANDARD"));
	}
}
