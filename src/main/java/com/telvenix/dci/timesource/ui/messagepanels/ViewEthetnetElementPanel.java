/*
 * Shows the element manager addresses from the Ethernet config wrapper: primary and secondary IP
 * address and port. The constructor stores the wrapper, then createPanel adds the grid built by
 * getAttributePanel. Unlike the administration panel, labels are stacked down column 0 and values
 * down column 1. Each value is read once with row index 1 and added in the same order as its
 * label.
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
 * This panel displays the Ethernet Element
 */
public class ViewEthetnetElementPanel extends AbstractDisplayPanel {
    
    // The message monitored by this panel
    IEtherConfigWrapper messageWrapper;
    private static final String TITLE = "Element Manager";
    private static final String PRI_IP          = "Primary IP Address";
    private static final String PRI_PORT        = "Primary Port";
    private static final String SEC_IP          = "Secondary IP Address";
    private static final String SEC_PORT        = "Secondary Port";
    String attrnum = null;
    
    /**
     * Creates a new instance of Ethernet Element Panel 
     */
    public ViewEthetnetElementPanel(INodeView aNodeView, IEtherConfigWrapper aMessage, String aName) {
        super(aNodeView, aMessage, aName);
        // Set before createPanel, which reads all four values through this field.
        this.messageWrapper = aMessage;
        createPanel();
   }
    
    public ViewEthetnetElementPanel(INodeView aNodeView, IEtherConfigWrapper aMessage) {
        this(aNodeView, aMessage, "EditEthernetPrimaryElements");
    }

    
     /**
     * Creates the panel
     */
    private void createPanel() {
          
        super.add(getAttributePanel());
    }

    /**
     * All four labels go down column 0; getAttributePanel must add values to column 1 in this same
     * order (primary IP, primary port, secondary IP, secondary port) to keep each pair on one row.
     */
    private static void addColumnHeaders(JPanel[] columns) {
        columns[0].add(WidgetFactory.my_createDisplayLabel(PRI_IP ));
        columns[0].add(WidgetFactory.my_createDisplayLabel(PRI_PORT ));
        columns[0].add(WidgetFactory.my_createDisplayLabel(SEC_IP ));
        columns[0].add(WidgetFactory.my_createDisplayLabel(SEC_PORT));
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
        // Passes 7 columns of 4 rows to the factory; only columns 0 and 1 are filled, with four
        // labels each.
        int rowsToCreate = rowsInMessage + 2;

        JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
        JPanel lAttributePanel = WidgetFactory.createNormalPanel();        
        WidgetFactory.setColumns(lAttributePanel, columns);

        addColumnHeaders(columns);
        
        JPanel lReturnPanel = WidgetFactory.createNormalPanel();
        lReturnPanel.add(lAttributePanel);

        // Index 1 selects the one entry read by all four getters below.
        int row = 1;
  	    columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPRI_IP(row)));       
	    columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPRI_PORT(row))); 
	    columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSEC_IP(row)));       
	    columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSEC_PORT(row))); 

		
        // Returns the outer panel holding the grid, not the grid itself; createPanel adds it to
        // this panel.
        return(lReturnPanel);
    }
}
