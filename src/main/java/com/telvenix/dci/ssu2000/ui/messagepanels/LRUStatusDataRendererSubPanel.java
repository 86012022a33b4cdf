/*
 * Shows a hardware card's status and its BPV data in one panel, with buttons that switch between
 * the two views. The constructor only builds the buttons. Each draw() call then fetches both
 * message wrappers from the parent renderer's node view. The first draw that finds status data
 * builds a two-card CardLayout, and later draws rebuild the contents of both cards. The Refresh
 * BPV button sends a refresh request for the AID captured during the latest draw.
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
import com.telvenix.dci.ssu2000.ui.renderers.LRUStatusDataRenderer;
import com.telvenix.dci.ssu2000.ui.wrappers.ILRUModuleDataBPVWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.ILRUModuleStatusWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IModuleStatus;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class LRUStatusDataRendererSubPanel extends JPanel implements ActionListener {
    /**
     * Status and BPV wrappers are fetched again on every draw(); the other methods read them from
     * these fields.
     */
    private ILRUModuleStatusWrapper statusMessageData;
    private ILRUModuleDataBPVWrapper bpvMessageData;
    private LRUStatusDataRenderer rendererParent;

    private JPanel dataBpvContainer;
    private LRUModuleDataBPVPanel dataBpv;

    private JPanel portStatusContainer;
    private LRUPortStatusPanel portStatus;

    private JPanel cardLayoutPanel;

    /**
     * Picks drawOnce or drawUpdate in draw(). drawUpdate needs the containers that only drawOnce
     * creates.
     */
    private boolean areComponentsDrawn = false;
    /**
     * Selects the visible card: true shows the status card, false the BPV card. It starts true, so
     * the first drawOnce shows status.
     */
    private boolean isShowingStatus = true;

    private static final String PANEL_STATUS = "STATUS";
    private static final String PANEL_BPV = "BPV";

    // Buttons to swap between the 2 panels and to refresh the BPV data
    private JButton showBpvButton;
    private JButton showStatusButton;
    private JButton refreshBpvButton;

    private static final String SHOW_STATUS = "Show Status";
    private static final String SHOW_BPV = "Show Bpv";
    private static final String REFRESH_BPV = "Refresh BPV";
    private static final String TRUE = "true";

    /**
     * AID sent by the refresh request. It is set only when a draw finds BPV data, so it stays null
     * until then and otherwise keeps the last value seen.
     */
    private String strAidVal;

    /**
     * Constructor
     * 
     * @param aRendererPanel
     *            the parent
     */
    public LRUStatusDataRendererSubPanel(LRUStatusDataRenderer aRendererPanel) {
        rendererParent = aRendererPanel;
        // Buttons must exist before the first draw, because the port status and BPV panels attach
        // them when they are created.
        setupPanel();
    }

    /**
     * Initialize information
     */
    public void setupPanel() {
        setupButtons();
        setOpaque(false);
    }

    /**
     * Drawing begins here
     */
    public void draw() {
        statusMessageData = (ILRUModuleStatusWrapper) 
            rendererParent.getNodeView().getMessageWrapperByInterface("ILRUModuleStatusWrapper");
        bpvMessageData = (ILRUModuleDataBPVWrapper) 
            rendererParent.getNodeView().getMessageWrapperByInterface("ILRUModuleStatusWrapper");

        // With no status data nothing is built or refreshed, but the AID below can still be
        // updated.
        if (statusMessageData != null) {
            if (areComponentsDrawn) {
                drawUpdate();
            } else {
                drawOnce();
                // Set only after drawOnce returns, so a failure inside it leaves the next draw on
                // the build path again.
                areComponentsDrawn = true;
            }
            rendererParent.refreshContents();
        }
        if (bpvMessageData != null) {
            strAidVal = bpvMessageData.getAID();
        }
    }

    /**
     * Do not call directly
     */
    public void drawOnce() {
        portStatusContainer = WidgetFactory.createNormalPanel();
        dataBpvContainer = WidgetFactory.createNormalPanel();

        portStatusContainer.add(drawStatusPanel());
        dataBpvContainer.add(drawDataBpv());

        // Cards are keyed by PANEL_STATUS and PANEL_BPV, which togglePanel passes to
        // CardLayout.show.
        cardLayoutPanel = WidgetFactory.createNormalPanel();
        cardLayoutPanel.setLayout(new CardLayout());
        cardLayoutPanel.add(portStatusContainer, PANEL_STATUS);
        cardLayoutPanel.add(dataBpvContainer, PANEL_BPV);

        add(cardLayoutPanel);

        SSU2000ShelfPanel panel = (SSU2000ShelfPanel) rendererParent
                .getNodeView().getManager().getShelfPanel();

        // Looks up the card view by the status message's AID and hands it to the parent renderer.
        AbstractSSU2000CardView card = panel.getLargeCardByAID(statusMessageData.getAID());

        rendererParent.setCard(card);
        togglePanel();
    }

    /**
     * Do not call directly
     */
    public void drawUpdate() {
        // Each container is emptied before new content is added, so every card holds one child
        // after an update.
        portStatusContainer.removeAll();
        portStatusContainer.add(drawStatusPanel());
        dataBpvContainer.removeAll();
        dataBpvContainer.add(drawDataBpv());
    }

    /**
     * Generates the BPV data content (content only)
     * 
     * @return the panel to be added
     */
    public JPanel drawDataBpv() {
        // The BPV panel is created once and refreshed afterwards. Its frame buttons are therefore
        // attached only once and are not duplicated on updates.
        if (dataBpv == null) {
            dataBpv = new LRUModuleDataBPVPanel(rendererParent.getNodeView(),
                    bpvMessageData);
            setBpvButtons(dataBpv);
        } else {
            dataBpv.refresh(bpvMessageData);
        }

        return dataBpv.getPanel();
    }

    /**
     * Generates the general status (content only)
     * 
     * @return the panel to be added
     */
    public JPanel drawStatusPanel() {
        // Builds a new status and inventory row on every call, but reuses the single port status
        // panel.
        JPanel lReturnPanel = WidgetFactory.createNormalPanel();
        
        lReturnPanel.setLayout(new BorderLayout(10, 10));
        
        JPanel lNorthPanel = WidgetFactory.createNormalPanel();
        lNorthPanel.setLayout(new BorderLayout(10, 10));
        IModuleStatus lStatus = statusMessageData;
        LRUModuleStatusPanel lStatusPanel = new LRUModuleStatusPanel(
                rendererParent.getNodeView(), lStatus, "ReadOnly");
        
       
        lNorthPanel.add(lStatusPanel.getPanel(), BorderLayout.WEST);
        BasicInventorySummaryPanel lInvSummPanel
           = new BasicInventorySummaryPanel(rendererParent.getNodeView(), statusMessageData);
       
        // Added with no constraint, which BorderLayout places in CENTER, to the right of the
        // status panel.
        lNorthPanel.add(lInvSummPanel.getPanel());
        // Same create-once pattern as drawDataBpv: showBpvButton is attached only when the port
        // panel is first built.
        if (portStatus == null) {
            portStatus = new LRUPortStatusPanel(rendererParent.getNodeView(),
                    statusMessageData);
            setStatusButtons(portStatus);
        } else {
            portStatus.refresh(statusMessageData);
        }

        lReturnPanel.add(lNorthPanel, BorderLayout.NORTH);
        lReturnPanel.add(portStatus.getPanel(), BorderLayout.CENTER);
        lReturnPanel.add(new RefreshPanel(rendererParent.getNodeView(),
                statusMessageData, "RefreshCardConfig").getPanel(), BorderLayout.SOUTH);
        return lReturnPanel;
    }

    /**
     * Informs that component is drawn
     * @param drw whether the components are drawn
     */
    public void setCompDrawed(boolean drw){
        // Passing false makes the next draw() take the drawOnce path again.
        areComponentsDrawn = drw;
    }

    private void togglePanel() {
        // Requires cardLayoutPanel, which exists only after drawOnce. The toggle buttons become
        // reachable only when drawOnce attaches them to its panels.
        CardLayout cl = (CardLayout) cardLayoutPanel.getLayout();
        if (isShowingStatus) {
            cl.show(cardLayoutPanel, PANEL_STATUS);
        } else {
            cl.show(cardLayoutPanel, PANEL_BPV);
        }
    }

    private void setupButtons() {
       
        // The show buttons run a toggleCommand through a widget action. The refresh button instead
        // uses this panel's actionPerformed.
        showStatusButton = WidgetFactory.createButton(
                WidgetFactory.createWidgetAction(SHOW_STATUS,
                        new toggleCommand(this, true)));
        showBpvButton = WidgetFactory.createButton(
                WidgetFactory.createWidgetAction(SHOW_BPV,
                        new toggleCommand(this, false)));
        refreshBpvButton = WidgetFactory
                .createButton(REFRESH_BPV);
        refreshBpvButton.addActionListener(this);
    }

    /**
     * On the status card, a button to switch to BPV.
     */
    private void setStatusButtons(AbstractDisplayPanel aPanel) {
        aPanel.publicAddFrameButton(showBpvButton);
    }

    /**
     * On the BPV card, buttons to refresh BPV data and to switch back to status.
     */
    private void setBpvButtons(AbstractDisplayPanel aPanel) {
    	aPanel.publicAddFrameButton(refreshBpvButton);
        aPanel.publicAddFrameButton(showStatusButton);
    }

    protected void setToggle(boolean aValue) {
        isShowingStatus = aValue;
        togglePanel();
    }

    /**
     * Holds the target visibility chosen at construction: true for status, false for BPV.
     */
    private class toggleCommand implements IExecuteCommand {
        LRUStatusDataRendererSubPanel thisPanel;
        boolean toggleState;

        public toggleCommand(LRUStatusDataRendererSubPanel aPanel,
                boolean aState) {
            thisPanel = aPanel;
            toggleState = aState;
        }

        public void execute() {
            thisPanel.setToggle(toggleState);
        }
    }
   
	public void actionPerformed(ActionEvent ev) {
		
		// The request is wrapped in a "RefreshCardConfig" envelope whose return address is this
		// node view's address. It carries one TL1CommandMessage holding the AID and a
		// RefreshBpvData flag of "true".
		IMessageEnvelope lEnvelope = new MessageEnvelope("RefreshCardConfig");
		String returnAddress = rendererParent.getNodeView().getAddress();
		lEnvelope.setReturnAddress(returnAddress);
		IStringMessage linv_msg = MessagePool
				.getStringMessage("TL1CommandMessage");
		linv_msg.setString("AID", strAidVal);
		linv_msg.setString("RefreshBpvData", TRUE);
		lEnvelope.addMessage(linv_msg);
		rendererParent.getNodeView().getManager().getRouter().mailEnvelope(lEnvelope);
	}
	
}
