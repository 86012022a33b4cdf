/*
 * Shows the time-of-day source for the node from a system config message. It scans up to eight TOD
 * source slots. If any slot holds a usable value, it fills a 2x2 grid with the source AID and
 * priority. Otherwise it shows a single "No TOD Source" label. The two-argument constructor
 * supplies a fixed panel name.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.SystemConfigMessageWrapper;

import java.awt.GridLayout;

import javax.swing.JPanel;

public class SystemTODPanel extends  AbstractDisplayPanel {
     
    private static final String COMMAND_NAME = "EditSystemTODPanel";
    private static final String TITLE = "TOD";

    
    public SystemTODPanel(
            INodeView aNodeView,             
            SystemConfigMessageWrapper messageData,
            String aName) {
                
        super(aNodeView, messageData, aName);
        
        JPanel myPanel = WidgetFactory.createNormalPanel();
        myPanel.setLayout( new GridLayout( 2, 2 ) );
        
        // check the timing source to see if it is set.
        // if it is not set display that it is not set.
        boolean  setTod = false;
        // A slot counts as set only when it is non-null, not empty and does not end with -0. The
        // first such slot ends the scan, and eight unset slots leave setTod false.
        for (int i = 0; i < 8; i++){
             if ((messageData.getTODSource(i)) != null
                     && !"".equals(messageData.getTODSource(i))
                     && !(messageData.getTODSource(i)).endsWith("-0")){
                 setTod = true;
                 break;
             }
        }
        
        if (setTod){
            myPanel.add( WidgetFactory.createColumnHeadLabel("Source AID  ") );
            // The AID and priority shown come from the wrapper's single TOD getters, not from the
            // slot that matched in the loop.
            myPanel.add( WidgetFactory.createDisplayFieldLabel(messageData.getTODAid()  )  );
            myPanel.add( WidgetFactory.createColumnHeadLabel("Priority"));
            myPanel.add( WidgetFactory.createDisplayFieldLabel(messageData.getTODPriority()));
        } else {
            myPanel.add( WidgetFactory.createColumnHeadLabel("No TOD Source"));
        }
            
        super.add( myPanel );
        
     }
    
    public SystemTODPanel( INodeView aNodeView, SystemConfigMessageWrapper messageData ) {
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
