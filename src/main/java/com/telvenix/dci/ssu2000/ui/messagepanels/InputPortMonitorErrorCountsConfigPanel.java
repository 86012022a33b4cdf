/*
 * Shows the LOS, AIS, OOF, BPV and CRC error count limits of an input port monitoring wrapper as
 * one read-only grid, with an error limit row and a clear limit row. Column heads are built here
 * rather than by the layout utility so they can be colored blue. The first column carries the row
 * labels under an empty head.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.MessagePanelLayoutUtility;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputPortMonitoringConfigWrapper;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class InputPortMonitorErrorCountsConfigPanel extends AbstractDisplayPanel implements ISSU2000, IDCI
{    
    JPanel          lCenterPanel    = WidgetFactory.createNormalPanel();
    
    
    public InputPortMonitorErrorCountsConfigPanel(INodeView aNodeView, IInputPortMonitoringConfigWrapper aMessageWrapper )
    {
        super( aNodeView, aMessageWrapper, "EditInputPortMonitorErrorCountsConfigPanel" );
       
        super.add( lCenterPanel );
        
        // The first column holds the row labels and gets no heading
        String[] lHeadings = new String[]{ null, "LOS", "AIS", "OOF", "BPV", "CRC" };
               
        // Slots whose heading is null stay null in this array, so index 0 reaches the grid builder
        // as null; the null check keeps createColumnHeadLabel from being called without text.
        JComponent[] lHeaders = new JComponent[ lHeadings.length ];
        
        for( int i=0; i<lHeadings.length; i++ )
        {
            if( lHeadings[i] != null )
            {
                lHeaders[i] = WidgetFactory.createColumnHeadLabel( lHeadings[i] );
                lHeaders[i].setForeground( Color.BLUE );
            }
        }
        
        // Each row holds six entries, a label then the five limits in heading order, so it lines
        // up with the six heads; for example the fourth entry of the clear row,
        // getOOFClearLimit(), sits under "OOF".
        String[]      lData1 = { "Error Limit",aMessageWrapper.getLOSErrorLimit(),
                                             aMessageWrapper.getAISErrorLimit(),
                                             aMessageWrapper.getOOFErrorLimit(),
                                             aMessageWrapper.getBPVErrorLimit(),
                                             aMessageWrapper.getCRCErrorLimit()};        
        String[]      lData2 = { "Clear Limit",aMessageWrapper.getLOSClearLimit(),
                                             aMessageWrapper.getAISClearLimit(),
                                             aMessageWrapper.getOOFClearLimit(),
                                             aMessageWrapper.getBPVClearLimit(),
                                             aMessageWrapper.getCRCClearLimit()};        
        // Row order sets display order, error limits above clear limits, giving a 2 by 6 grid.
        String[][]    lData  = new String[][]{ lData1, lData2 };
        
        JComponent[][]  lReadData = MessagePanelLayoutUtility.getReadData( lData, true );
        
        lCenterPanel.add( MessagePanelLayoutUtility.createCannedGridBagX( lHeaders, lReadData, null ));
    }
    
    
    @Override
    public String getTitle()
    {
        return "Error Count Thresholds";
    }
}
