/*
 * Builds a read-only inventory view from an inventory message. The top section is a titled panel
 * of label and value pairs for the module's identity and revisions, and below it sits a titled
 * table of PLD counts and revisions. createPanel puts the two sections in a two-row GridBagLayout
 * and returns the result. Each call builds new panels from the stored wrapper. The class is not
 * itself a Swing component, so callers add the panel it returns.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.IInventoryMessageWrapper;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class InventoryPanel{

    private IInventoryMessageWrapper lMessageData;
    private final String INVENTORY_TITLE = "Inventory Data";
    private final String PLD_TITLE = "PLD Information";
    private final String AID_LABEL = "AID";
    private final String DESCRIPTION_LABEL = "Description";
    private final String HARDWARE_REV_LABEL = "Hardware Rev";
    private final String HARDWARE_PART_LABEL = "Hardware Part";
    private final String SERIAL_LABEL = "Serial";
    private final String SERIALADAPTER_LABEL = "Serial Adapter"; 
    private final String DATE_RESET_LABEL = "Date Last Reset";
    private final String DATE_MANUFACTURED_LABEL = "Date Manufactured";
    private final String SOFTWARE_REV_LABEL = "Software Rev";
    private final String SOFTWARE_PART_LABEL = "Software Part";
    private final String COUNT_LABEL = "Count";
    private final String REVISION_LABEL = "Revision";
    /**
     * Labels in the same order as the values gathered in createInventoryPanel. Index i of each
     * array is shown on the same row, so both must change together.
     */
    private final String strInvLabels[] =
    {AID_LABEL,DESCRIPTION_LABEL,HARDWARE_REV_LABEL,HARDWARE_PART_LABEL,SERIAL_LABEL,
    SERIALADAPTER_LABEL,DATE_RESET_LABEL,DATE_MANUFACTURED_LABEL,SOFTWARE_REV_LABEL,SOFTWARE_PART_LABEL};
    
    /**
     * Replaced by each createPanel call.
     */
    private JPanel invetoryPanel; 
    
    /**
     * The node view is not kept; only the message, cast to the inventory wrapper, is stored.
     */
    public InventoryPanel( INodeView aNodeView, IMessageWrapper message) {
        super();
         lMessageData = (IInventoryMessageWrapper)message;
    }
    
    public JPanel createPanel(){  
        //Display inventory data and PLD history 
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        invetoryPanel = WidgetFactory.createNormalPanel();
        invetoryPanel.setLayout(gbl);
        
        gbc.gridx = 0;
        gbc.gridy = 0;
        // The inventory section stays centred at its preferred size, while the PLD section below
        // is stretched to the width of the grid column.
        gbc.anchor = GridBagConstraints.CENTER;
        JPanel invPanel = createInventoryPanel();
        gbl.setConstraints(invPanel, gbc);
        invetoryPanel.add(invPanel);
        
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        JPanel pldPanel = createPLDInfoPanel();
        gbl.setConstraints(pldPanel, gbc);
        invetoryPanel.add(pldPanel);
        return invetoryPanel;
    }
    
    private JPanel createInventoryPanel(){
        //Set up a pane with a titled border
        JPanel invDataPanel = WidgetFactory.createTitlePanel(INVENTORY_TITLE);
        // Ten values, one for each label in strInvLabels.
        String strInvData[] = new String[10];
        strInvData[0] = lMessageData.getAID();
        strInvData[1] = lMessageData.getModuleName();
        strInvData[2] = lMessageData.getHardwareRevision();
        strInvData[3] = lMessageData.getHardwarePart();
        strInvData[4] = lMessageData.getSerialNumber();
        strInvData[5] = lMessageData.getAdapter();
        strInvData[6] = lMessageData.getServiceDate();
        strInvData[7] = lMessageData.getManufactureDate();
        strInvData[8] = lMessageData.getSoftwareRevision();
        strInvData[9] = lMessageData.getSoftwarePart();
                
        JPanel columns[] = WidgetFactory.createColumns(2, 10);
        for (int i = 0; i < strInvData.length; i++) {
            // Only values equal to the empty string are skipped, together with their labels, so
            // the two columns stay aligned. A null value still gets a row.
            if (!"".equals(strInvData[i])) {
                JLabel label = WidgetFactory.createDisplayLabel(strInvLabels[i]);
                label.setVerticalAlignment(SwingConstants.TOP);
                columns[0].add(label);
                JLabel fieldLabel =WidgetFactory.createDisplayFieldLabel(strInvData[i]);
                // A fixed value width keeps the value column a steady size.
                fieldLabel.setPreferredSize(new Dimension(140, 20));
                columns[1].add(fieldLabel);
            }
        }
        for( int i = 0; i < columns.length; i++){
            invDataPanel.add( columns[i] );
        }
        return invDataPanel;
    }
    
    private JPanel createPLDInfoPanel(){
        //Set up a pane with count and revision columns, one row per PLD device
        JPanel pldInfoPanel = WidgetFactory.createTitlePanel(PLD_TITLE);
        
        String[] strCount = lMessageData.getPLDRevisionCount();
        String[] strRevision = lMessageData.getPLDModuleRevision();
        
        // Counts the non-null PLD counts to set the number of rows. For counts {"1", null, "2"},
        // len is 2 and the columns are sized for 3 rows, including the header.
        int len = 0;
        if(strCount != null){
            for( int i = 0; i < strCount.length; i++){
                if(strCount[i] != null){
                    len++;
                }
            }
        }
        // One extra row holds the Count and Revision headers.
        JPanel columns[] = WidgetFactory.createColumns( 2, len +1);  
            JLabel label = WidgetFactory.createDisplayLabel(COUNT_LABEL);
            columns[0].add(label);
            label = WidgetFactory.createDisplayLabel(REVISION_LABEL);
            columns[1].add(label);
                
            if(strCount != null){
                for( int i = 0; i < strCount.length ;i++){
                    if(strCount[i] != null){
                        label = WidgetFactory.createDisplayFieldLabel(strCount[i]);
                        label.setPreferredSize(new Dimension(60, 20));
                        columns[0].add(label);
                        // The revision is read at the same index as a non-null count, so the
                        // revision array must line up with the count array.
                        label =  WidgetFactory.createDisplayFieldLabel(strRevision[i]);
                        label.setPreferredSize(new Dimension(120, 20));
                        columns[1].add(label);
                    }
                }   
                
            }        
        for( int i = 0; i < columns.length; i++){
            pldInfoPanel.add( columns[i] );
        }
        return pldInfoPanel;
    }
}
