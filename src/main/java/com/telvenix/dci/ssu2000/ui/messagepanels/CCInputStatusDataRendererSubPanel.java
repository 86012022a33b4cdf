/*
 * Shows an input module's status and error counts as two cards of a CardLayout, switched by Show
 * Status and Show Counts buttons placed in the frames of the inner panels. draw fetches the
 * current wrappers from the parent renderer's node view. The first call that has status data
 * builds the containers, the card layout and the card lookup through drawOnce; later calls rebuild
 * the card contents through drawUpdate. The port status and error counts panels are each created
 * once and refreshed after that. The Refresh Counts button mails a TL1 command message carrying
 * the AID last read from the counts data.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.MessagePool;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.RefreshPanel;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000.AbstractSSU2000CardView;
import com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000.SSU2000ShelfPanel;
import com.telvenix.dci.sm.utility.Clock;
import com.telvenix.dci.ssu2000.ui.renderers.CCInputStatusDataRenderer;
import com.telvenix.dci.ssu2000.ui.uicommands.GetErrorCountsCommand;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputModuleErrorCountsWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputModulePortStatusWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputModuleStatusWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IModuleStatus;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Sub Panel of CCInputStatusDataRenderer - renderer for CCInputStatusData message
 */
public class CCInputStatusDataRendererSubPanel extends JPanel implements ActionListener {

	/**
	 * Re-fetched from the node view on every draw; it may be null, and then nothing is drawn.
	 */
	private IInputModuleStatusWrapper statusMessageData;

	/**
	 * Re-fetched on every draw; it may be null.
	 */
	private IInputModuleErrorCountsWrapper countsMessageData;

	private static final String TRUE = "true";

	private CCInputStatusDataRenderer rendererParent;

	private JPanel errorCountsContainer;

	private CCInputModuleErrorCountsPanel errorCounts;

	private JPanel portStatusContainer;

	private CCInputPortStatusPanel portStatus;

	private JPanel cardLayoutPanel;

	public static final int UPDATE_INTERVAL = 30000;

	private Clock theClock = new Clock(UPDATE_INTERVAL);

	public GetErrorCountsCommand UPDATE_COMMAND = null;

	/**
	 * Set only after drawOnce has run, so drawUpdate never runs before the containers it clears
	 * exist.
	 */
	private boolean areComponentsDrawn = false;

	/**
	 * Selects the visible card; it starts true, so the status card is shown first.
	 */
	private boolean isShowingStatus = true;

	private static final String PANEL_STATUS = "STATUS";

	private static final String PANEL_COUNTS = "COUNTS";

	private JButton showCountsButton;

	private JButton showStatusButton;

	private JButton refreshCountsButton;

	private JButton refreshStatusButton;

	private JButton helpCountsButton;

	private JButton helpStatusButton;

	private static final String SHOW_STATUS = "Show Status";

	private static final String SHOW_COUNTS = "Show Counts";

	private static final String HELP_STATUS = "Help";

	private static final String HELP_COUNTS = "Help";

	private static final String REFRESH_COUNTS = "Refresh Counts";

	/**
	 * AID read from the counts data in draw; it stays null until counts data has arrived, and it
	 * is sent in the refresh request.
	 */
	private String strAidVal;

	/**
	 * Only the buttons are made here; nothing is laid out until draw is called with status data.
	 */
	public CCInputStatusDataRendererSubPanel(CCInputStatusDataRenderer aRendererPanel) {
		rendererParent = aRendererPanel;
		setupPanel();
	}

	/**
	 * Setup the panel's display attributes
	 */

	public void setupPanel() {
		setupButtons();
		setOpaque(false);
	}

