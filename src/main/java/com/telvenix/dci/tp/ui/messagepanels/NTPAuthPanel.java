/*
 * Builds a read-only NTP authentication view from a configuration wrapper and picks its layout
 * once, in the constructor. When the wrapper's activation state is exactly "activated", it shows
 * the authentication value. Any other state shows a not-activated notice with the serial number
 * instead. Both constructors reach the same choice, because the two-argument one delegates with a
 * fixed panel name.
 */
package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tp.ui.wrappers.INTPConfigMessageWrapper;

import javax.swing.JPanel;

/**
 * NTPAuthPanel displays NTP Authentication key configuration
 * data.
 */

public class NTPAuthPanel extends AbstractDisplayPanel{
    
    /**
     * Kept after construction so the layout builders can read the authentication value and serial
     * number.
     */
    INTPConfigMessageWrapper messageWrapper;
    
    private static final String TITLE = "AUTHENTICATION";

    public NTPAuthPanel ( INodeView aNodeView, 
            INTPConfigMessageWrapper aMessage,
            String aName ) {
        super( aNodeView, aMessage, aName );
        messageWrapper = aMessage;
        // Exact, case-sensitive match. getActivate must not return null here, or the constructor
        // throws NullPointerException.
        if(messageWrapper.getActivate().equals("activated")){
            createAuthPanel();
        }
        else{
            createActPanel();
        }
    }

    public NTPAuthPanel ( INodeView aNodeView, 
            INTPConfigMessageWrapper aMessage ) {
        
            this( aNodeView, aMessage, "EditNTPAuthPanel" );

    }

     /**
     * createAuthPanel creates the config panel for the data.
     */
    private void createAuthPanel(){
        
        int lCols = 3;
        int lRows = 1;
        
        // Three columns of one row. Column 0 is left empty so the label and value sit in the same
        // columns 1 and 2 that createActPanel uses for its serial number.
        JPanel[] columns = WidgetFactory.createColumns( lCols, lRows );
        super.setTable( columns );

        columns[ 1 ].add( WidgetFactory.createDisplayLabel(
          "Authentication" ) );
        columns[ 2 ].add( WidgetFactory.createDisplayFieldLabel (
          messageWrapper.getAuth() ) );

    }
    /**
     * createActPanel creates the panel shown when NTP is not activated.
     */
    private void createActPanel(){
        int lCols = 3;
        int lRows = 1;
      
        JPanel[] columns = WidgetFactory.createColumns( lCols, lRows );
        super.setTable( columns );

        // Each column holds one cell: the notice, then the serial number label, then its value.
        columns[ 0 ].add( WidgetFactory.createDisplayLabel(
          "NTP Not Activated" ) );
        columns[1].add( WidgetFactory.createDisplayLabel("IMC Serial Number:") );
        columns[2].add( WidgetFactory.createTPDisplayFieldLabel( messageWrapper.getSerialNo() ));
                
    }

    /** {@inheritDoc} */
    @Override
    public String getTitle(){
      return TITLE;
    }

    
}
