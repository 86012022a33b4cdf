/*
 * Shows up to eight NTP peer server entries from a configuration wrapper as a read-only table. The
 * table is built once in the constructor, and only when the wrapper reports exactly "activated".
 * It holds a header row, then one row per index 0 to 7 with server IP, key ID, min poll, max poll
 * and preferred flag. Whether a row is filled depends on the server IP alone: with no IP, all five
 * cells are blank, which keeps every column aligned row by row.
 */
package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tp.ui.wrappers.INTPConfigMessageWrapper;

import javax.swing.JPanel;

/**
 * NTPServerPanel displays NTP server peer parameters
 * data.
 */

public class NTPServerPanel extends AbstractDisplayPanel{
    
    INTPConfigMessageWrapper messageWrapper;
    
    private static final String TITLE = "PEER PARAMETERS";

    public NTPServerPanel ( INodeView aNodeView, 
            INTPConfigMessageWrapper aMessage,
            String aName ) {
        super( aNodeView, aMessage, aName );
        messageWrapper = aMessage;
        if(messageWrapper.getActivate().equals("activated")){
            createPanel();
        }
    }

    public NTPServerPanel ( INodeView aNodeView, 
            INTPConfigMessageWrapper aMessage ) {
            
            this( aNodeView, aMessage, "EditNTPServerPanel" );

    }

     /**
     * createPanel creates the config panel for the data.
     */
    private void createPanel(){
        
        // Six columns: column 0 receives nothing and columns 1 to 5 match the headers. Ten rows is
        // two more than the header plus eight entries need.
        int lCols = 6;
        int lRows = 10;
        
        JPanel[] columns = WidgetFactory.createColumns( lCols, lRows );
        super.setTable( columns );

        columns[1].add(WidgetFactory.createDisplayLabel("NTP Server IP"));
        columns[2].add(WidgetFactory.createDisplayLabel("Key ID"));
        columns[3].add(WidgetFactory.createDisplayLabel("Min Poll"));
        columns[4].add(WidgetFactory.createDisplayLabel("Max Poll"));
        columns[5].add(WidgetFactory.createDisplayLabel("Preferred"));
   
        // Base data column; the five fields of each entry go into columns col to col+4, that is 1
        // to 5.
        int col = 1;

        // Any exception raised while reading the wrapper or adding a cell ends the loop. Rows
        // already added stay, later rows are not filled, and only a fixed message is printed to
        // standard output.
        try{
       // Indexes 0 to 7, eight entries, each becoming one table row.
       for(int i=0; i<8; i++){
            
            if(messageWrapper.getNTPServerIP(i) != null )
            {
                columns[col].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getNTPServerIP(i)));
            }
            else
            {
              columns[col].add(WidgetFactory.createDisplayFieldLabel(""));  
            }

            // The key ID, and each field below, is read only when the same index has a server IP.
            // A row is therefore either filled from the wrapper or fully blank.
            if(messageWrapper.getNTPServerIP(i) != null )
            {
                columns[col+1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPeerKeyID(i)));
            }
            else
            {
              columns[col+1].add(WidgetFactory.createDisplayFieldLabel(""));  
            }
            
            if(messageWrapper.getNTPServerIP(i) != null )
            {
                columns[col+2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getMinPoll(i)));
            }
            else
            {
              columns[col+2].add(WidgetFactory.createDisplayFieldLabel(""));   
            }

            if(messageWrapper.getNTPServerIP(i) != null )
            {
                columns[col+3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getMaxPoll(i)));
            }
            else
            {
              columns[col+3].add(WidgetFactory.createDisplayFieldLabel(""));  
            }
            if(messageWrapper.getNTPServerIP(i) != null )
            {
                columns[col+4].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPreffered(i)));
            }
            else
            {
              columns[col+4].add(WidgetFactory.createDisplayFieldLabel(""));  
            }
        }
        }
        catch(Exception e){
            System.out.println("NULL POINTER EXCEPTION ");
        }

    }

    /** {@inheritDoc} */
    @Override
    public String getTitle(){
      return TITLE;
    }

    
}
