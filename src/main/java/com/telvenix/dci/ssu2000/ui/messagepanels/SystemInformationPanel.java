/*
 * Builds a display panel from a system config message that shows the node name, a live date/time
 * clock and the date offset. A 4x2 grid is filled row by row with header labels and then values.
 * The clock label is paired with a SystemClockLabel that is registered with the manager's Clock so
 * it receives tick events. The two-argument constructor supplies a fixed panel name.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.SystemClockLabel;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.utility.Clock;
import com.telvenix.dci.ssu2000.ui.wrappers.SystemConfigMessageWrapper;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class SystemInformationPanel extends AbstractDisplayPanel {

    private static final String COMMAND_NAME = "EditSystemInfoParamPanel";
    private static final String TITLE = "System Information";
   
    public SystemInformationPanel( INodeView aNodeView, SystemConfigMessageWrapper messageData, String aName ) {
        
        super( aNodeView, messageData, aName);
        
        JPanel myPanel = WidgetFactory.createNormalPanel();
        // GridLayout fills cells left to right and top to bottom, so the order of the add calls
        // below decides where each label lands. Only seven labels are added to the eight cells, so
        // the last cell stays empty.
        myPanel.setLayout(new GridLayout(4,2));
        
        myPanel.add(WidgetFactory.createColumnHeadLabel("Name"));
        myPanel.add(WidgetFactory.createColumnHeadLabel("Date/Time"));
        
        myPanel.add(WidgetFactory.createDisplayFieldLabel(messageData.getName()));
            
        JLabel clockLabel = WidgetFactory.createDisplayFieldLabel("");
        clockLabel.setName("SSU2000");
        // The label is created empty and handed to the proxy together with the date offset and the
        // base offset read from the message.
        SystemClockLabel clockProxy = 
            new SystemClockLabel(
                clockLabel, 
                messageData.getDateOffset(),
                messageData.getBaseOffset());
                    
        //This is necessary to register this panel with the clock's tick events
        Clock theClock = aNodeView.getManager().getClock();
        theClock.addClockChangeListener( clockProxy );
            
        myPanel.add(clockLabel);
        myPanel.add(WidgetFactory.createColumnHeadLabel("Time Offset"));
        myPanel.add(WidgetFactory.createColumnHeadLabel(""));
        myPanel.add(WidgetFactory.createDisplayFieldLabel(messageData.getDateOffset()));
        super.add(myPanel);
     }


    public SystemInformationPanel( INodeView aNodeView, SystemConfigMessageWrapper messageData ) {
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
