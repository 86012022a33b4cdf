/*
 * Shows ePRTC system settings from an ISystemConfigWrapper as a read-only table. Column 0 holds
 * three captions, and column 1 holds, in the same order, the ePRTC state, the remote connection
 * type and the PM autonomous message state.
 */
package com.telvenix.dci.ts3x50.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITS3X50;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ts3x50.ui.wrappers.ISystemConfigWrapper;

import javax.swing.JPanel;

public class ViewEPRTCPanel extends AbstractDisplayPanel implements ITS3X50 {

	public ViewEPRTCPanel(INodeView aNodeView, 
			ISystemConfigWrapper aMessage, String aParentType) {
		super(aNodeView, aMessage, aParentType);
		// Assigned before createPanel, which reads every value from it.
		messageWrapper = aMessage;
		createPanel();
	}

	public ViewEPRTCPanel(INodeView aNodeView, ISystemConfigWrapper aMessage) {
		// Falls back to "EditEPRTCPanel" as the parent type handed to the base panel.
		this(aNodeView, aMessage, "EditEPRTCPanel");
	}
	
	private void createPanel() {
		//get the primary layout and apply it to the panel
		JPanel[] columns = WidgetFactory.createColumns(2,3 );
		super.setTable(columns);

		columns[0].add(WidgetFactory.my_createDisplayLabel(EPRTC_STATE_TITLE));
		columns[0].add(WidgetFactory.my_createDisplayLabel(CONNECTION_TITLE));
		columns[0].add(WidgetFactory.my_createDisplayLabel(PM_AO_STATE_TITLE));
		
		// The order here must match the caption order above, since rows pair by position. Adding a
		// field means adding one caption and one value, and raising the row count of 3.
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getEPRTCState()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getRemoteConnectionType()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPMAOMessageState()));

	}
	
	@Override
	public String getTitle()
	{
		return TITLE;
	}
	
	private ISystemConfigWrapper messageWrapper;
	
	private static final String TITLE = "ePRTC";
	private static final String EPRTC_STATE_TITLE = "ePRTC State:";
	private static final String CONNECTION_TITLE = "Remote Connection:";
	private static final String PM_AO_STATE_TITLE = "PM Autonomous Message State:";

}
