/*
 * Builds the system configuration view from the node's SystemConfigMessage wrapper. draw records
 * the node view and looks up that message, then hands off to the base draw. initialize casts the
 * message and passes the same wrapper and node view to each message panel it creates. A bordered
 * background panel holds the information, refresh, input and operating-mode panels, and the alarm
 * elevation, clock status, auto message and refresh panels follow it on the renderer.
 */
package com.telvenix.dci.ssu2000.ui.renderers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.AbstractRendererPanel;
import com.telvenix.dci.sm.ui.renderers.IRenderer;
import com.telvenix.dci.sm.ui.renderers.messagepanels.RefreshPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.messagepanels.AutoMessagePanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.ClockStatusPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.InputParameterPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.OperModeParameterPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.SystemAlarmElevationPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.SystemInformationPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.SystemRefreshPanel;
import com.telvenix.dci.ssu2000.ui.messagepanels.SystemTODPanel;
import com.telvenix.dci.ssu2000.ui.wrappers.SystemConfigMessageWrapper;

import java.awt.BorderLayout;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class SystemConfigurationRenderer extends AbstractRendererPanel implements
		ISSU2000, IRenderer {

	private SystemConfigMessageWrapper messageData;

	@Override
	public void draw(INodeView aNodeView) {
		// initialize reads both nodeView and currentMessage, so both are assigned before
		// delegating to the base draw.
		nodeView = aNodeView;
		currentMessage = aNodeView.getMessageWrapperByMessageID("SystemConfigMessage");
		super.draw(aNodeView);
	}

	@Override
	protected void initialize() {
		messageData = (SystemConfigMessageWrapper) currentMessage;
		JPanel backgroundPanel = WidgetFactory.createNormalPanel();
		backgroundPanel.setLayout(new BorderLayout());
		JPanel topPanel = WidgetFactory.createNormalPanel();
		// The information and refresh panels sit side by side in a row that goes into
		// BorderLayout.NORTH.
		topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.X_AXIS));
		topPanel.add(new SystemInformationPanel(nodeView, messageData).getPanel());
		topPanel.add(new SystemRefreshPanel(nodeView, messageData).getPanel());
		backgroundPanel.add(topPanel, BorderLayout.NORTH);
		JPanel inpPanel = WidgetFactory.createNormalPanel();
		inpPanel.setLayout(new BoxLayout(inpPanel, BoxLayout.X_AXIS));
		// The time-of-day panel appears only when the first TOD source is non-null and non-empty;
		// otherwise the input row holds just the input parameter panel.
		if(messageData.getTODSource(0)!=null && !messageData.getTODSource(0).equals(""))
			inpPanel.add(new SystemTODPanel(nodeView, messageData).getPanel());
		inpPanel.add(new InputParameterPanel(nodeView, messageData).getPanel());
		// Added without a constraint, so the input row takes the BorderLayout centre between the
		// top row and the operating-mode panel.
		backgroundPanel.add(inpPanel);
		backgroundPanel.add(new OperModeParameterPanel(nodeView, messageData).getPanel(), BorderLayout.SOUTH);
		super.add(backgroundPanel);
		// These panels go onto the renderer itself, after the whole background panel, not inside
		// it.
		super.add(new SystemAlarmElevationPanel(nodeView, messageData));
		super.add( new ClockStatusPanel(nodeView, messageData, "EditSystemClockConfigurationPanel"));
		super.add(new AutoMessagePanel(nodeView, messageData, "EditAutoMessagePanel"));
		super.add(new RefreshPanel(nodeView, currentMessage, "RefreshSystemConfig"));
	}
}
