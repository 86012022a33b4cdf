/*
 * Shows an input module's port status and its error counts as two cards in one area, switched by
 * buttons placed on the inner panels. draw pulls both wrappers from the parent renderer's node
 * view. The first time status data is present, drawOnce builds the card panel; later calls go to
 * drawUpdate, which refreshes the existing inner panels in place. The port status and error count
 * panels are created once and then refreshed, so the toggle and refresh buttons are attached to
 * them once. The refresh counts button sends a request through the node manager's router, using
 * the AID last seen in the error counts data.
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
import com.telvenix.dci.ssu2000.ui.renderers.InputStatusDataRenderer;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputModuleErrorCountsWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputModuleStatusWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IModuleStatus;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class InputStatusDataRendererSubPanel extends javax.swing.JPanel implements ActionListener{

    private IInputModuleStatusWrapper statusMessageData;
    private IInputModuleErrorCountsWrapper countsMessageData;
    private InputStatusDataRenderer rendererParent;
    
    private JPanel errorCountsContainer;
    private InputModuleErrorCountsPanel errorCounts;
    private JPanel portStatusContainer;
    private InputPortStatusPanel portStatus;
    private JPanel cardLayoutPanel;
    
    
    /**
     * Chooses between drawOnce and drawUpdate in draw; set by draw and by setCompDrawed.
     */
    private boolean areComponentsDrawn = false;
    /**
     * Which card is visible. It starts true, so the first draw shows the status card.
     */
    private boolean isShowingStatus = true;
    
    
    private static final String PANEL_STATUS = "STATUS";
    private static final String PANEL_COUNTS = "COUNTS";

    

    private JButton showCountsButton;
    private JButton showStatusButton;
    private JButton refreshCountsButton;
    
    private static final String SHOW_STATUS = "Show Status";
    private static final String SHOW_COUNTS = "Show Counts";
    private static final String REFRESH_COUNTS = "Refresh Counts";
    private static final String TRUE = "true";

    /**
     * AID of the last error counts data, sent with the refresh counts request. It stays null until
     * draw sees counts data.
     */
    private String strAidVal;
    
    
    
    
    /**
     * Buttons are built here, before any data arrives, so the inner panels can take them when they
     * are first created.
     */
    public InputStatusDataRendererSubPanel(InputStatusDataRenderer aRendererPanel) {
        
   
        rendererParent = aRendererPanel;
        
        setupPanel();
    }
    
    
    public void setupPanel(){
               
        setupButtons();
                  
        setOpaque(false);
    }
    

    /**
     * Fetches the status and error count wrappers from the node view and
     * draws the panels the first time, or updates them afterwards.
     */
    public void draw(){
        
        statusMessageData = (IInputModuleStatusWrapper)rendererParent.getNodeView().getMessageWrapperByInterface("IInputModuleStatusWrapper");
        countsMessageData = (IInputModuleErrorCountsWrapper)rendererParent.getNodeView().getMessageWrapperByInterface("IInputModuleErrorCountsWrapper");
        
        // Without status data nothing is drawn or refreshed; counts data alone does not draw the
        // panels.
        if (statusMessageData != null){
            
            if(areComponentsDrawn){
                //update
                drawUpdate();
            }else{
                //draw
                drawOnce();
                // Set only after drawOnce returns, so the next draw takes the update path.
                areComponentsDrawn = true;
            }
            rendererParent.refreshContents();
        }

        // Read whether or not status data is present. When counts data is absent, the earlier AID
        // is kept.
        if (countsMessageData != null) {
			strAidVal = countsMessageData.getAID();
		}

        //It may be null. if so, do nothing
    }
    
    /**
     * Builds the two containers and the card panel, adds them to this panel, and links the parent
     * renderer to the shelf card whose AID matches the status data. Needs statusMessageData
     * already set by draw.
     */
    public void drawOnce(){
        
        //Draw this once, and then create pointers to the components
        portStatusContainer = WidgetFactory.createNormalPanel();
        errorCountsContainer = WidgetFactory.createNormalPanel();
        
        portStatusContainer.add(drawStatusPanel());
        errorCountsContainer.add(drawErrorCounts());
        
        cardLayoutPanel = WidgetFactory.createNormalPanel();
        cardLayoutPanel.setLayout(new java.awt.CardLayout());

        // togglePanel selects cards by these names.
        cardLayoutPanel.add(portStatusContainer, PANEL_STATUS);
        cardLayoutPanel.add(errorCountsContainer, PANEL_COUNTS);
        
        this.add(cardLayoutPanel);
    
        //HACK: Cast this to a ssu card view
        SSU2000ShelfPanel panel = (SSU2000ShelfPanel)rendererParent.getNodeView().getManager().getShelfPanel();
        // The shelf panel is cast to the SSU2000 type so the card can be looked up by the module
        // AID.
        AbstractSSU2000CardView card = panel.getLargeCardByAID(statusMessageData.getAID());
        rendererParent.setCard(card);
        
        //Show the panel depending on the boolean ivar isShowingStatus 
        togglePanel();
    }
    
    /**
     * Replaces the contents of both containers; the card panel and its selected card stay as they
     * are.
     */
    public void drawUpdate(){
        
        portStatusContainer.removeAll();
        portStatusContainer.add(drawStatusPanel());

        errorCountsContainer.removeAll();
        errorCountsContainer.add(drawErrorCounts());
      
    }
    
    public javax.swing.JPanel drawErrorCounts(){

        if (errorCounts == null){
            // The first call creates the panel and gives it the refresh and show status buttons.
            // Later calls refresh the same panel with the new counts data.
            errorCounts = new InputModuleErrorCountsPanel(rendererParent.getNodeView(), countsMessageData);     
            setCountButtons(errorCounts);
        }else{
            errorCounts.refresh(countsMessageData);
        }

        return errorCounts.getPanel();
    
    }
    
    /**
     * Builds a new status layout on each call: module status and inventory summary across the top,
     * the port grid in the middle, and a refresh panel at the bottom. Only the port grid panel is
     * reused between calls.
     */
    public javax.swing.JPanel drawStatusPanel(){

        JPanel lReturnPanel = WidgetFactory.createNormalPanel();
        lReturnPanel.setLayout(new java.awt.BorderLayout(10, 10));
        
        JPanel lNorthPanel = WidgetFactory.createNormalPanel();
        lNorthPanel.setLayout(new java.awt.BorderLayout(10, 10));
        
        IModuleStatus lStatus = statusMessageData;        
        
        lNorthPanel.add(new BasicModuleStatusPanel(rendererParent.getNodeView(), lStatus, "ReadOnly").getPanel(), java.awt.BorderLayout.WEST);
        // Added with no constraint, so BorderLayout places it in the centre of the top panel,
        // beside the module status on the west.
        lNorthPanel.add((new BasicInventorySummaryPanel(rendererParent.getNodeView(), statusMessageData)).getPanel());

        if (portStatus == null){
            // The status wrapper is passed as the port panel's message, which the port panel also
            // casts to its alarm status wrapper.
            portStatus = new InputPortStatusPanel(rendererParent.getNodeView(), statusMessageData);  
            setStatusButtons(portStatus);
        }else{
            portStatus.refresh(statusMessageData);
        }
        
        lReturnPanel.add(lNorthPanel, java.awt.BorderLayout.NORTH);
        lReturnPanel.add(portStatus.getPanel(), java.awt.BorderLayout.CENTER);
        lReturnPanel.add((new RefreshPanel(rendererParent.getNodeView(), statusMessageData, "RefreshCardConfig")).getPanel(), java.awt.BorderLayout.SOUTH);
        
        return lReturnPanel;
    
    }
   
    /**
     * Shows the card chosen by isShowingStatus. The layout is cast to CardLayout, so drawOnce must
     * have run first.
     */
    private void togglePanel(){
        java.awt.CardLayout cl = (java.awt.CardLayout)(cardLayoutPanel.getLayout());
        
        if (isShowingStatus){
            cl.show(cardLayoutPanel, PANEL_STATUS);
        }else{
            cl.show(cardLayoutPanel, PANEL_COUNTS);
        }
    }
    
    private void setupButtons(){
        showStatusButton = WidgetFactory.createButton(WidgetFactory.createWidgetAction(SHOW_STATUS, new toggleCommand(this, true)));
        showCountsButton = WidgetFactory.createButton(WidgetFactory.createWidgetAction(SHOW_COUNTS, new toggleCommand(this, false)));
        
        // Unlike the toggle buttons, this one is handled by this panel's actionPerformed.
        refreshCountsButton = WidgetFactory.createButton(REFRESH_COUNTS);
        refreshCountsButton.addActionListener(this);
    }
    
    private void setStatusButtons(AbstractDisplayPanel aPanel){
        aPanel.publicAddFrameButton(showCountsButton);
    }
    
    private void setCountButtons(AbstractDisplayPanel aPanel){
        aPanel.publicAddFrameButton(refreshCountsButton);
        aPanel.publicAddFrameButton(showStatusButton);
    }
    
    /**
     * To toggle the display, the user presses either the status or count button.
     * This boolean variable tells the buttons which panel they are standing on .
     * @param aValue
     */
    protected void setToggle(boolean aValue){
        // Stored before the switch so a later drawOnce shows the same card.
        isShowingStatus = aValue;
        
        //Show the selected card
        togglePanel();
    }
    
    
    /**
     * Command behind the show status and show counts buttons; each instance holds a fixed target
     * panel and card choice.
     */
    private class toggleCommand implements IExecuteCommand{

        InputStatusDataRendererSubPanel thisPanel;
        boolean toggleState;
        
        public toggleCommand(InputStatusDataRendererSubPanel aPanel, boolean aState){
            thisPanel = aPanel;
            toggleState = aState;
        }
        
        
        @Override
        public void execute() {
            thisPanel.setToggle(toggleState);
        
        }
        
        
    }
    
    
    /**
     * Passing false makes the next draw take the drawOnce path again, which builds new containers
     * and a new card panel.
     */
    public void setCompDrawed(boolean drw) {
		areComponentsDrawn = drw;
	}

	/**
     * Handles the refresh counts button.
     */
	@Override
	public void actionPerformed(ActionEvent ev) {
    
		//ask the node to refresh the error counts of this module
        IMessageEnvelope lEnvelope = new MessageEnvelope("RefreshCardConfig");
    
    	// Replies to the request come back to the node view's address.
    	String returnAddress = rendererParent.getNodeView().getAddress();
        lEnvelope.setReturnAddress(returnAddress);
        
        IStringMessage linv_msg = MessagePool.getStringMessage("TL1CommandMessage");
        
        // Uses the AID stored by draw, which is still null if no counts data has been seen.
        linv_msg.setString("AID", strAidVal);           	
        linv_msg.setString("RefreshErrorCount", TRUE);           
        
     	lEnvelope.addMessage(linv_msg);
		// Sends the envelope through the router held by the node view's manager.
		rendererParent.getNodeView().getManager().getRouter().mailEnvelope(lEnvelope);	
	
	}

}
