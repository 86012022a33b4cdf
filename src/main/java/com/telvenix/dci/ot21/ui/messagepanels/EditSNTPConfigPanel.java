/*
 * Builds a two-row edit form for SNTP configuration: captions on the left, and on the right text
 * fields for the broadcast mask and interval, filled from the wrapper. initialize stores the
 * wrapper and builds the form only when the wrapper is non-null. Each field is then registered
 * with the inherited text verifier under the same name it was created with.
 */
package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.ot21.ui.wrappers.ISNTPConfigWrapper;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class EditSNTPConfigPanel extends AbstractEditPanel implements IEditPanel {

	private static final String TITLE = "Edit SNTP Configuration";

	/**
	 * Static, so it is shared by every instance and replaced by each initialize call.
	 */
	private static ISNTPConfigWrapper messageWrapper;

	/**
	 * @see com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel#initialize(com.telvenix.dci.sm.ui.views.INodeView,
	 *      com.telvenix.dci.sm.ui.wrappers.IMessageWrapper)
	 */
	@Override
	public void initialize(final INodeView aNodeView, final IMessageWrapper aMessage) {
		super.setupEditPanelCommon(aNodeView, aMessage);
		messageWrapper = (ISNTPConfigWrapper) aMessage;

		if (messageWrapper != null) {
			createMainPanel();
		}
	}

	/**
	 * Method to create the main panel that holds SNTP configuration data
	 * 
	 */
	private void createMainPanel() {
		
		int COLUMNS_IN_TABLE = 2;
		// One row for each of the two edit fields.
		int MAX_ROWS_IN_TABLE = 2;
		JPanel[] columns = WidgetFactory.createColumns(COLUMNS_IN_TABLE, MAX_ROWS_IN_TABLE);
		super.setTable(columns);

		// Create edit fields with actual data from input message
		JTextField lBroadcastMask = WidgetFactory.createSizedEditField("BroadCastMask", messageWrapper.getBroadcastMask(), 10);
		JTextField lInterval = WidgetFactory.createSizedEditField("Interval", messageWrapper.getBroadcastInterval(), 10);

		// Create labels
		columns[0].add(WidgetFactory.createDisplayLabel("Broadcast Mask: "));
		columns[0].add(WidgetFactory.createDisplayLabel("Interval: "));
		
		// Add edit fields
		columns[1].add(lBroadcastMask);
		columns[1].add(lInterval);

		// Each verifier is keyed by the name the field was created with, so renaming a field means
		// changing both places.
		super.createTextVerifier(lBroadcastMask, "BroadCastMask");
		super.createTextVerifier(lInterval, "Interval");
	}

	/**
	 * Return the title of the panel
	 */
	@Override
	public String getTitle() {
		return TITLE;
	}
}
