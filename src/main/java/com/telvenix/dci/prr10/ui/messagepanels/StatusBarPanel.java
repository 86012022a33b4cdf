/*
 * Keeps a status bar strip showing the connected system's name, selected entry and status, driven
 * by messages from the interface manager's router. The constructor ensures the manager has a
 * system status bar, registers this panel as a router observer and adds itself to that bar. Each
 * update carrying a status bar message rebuilds the strip and shows the bar, while a
 * close-connection reply clears the strip and hides the bar.
 */
package com.telvenix.dci.prr10.ui.messagepanels;

import com.telvenix.dci.prr10.ui.wrappers.StatusBarMessageWrapper;
import com.telvenix.dci.sm.context.IObserver;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.sm.ui.widgets.ISystemStatusBar;
import com.telvenix.dci.sm.ui.widgets.StatusPanel;

import java.awt.BorderLayout;

import javax.swing.Box;
import javax.swing.JPanel;

public class StatusBarPanel extends JPanel implements IObserver, IComponent {

	public static final String CLOCK = "Clock:";

	public static final String REFAID = "Reference Input:";

	public static final String NAME = "Name:";

	public static final String STATUS = "Status:";

	public static final String SELECTED = "Selected:";

	private JPanel backPanel;

	private IInterfaceManager manager;

	private StatusBarMessageWrapper messageData;

	private BorderLayout layout = new BorderLayout();

	private ISystemStatusBar statusPanel = null;

	public StatusBarPanel(IInterfaceManager aManager) {
		manager = aManager;
		// Creates the manager's StatusPanel only when none exists, so panels built later reuse the
		// same bar.
		if (manager.getSystemStatusBar() == null) {
			manager.setSystemStatusBar(new StatusPanel(manager));
		}
		statusPanel = manager.getSystemStatusBar();
		setLayout(layout);
		manager.getRouter().addObserver(this);
		statusPanel.add(this);
	}

	@Override
	public void update(IMessageEnvelope changeMessage) {
		// The two checks are independent: an envelope holding both messages rebuilds the strip and
		// then hides it.
		if (changeMessage.getStringMessage("StatusBarMessage") != null) {
			messageData = new StatusBarMessageWrapper();
			messageData.setWrapperMessage(changeMessage
					.getStringMessage("StatusBarMessage"));
			initialize();
		}
		if (changeMessage.getStringMessage("CloseConnectionReturn") != null) {
			hideStatusBar();
		}
	}

	public void hideStatusBar() {
		removeAll();
		statusPanel.hideStatusBar();
	}

	/**
	 * Requires messageData, which update sets before calling this. removeAll first keeps repeated
	 * updates from stacking strips, and revalidate and repaint make Swing lay out and draw the new
	 * children.
	 */
	public void initialize() {
		removeAll();
		backPanel = StatusPanel.createBackPanel(480, 22);
		backPanel.add(StatusPanel.createTitleLabel(NAME));
		backPanel.add(StatusPanel.createBoxedLabel(messageData.getName(), 130,
				17, false));
		backPanel.add(Box.createHorizontalStrut(5));
		backPanel.add(StatusPanel.createTitleLabel(SELECTED));
		backPanel.add(StatusPanel.createBoxedLabel(messageData.getSelect(),
				130, 17, false));
		backPanel.add(Box.createHorizontalStrut(5));
		backPanel.add(StatusPanel.createTitleLabel(STATUS));
		backPanel.add(StatusPanel.createBoxedLabel(messageData.getStatus(), 75,
				17, true));
		add(backPanel);
		this.revalidate();
		this.repaint();
		statusPanel.showStatusBar();
	}
}
