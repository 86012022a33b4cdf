/*
 * Shows DCD pass-through settings from an ICommAdminWrapper as a read-only two-column table.
 * Column 0 holds the two captions and column 1 the matching values, added in the same order so
 * each caption sits beside its value.
 */
package com.telvenix.dci.ts3x50.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ts3x50.ui.wrappers.ICommAdminWrapper;

import javax.swing.JPanel;

public class ViewDCDPassThruPanel  extends AbstractDisplayPanel implements ITS3X50 {
	/**
	 * Constructor
	 * @param aNodeView
	 * @param aMessage
	 * @param aParentType
	 */
	public ViewDCDPassThruPanel(INodeView aNodeView, ICommAdminWrapper aMessage,
			String aParentType) {
		super(aNodeView, aMessage, aParentType);
		// Set before createPanel, which reads both values through this field.
		messageWrapper = aMessage;
		createPanel();
	}

	/**
	 * Constructor
	 * @param aNodeView
	 * @param aMessage
	 */
	public ViewDCDPassThruPanel(INodeView aNodeView, ICommAdminWrapper aMessage) {
		// Default parent type passed to the base panel when the caller gives none.
		this(aNodeView, aMessage, "EditDCDPassThruPanel");
	}

	private void createPanel() {
		
		//add all the pieces to the panel
		JPanel[] columns = WidgetFactory.createColumns(2,2 );
		// Hands the columns to the base panel's table before they are filled; rows are matched by
		// the order in which items are added.
		super.setTable(columns);

		columns[0].add(WidgetFactory.my_createDisplayLabel(DCDPASSTHRU_TITLE));
		columns[0].add(WidgetFactory.my_createDisplayLabel(DCDUSERPORT_TITLE));

		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getDCDPassThru()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getDCDUserPort()));
	}
	
	/**
	 * Return the title of this panel
	 */
	public String getTitle() {
		return TITLE;
	}

	ICommAdminWrapper messageWrapper;
	
	private static final String TITLE = "DCD Pass Through";
	private static final String DCDPASSTHRU_TITLE = "DCD Pass Through:";
	private static final String DCDUSERPORT_TITLE = "DCD User Port:";


}
