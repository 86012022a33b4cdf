/*
 * Shows a node's TCP/IP settings as a read-only three-column table built from an ITCPIP wrapper.
 * The widget factory creates the columns, and they are handed to the base class as the table. Each
 * column is then filled top-down with alternating caption and value labels, so captions and values
 * line up by row. The two-argument constructor supplies a fixed panel name.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.ssu2000.ui.wrappers.ITCPIP;

import javax.swing.JPanel;

/**
 * This is the panel that displays the Edit TCPIPPanel Attributes
 */
public class TCPIPPanel extends AbstractDisplayPanel implements ISSU2000 {

    ITCPIP messageWrapper;
    
    /**
     * These are indexes into the columns array returned by createColumns, so each must stay below
     * numberOfColumns.
     */
    private final static int FIRST_COLUMN = 0;
    private final static int SECOND_COLUMN = 1;
    private final static int THIRD_COLUMN = 2;
    
    /**
     * Constructor for TCPIPPanel.
     * @param aNodeView
     * @param aMessage
     * @param aName
     */
    public TCPIPPanel(INodeView aNodeView, 
            ITCPIP aMessage, String aName) {
        
        super(aNodeView, aMessage, aName);        

        messageWrapper = aMessage;

        int numberOfColumns = 3;
        int rowsInMessage = 6;
        // There are six rows: three caption rows, each followed by a value row.
        int rowsToCreate = rowsInMessage;
        
        
        // create the table
        JPanel[] columns = 
            WidgetFactory.createColumns(    numberOfColumns, rowsToCreate ); 
        super.setTable(columns);

        // set the column heads
        columns[FIRST_COLUMN].add(  WidgetFactory.createDisplayLabel( "Host IP" ));
        columns[SECOND_COLUMN].add( WidgetFactory.createDisplayLabel( "Gateway"        ));
        columns[THIRD_COLUMN].add(  WidgetFactory.createDisplayLabel( "Mask"         ));
        
        // Add some data based on what we get in the packet
        columns[FIRST_COLUMN].add(  WidgetFactory.createDisplayFieldLabel(  messageWrapper.getHostIP()    )     );
        columns[SECOND_COLUMN].add( WidgetFactory.createDisplayFieldLabel(  messageWrapper.getGateway()   )     );
        columns[THIRD_COLUMN].add(  WidgetFactory.createDisplayFieldLabel(  messageWrapper.getMask()      )     );

        columns[FIRST_COLUMN].add(  WidgetFactory.createDisplayLabel( "Mac"          ));
        columns[SECOND_COLUMN].add(   WidgetFactory.createDisplayLabel( "Telnet Timeout"  ));
        columns[THIRD_COLUMN].add(  WidgetFactory.createDisplayLabel( "TL1 Timeout"     ));

        columns[FIRST_COLUMN].add(  WidgetFactory.createDisplayFieldLabel( messageWrapper.getMAC() ) );
        columns[SECOND_COLUMN].add(   WidgetFactory.createDisplayFieldLabel(  messageWrapper.getTelnetTimeout()     ) );
        columns[THIRD_COLUMN].add(  WidgetFactory.createDisplayFieldLabel(  messageWrapper.getTL1Timeout()        ) );

        // Only the first column gets a fifth and sixth entry, so the last caption-value pair holds
        // Keep Alive alone and the other two columns end after four labels.
        columns[FIRST_COLUMN].add(  WidgetFactory.createDisplayLabel( "Keep Alive" ));
        columns[FIRST_COLUMN].add(  WidgetFactory.createDisplayFieldLabel(  messageWrapper.getKeepAlive()     ) );
 
 
    }    

    public TCPIPPanel(INodeView aNodeView, 
            ITCPIP aMessage) {
        
        this( aNodeView, aMessage, "EditTCPIPPanel");
    }
    
    /**
     * Identify this panel
     */
    public String getTitle() {
        return "TCP/IP Configuration";
    }
    
}
