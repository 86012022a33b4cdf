package com.telvenix.dci.ts3x50.ui.messagepanels;

import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ts3x50.ui.wrappers.EventDataMessageWrapper;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * The object that renders EventDataMessageWrapper objects
 * 
 */
public class SystemEventsAndAlarmsPanel 

{

  /**
   * Only columns 0 to 6 receive labels in createColumnHeadLabels and createPanel.
   */
  private static final int COLUMN_COUNT = 9;

  private static final String TITLE = "Events and Alarms History";

  private static final String AID = "AID";

  private static final String TIME_STAMP = "Time ";

  private static final String CONDITION = "Condition";

  private static final String DESCRIPTION = "Description";

  private static final String LEVEL = "Level";

  private static final String DATE = "Date";

  private static final String SERVICE_AFFECTING = "Service Affecting";


  private static JComponent makeLevelColumn(String aValue)
  {
    JLabel lResult = null;
    // A null level still gets an empty label, so that every column holds one cell per row and the
    // rows stay lined up across the column panels.
    if (aValue != null)
    {
      lResult = WidgetFactory.createWarningLabel(aValue);
    }
    else
    {
      lResult = WidgetFactory.createDisplayLabel("");
    }
    return lResult;
  }

  /**
   * Here is what the worker method uses to create the ui.
   * 
   * @param messageData
   *          is the message data to render
   * @return the return value is the newly minted JPanel that holds the
   *         EventDataMessage viewed thru this renderer.
   */
  public JPanel createPanel(EventDataMessageWrapper messageData)
  {
    /*
     * Create the panel and paint the data, newest record first. This panel has
     * seven data columns.
     */

	int rowCount = messageData.countRows();
    
    // Counts consecutive rows from 0 that have a non-null, non-empty AID, and scans at most 500
    // rows. Any rows after the first gap are never counted or shown.
    int totRecs = 0;


    // count the records up to the first missing or empty AID
    for (int nr = 0; nr < 500; nr++) {

	    if (messageData.getAID(nr) != null && !"".equals(messageData.getAID(nr))) {
	    	totRecs++;
	    } else {
	    	break;
	    }
     }    
	    
    
    JPanel lResult = WidgetFactory.createTitledWorkArea(TITLE);

    // When the first description is null, only the titled work area is returned, with no columns
    // or headers.
    if (messageData.getDescription(0) != null) {

    
      // The rendering can now proceed.

        JPanel[] columns = WidgetFactory.createColumns(COLUMN_COUNT, rowCount + 2);

        WidgetFactory.setColumns(lResult, columns);
    
        createColumnHeadLabels(columns);
    
        int index; 
        
        // index is the exclusive lower bound of the loop below. With 120 records and rowCount 100,
        // index is 19, so rows 119 down to 20 are shown (100 rows). Otherwise -1 shows every row
        // down to 0.
        if (totRecs > rowCount) { index = totRecs - rowCount - 1; }
        else { index = -1; }
        
       for (int row = totRecs - 1; row > index; row--)
        {

          // Every row below totRecs has a non-null AID, so equals is reached. Rows with the AID
          // "ALMLOG" add nothing to any column.
          if ( ! messageData.getAID(row).equals("ALMLOG") ) {
        	  
        	  // A null description stops the rendering. The panel returned keeps the rows already
        	  // added.
        	  if (messageData.getDescription(row) == null) {
        		  return lResult;
        	  }
        	  
        	  	// All seven columns get exactly one component for each row, in the same order as
        	  	// the header labels.
        	  	columns[0].add(WidgetFactory.createDisplayFieldLabel(messageData.getAID(row), SwingConstants.LEFT));
            	columns[1].add(makeLevelColumn(messageData.getLevel(row)));	 
            	columns[2].add(WidgetFactory.createDisplayFieldLabel(messageData.getCondition(row), SwingConstants.LEFT));
            	columns[3].add(WidgetFactory.createDisplayFieldLabel(messageData.getServiceEffecting(row)));
            	columns[4].add(WidgetFactory.createDisplayFieldLabel(messageData.getDate(row)));
            	columns[5].add(WidgetFactory.createDisplayFieldLabel(messageData.getTime(row)));
            	columns[6].add(WidgetFactory.createDisplayFieldLabel(messageData.getDes(row), SwingConstants.LEFT));
          	}
        }
    }
   
      
    return lResult;
  }
  
  public JPanel createPanel(IMessageWrapper messageData)
  {
    // Throws ClassCastException if the wrapper is not an EventDataMessageWrapper.
    return createPanel((EventDataMessageWrapper)messageData);
  }

  

  /**
   * This method will load up the column headers
   * 
   * @param columns
   *          is an array of column panels that receive their header labels.
   */
  private void createColumnHeadLabels(JPanel[] columns)
  {
    // AID - LEVEL - CONDITION - SERVICE AFFECTING - DATE - TIME STAMP - DESCRIPTION
    columns[0].add(WidgetFactory.my_createDisplayLabel(AID));
    
    columns[1].add(WidgetFactory.my_createDisplayLabel(LEVEL));
    
    columns[2].add(WidgetFactory.my_createDisplayLabel(CONDITION));
    
    columns[3].add(WidgetFactory.my_createDisplayLabel(SERVICE_AFFECTING));
    
    columns[4].add(WidgetFactory.my_createDisplayLabel(DATE));
 
    columns[5].add(WidgetFactory.my_createDisplayLabel(TIME_STAMP));

    columns[6].add(WidgetFactory.my_createDisplayLabel(DESCRIPTION));
   
  }

  public String getTitle()
  {
    return TITLE;
  }


}
