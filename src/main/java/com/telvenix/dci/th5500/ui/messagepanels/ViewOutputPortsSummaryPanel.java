/*
 * Builds a read-only grid that compares output cards side by side. Column 0 holds twelve row
 * titles and each further column holds one card's values. The constructor stores the summary
 * wrapper and calls createPanel, which reads twelve parallel arrays indexed like the array from
 * getAid. The number of non-null aid entries sets the number of value columns. A header pass
 * writes one trimmed aid per column, then a value pass walks the same indices in the same order
 * and fills the eleven value rows under each header. getTitle returns the fixed title.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.th5500.ui.wrappers.IOutputPortsSummaryWrapper;

import javax.swing.JPanel;

/**
 * this class is used to display the status summary of the output ports
 */
public class ViewOutputPortsSummaryPanel extends AbstractDisplayPanel {
	/**
	 * Assigned before createPanel runs, since every array in createPanel comes from it.
	 */
	IOutputPortsSummaryWrapper messageWrapper;
	
	private static final String TITLE = "Output Ports Status Summary";
	private static final String AID_TITLE = " ";
	private static final String STATE_TITLE = "State: ";
	private static final String CONNECTORCARD_1_TITLE = "Connector Card 1-20 :";
	private static final String CONNECTORCARD_2_TITLE = "Connector Card 21-40 :";
	private static final String EXPCARD_1_TITLE = "Expected Card 1-20 :";
	private static final String EXPCARD_2_TITLE = "Expected Card 21-40 :";
	private static final String EXPDRIVERCARD_TITLE = "Expected Driver Card :";
	private static final String EXPPROTECTION_TITLE = "Expected Protection :";
	private static final String FRAMING_1_TITLE = "Frame Type 1-20 :";
	private static final String FRAMING_2_TITLE = "Frame Type 21-40 :";
	private static final String CCDELAY_1_TITLE = "CCDelay, Ports 1-20 :";
	private static final String CCDELAY_2_TITLE = "CCDelay, Ports 21-40 :";

	/**
	 * Constructor for ViewOutputPortsSummaryPanel.
	 * 
	 * @param aNodeView
	 * @param aMessage
	 * @param aName
	 */
	public ViewOutputPortsSummaryPanel(INodeView aNodeView, IOutputPortsSummaryWrapper aMessage, String aName) {
		super(aNodeView, aMessage, aName);
		messageWrapper = aMessage;
		createPanel();
	}

	public ViewOutputPortsSummaryPanel(INodeView aNodeView, IOutputPortsSummaryWrapper aMessage) {
		this( aNodeView, aMessage, "ReadOnly");
	}

