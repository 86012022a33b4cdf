/*
 * Shows Ethernet administration values for one entry of the Ethernet config wrapper: inactivity
 * timer, network element IP, default gateway IP and subnetwork IP. The constructor stores the
 * wrapper, then createPanel adds the grid built by getAttributePanel to this panel. That grid puts
 * one header label at the top of each of the first four columns. Below each header it places the
 * matching value, read once from the wrapper with row index 1, so the display does not change
 * after construction.
 */
package com.telvenix.dci.timesource.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.timesource.ui.wrappers.IEtherConfigWrapper;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This panel displays General Administration Parameters for the Ethernet
 */
public class ViewEthernetAdministrationpanel extends AbstractDisplayPanel {
    
    // The message monitored by this panel
    IEtherConfigWrapper messageWrapper;
    private static final String TITLE = "Ethernet Administration";
    private static final String ETHERNET_AID        = "EtherNet_Aid";
    private static final String INAVTIV_TIMER       = "Inactivity Timer";
    private static final String NE_IP               = "Network Element IP";
    private static final String DEFAULT_GATEWAY_IP  = "Default Gateway IP";
    private static final String SUB_NE_IP           = "Subnetwork IP";
    String attrnum = null;
    
    /**
     * Creates a new instance of the Ethernet Administration panel
     */
    public ViewEthernetAdministrationpanel(INodeView aNodeView, IEtherConfigWrapper aMessage, String aName) {
        super(aNodeView, aMessage, aName);
        // Set before createPanel, which reads every value through this field.
        this.messageWrapper = aMessage;
        createPanel();
   }
    
    public ViewEthernetAdministrationpanel(INodeView aNodeView, IEtherConfigWrapper aMessage) {
        this(aNodeView, aMessage, "EditEthernetElement");
    }

    
     /**
     * Creates the panel
     */
    private void createPanel() {
          
        super.add(getAttributePanel());
    }

    /**
     * Header order here fixes the column of each field, so the values added in getAttributePanel
     * must use the same column indexes to sit under their headers.
     */
    private static void addColumnHeaders(JPanel[] columns) {
        columns[0].add(WidgetFactory.my_createDisplayLabel(INAVTIV_TIMER ));
        columns[1].add(WidgetFactory.my_createDisplayLabel(NE_IP ));    
        columns[2].add(WidgetFactory.my_createDisplayLabel(DEFAULT_GATEWAY_IP ));
        columns[3].add(WidgetFactory.my_createDisplayLabel(SUB_NE_IP ));
    }
    
    private static JComponent makeLevelColumn(String aValue) {
        JLabel lResult=null;
             
        if (aValue != null)
            lResult = WidgetFactory.createWarningLabel(aValue);
        else 
            lResult = WidgetFactory.createDisplayLabel("");
        
        return (lResult);
    }
    
    public String getTitle() {
        return(TITLE);
    }
    
    
    /*
     * Populates the attribute panel
     */
    private JPanel getAttributePanel() {
        int numberOfColumns = 7;
        int rowsInMessage = 2;
        // Passes 7 columns of 4 rows to the factory; only columns 0 to 3 receive labels, one
        // header and one value each.
        int rowsToCreate = rowsInMessage + 2;

        JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
        JPanel lAttributePanel = WidgetFactory.createNormalPanel();        
        WidgetFactory.setColumns(lAttributePanel, columns);

        addColumnHeaders(columns);
 
        JPanel lReturnPanel = WidgetFactory.createNormalPanel();
        lReturnPanel.add(lAttributePanel);

        // Index 1 is passed to every getter below, so only that one entry of the message is shown.
        int row = 1;
        	
	   	// Each value goes into the same column as its header, directly below it.
	   	columns[0].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getINAVTIV_TIMER(row)));
	    columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getNE_IP(row)));
			
	    columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getDEFAULT_GATEWAY_IP(row)));
			
	    columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSUB_NE_IP(row)));
	
        return(lReturnPanel);
    }
}
