/*
 * Builds the main working panel: a connection tree on the left, and on the right a whiteboard
 * above a TLScrollWindow, with a status bar along the bottom. Both constructors register a modal
 * dialog and a node factory with the interface manager. One then opens the connection named in a
 * message. The other publishes its status bar as the system status bar and lets the tree retrieve
 * existing connections.
 */
package com.telvenix.dci.sm.ui;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.ui.nodes.UINodeFactory;
import com.telvenix.dci.sm.ui.uicommands.OpenConnectionCommand;
import com.telvenix.dci.sm.ui.widgets.LEDWhiteBoard;
import com.telvenix.dci.sm.ui.widgets.StatusPanel;
import com.telvenix.dci.sm.ui.widgets.WhiteBoard;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.widgets.WidgetModalDialog;
import com.telvenix.dci.sm.ui.widgets.WidgetTree;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

public class DetailPanel extends JPanel implements IDCI {
	private WhiteBoard whiteBoard;
	private WidgetTree widgetTree;
	private StatusPanel statusBar;

	public DetailPanel(IStringMessage aConnectMessage, InterfaceManager aUtility,
			boolean isVisibleToolbar, boolean isVisibleStatusbar) {
		super();

		this.setLayout(new BorderLayout());

		// The status bar must exist before setUpMainPanel runs, because that method adds it to the
		// south edge. Reversing the calls would add a null component.
		this.setStatusBar(aUtility);
		this.setUpMainPanel(aUtility, false);
		this.setModalDialog(aUtility);
		this.setNodeFactory(aUtility);

		OpenConnectionCommand openConnectionCmd = null;
		// The connection is opened last, after the panel, dialog and node factory are set on the
		// manager. Here the tree was initialized with false, so it does not retrieve connections
		// itself.
		String connectionName = aConnectMessage.getString("ConnectionName");
		openConnectionCmd = new OpenConnectionCommand(aUtility, connectionName, aConnectMessage);
		openConnectionCmd.execute();

	}

	public DetailPanel(InterfaceManager aUtility, boolean isVisibleToolbar, boolean isVisibleStatusbar) {
		super();

		this.setLayout(new BorderLayout());
		this.setStatusBar(aUtility);
		// Only this constructor gives the status bar to the manager as the system status bar.
		aUtility.setSystemStatusBar(statusBar);

		this.setUpMainPanel(aUtility, true);
		this.setModalDialog(aUtility);
		this.setNodeFactory(aUtility);
	}

	private void setNodeFactory(InterfaceManager aUtility) {
		aUtility.setNodeFactory(new UINodeFactory(aUtility));
	}

	private void setModalDialog(InterfaceManager aUtility) {
		final WidgetModalDialog dialog = new WidgetModalDialog(aUtility);
		aUtility.setDialog(dialog);
	}

	private void setStatusBar(final InterfaceManager aUtility) {
		statusBar = new StatusPanel(aUtility);
		statusBar.setVisible(true);
	}

	private void setUpMainPanel(InterfaceManager aUtility, boolean retrieveConnections) {
		// Main Panel
		JPanel ledWhiteBoard = WidgetFactory.createNormalPanel();
		ledWhiteBoard.setLayout(new BorderLayout());

		LEDWhiteBoard ledPanel = new LEDWhiteBoard(aUtility);
		ledPanel.add(WidgetFactory.createDisplayLabel("LED Strip"));
		ledWhiteBoard.add(ledPanel, BorderLayout.NORTH);
		// The LED strip is built with its label but starts hidden.
		ledPanel.setVisible(false);

		JPanel centerPanel = WidgetFactory.createNormalPanel();
		centerPanel.setLayout(new BoxLayout(centerPanel, BoxLayout.Y_AXIS));

		whiteBoard = new WhiteBoard(aUtility);

		// Tree part
		widgetTree = new WidgetTree(aUtility);
		widgetTree.initialize(retrieveConnections);

		JScrollPane widgetTreeScroll = new JScrollPane();
		widgetTreeScroll.setViewportView(widgetTree);

		// Split the panes
		detailPanelSplit.setBackground(Color.white);

		treeViewSplit.setRightComponent(detailPanelSplit);
		treeViewSplit.setLeftComponent(widgetTreeScroll);

		detailPanelSplit.setDividerSize(6);
		detailPanelSplit.setOneTouchExpandable(true);
		treeViewSplit.setDividerSize(6);

		detailPanelSplit.setOrientation(JSplitPane.VERTICAL_SPLIT);

		ledWhiteBoard.add(whiteBoard);
		detailPanelSplit.setTopComponent(ledWhiteBoard);

		// TLScrollWindow Part
		final TLScrollWindow theWindow = new TLScrollWindow(aUtility);
		theWindow.setBackground(Color.white);
		JPanel scrollWindowsPanel = theWindow;

		final JPanel bottomSplit = WidgetFactory.createNormalPanel();
		bottomSplit.setLayout(new BorderLayout(1, 1));
		bottomSplit.add(scrollWindowsPanel, BorderLayout.CENTER);
		statusBar.setVisible(true);
		this.add(statusBar, BorderLayout.SOUTH);
		detailPanelSplit.setBottomComponent(bottomSplit);

		centerPanel.add(treeViewSplit);

		// Body Panel
		this.add(centerPanel, BorderLayout.CENTER);

		// Resize weights split any extra space. If the panel grows by 100 pixels each way, the
		// whiteboard gets 85 of the vertical gain and the scroll window 15. The tree gets 15 of
		// the horizontal gain and the detail side 85.
		detailPanelSplit.setResizeWeight(0.85D);
		treeViewSplit.setResizeWeight(0.15D);
	}

	/**
	 * Field initializers run before any constructor body, so both split panes exist when
	 * setUpMainPanel configures them, even though they are declared last.
	 */
	private JSplitPane treeViewSplit = new JSplitPane();
	private JSplitPane detailPanelSplit = new JSplitPane();
	@SuppressWarnings("unused")
	private JScrollPane widgetTreeScroll;
}