	/**
	 * call to the panel to redraw itself
	 * 
	 */
	public void draw() {

		statusMessageData = (IInputModuleStatusWrapper) rendererParent.getNodeView()
				.getMessageWrapperByInterface("IInputModuleStatusWrapper");

		countsMessageData = (IInputModuleErrorCountsWrapper) rendererParent.getNodeView()
				.getMessageWrapperByInterface("IInputModuleErrorCountsWrapper");

		// The layout is built or updated, and the parent's attribute panel refreshed, only when
		// status data is present.
		if (statusMessageData != null) {
			if (areComponentsDrawn)
				// components are already drawn - just redraw them
				drawUpdate();
			else {
				drawOnce();
				areComponentsDrawn = true;
			}
			// refreshes attribute panel
			rendererParent.refreshContents();
		}
		// The AID is recorded whether or not status data exists, so the refresh button can use it
		// independently.
		if (countsMessageData != null) {
			strAidVal = countsMessageData.getAID();
		}
	}

	/**
	 * draw the initial panel set that doesn't get redrawn
	 */
	public void drawOnce() {
		// Must run once only, with statusMessageData non-null. Each card gets its own container so
		// drawUpdate can swap the contents without touching the CardLayout.
		portStatusContainer = WidgetFactory.createNormalPanel();
		errorCountsContainer = WidgetFactory.createNormalPanel();
		portStatusContainer.add(drawStatusPanel());
		errorCountsContainer.add(drawErrorCounts());
		cardLayoutPanel = WidgetFactory.createNormalPanel();
		cardLayoutPanel.setLayout(new CardLayout());
		cardLayoutPanel.add(portStatusContainer, PANEL_STATUS);
		cardLayoutPanel.add(errorCountsContainer, PANEL_COUNTS);
		add(cardLayoutPanel);

		// look up the large card on which the panel is being displayed and hand it to the renderer
		SSU2000ShelfPanel panel = (SSU2000ShelfPanel) rendererParent.getNodeView().getManager()
				.getShelfPanel();
		AbstractSSU2000CardView card = panel.getLargeCardByAID(statusMessageData.getAID());

		rendererParent.setCard(card);

		// Applies the current toggle state to the newly built card layout.
		togglePanel();
	}

	/**
	 * draw the panels that get redrawn
	 */
	public void drawUpdate() {
		// The containers remain registered under PANEL_STATUS and PANEL_COUNTS, so the visible
		// card does not change when their contents are replaced.
		portStatusContainer.removeAll();
		portStatusContainer.add(drawStatusPanel());

		errorCountsContainer.removeAll();
		errorCountsContainer.add(drawErrorCounts());
	}

	/**
	 * draw the error counts panel
	 * 
	 * @return JPanel - unlike the others this is the fully drawn panel
	 */
	public JPanel drawErrorCounts() {
		// Created on the first call only, so the count buttons are attached to its frame once;
		// later calls refresh it in place.
		if (errorCounts == null) {

			errorCounts = new CCInputModuleErrorCountsPanel(rendererParent.getNodeView(),
					countsMessageData);

			setCountButtons(errorCounts);

		} else
			errorCounts.refresh(countsMessageData);

		return errorCounts.getPanel();
	}

	/**
	 * updates and redraws panel refers to IInputModuleStatusWrapper
	 * 
	 * @return the status panel
	 */
	public JPanel drawStatusPanel() {

		// The summary and refresh panels are rebuilt on every call, but the port status panel is
		// reused and refreshed.
		JPanel lReturnPanel = WidgetFactory.createNormalPanel();
		lReturnPanel.setLayout(new BorderLayout(10, 10));
		JPanel lNorthPanel = WidgetFactory.createNormalPanel();
		lNorthPanel.setLayout(new BorderLayout(10, 10));

		// The same status wrapper also serves as the IModuleStatus and the port status data.
		IModuleStatus lStatus = statusMessageData;
		lNorthPanel.add(new BasicModuleStatusPanel(rendererParent.getNodeView(), lStatus,
				"ReadOnly").getPanel(), BorderLayout.WEST);
		lNorthPanel.add(new BasicInventorySummaryPanel(rendererParent.getNodeView(),
				statusMessageData).getPanel());

		IInputModulePortStatusWrapper lPortStatus = statusMessageData;
		if (portStatus == null) {
			portStatus = new CCInputPortStatusPanel(rendererParent.getNodeView(), statusMessageData);
			// Attached only when the panel is first created, so the button is not added again on
			// later draws.
			setStatusButtons(portStatus);
		} else {
			portStatus.refresh(statusMessageData);
		}
		lReturnPanel.add(lNorthPanel, BorderLayout.NORTH);
		lReturnPanel.add(portStatus.getPanel(), BorderLayout.CENTER);
		lReturnPanel.add(new RefreshPanel(rendererParent.getNodeView(), statusMessageData,
				"RefreshCardConfig").getPanel(), BorderLayout.SOUTH);

		return lReturnPanel;
	}

