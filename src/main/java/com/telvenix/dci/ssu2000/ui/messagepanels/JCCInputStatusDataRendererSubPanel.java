/*
 * Builds and updates the status view of an input module inside its renderer. draw looks up the
 * module's status wrapper from the renderer's node view. On the first call it builds a card-layout
 * panel and passes the matching shelf card to the renderer; on later calls it rebuilds only the
 * status content. The port status panel is created once and refreshed after that, while the other
 * sub-panels are recreated on every pass. After either path the renderer is asked to refresh its
 * contents. A clock listener is registered and started at construction.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.RefreshPanel;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000.AbstractSSU2000CardView;
import com.telvenix.dci.sm.ui.widgets.physicalviews.ssu2000.SSU2000ShelfPanel;
import com.telvenix.dci.sm.utility.Clock;
import com.telvenix.dci.sm.utility.ClockChangeEvent;
import com.telvenix.dci.sm.utility.IClockChangeListener;
import com.telvenix.dci.ssu2000.ui.renderers.JCCInputStatusDataRenderer;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputModulePortStatusWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputModuleStatusWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IModuleStatus;

import java.awt.BorderLayout;
import java.awt.CardLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

public class JCCInputStatusDataRendererSubPanel extends JPanel implements IClockChangeListener {

    private IInputModuleStatusWrapper statusMessageData;
    private JCCInputStatusDataRenderer rendererParent;
    private JPanel portStatusContainer;
    private JCCInputPortStatusPanel portStatus;
    private JPanel cardLayoutPanel;
    public final static int UPDATE_INTERVAL = 30000; // 30 sec.
    private Clock theClock = new Clock(UPDATE_INTERVAL);
    /**
     * Chooses between drawOnce and drawUpdate in draw. It is set only after drawOnce finishes.
     */
    private boolean areComponentsDrawn = false;
    /**
     * togglePanel shows the status card only while this is true. A false value leaves the current
     * card as it is.
     */
    private boolean isShowingStatus     = true;
    private final static String PANEL_STATUS = "STATUS";
    private JButton helpStatusButton;
    
    private final static String SHOW_STATUS     = "Show Status";
    private final static String HELP_STATUS     = "Help";

    public JCCInputStatusDataRendererSubPanel(JCCInputStatusDataRenderer aRendererPanel) 
        {
        this.rendererParent = aRendererPanel;
        this.setupPanel();
        }
    
    /**
     * Registers this panel as a listener on the clock before run is called.
     */
    public void setupPanel()
        {
        this.setOpaque(false);
        this.theClock.addClockChangeListener(this);
        this.theClock.run();
        }
    
    /**
     * If it is the first time through, the components need to be drawn.
     * Afterward, they will simply need to be updated.
     */
    public void draw()
        {
        // The wrapper is looked up by its interface name. A null result skips drawing, and the
        // renderer is not refreshed.
        this.statusMessageData = (IInputModuleStatusWrapper)this.rendererParent.getNodeView().getMessageWrapperByInterface("IInputModuleStatusWrapper");

        if (this.statusMessageData != null) 
            {
            if (this.areComponentsDrawn)
                {
                this.drawUpdate();
                }
            else 
                {
                this.drawOnce();
                this.areComponentsDrawn = true;
                }
                
            this.rendererParent.refreshContents();
            }
        }
    
    /**
     * Order matters here. The card panel must exist before togglePanel reads its CardLayout, and
     * statusMessageData must already be set by draw for the AID lookup.
     */
    public void drawOnce() 
        {
        this.portStatusContainer = WidgetFactory.createNormalPanel();		
		this.portStatusContainer.add(this.drawStatusPanel());
                
        this.cardLayoutPanel = WidgetFactory.createNormalPanel();
        this.cardLayoutPanel.setLayout(new CardLayout());
        this.cardLayoutPanel.add(this.portStatusContainer, PANEL_STATUS);        

        this.add(this.cardLayoutPanel);
        
        // The manager's shelf panel is cast to SSU2000ShelfPanel. The large card view with this
        // module's AID is handed to the renderer.
        SSU2000ShelfPanel panel = (SSU2000ShelfPanel) this.rendererParent.getNodeView().getManager().getShelfPanel();
        AbstractSSU2000CardView card = panel.getLargeCardByAID(this.statusMessageData.getAID());
        this.rendererParent.setCard(card);

        this.togglePanel();
        }
    
    /**
     * This method depends on drawOnce having created portStatusContainer. Calling it first would
     * fail on a null field.
     */
    public void drawUpdate() 
        {
        this.portStatusContainer.removeAll();
        this.portStatusContainer.add(this.drawStatusPanel());
        }
    
    /**
     * The same wrapper object is cast to IModuleStatus and used as an
     * IInputModulePortStatusWrapper, so it must implement both. The north area puts module status
     * on the west beside the inventory summary, port status takes the center, and a refresh panel
     * sits at the south.
     */
    public JPanel drawStatusPanel() 
        {
        JPanel lReturnPanel = WidgetFactory.createNormalPanel();
    	lReturnPanel.setLayout(new BorderLayout(10, 10));
    
    	JPanel lNorthPanel = WidgetFactory.createNormalPanel();
    	lNorthPanel.setLayout(new BorderLayout(10, 10));
    
    	IModuleStatus lStatus = (IModuleStatus)this.statusMessageData;
    	lNorthPanel.add((new BasicModuleStatusPanel(this.rendererParent.getNodeView(), lStatus, "ReadOnly")).getPanel(), BorderLayout.WEST);
    	lNorthPanel.add(new BasicInventorySummaryPanel( this.rendererParent.getNodeView(), this.statusMessageData).getPanel());
    
    	IInputModulePortStatusWrapper lPortStatus = (IInputModulePortStatusWrapper)this.statusMessageData;
    
    	// The port status panel is reused across updates and refreshed with the new wrapper. The
    	// module status, inventory and refresh panels are built new on each call.
    	if (this.portStatus == null) 
    		{
    	    this.portStatus = new JCCInputPortStatusPanel(this.rendererParent.getNodeView(), this.statusMessageData);
    		} 
        else 
            {
    	    this.portStatus.refresh(this.statusMessageData);
    		}
    
    	lReturnPanel.add(lNorthPanel, BorderLayout.NORTH);
    	lReturnPanel.add(this.portStatus.getPanel(), BorderLayout.CENTER);

        lReturnPanel.add((new RefreshPanel( this.rendererParent.getNodeView(), this.statusMessageData, "RefreshCardConfig")).getPanel(), BorderLayout.SOUTH);
        
        return lReturnPanel;
		}
    
    public void clockChanged(ClockChangeEvent clockChange) 
        {
        }
    
    private void togglePanel() 
        {
        // The cast assumes drawOnce has set cardLayoutPanel's layout to CardLayout.
        CardLayout cl = (CardLayout)(this.cardLayoutPanel.getLayout());
        if (this.isShowingStatus) 
            {
            cl.show(this.cardLayoutPanel, PANEL_STATUS);
            } 
        }
    /**
     * Stores the flag and applies it at once through togglePanel.
     */
    protected void setToggle(boolean aValue) 
        {
        this.isShowingStatus = aValue;
        this.togglePanel();
        }
    
    // a command used to toggle the display
    private class toggleCommand implements IExecuteCommand {
        JCCInputStatusDataRendererSubPanel thisPanel;
        boolean toggleState;
        public toggleCommand(JCCInputStatusDataRendererSubPanel aPanel, boolean aState) {
            thisPanel    = aPanel;
            toggleState     = aState;
        } 
        public void execute() {
            thisPanel.setToggle(this.toggleState);
            }
        }
    }
