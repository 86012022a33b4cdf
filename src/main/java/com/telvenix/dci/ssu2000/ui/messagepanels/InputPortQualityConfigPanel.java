/*
 * Shows the quality settings of an input port configuration wrapper as a read-only column of
 * heading and value pairs. The module type picks the layout. An E1 module shows four values,
 * including the SSM bit position, and names its PQL levels with the E1 lookup. Any other module
 * shows three values and uses the general PQL lookup.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.MessagePanelLayoutUtility;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.pd.utility.CommonUtils;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputPortConfigurationWrapper;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class InputPortQualityConfigPanel extends AbstractDisplayPanel implements ISSU2000, IDCI {

    public InputPortQualityConfigPanel( INodeView aNodeView, IInputPortConfigurationWrapper aMessageWrapper )
    {
        super( aNodeView, aMessageWrapper, "EditInputPortQualityConfigPanel" );

        JPanel lCenterPanel = WidgetFactory.createNormalPanel();
        // lEditPanel is created empty and only handed to the grid builder; nothing is added to it
        // here.
        JPanel lEditPanel   = WidgetFactory.createNormalPanel();
        super.add( lCenterPanel );
        String lHeadings[], lData[];
        final String E1Headings[] ={"Current PQL","Provisioned PQL","Port Priority","SSM Bit Position"};
        final String DS1Headings[] ={"Current PQL","Provisioned PQL","Port Priority"};
       
        // The match ignores case, so "e1" also takes this branch; a null module type throws
        // NullPointerException before either branch runs.
        if( aMessageWrapper.getModuleType().equalsIgnoreCase("E1") ) {
            lHeadings = E1Headings;
            // Both PQL values become names before display, while priority and SSM bit position are
            // shown as the wrapper returns them.
            lData =
            new String[]{ CommonUtils.getInputE1PQLNames( aMessageWrapper.getCurrentPQL() ),
                    CommonUtils.getInputE1PQLNames( aMessageWrapper.getProvisionedPQL() ),
                                        aMessageWrapper.getPortPriority(),
                                        aMessageWrapper.getSSMBitPosition() };
        } else {
            lHeadings = DS1Headings;
            lData = new String[]{ CommonUtils.getInputPQLNames( aMessageWrapper.getCurrentPQL() ),
                    CommonUtils.getInputPQLNames( aMessageWrapper.getProvisionedPQL() ),
                                        aMessageWrapper.getPortPriority() };
        }

        JComponent[] lHeaders = MessagePanelLayoutUtility.getColumnHeads( lHeadings );
        JComponent[] lReadData = MessagePanelLayoutUtility.getReadData( lData );

        // The Y builder is used here rather than the X builder of the monitor panels.
        lCenterPanel.add( MessagePanelLayoutUtility.createCannedGridBagY( lHeaders, lReadData, lEditPanel ));
    }



    @Override
    public String getTitle()
    {
        return "Port Quality Control";
    }
}
