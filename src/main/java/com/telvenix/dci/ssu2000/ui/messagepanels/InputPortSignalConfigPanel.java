/*
 * Shows the signal settings of an input port configuration wrapper as a read-only column of
 * heading and value pairs. The framing type decides how much is shown. A frequency value such as
 * "2.048" gives only module and framing type. Any other framing type also shows zero suppression,
 * CRC checking and sync status messaging.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.IDCI;
import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.MessagePanelLayoutUtility;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.IInputPortConfigurationWrapper;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class InputPortSignalConfigPanel extends AbstractDisplayPanel implements ISSU2000, IDCI
{
           
    /**
     * Field initializers run after the super constructor returns, so both panels exist when the
     * constructor body uses them; lEditPanel stays empty and is only passed to the grid builder.
     */
    JPanel          lCenterPanel         = WidgetFactory.createNormalPanel();
    JPanel          lEditPanel           = WidgetFactory.createNormalPanel();    
           
    public InputPortSignalConfigPanel( INodeView aNodeView, IInputPortConfigurationWrapper aMessageWrapper )
    {
        super( aNodeView, aMessageWrapper, "EditInputPortSignalConfigPanel" );
        super.add( lCenterPanel );
        
        String lHeadings[], lData[];
        final String Headings[]    = { "Module Type", "Framing Type"};
        final String ESFHeadings[] = { "Module Type", "Framing Type", "CRC Checking",
                                                 "Sync Status Messaging"};
        final String NumHeadings[] = { "Module Type", "Framing Type", "Zero Suppression", "CRC Checking",
                                                 "Sync Status Messaging"};
        // Numeric framing types (frequencies) have no zero suppression, CRC or SSM settings
        if( !aMessageWrapper.getFramingType().equals("1") &&
            !aMessageWrapper.getFramingType().equals("1.544") &&
            !aMessageWrapper.getFramingType().equals("2.048") &&
            !aMessageWrapper.getFramingType().equals("5") &&
            !aMessageWrapper.getFramingType().equals("10") )
        {
        	// The frequency test uses exact string equality, so a value such as " 10" or "2.0480"
        	// lands here with five columns; a null framing type throws NullPointerException at the
        	// first equals call.
        	lHeadings = NumHeadings;
    		lData = new String[]{ aMessageWrapper.getModuleType(),
    									 			  aMessageWrapper.getFramingType(),
    									 			  aMessageWrapper.getZeroSuppression(),
    									 			  aMessageWrapper.getCRC(),
    									 			  aMessageWrapper.getSyncStatusMsg() };
        }
        else
        {
        	// Frequency framing types get just two columns, module type and framing type.
        	lHeadings = Headings;
    		lData = new String[]{ aMessageWrapper.getModuleType(),
    									 			  aMessageWrapper.getFramingType() };
        }
		
        // Headings and values pair by index, so both arrays chosen above must keep the same length
        // and order.
        JComponent[] lHeaders = MessagePanelLayoutUtility.getColumnHeads( lHeadings );
        JComponent[] lReadData = MessagePanelLayoutUtility.getReadData( lData );
        
        lCenterPanel.add( MessagePanelLayoutUtility.createCannedGridBagY( lHeaders, lReadData, lEditPanel ));
    }
    
    
    @Override
    public String getTitle()
    {
        return "Input Signal Control";
    }
}
