/*
 * Builds the trap-settings edit panel, a grid of five trap destination rows plus one trap port
 * row, from an SNMP config message tagged with the SNMPTRAP key. initialize copies the user list
 * from the wrapper into a principal-name list, and only then calls configPanel, which uses that
 * list for every principal combo box. Fields show stored values, or defaults where the wrapper
 * returns null.
 */
package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEPROVIDER;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.tp.ui.wrappers.ISNMPConfigMessageWrapper;

import javax.swing.JPanel;

/**
 * The EditSNMPTrapPortConfigPanel is a specialised edit panel for editing
 * snmp trap ip address port setting.
 */
public class EditSNMPTrapPortConfigPanel extends AbstractEditPanel implements
		IEditPanel, ITIMEPROVIDER
{

	// Attributes.
	private ISNMPConfigMessageWrapper messageWrapper;// SNMP Trap Config message

	private static final String TITLE = "Edit Trap Settings";// main title
	private static final String IPADDRESS = "IP Address";
	private static final String PRINCIPALNAME = "Principal Name";
	private static final String TIMEOUT = "Timeout(S)";
	private static final String TIMEOUT_RANGE = "(1..100)";
	private static final String RETRIEVECOUNT = "Retrv Count(S)"; 
	private static final String RETRIEVECOUNT_RANGE = "(1..10)";
	private static final String TRAPPORT  = "Port (0..65535)";

	/**
	 * Holds 40 slots, but initialize only fills the first 20; the rest stay null.
	 */
	private String PRINCIPAL_NAMES[] = new String[40];

	/**
	 * Choice list shared by the five principal-name combo boxes; it stays null until initialize
	 * builds it.
	 */
	private String USER_PRINCIPALS[];
	
	/**
	 * ************************************************************ Public
	 * Operations
	 * *************************************************************
	 */

	/**
	 * Initialise the edit panel.
	 */
	public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
		super.setupEditPanelCommon(aNodeView, aMessage);
		// Obtain the message wrapper for manipulation.
		messageWrapper = (ISNMPConfigMessageWrapper) aMessage;
		messageWrapper.setString("SNMPKey","SNMPTRAP");
		String tempUsers[] = messageWrapper.getUsers();
		int cnt = 0;
		// Reads exactly 20 entries, so getUsers must return an array of at least 20 entries; null
		// slots become empty strings.
		for(int i=0; i< 20; i++){
			if(tempUsers[i]!=null){
				PRINCIPAL_NAMES[i] = tempUsers[i];
				cnt++;
			}else{
				PRINCIPAL_NAMES[i] = "";
			}
		}
		
		// Keeps the first cnt+1 names. For example, users at indexes 0..2 give cnt 3 and the list
		// {u0, u1, u2, ""}, so the trailing empty entry is also selectable.
		USER_PRINCIPALS = new String[cnt+1];
		for(int i = 0; i< cnt+1; i++){
			USER_PRINCIPALS[i] = PRINCIPAL_NAMES[i];
		}
		// Must come after the list is built, since configPanel reads USER_PRINCIPALS.
		super.add(configPanel());			
	}


/**
 * Builds the panel holding the trap destination rows and the trap port.
 * @return The configuration panel.
 */
private JPanel configPanel() {
	final int numberOfColumns = 4;
	// Two header rows, five destination rows and one trap port row.
	final int rowsToCreate = 8;

	// Create the main panel (titled work area).
	JPanel lReturnPanel = WidgetFactory.createTitlePanel(TITLE);
	JPanel[] columns = WidgetFactory.createColumns(numberOfColumns, rowsToCreate);
	WidgetFactory.setColumns(lReturnPanel, columns);

	// Each column fills top to bottom, so the n-th add in every column lands in the same row; the
	// add order here fixes the grid layout.
	columns[0].add(WidgetFactory.createDisplayLabel(""));
	columns[1].add(WidgetFactory.createDisplayLabel(""));
	columns[2].add(WidgetFactory.createDisplayLabel(TIMEOUT));
	columns[3].add(WidgetFactory.createDisplayLabel(RETRIEVECOUNT));
	columns[0].add(WidgetFactory.createDisplayLabel(IPADDRESS));
	
	columns[1].add(WidgetFactory.createDisplayLabel(PRINCIPALNAME));
	columns[2].add(WidgetFactory.createDisplayLabel(TIMEOUT_RANGE));
	columns[3].add(WidgetFactory.createDisplayLabel(RETRIEVECOUNT_RANGE));
	
	// Field names run from 1 to 5 for wrapper indexes 0 to 4; a null IP address shows 0.0.0.0.
	for(int i=0; i<5; i++){		
		if(messageWrapper.getSNMP_IPAddress(i) == null){						
			columns[0].add(WidgetFactory.createEditField("SnmpIPAddress"+String.valueOf(i+1), "0.0.0.0"));
		}else{
			columns[0].add(WidgetFactory.createEditField("SnmpIPAddress"+String.valueOf(i+1), messageWrapper.getSNMP_IPAddress(i)));
		}
		} 
	for(int i=0; i<5; i++){		
			// Each combo box preselects the stored user name for that destination.
			columns[1].add(WidgetFactory.createComboBox("SnmpUserName"+String.valueOf(i+1), USER_PRINCIPALS, messageWrapper.getSNMP_UserName(i)));
		} 		  
	for(int i=0; i<5; i++){		
		if(messageWrapper.getSNMP_TimeOut(i) == null){						
			// A null timeout defaults to 15, and a null retry count defaults to 3.
			columns[2].add(WidgetFactory.createEditField("SnmpTimeOut"+String.valueOf(i+1), "15"));
		}else{
			columns[2].add(WidgetFactory.createEditField("SnmpTimeOut"+String.valueOf(i+1), messageWrapper.getSNMP_TimeOut(i)));
		}
		}	
	for(int i=0; i<5; i++){		
		if(messageWrapper.getSNMP_RetryCount(i) == null){						
			columns[3].add(WidgetFactory.createEditField("SnmpRetryCount"+String.valueOf(i+1), "3"));
		}else{
			columns[3].add(WidgetFactory.createEditField("SnmpRetryCount"+String.valueOf(i+1), messageWrapper.getSNMP_RetryCount(i)));
		}
		}
	
	// The last row holds only the port label and field, defaulting to 162 when unset.
	columns[0].add(WidgetFactory.createDisplayLabel(TRAPPORT));
	if(messageWrapper.getSNMP_TrapPort() == null){
		columns[1].add(WidgetFactory.createEditField("SnmpTrapPort", "162"));
	}else{
		columns[1].add(WidgetFactory.createEditField("SnmpTrapPort", messageWrapper.getSNMP_TrapPort()));
	}	
	return lReturnPanel;
}

	public String getTitle() {
		return TITLE;
	}
}