	private void createPanel(){
    // The aid array sets the index range. Every other array is read at the same index and must be
    // at least as long.
    String[] aidArray = messageWrapper.getAid();
    String[] concard1Array = messageWrapper.getConnectorCard_1();
    String[] concard2Array = messageWrapper.getConnectorCard_2();
    String[] expcard1Array = messageWrapper.getExpCard_1();
    String[] expcard2Array = messageWrapper.getExpCard_2();
    String[] expdrivercardArray = messageWrapper.getExpDriverCard();
    String[] expprotArray = messageWrapper.getExpProtection();
    String[] framing1Array = messageWrapper.getFraming_1();
    String[] framing2Array = messageWrapper.getFraming_2();
    String[] ccdelay1Array = messageWrapper.getCCDelay_1();
    String[] ccdelay2Array = messageWrapper.getCCDelay_2();
    String[] inserviceArray = messageWrapper.getInService();


    // Every index starts out marked as present, and the header loop clears the flag for those
    // whose aid is null.
    boolean[] aidExists = new boolean[aidArray.length];
    int count = 0;
    for( int j=0; j<aidArray.length; j++){
      aidExists[j] = true;
      if (aidArray[j] != null) {
        count++;
      }
    }
    // count+1 columns of 12 rows: the header, the state and ten card values. Example: aids {"A-1",
    // "B-2", null} give three columns, and the third entry gets no column.
    JPanel[] columns = WidgetFactory.createColumns(count+1, 12);
    super.setTable(columns);

    int idx;

    columns[0].add(WidgetFactory.createDisplayLabel(AID_TITLE));
    columns[0].add(WidgetFactory.createDisplayLabel(STATE_TITLE));
    columns[0].add(WidgetFactory.createDisplayLabel(CONNECTORCARD_1_TITLE));
    columns[0].add(WidgetFactory.createDisplayLabel(CONNECTORCARD_2_TITLE));
    columns[0].add(WidgetFactory.createDisplayLabel(EXPCARD_1_TITLE));
    columns[0].add(WidgetFactory.createDisplayLabel(EXPCARD_2_TITLE));
    columns[0].add(WidgetFactory.createDisplayLabel(EXPDRIVERCARD_TITLE));
    columns[0].add(WidgetFactory.createDisplayLabel(EXPPROTECTION_TITLE));
    columns[0].add(WidgetFactory.createDisplayLabel(FRAMING_1_TITLE));
    columns[0].add(WidgetFactory.createDisplayLabel(FRAMING_2_TITLE));
    columns[0].add(WidgetFactory.createDisplayLabel(CCDELAY_1_TITLE));
    columns[0].add(WidgetFactory.createDisplayLabel(CCDELAY_2_TITLE));
    
    // header row: the part of each aid after the first '-'
    int h_idx = 1;
    // The header is the text after the first '-'. An aid without '-' is shown whole, since indexOf
    // returns -1 and substring then starts at 0.
    for( int a=0; a<aidArray.length; a++) {
    	
      String taid = aidArray[a];
      if(taid == null){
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
 
    
    // Reset so the value pass fills the columns in the same order as the headers.
    h_idx = 1;
    
    for( int col=0; col< aidArray.length; col++) {
		
       // Skipping null entries keeps h_idx equal to the header column of the same aid. For
       // example, aids {null, "B-2"} put the values from index 1 into column 1.
       if (aidExists[col]) {
        columns[h_idx].add(WidgetFactory.createDisplayFieldLabel(inserviceArray[col]));
        String concard1 = null;
        String concard2 = null;
        	concard1 = concard1Array[col];
        	concard2 = concard2Array[col];
         // Each connector card half falls back to "EMPTY" when it is null or empty. The other
         // values are shown exactly as returned.
         if( concard1==null || concard1.equals("")){
              concard1 = "EMPTY";
  }
        if( concard2==null || concard2.equals("")){
          concard2 = "EMPTY";
  }
        columns[h_idx].add(WidgetFactory.createDisplayFieldLabel(concard1));
        columns[h_idx].add(WidgetFactory.createDisplayFieldLabel(concard2));
        // The remaining rows follow the title order in column 0: expected cards, driver,
        // protection, framing and CCDelay. Where a value is split, the 1-20 half comes before the
        // 21-40 half.
        columns[h_idx].add(WidgetFactory.createDisplayFieldLabel(expcard1Array[col]));
        columns[h_idx].add(WidgetFactory.createDisplayFieldLabel(expcard2Array[col]));
        columns[h_idx].add(WidgetFactory.createDisplayFieldLabel(expdrivercardArray[col]));
        columns[h_idx].add(WidgetFactory.createDisplayFieldLabel(expprotArray[col]));
        columns[h_idx].add(WidgetFactory.createDisplayFieldLabel(framing1Array[col]));
        columns[h_idx].add(WidgetFactory.createDisplayFieldLabel(framing2Array[col]));
        columns[h_idx].add(WidgetFactory.createDisplayFieldLabel(ccdelay1Array[col]));
        columns[h_idx].add(WidgetFactory.createDisplayFieldLabel(ccdelay2Array[col]));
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
