package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.EventDataMessageWrapper;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * 
 * SystemEventsAndAlarmsPanel displays the event and alarm history of the SSU_2000
 * Module.  The panel is populated from the message data, and is a column
 * based panel.
 * 
 * 
 */
public class SystemEventsAndAlarmsPanel {

   private static final int COLUMN_COUNT = 8;
    
   private static final String TITLE = "Events and Alarms History";
   private static final String TIME_STAMP =   "Time Stamp";
   private static final String AID =          "AID";
   private static final String CONDITION =    "Condition";
   private static final String DESCRIPTION =  "Description";
   private static final String LEVEL =        "Level";
   private static final String SERVICE_AFFECTING    = "Service Affecting";
   private static final String MODULE_TYPE    = "Module Type";

    public SystemEventsAndAlarmsPanel() {
    }
    
    
    /**
     * A present level gets a warning label. A null level still gets an empty label, so this column
     * keeps one cell per row and stays aligned with the others.
     */
    private static JComponent makeLevelColumn(String aValue){
        JLabel lResult = null;
        if (aValue != null) {
            lResult =
                WidgetFactory.createWarningLabel(aValue);
        } else {
            lResult =
                WidgetFactory.createDisplayLabel("");
        }

        return lResult;
    }
    
    /**
     * Create a panel and fill it with labels that display the 
     * some parameters.  These labels are columny in that the 
     * label for the row item is above the label for that item 
     * in all the other rows.
     * Parameters:
     * 
     * Time Stamp
     * AID
     * Module Type
     * Condition
     * Description
     * Level
     * Service Affecting
     * 
     * @param messageData  The message data used to populate the panel.
     * 
     * @return A panel populated with the parameters.
     */
    public JPanel createPanel( EventDataMessageWrapper messageData ){

        int             rowCount    = messageData.countRows();
        JPanel          lResult      =  WidgetFactory.createTitledWorkArea(TITLE);
        
        // Only row 0 is checked. If its description is null, no columns are made and the titled
        // panel is returned with nothing in it.
        if ( messageData.getDescription(0) != null) {
           
            // Each column is sized for rowCount + 2 cells, and the header row takes one of them.
            JPanel[] columns =
                WidgetFactory.createColumns(
                    COLUMN_COUNT,
                    rowCount + 2);
            
            WidgetFactory.setColumns(lResult, columns);
            
            // Cells stack in the order they are added, so the headers must go in before any data
            // row.
            createColumnHeadLabels(columns);
            
            // row only advances inside the if, and the first null description ends the loop. For
            // example, with rowCount 10 and row 3 null, only rows 0 to 2 are shown.
            for (int row = 0; row < rowCount;) {
                if (messageData.getDescription(row) != null) {
                    columns[COL_TIME_STAMP].add(
                        WidgetFactory.createDisplayFieldLabel(
                            messageData.getTimeStamp(row)));
                    columns[COL_AID].add(
                        WidgetFactory.createDisplayFieldLabel(
                            messageData.getAID(row)));
                    columns[COL_MODULE_TYPE].add(
                        WidgetFactory.createDisplayFieldLabel(
                            messageData.getModuleType(row)));
                    columns[COL_CONDITION].add(
                        WidgetFactory.createDisplayFieldLabel(
                            messageData.getCondition((row))));
                    columns[COL_DESCRIPTION].add(
                        WidgetFactory.createDisplayFieldLabel(
                            messageData.getDescription(row)));
                    columns[COL_LEVEL].add(
                        makeLevelColumn(messageData.getLevel(row)));
                    // The getServiceEffecting value fills the column headed "Service Affecting".
                    columns[COL_SERVICE_EFFECTING].add(
                        WidgetFactory.createDisplayFieldLabel(
                            messageData.getServiceEffecting(row)));
                    row++;
                } else {
                    // no more history
                    break;
                }
            };
        }
        // Without history the panel stays empty
        return lResult;
        
    }  
    
    
    /**
     * Treats the message as an EventDataMessageWrapper and builds the panel from it.
     */
    public JPanel createPanel( IMessageWrapper messageData ){
        // The cast throws ClassCastException for any other wrapper type.
        return createPanel( (EventDataMessageWrapper) messageData );
    }
    /**
     * These indexes are shared by createPanel and createColumnHeadLabels. Each field must use the
     * same index in both, or the headers will sit over the wrong data.
     */
    private static final int COL_TIME_STAMP = 0;
    private static final int COL_AID = 1;
    private static final int COL_MODULE_TYPE = 2;
    private static final int COL_CONDITION = 3;
    private static final int COL_DESCRIPTION = 4;
    private static final int COL_LEVEL = 5;
    private static final int COL_SERVICE_EFFECTING = 6;
 
    
    private void createColumnHeadLabels( JPanel[] columns ){

        columns[COL_TIME_STAMP].add(      WidgetFactory.createColumnHeadLabel(  TIME_STAMP  ) );
        columns[COL_AID].add(             WidgetFactory.createColumnHeadLabel(  AID         ) );
        columns[COL_MODULE_TYPE].add(     WidgetFactory.createColumnHeadLabel(  MODULE_TYPE ) );
        columns[COL_CONDITION].add(       WidgetFactory.createColumnHeadLabel(  CONDITION   ) );
        columns[COL_DESCRIPTION].add(     WidgetFactory.createColumnHeadLabel(  DESCRIPTION ) );
        columns[COL_LEVEL].add(           WidgetFactory.createColumnHeadLabel(  LEVEL       ) );
        columns[COL_SERVICE_EFFECTING].add(  WidgetFactory.createColumnHeadLabel(  SERVICE_AFFECTING ) );
    }
    /**
     * Get the title for this panel.
     * 
     * @return The title of the panel
     */
    public String getTitle(){
        return TITLE;
    }
}
