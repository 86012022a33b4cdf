/*
 * Builds a read-only grid that shows one column of card data for each non-null entry returned by
 * the summary wrapper's get5Aid. The constructor stores the wrapper and then calls createPanel.
 * createPanel reads parallel arrays from the wrapper, sizes the grid from the count of non-null
 * entries and puts the row titles in column 0. Each further column gets a header taken from its
 * entry, then five value rows read from the arrays at the same index. getTitle returns the fixed
 * panel title.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.th5500.ui.wrappers.IOutputPortsSummaryWrapper;

import javax.swing.JPanel;

/**
 * this class is used to display the status summary of the 5MHz output cards
 */
public class ViewOutput5MHzSummaryPanel extends AbstractDisplayPanel {
	/**
	 * Assigned in the constructor before createPanel runs, because createPanel reads every array
	 * from it.
	 */
	IOutputPortsSummaryWrapper messageWrapper;
	
	private static final String TITLE = "5MHz Card Status Summary";
	private static final String AID_TITLE = " ";
	private static final String STATE_TITLE = "State: ";
	private static final String CONNECTORCARD_1_TITLE = "Expected Conn Card :";
	private static final String EXPCARD_1_TITLE = "Expected Card 1-4 :";
	private static final String EXPDRIVERCARD_TITLE = "Expected Driver Card :";
	private static final String EXPPROTECTION_TITLE = "Expected Protection :";


	/**
	 * Constructor for ViewOutput5MHzSummaryPanel.
	 * 
	 * @param aNodeView
	 * @param aMessage
	 * @param aName
	 */
	public ViewOutput5MHzSummaryPanel(INodeView aNodeView, IOutputPortsSummaryWrapper aMessage, String aName) {
		// The wrapper goes to the superclass and is also kept here with its summary type, so
		// createPanel can call the 5MHz getters on it.
		super(aNodeView, aMessage, aName);
		messageWrapper = aMessage;
		createPanel();
	}

	public ViewOutput5MHzSummaryPanel(INodeView aNodeView, IOutputPortsSummaryWrapper aMessage) {
		this( aNodeView, aMessage, "ReadOnly");
	}

	private void createPanel(){
    String[] aidArray = messageWrapper.get5Aid();
    
    String[] inserviceArray = messageWrapper.getInService();
    String[] concard1Array = messageWrapper.get5ConnectorCard();
    String[] expcard1Array = messageWrapper.get5ExpCard();
    String[] expdrivercardArray = messageWrapper.get5ExpDriver();
    String[] expprotArray = messageWrapper.get5ExpProtection();


    // Every index starts out marked as present, and the header loop clears the flag for null
    // entries so the value loop can skip them. Example: {"A-1", null, "B-2"} gives count 2 and
    // three columns.
    boolean[] aidExists = new boolean[aidArray.length];
    int count = 0;
    for( int j=0; j<aidArray.length; j++){
      aidExists[j] = true;
      if (aidArray[j] != null) {
        count++;
      }
    }
    // One title column plus one column per non-null entry, each with six rows: the header, the
    // state and four card rows.
    JPanel[] columns = WidgetFactory.createColumns(count+1, 6);
    super.setTable(columns);

    int idx;

    columns[0].add(WidgetFactory.createDisplayLabel(AID_TITLE));
    columns[0].add(WidgetFactory.createDisplayLabel(STATE_TITLE));
    columns[0].add(WidgetFactory.createDisplayLabel(CONNECTORCARD_1_TITLE));
    columns[0].add(WidgetFactory.createDisplayLabel(EXPCARD_1_TITLE));
    columns[0].add(WidgetFactory.createDisplayLabel(EXPDRIVERCARD_TITLE));
    columns[0].add(WidgetFactory.createDisplayLabel(EXPPROTECTION_TITLE));
    
	int noOfCols = aidArray.length;
    
    // header row: the part of each aid after the first '-'
    int h_idx = 1;
    // The header text is the part after the first '-'. With no '-', indexOf returns -1 and the
    // whole entry is kept, so "X-7" becomes "7" and "X7" stays "X7".
    for( int a=0; a<aidArray.length; a++) {
    	
      String taid = aidArray[a];
      if(taid == null){
        noOfCols--;
        aidExists[a] = false;
      }
      if (taid == null) {
      }else{
        idx = taid.indexOf("-");
        taid = taid.substring(idx+1, taid.length());
        columns[h_idx].add(WidgetFactory.my_createDisplayLabel(taid)); 
        h_idx++;
      }
    }
 
    
    // Reset to column 1 so the values line up under the headers, which were placed in the same
    // order.
    h_idx = 1;
    
    for( int col=0; col< aidArray.length; col++) {
		
       // Null entries got no header column, so skipping them keeps h_idx in step. All other arrays
       // are read at this same index and must be at least as long as the aid array.
       if (aidExists[col]) {
        columns[h_idx].add(WidgetFactory.createDisplayFieldLabel(inserviceArray[col]));
        
        String concard1 = null;
        String concard2 = null;
        concard1 = concard1Array[col];
         // A null or empty connector card is shown as "EMPTY" instead of a blank field.
         if( concard1==null || concard1.equals("")){
              concard1 = "EMPTY";
     }
        if( concard2==null || concard2.equals("")){
          concard2 = "EMPTY";
  }
        columns[h_idx].add(WidgetFactory.createDisplayFieldLabel(concard1));
        columns[h_idx].add(WidgetFactory.createDisplayFieldLabel(expcard1Array[col]));
        columns[h_idx].add(WidgetFactory.createDisplayFieldLabel(expdrivercardArray[col]));
        columns[h_idx].add(WidgetFactory.createDisplayFieldLabel(expprotArray[col]));
        h_idx++;
      }
    }
  }
  

	/**
	 * @see com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel#getTitle()
	 */
	public String getTitle() {
		return TITLE;
	}

}
