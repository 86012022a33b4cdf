/*
 * Shows up to four NTP broadcast entries from a configuration wrapper as a read-only table. The
 * table is built once in the constructor, and only when the wrapper reports exactly "activated";
 * otherwise no table is set. It has a header row, then one row per entry index 0 to 3, with each
 * entry's IP mask, key ID, rate and TTL in their own columns. Cells are added column by column, so
 * every row must put exactly one cell into each of columns 1 to 4.
 */
package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tp.ui.wrappers.INTPConfigMessageWrapper;

import javax.swing.JPanel;

/**
 * NTPBroadcastPanel displays NTP broadcast parameters
 * data.
 */

public class NTPBroadcastPanel extends AbstractDisplayPanel{
    
    INTPConfigMessageWrapper messageWrapper;
    
    private static final String TITLE = "BROADCAST PARAMETERS";

    public NTPBroadcastPanel ( INodeView aNodeView, 
            INTPConfigMessageWrapper aMessage,
            String aName ) {
        super( aNodeView, aMessage, aName );
        messageWrapper = aMessage;
        // Same exact "activated" test as the other NTP panels; a null activation value throws
        // here.
        if(messageWrapper.getActivate().equals("activated")){
            createPanel();
        }
    }

    public NTPBroadcastPanel ( INodeView aNodeView, 
            INTPConfigMessageWrapper aMessage ) {
        
            this( aNodeView, aMessage, "EditNTPBroadcastPanel" );

    }

     /**
     * createPanel creates the config panel for the data.
     */
    private void createPanel(){
        
        int lCols = 5;
        int lRows = 5;
        
        // Five rows hold the header plus entries 0 through 3; column 0 receives no cells.
        JPanel[] columns = WidgetFactory.createColumns( lCols, lRows );
        super.setTable( columns );

        columns[1].add(WidgetFactory.createDisplayLabel("IP Mask"));
        columns[2].add(WidgetFactory.createDisplayLabel("KEY ID"));
        columns[3].add(WidgetFactory.createDisplayLabel(" Rate"));
        columns[4].add(WidgetFactory.createDisplayLabel("TTL"));
        
        // Fixed first data column; each entry's four fields go into columns col to col+3, that is
        // 1 to 4, matching the headers.
        int col = 1;
        
        // Inclusive bound: i runs 0, 1, 2, 3, giving four data rows after the header.
        for(int i=0; i<=3; i++)
        {
            // A missing field still gets an empty label. Skipping it would shift every later value
            // in that column up one row.
            if(messageWrapper.getIPMask(i) != null )
            {
                columns[col].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getIPMask(i)));
            }
            else
            {
              columns[col].add(WidgetFactory.createDisplayFieldLabel(""));  
            }

            if(messageWrapper.getKeyID(i) != null )
            {
                columns[col+1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getKeyID(i)));
            }
            else
            {
              columns[col+1].add(WidgetFactory.createDisplayFieldLabel(""));  
            }
            
            if(messageWrapper.getRate(i) != null )
            {
                columns[col+2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getRate(i)));
            }
            else
            {
              columns[col+2].add(WidgetFactory.createDisplayFieldLabel(""));  
            }
            
            if(messageWrapper.getTTL(i) != null )
            {
                columns[col+3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getTTL(i)));
            }
            else
            {
              columns[col+3].add(WidgetFactory.createDisplayFieldLabel(""));  
            }
        }
        

    }

    /** {@inheritDoc} */
    @Override
    public String getTitle(){
      return TITLE;
    }

    
}
