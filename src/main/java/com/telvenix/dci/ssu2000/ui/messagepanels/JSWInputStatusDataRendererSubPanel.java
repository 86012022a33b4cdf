package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.RefreshPanel;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000.AbstractSSU2000CardView;
import com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000.SSU2000ShelfPanel;
import com.telvenix.dci.sm.utility.Clock;
import com.telvenix.dci.sm.utility.ClockChangeEvent;
import com.telvenix.dci.sm.utility.IClockChangeListener;
import com.telvenix.dci.ssu2000.ui.renderers.JSWInputStatusDataRenderer;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputModulePortStatusWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputModuleStatusWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IModuleStatus;

import java.awt.BorderLayout;
import java.awt.CardLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * This panel is a subPanel of the main status panel.
 * It displays the module status, the inventory summary and the
 * port status for the card inside a card layout.
 */
public class JSWInputStatusDataRendererSubPanel extends JPanel implements
		IClockChangeListener {
	
	/* panels for display */
	private IInputModuleStatusWrapper statusMessageData;
	private JSWInputStatusDataRenderer rendererParent;
	private JPanel portStatusContainer;
	private JSWInputPortStatusPanel portStatus;
	private JPanel cardLayoutPanel;

	/* constants used for polling */
	public static final int UPDATE_INTERVAL = 30 * 1000;
	/**
	 * 30 * 1000 = 30000 is the interval handed to the Clock, which is started in setupPanel.
	 */
	private Clock theClock = new Clock(UPDATE_INTERVAL);
	/**
	 * Chooses between building the card layout on the first draw and only refilling
	 * portStatusContainer on later draws. setCompDrawed(false) sends the next draw through
	 * drawOnce again.
	 */
	private boolean areComponentsDrawn = false;
	private boolean isShowingStatus = true;
	
	/* constants used for card layouts */
	private static final String PANEL_STATUS = "STATUS";
    	
	/* constants used for panel toggle buttons */
    	private JButton helpStatusButton;
	private static final String SHOW_STATUS = "Show Status";
	private static final String HELP_STATUS = "Help";

	public JSWInputStatusDataRendererSubPanel(JSWInputStatusDataRenderer aRendererPanel) {
		rendererParent = aRendererPanel;
		setupPanel();
	}

	public void setupPanel() {
		setOpaque(false);
		theClock.addClockChangeListener(this);
		theClock.run(); // kick off clock
	}


	public void draw() {		
		// The status wrapper is fetched anew on every draw. If the node view has none, nothing is
		// drawn, the drawn flag stays unchanged and the parent is not refreshed.
		statusMessageData = (IInputModuleStatusWrapper) (rendererParent.getNodeView().getMessageWrapperByInterface("IInputModuleStatusWrapper"));

		if (statusMessageData != null) {
			if (areComponentsDrawn) {
				drawUpdate();
			} else {
				drawOnce();
				areComponentsDrawn = true;
			}
			rendererParent.refreshContents();
		}
	}
	
	/**
	 * Builds the components on the first draw.
	 */
	public void drawOnce() {
			// Kept as a field so that drawUpdate can swap its content while the card layout stays
			// in place.
			portStatusContainer = WidgetFactory.createNormalPanel();
			portStatusContainer.add(drawStatusPanel());

			// ---- Beginning of Card Layout Panel ----
			cardLayoutPanel = WidgetFactory.createNormalPanel();
			cardLayoutPanel.setLayout(new CardLayout());
            cardLayoutPanel.add(portStatusContainer, PANEL_STATUS);
			
			// ---- End of Card Layout Panel ----
			add(cardLayoutPanel);
			// The cast requires the manager's shelf panel to be an SSU2000ShelfPanel. The card is
			// looked up by the module's AID.
			SSU2000ShelfPanel panel = (SSU2000ShelfPanel) rendererParent.getNodeView().getManager().getShelfPanel();
			AbstractSSU2000CardView card = panel.getLargeCardByAID(statusMessageData.getAID());
			rendererParent.setCard(card);
			
			togglePanel();
	}
	
	public void drawUpdate() {
		portStatusContainer.removeAll();
		portStatusContainer.add(drawStatusPanel());
	}
	
	
	public JPanel drawStatusPanel() {
		
		JPanel lReturnPanel = WidgetFactory.createNormalPanel();
		lReturnPanel.setLayout(new BorderLayout(10, 10));
		JPanel lNorthPanel = WidgetFactory.createNormalPanel();
		lNorthPanel.setLayout(new BorderLayout(10, 10));

		// -- The status data ...
		IModuleStatus lStatus = statusMessageData;
		// The module status and inventory panels are rebuilt on every draw, unlike the port status
		// panel.
		lNorthPanel.add((new BasicModuleStatusPanel(rendererParent.getNodeView(), lStatus, "ReadOnly").getPanel()), 
				BorderLayout.WEST);
        

        // -- The inventory data ...
		lNorthPanel.add((new BasicInventorySummaryPanel(rendererParent.getNodeView(), statusMessageData)).getPanel());

        
		IInputModulePortStatusWrapper lPortStatus = statusMessageData;
        // The port status panel is created once and refreshed afterwards, so one instance serves
        // every redraw.
        if (portStatus == null) {
        	portStatus = new JSWInputPortStatusPanel(rendererParent.getNodeView(), statusMessageData);
        } else {
            portStatus.refresh(statusMessageData);
        }
        
		lReturnPanel.add(lNorthPanel, BorderLayout.NORTH);
		lReturnPanel.add(portStatus.getPanel(), BorderLayout.CENTER);
		lReturnPanel.add((new RefreshPanel(rendererParent.getNodeView(), statusMessageData, "RefreshCardConfig")).getPanel(), BorderLayout.SOUTH);

        

		
		return lReturnPanel;
	}

	public void setCompDrawed(boolean drw) {
		areComponentsDrawn = drw;
	}

	/**
	 * Used to funnel any specific behavior to the toggle panels.  In this
	 * case, we simply know what to display.
	 */
	private void togglePanel() {
		
		// The cast holds only after drawOnce has installed the CardLayout, which is the only place
		// this is reached from before setToggle.
		CardLayout cl = (CardLayout)(cardLayoutPanel.getLayout());

		// When isShowingStatus is false no card is shown, and the current one stays visible.
		if (isShowingStatus) {
			cl.show(cardLayoutPanel, PANEL_STATUS);
		}
		
	}

	/**
	 * Clock changes do not trigger a redraw of this panel.
	 */
	@Override
	public void clockChanged(ClockChangeEvent clockChange) {

	}

	/**
	 * This sets the toggle status data.  "true" indicates the
	 * status panel should be visible.
	 * @param aValue
	 */
	protected void setToggle(boolean aValue) {
		isShowingStatus = aValue;
		togglePanel();
	}
	
	/**
	 * Command that sets the toggle state of this panel.
	 */
	private class toggleCommand implements IExecuteCommand {

		JSWInputStatusDataRendererSubPanel thisPanel;
		boolean toggleState;
		
		/**
		 * Captures the target panel and state. execute applies them through setToggle.
		 */
		public toggleCommand(JSWInputStatusDataRendererSubPanel aPanel, boolean aState) {
			thisPanel = aPanel;
			toggleState = aState;
		}
		
		@Override
		public void execute() {
			thisPanel.setToggle(toggleState);
		}
		
	}

}
