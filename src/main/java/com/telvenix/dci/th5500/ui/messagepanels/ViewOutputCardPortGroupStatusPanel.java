/*
 * Builds a two-column read-only grid of titles and values for one output card, using either a
 * nine-row or an eleven-row layout. The constructor stores the status wrapper and calls
 * createPanel. createPanel compares getOut5MHz with getAid to pick the layout and sizes the grid
 * to match. It then adds titles to column 0 and the matching values to column 1 in the same order.
 * The short layout shows the state, one connector card, three expected values and four port
 * labels. The long layout shows connector card, expected card, framing and CCDelay values, each
 * split into the 1-20 and 21-40 halves. getTitle returns the fixed title.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.th5500.ui.wrappers.IOutputPortStatusWrapper;

import javax.swing.JPanel;

/**
 * this class is used to display the status of a single output card
 */
public class ViewOutputCardPortGroupStatusPanel extends AbstractDisplayPanel {
	/**
	 * Assigned in the constructor before createPanel, which reads all of its values from it.
	 */
	IOutputPortStatusWrapper messageWrapper;
	
	private static final String TITLE = "Output Card Status";
	private static final String STATE_TITLE = "State: ";
	/**
	 * This title and the next six are used only by the nine-row layout. The titles from
	 * CONNECTORCARD_1_TITLE onward belong to the eleven-row layout, and STATE_TITLE is used by
	 * both.
	 */
	private static final String FIVECONCARD_TITLE = "Connector Card 1-4 :";
	private static final String FIVEEXPCARD_TITLE = "Expected Conn Card :";
	private static final String FIVEEXPDRIVCARD_TITLE = "Expected Driver Card :";
	private static final String FIVEEXPPROTCARD_TITLE = "Expected Protection :";
	private static final String PORT1_LABEL = "Port 1 Label :";
	private static final String PORT2_LABEL = "Port 2 Label :";
	private static final String PORT3_LABEL = "Port 3 Label :";
	private static final String PORT4_LABEL = "Port 4 Label :";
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
	 * Constructor for ViewOutputCardPortGroupStatusPanel.
	 * 
	 * @param aNodeView
	 * @param aMessage
	 * @param aName
	 */
	public ViewOutputCardPortGroupStatusPanel(INodeView aNodeView, IOutputPortStatusWrapper aMessage, String aName) {
		super(aNodeView, aMessage, aName);
		messageWrapper = aMessage;
		createPanel();
	}

	public ViewOutputCardPortGroupStatusPanel(INodeView aNodeView, IOutputPortStatusWrapper aMessage) {
		this( aNodeView, aMessage, "EditOutputCardPortGroupStatusPanel");
	}


	private void createPanel(){
		String aid = messageWrapper.getAid();
		// Must not be null, since indexOf is called on it directly.
		String tmpAid = messageWrapper.getOut5MHz();
	    JPanel[] columns;
	    // Eleven rows match the eleven titles of the default layout. The count is lowered to nine
	    // only when the short layout is chosen.
	    int numOfRows = 11;
	    boolean flag = false;
	      String outAid = "";
	    
	    // a 5MHz card is shown with the shorter 4-port layout
	    if(tmpAid.indexOf("TRUE") >= 0){
	    	// This line runs only when the text contains "TRUE", which means it has at least four
	    	// characters. The first four characters are dropped and the rest is compared with
	    	// getAid, ignoring case. So "TRUEabc" with aid "ABC" picks the short layout, while
	    	// "TRUEabc" with aid "xyz" keeps the long one.
	    	outAid = tmpAid.substring(4,tmpAid.length());
	    	if(outAid.equalsIgnoreCase(aid)) {
	    		numOfRows = 9;
	    		flag = true;
	    	}
	    }
	    // Two columns, one for titles and one for values. The row count must equal the number of
	    // labels each branch adds.
	    columns = WidgetFactory.createColumns(2, numOfRows);
		super.setTable(columns);

		if(flag) {
			columns[0].add(WidgetFactory.createDisplayLabel(STATE_TITLE));
			columns[0].add(WidgetFactory.createDisplayLabel(FIVECONCARD_TITLE));
			columns[0].add(WidgetFactory.createDisplayLabel(FIVEEXPCARD_TITLE));
			columns[0].add(WidgetFactory.createDisplayLabel(FIVEEXPDRIVCARD_TITLE));
			columns[0].add(WidgetFactory.createDisplayLabel(FIVEEXPPROTCARD_TITLE));
			columns[0].add(WidgetFactory.createDisplayLabel(PORT1_LABEL));
			columns[0].add(WidgetFactory.createDisplayLabel(PORT2_LABEL));
			columns[0].add(WidgetFactory.createDisplayLabel(PORT3_LABEL));
			columns[0].add(WidgetFactory.createDisplayLabel(PORT4_LABEL));

			// Values are added in the same order as the titles above, so each one lands beside its
			// label.
			columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getInService()));
			String concard1 = null;
			// The connector card is looked up with getAID, while the port labels below use getAid.
			// A null or empty result is shown as "EMPTY".
			concard1 = messageWrapper.getConnectorCard_1(messageWrapper.getAID());
			if( concard1 == null || concard1.equals("")){
				concard1 = "EMPTY";
			}
			columns[1].add(WidgetFactory.createDisplayFieldLabel(concard1));
			columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getExpCard_1()));
			columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getExpDriverCard()));
			columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getExpProtection()));
			// Ports 1 to 4 fill the last four of the nine rows, next to PORT1_LABEL through
			// PORT4_LABEL.
			for (int i = 1; i <= 4; i++) {
				columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPortLabel(messageWrapper.getAid(), i)));
			}
	  }else {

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

		// Eleven values in title order: state, two connector halves, two expected halves, driver,
		// protection, two framing halves and two CCDelay halves.
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getInService()));
		String concard1 = null;
		String concard2 = null;
		// Both connector card halves are fetched with getAID, and each one falls back to "EMPTY"
		// when it is null or empty.
		concard1 = messageWrapper.getConnectorCard_1(messageWrapper.getAID());
		concard2 = messageWrapper.getConnectorCard_2(messageWrapper.getAID());
		if( concard1 == null || concard1.equals("")){
			concard1 = "EMPTY";
		}
		if( concard2 == null || concard2.equals("")){
			concard2 = "EMPTY";
		}
		columns[1].add(WidgetFactory.createDisplayFieldLabel(concard1));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(concard2));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getExpCard_1()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getExpCard_2()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getExpDriverCard()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getExpProtection()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getFraming_1()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getFraming_2()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCCDelay_1()));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getCCDelay_2()));
		
	  }
	}

	/**
	 * @see com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel#getTitle()
	 */
	public String getTitle() {
		return TITLE;
	}

}
