package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tp.ui.wrappers.ISNMPConfigMessageWrapper;

import javax.swing.JPanel;

/**
 * This class is the SNMP trap configuration panel.
 * It calls WidgetFactory to create data fields and labels. 
 */

public class SNMPTrapPortConfigPanel
        extends AbstractDisplayPanel
        implements IPanel

{
	/**
	 * holds reference to message wrapper
	 */
	ISNMPConfigMessageWrapper messageWrapper = null;

	/**
     * String constants used to display objects
     */
    private static final String TITLE = "SNMP Trap Configuration";
    private static final String IP = "IP Address";
    private static final String USERNAME = "User Name";
    private static final String TIMEOUT = "Timeout(S)";
    private static final String RETRYCOUNT = "Retry Count(S)";
    private static final String TRAPPORT = "Trap Port";
    
    private static final int NUM_SOURCES = 5;
    private static final int NUM_COLUMNS = 4;

	/**
	 * Consturtor.  Used to create panel with NodeView object
	 */
	public SNMPTrapPortConfigPanel(INodeView nodeView, ISNMPConfigMessageWrapper message,String className )
	{
		super(nodeView, message, className);

		//save message wrapper for later use
		messageWrapper = message;

		//call createpanel() to create the fields.
		createPanel();
	}

	/**
	 * Constructor.  Used to create simplified panel.
	 */
	public SNMPTrapPortConfigPanel( INodeView aNodeView, ISNMPConfigMessageWrapper aMessage )
	{
		// Uses "EditSNMPTrapPortConfigPanel" as the default panel name.
		this(aNodeView, aMessage, "EditSNMPTrapPortConfigPanel");
	}

   	/*
    	 * This method compares two string arrays
    	 * If they are the same, it returns true
    	 * If they are different it returns false
    	 */
	private boolean arrayIsTheSame(String[] firstStr, String[] secondStr)
	{
		int i;

		// Any null counts as a difference, even when both arrays are null. A null element also
		// counts, so {null} compared with {null} returns false.
		if ((firstStr == null) || (secondStr == null))
			return false;

		if (firstStr.length != secondStr.length)
			return false;

		for (i = 0 ; i < firstStr.length ; i++) {
			if ((firstStr[i] == null) || (secondStr[i] == null)) {
				return false;
			} else {
				if ( !(firstStr[i].equals(secondStr[i]))) {
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * This method gets parameters from wrapper and populates panel
	 */
    	private void createPanel(){

		int numberOfColumns = NUM_COLUMNS;
		// 1 header row + 5 destination rows + 1 trap port row = 7 rows.
		int rowsToCreate = 7; // This has to be changed based on number of labels shown

		JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
		super.setTable(columns);
		
		columns[0].add(WidgetFactory.createDisplayLabel(IP));
		columns[1].add(WidgetFactory.createDisplayLabel(USERNAME));
                columns[2].add(WidgetFactory.createDisplayLabel(TIMEOUT));
                columns[3].add(WidgetFactory.createDisplayLabel(RETRYCOUNT));
		
		int col;

		try {
			col = 0;

			// Destinations are read for indexes 0 to 4. When a destination has no IP address, all
			// four of its cells are blank and the other getters are not called.
			for(int i=0; i<NUM_SOURCES; i++)
			{
				//IPAddresses
				if(messageWrapper.getSNMP_IPAddress(i) != null)
				  columns[col].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSNMP_IPAddress(i)));
				else
				  columns[col].add(WidgetFactory.createDisplayFieldLabel(""));

				if(messageWrapper.getSNMP_IPAddress(i) != null)
				  columns[col+1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSNMP_UserName(i)));
                                else
				  columns[col+1].add(WidgetFactory.createDisplayFieldLabel(""));

				//TimeOut
				if(messageWrapper.getSNMP_IPAddress(i) != null)
				  columns[col+2].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSNMP_TimeOut(i)));
                                else
				  columns[col+2].add(WidgetFactory.createDisplayFieldLabel(""));

				//RetryCount
				if(messageWrapper.getSNMP_IPAddress(i) != null)
				  columns[col+3].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSNMP_RetryCount(i)));
                                else
				  columns[col+3].add(WidgetFactory.createDisplayFieldLabel(""));
			}
                        // The last row uses only columns 0 and 1, for the trap port label and its
                        // value.
                        columns[0].add(WidgetFactory.createDisplayLabel(TRAPPORT));
                        if(messageWrapper.getSNMP_TrapPort() != null)
			    columns[1].add(WidgetFactory.createDisplayFieldLabel(messageWrapper.getSNMP_TrapPort()));
                        else
			    columns[1].add(WidgetFactory.createDisplayFieldLabel(""));
		}
		catch (Exception e)
		{
		    // Any exception, not only a null pointer, stops the filling. Cells added before it
		    // stay in the table.
		    System.out.println("NULL POINTER EXCEPTION ");
		}

	}

	/**
     * Method used to get the title
     */
    public String getTitle()
    {
        return TITLE;
    }

}
