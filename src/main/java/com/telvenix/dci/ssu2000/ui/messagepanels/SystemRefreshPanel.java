/*
 * Shows three read-only lines of refresh settings from a system config message: whether the
 * connection refreshes on card removal, whether auto-refresh is on, and the auto-refresh interval
 * in minutes. Each value is read as a string from the wrapper, prefixed with a fixed caption and
 * stacked in a 3x1 grid. The two-argument constructor supplies a fixed panel name.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.SystemConfigMessageWrapper;

import java.awt.GridLayout;

import javax.swing.JPanel;

public class SystemRefreshPanel extends AbstractDisplayPanel {
     
    private static final String COMMAND_NAME = "EditRefreshPanel";
    private static final String TITLE = "Refresh";
   
    public SystemRefreshPanel(
            INodeView aNodeView,             
            SystemConfigMessageWrapper messageData,
            String aName) {
                
        super(aNodeView, messageData, aName);
        
        JPanel myPanel = WidgetFactory.createNormalPanel();
        myPanel.setLayout( new GridLayout( 3, 1 ) );
        
        // gets refresh status strings from the message wrapper.
        String RefreshStatus = messageData.getRefreshStatus();
        
        String AutoRefresh = messageData.getAutoRefresh();

        String RefreshInterval = messageData.getRefreshInterval();
        
        // customizes the strings
        String info1 = "";
        info1 += "Refresh connection with card removal: ";
        // If a getter returns null, string concatenation prints the word null after the caption.
        info1 += RefreshStatus;
        
        String info2 = "";
        info2 += "Auto-refresh connection: ";
        info2 += AutoRefresh;
        
        String info3 = "";
        info3 += "Auto-refresh interval: ";
        // The interval value is followed by a space and the unit, so a value of 15 shows as
        // "Auto-refresh interval: 15 Minutes".
        info3 += RefreshInterval + " ";
        info3 += "Minutes";
        
        myPanel.add( WidgetFactory.createNormalLabel( info1 ));
        myPanel.add( WidgetFactory.createNormalLabel( info2 ));
        myPanel.add( WidgetFactory.createNormalLabel( info3 ));
        
        super.add( myPanel );
        
     }
    
    public SystemRefreshPanel( INodeView aNodeView, SystemConfigMessageWrapper messageData ) {
        this( aNodeView, messageData, COMMAND_NAME );
    }

    /**
     * Retrieve the title of this panel.
     * 
     * @return The title of this panel.
     */
    public String getTitle() {
        return( TITLE );
    }
}
