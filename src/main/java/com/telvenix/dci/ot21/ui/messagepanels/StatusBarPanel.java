package com.telvenix.dci.ot21.ui.messagepanels;

import com.telvenix.dci.ot21.ui.wrappers.StatusBarMessageWrapper;
import com.telvenix.dci.sm.context.IObserver;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.widgets.IComponent;
import com.telvenix.dci.sm.ui.widgets.ISystemStatusBar;
import com.telvenix.dci.sm.ui.widgets.StatusPanel;

import java.awt.BorderLayout;

import javax.swing.Box;
import javax.swing.JPanel;

/**
An OT21 message panel for Status bar updates that is attached and detached from the existing Status Panel.
Extends the <code>JPanel</code> class.
 */
public class StatusBarPanel
extends JPanel implements IObserver, IComponent {

	/** The panel holding the status bar labels.     */
	private JPanel backPanel;

	/** The user interface manager to handle updates.  */
	private IInterfaceManager manager;

	/** The status bar message data.  */
	private StatusBarMessageWrapper messageData;

	/** The layout manager to use for this panel.         */
	private BorderLayout layout = new BorderLayout();

	private ISystemStatusBar statusPanel = null;

	/**
	 * Creates a new instance of StatusBarPanel.
	 * @param aManager  The user interface manager providing the
	 *                  status bar and message router.
	 */
	public StatusBarPanel(IInterfaceManager aManager) {
		manager = aManager;
		// Creates the shared status bar only if the manager has none yet, so later panels reuse
		// it.
		if (manager.getSystemStatusBar() == null)
			manager.setSystemStatusBar(new StatusPanel(manager));
		statusPanel = manager.getSystemStatusBar();
		setLayout(layout);

		// Registers for routed messages and places this panel inside the shared status bar.
		manager.getRouter().addObserver(this);
		statusPanel.add(this);
	}



	/**
	 * Shows the status bar on a status bar message and hides it when the
	 * connection is closed.
	 */
	public void update(IMessageEnvelope changeMessage) {
		// One envelope may carry both keys. The status is shown first and the close is handled
		// after it, so a close always ends hidden.
		if (changeMessage.getStringMessage("StatusBarMessage") != null) {
			messageData = new StatusBarMessageWrapper();
			messageData.setWrapperMessage(changeMessage.getStringMessage("StatusBarMessage"));
			initialize();
		}

		if (changeMessage.getStringMessage("CloseConnectionReturn") != null) {
			hideStatusBar();
		}
	}



	/**
	 *  Removes all components from this panel and calls the status panel hide method.
	 */
	public void hideStatusBar() {
		removeAll();
		statusPanel.hideStatusBar();
	}



	/**
	 * Initializes and displays the status bar panel with messageData contents that are contained in the
	 * backPanel holder.  Adds the panel, revalidates, repaints and calls the status panel show method.
	 */
	public void initialize() {

		// Clears the old labels so each status message replaces the content instead of stacking
		// more.
		removeAll();
		backPanel = StatusPanel.createBackPanel(480, 22);
		backPanel.add(StatusPanel.createTitleLabel("System:"));
		backPanel.add(StatusPanel.createBoxedLabel(messageData.getSystem(), 130, 17, false));
		backPanel.add(Box.createHorizontalStrut(5));
		backPanel.add(StatusPanel.createTitleLabel("Reference:"));
		backPanel.add(StatusPanel.createBoxedLabel(messageData.getPort(), 130, 17, false));
		backPanel.add(Box.createHorizontalStrut(5));
		backPanel.add(StatusPanel.createTitleLabel("Status:"));
		backPanel.add(StatusPanel.createBoxedLabel(messageData.getStatus(), 75, 17, true));
		add(backPanel);

		// The children changed while the panel may already be shown, so layout and painting are
		// redone.
		revalidate();
		repaint();
		statusPanel.showStatusBar();
	}
}
