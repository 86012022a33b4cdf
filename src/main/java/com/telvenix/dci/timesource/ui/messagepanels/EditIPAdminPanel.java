/*
 * Builds a titled grid for five IP ports: a column of row labels followed by five value columns,
 * each filled with widgets whose starting values come from the comm-admin wrapper and are keyed by
 * that port's COM identifier. initialize must run first, because it casts and stores the wrapper
 * that getConfigPanel reads. Each widget gets a field name made from a setting prefix and the COM
 * identifier, so controls are told apart by port.
 */
package com.telvenix.dci.timesource.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMESOURCE;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.timesource.ui.wrappers.ICommAdminWrapper;

import javax.swing.JPanel;

public class EditIPAdminPanel extends AbstractEditPanel implements IEditPanel, ITIMESOURCE
{
	/** MessageWrapper that allows access to node data */
	private ICommAdminWrapper messageWrapper;		

	private static final String TITLE				= "IP Administration";
	private static final String MONITOR_TITLE		= "Monitor:";
	private static final String KEEPALIVE_TITLE		= "Keep Alive:";	
	private static final String ENDOFTEXT_TITLE 	= "End Of Text:";
	private static final String ECHO_TITLE 			= "Echo:";
	private static final String REPALM_TITLE		= "Report Alarm:";
	private static final String AUTOLOGOFF_TITLE 	= "Auto Log Off (mins):";
	private static final String SWCONTROL_TITLE 	= "Software Flow Control";
	private static final String COMM_TITLE			= "IP:";
	
	/**
	 * comAid and ipAid are parallel arrays, so index i in each names the same port. The COM form
	 * keys every wrapper lookup and field name, and the IP form is only shown as the column head.
	 * Both arrays need at least five entries, because the loop runs to a fixed 5.
	 */
	private String[] comAid = { "COM-5551","COM-5001","COM-5002","COM-5003","COM-5004" 
			                   };
	private String[] ipAid = { "IP-5551","IP-5001","IP-5002","IP-5003","IP-5004"
	                            };
	/**
	 * Also reused for the echo and software flow control combos, so all three offer the same two
	 * choices.
	 */
	private static final String[] MONITOR_CHOICES =	{ "INH", "ALW"
												};
	
	/**
	 * Used for the fifth row of each column, which the label column titles "Report Alarm".
	 */
	private static final String[] COMPRI_CHOICES =	{ "ALW0", "ALW1","ALW2","INH"
			 									};	
	
	/**
	 * Shared by both spinners, keep alive and auto log off, giving each a range of 0 to 255 in
	 * steps of 1.
	 */
	private int min = 0;
	private int max = 255;
	private int step = 1;
	
	/**
	 * The cast throws ClassCastException if the message is not an ICommAdminWrapper, and it must
	 * come before getConfigPanel, which dereferences messageWrapper.
	 */
	public void initialize( INodeView aNodeView, IMessageWrapper aMessage )
	{
		super.setupEditPanelCommon( aNodeView, aMessage );
		messageWrapper = (ICommAdminWrapper) aMessage;
		super.add( getConfigPanel() );		
	}
	
	private JPanel getConfigPanel()
	{
		int numberOfColumns = 5;
		// Eight rows match the eight labels and the eight widgets added to each value column.
		int rowsToCreate 	= 8;
		String fieldName;
	    JPanel lReturnPanel     = WidgetFactory.createTitlePanel(TITLE);
		
	    JPanel[] lcolumns =  WidgetFactory.createSpacedColumns(1, rowsToCreate,0,1);		
		JPanel[] columns = WidgetFactory.createSpacedColumns(numberOfColumns, rowsToCreate,0,0);
			
		WidgetFactory.setColumns( lReturnPanel, lcolumns );	
		WidgetFactory.setColumns( lReturnPanel, columns );	
			
		lcolumns[0].add(WidgetFactory.my_createDisplayLabel(COMM_TITLE));
		lcolumns[0].add(WidgetFactory.my_createDisplayLabel(MONITOR_TITLE));
		lcolumns[0].add(WidgetFactory.my_createDisplayLabel(KEEPALIVE_TITLE));	
		lcolumns[0].add(WidgetFactory.my_createDisplayLabel(ENDOFTEXT_TITLE));	
		lcolumns[0].add(WidgetFactory.my_createDisplayLabel(ECHO_TITLE));
	    lcolumns[0].add(WidgetFactory.my_createDisplayLabel(REPALM_TITLE));
	    lcolumns[0].add(WidgetFactory.my_createDisplayLabel(AUTOLOGOFF_TITLE));
	    lcolumns[0].add(WidgetFactory.my_createDisplayLabel(SWCONTROL_TITLE));
	    
	
	    	// Fills column i from top to bottom in label order: IP name, monitor, keep alive, end
	    	// of text, echo, report alarm, auto log off, software flow control. The bound 5 must
	    	// stay equal to numberOfColumns.
	    	for ( int i = 0; i < 5; i++ )
	        {
	    	      columns[i].add(WidgetFactory.createTPDisplayFieldLabel(ipAid[i]));
	    	      // For example, i = 0 gives the field name "MONMSGCOM-5551".
	    	      fieldName = "MONMSG"+comAid[i];
	    	      columns[i].add( WidgetFactory.createComboBox( fieldName,
                          MONITOR_CHOICES, messageWrapper.getMonMsg(comAid[i])));
	    	      fieldName = "KEEPALIVE"+comAid[i];
	    	    
	    	      columns[i].add( WidgetFactory.createSizedSpinnerField( 
                 		fieldName, messageWrapper.getKeepAlive(comAid[i]), min, max, step ));
	    	
	    	      fieldName = "ENDOFTEXT"+comAid[i];
	    	      columns[i].add( WidgetFactory.createEditField( fieldName, messageWrapper.getEndofText(comAid[i])));
	    	     
	    	      // The echo and auto log off names put a space between the prefix and the
	    	      // identifier, as in "ECHO COM-5551", unlike the other rows, so any lookup by
	    	      // name must use the same form.
	    	      fieldName = "ECHO "+comAid[i];
	    	      columns[i].add( WidgetFactory.createComboBox( fieldName,
	                          MONITOR_CHOICES, messageWrapper.getEcho(comAid[i])));
	    	      columns[i].add( WidgetFactory.createComboBox( "COMPRI"+comAid[i],
                              COMPRI_CHOICES, messageWrapper.getCompri(comAid[i])));
		     	      
	    	      columns[i].add( WidgetFactory.createSizedSpinnerField( 
	                		"AUTOLOGOFF "+comAid[i], messageWrapper.getAutoLogOff(comAid[i]), min, max, step ));
	    	      
	    	      fieldName = "SWCONTROL"+comAid[i];
	    	      columns[i].add( WidgetFactory.createComboBox( fieldName,
	                          MONITOR_CHOICES, messageWrapper.getSWControl(comAid[i])));
	    	     
	        }


		return lReturnPanel;
	}
	
	public String getTitle()
	{
		return TITLE;
	}
}
