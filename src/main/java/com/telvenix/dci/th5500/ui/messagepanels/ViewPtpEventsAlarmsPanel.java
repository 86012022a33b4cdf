/*
 * Shows the PTP event and alarm rows of one port, or of both ports when the wrapper marks a pair,
 * as a read-only table. If no rows exist, it shows a bold "No active alarms" message instead. The
 * constructor calls createPanel, which picks the AIDs, counts each AID's rows through the wrapper
 * and adds one of the two panels to the superclass. The table lists every row of the first AID and
 * then every row of the second, each row showing AID, date, time and description.
 */
package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.th5500.ui.wrappers.PtpEventsAlarmsMessageWrapper;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows the PTP events and alarms of one port or a port pair.
 */
public class ViewPtpEventsAlarmsPanel extends AbstractDisplayPanel {

	private PtpEventsAlarmsMessageWrapper messageWrapper;
	private static final String PTPEVENTSALARMS_TITLE ="Events and Alarms";
	private static final String AID_LABEL = "AID";
	private static final String DATE_LABEL = "DATE";
	private static final String TIME_LABEL = "TIME";
	private static final String DESCRIPTION_LABEL = "DESCRIPTION";
	private static final String REFRESH = "Refresh";
	private static final String NOALARMS ="No active alarms";
	private static final String TRUE_VALUE = "TRUE";
	/**
	 * Total of nrRows1 and nrRows2; zero selects the no-alarms panel.
	 */
	private int nrRows = 0;
	private int nrRows1 = 0;
	private int nrRows2 = 0;
	/**
	 * aid2 keeps its empty default when the port is not paired, and its rows are still counted
	 * with that value.
	 */
	private String aid1 = "";
	private String aid2 = "";
	
	public ViewPtpEventsAlarmsPanel(INodeView aNodeView, PtpEventsAlarmsMessageWrapper aMessage) {
		// Fixed panel name passed to the superclass.
		super(aNodeView, aMessage, "ReadOnly");
		messageWrapper = aMessage;
		createPanel();
		
	}
	/**
	 * Each call adds one more panel to the superclass; the constructor calls it once.
	 */
	public void createPanel(){
		String isPair = messageWrapper.isPtpPair();
		// Only the exact string "TRUE" counts as a pair; anything else uses a single AID.
		if(isPair.equals(TRUE_VALUE)){
			aid1 = messageWrapper.getPairedAid1();
			aid2 = messageWrapper.getPairedAid2();
		}
		else{
			aid1 = messageWrapper.getPairedAid1();
		}
		nrRows1 = messageWrapper.countRows(aid1);
		nrRows2 =  messageWrapper.countRows(aid2);
		nrRows = nrRows1+nrRows2;
		if(nrRows != 0) {
            super.add(getEventsAlarmsPanel());
        }else{
        	super.add(getBlankPanel());
        }
	}
	
	   /**
	    * Fills the first four of the column panels with the AID, date, time and description
	    * headers.
	    */
	   private static void addColumnHeaders(JPanel[] columns) {
		   
	        //...Column headers
	        columns[0].add(WidgetFactory.my_createDisplayLabel(AID_LABEL));
	        columns[1].add(WidgetFactory.my_createDisplayLabel(DATE_LABEL));
	        columns[2].add(WidgetFactory.my_createDisplayLabel(TIME_LABEL));
	        columns[3].add(WidgetFactory.my_createDisplayLabel(DESCRIPTION_LABEL));

	        		
	    }
	   
	   private JPanel getEventsAlarmsPanel()
	    {
	        int numberOfColumns = 7;
	        // Two rows more than the data rows: with 3 rows for aid1 and 2 for aid2, the columns
	        // are made for 7 rows, one of them taken by the headers.
	        int rowsToCreate = nrRows + 2;

	        // Seven columns are created, but only the first four get labels.
	        JPanel[] columns = WidgetFactory.createColumns(numberOfColumns,
	                rowsToCreate);
	        
	        JPanel eventsAlarmsPanel = WidgetFactory.createNormalPanel();
	        eventsAlarmsPanel.setLayout(new BorderLayout());
	        JPanel lAttributePanel = WidgetFactory.createNormalPanel();
	        WidgetFactory.setColumns(lAttributePanel, columns);
            addColumnHeaders(columns);
	        eventsAlarmsPanel.add(lAttributePanel,BorderLayout.CENTER);
	        
	        // aid1 rows come first, with row indexes counting from 0 within that AID.
	        for (int row = 0; row < nrRows1; row++)
	        {
	        	
	        	
	        	
	        	columns[0].add(WidgetFactory.createDisplayFieldLabel(aid1));
		        
	            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPtpDate(row,aid1)));
		                                                           		
	            columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPtpTime(row,aid1)));
		    
	            columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPtpDecs(row,aid1)));
		       
	        }
	        // aid2 rows follow, their indexes starting again at 0 because the wrapper is queried
	        // per AID.
	        for (int row = 0; row < nrRows2; row++)
	        {

		        columns[0].add(WidgetFactory.createDisplayFieldLabel(aid2));
		        
	            columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPtpDate(row,aid2)));
		                                                           		
	            columns[2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPtpTime(row,aid2)));
		    
	            columns[3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getPtpDecs(row,aid2)));
		       
	        }
	        	      
	        return eventsAlarmsPanel;
	    }
	   /**
	    * Returns a panel holding only the bold "No active alarms" label in its center.
	    */
	   private JPanel getBlankPanel()
	    {
	        JPanel lReturnPanel = WidgetFactory.createNormalPanel();
	        lReturnPanel.setLayout(new BorderLayout());
	        
	        JPanel alarmPanel = WidgetFactory.createNormalPanel();
        	alarmPanel.setLayout(new BorderLayout());
	        JLabel l =new JLabel(NOALARMS);
	        l.setFont(new Font("Arial",Font.BOLD,12));
	        alarmPanel.add(l,BorderLayout.CENTER);
	        
	        return alarmPanel;
	    }

	   
	 

	@Override
	public String getTitle() {
	        // Fixed heading, the same for single ports and pairs.
	        return PTPEVENTSALARMS_TITLE;
	    }
	
}
