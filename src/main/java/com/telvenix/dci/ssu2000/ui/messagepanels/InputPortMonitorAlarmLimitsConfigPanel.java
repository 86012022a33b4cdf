/*
 * Shows the alarm limits of an input port monitoring wrapper as read-only grids. The four error
 * and clear thresholds go in one titled box and the two TAU values in another. Both boxes sit side
 * by side in a flow-laid center panel added to the inherited display panel. The wrapper getters
 * are called only in the constructor.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.MessagePanelLayoutUtility;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputPortMonitoringConfigWrapper;

import java.awt.FlowLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class InputPortMonitorAlarmLimitsConfigPanel extends AbstractDisplayPanel implements ISSU2000, IDCI
{    
    /**
     * Field initializers run after the super constructor returns and before the constructor body,
     * so these panels exist by the time the body nests them.
     */
    JPanel          lCenterPanel    = WidgetFactory.createNormalPanel();
    JPanel          lThresholdPanel = WidgetFactory.createTitlePanel( "ThresHolds" );
    JPanel          lFrequencyPanel = WidgetFactory.createTitlePanel( "Frequency Error" );
    
    
    
    
    
    public InputPortMonitorAlarmLimitsConfigPanel( INodeView aNodeView, IInputPortMonitoringConfigWrapper aMessageWrapper )
    {
        super( aNodeView, aMessageWrapper, "EditInputPortMonitorAlarmLimitsConfigPanel" );
       
        super.add( lCenterPanel );
        
        lCenterPanel.setLayout( new FlowLayout() );
        
        lCenterPanel.add( lThresholdPanel );
        lCenterPanel.add( lFrequencyPanel );
        
        // Headings and data pair by index, so "Error A" labels getErrorA(); a new column must go
        // into both arrays at the same position.
        String[]      lHeadings = { "Error A", "Clear A", "Error B", "Clear B"};
        String[]      lData = { aMessageWrapper.getErrorA(),
                                aMessageWrapper.getClearA(),
                                aMessageWrapper.getErrorB(),
                                aMessageWrapper.getClearB()};
        JComponent[]  lHeaders = MessagePanelLayoutUtility.getColumnHeads( lHeadings );
        JComponent[]  lReadData = MessagePanelLayoutUtility.getReadData( lData );
        
        // Null goes where the quality and signal panels pass an empty edit panel.
        lThresholdPanel.add( MessagePanelLayoutUtility.createCannedGridBagX( lHeaders, lReadData, null ));
        
        // The same variables are reused for the frequency box, pairing "TAU A" and "TAU B" with
        // their getters.
        lHeadings = new String[]{ "TAU A", "TAU B"};
        lData     = new String[]{ aMessageWrapper.getTauA(), aMessageWrapper.getTauB() };
        lHeaders  = MessagePanelLayoutUtility.getColumnHeads( lHeadings );
        lReadData = MessagePanelLayoutUtility.getReadData( lData );
        lFrequencyPanel.add( MessagePanelLayoutUtility.createCannedGridBagX( lHeaders, lReadData, null ));
    }
      
    
    @Override
    public String getTitle()
    {
        return "Frequency Alarm Limits (pico Sec/Sec)";
    }
}