	/**
	 * Toggle panels - shows the status or the counts card
	 */
	private void togglePanel() {
		// The toggle buttons only appear in frames of panels built during drawOnce, so
		// cardLayoutPanel exists whenever this runs from a button.
		CardLayout cl = (CardLayout) (cardLayoutPanel.getLayout());
		if (isShowingStatus) {
			cl.show(cardLayoutPanel, PANEL_STATUS);
		} else {
			cl.show(cardLayoutPanel, PANEL_COUNTS);
		}
	}

	/**
	 * setupButton - utility used to create the toggle and refresh buttons once.
	 */
	private void setupButtons() {
		// The toggle buttons run commands that call setToggle; the refresh button uses this
		// panel's actionPerformed.
		showStatusButton = WidgetFactory.createButton(WidgetFactory
				.createWidgetAction(SHOW_STATUS, new toggleCommand(this, true)));
		showCountsButton = WidgetFactory.createButton(WidgetFactory
				.createWidgetAction(SHOW_COUNTS, new toggleCommand(this, false)));
		refreshCountsButton = WidgetFactory.createButton(REFRESH_COUNTS);
		refreshCountsButton.addActionListener(this);
	}

	/**
	 * The status card's frame only needs the button that switches to the counts card.
	 */
	private void setStatusButtons(AbstractDisplayPanel aPanel) {
		aPanel.publicAddFrameButton(showCountsButton);
	}

	/**
	 * The counts card's frame gets the refresh button and the button back to the status card.
	 */
	private void setCountButtons(AbstractDisplayPanel aPanel) {
		aPanel.publicAddFrameButton(refreshCountsButton);
		aPanel.publicAddFrameButton(showStatusButton);
	}

	/**
	 * Allow easy toggling of the 2 display panels
	 */
	private class toggleCommand implements IExecuteCommand {

		/**
		 * Panel whose card is switched, and the target state: true shows status, false shows
		 * counts.
		 */
		CCInputStatusDataRendererSubPanel thisPanel;
		boolean toggleState;

		public toggleCommand(CCInputStatusDataRendererSubPanel aPanel, boolean aState) {
			thisPanel = aPanel;
			toggleState = aState;
		}

		@Override
		public void execute() {
			thisPanel.setToggle(toggleState);
		}
	}

	/**
	 * Stores the choice before applying it, so the chosen card stays selected after later redraws.
	 */
	protected void setToggle(boolean aValue) {
		isShowingStatus = aValue;
		togglePanel();
	}

	@Override
	public void actionPerformed(ActionEvent ev) {

		// ask the node to refresh the error counts of this module
		IMessageEnvelope lEnvelope = new MessageEnvelope("RefreshCardConfig");
		// Replies are addressed to this node view.
		String returnAddress = rendererParent.getNodeView().getAddress();
		lEnvelope.setReturnAddress(returnAddress);

		// The command names the module by its AID and sets the RefreshJCCCounts flag to "true".
		IStringMessage linv_msg = MessagePool.getStringMessage("TL1CommandMessage");
		linv_msg.setString("AID", strAidVal);
		linv_msg.setString("RefreshJCCCounts", TRUE);

		lEnvelope.addMessage(linv_msg);
		// Sent through the manager's router; the new counts arrive later in a separate draw.
		rendererParent.getNodeView().getManager().getRouter().mailEnvelope(lEnvelope);

	}
}
