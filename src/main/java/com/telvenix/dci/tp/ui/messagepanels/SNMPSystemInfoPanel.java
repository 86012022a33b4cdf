package com.telvenix.dci.tp.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractDisplayPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.tp.ui.wrappers.ISNMPConfigMessageWrapper;

import javax.swing.JPanel;

/**
 * This class displays MIB-II system information.
 * It uses WidgetFactory to create data fields and labels. 
 *
 */
public class SNMPSystemInfoPanel extends AbstractDisplayPanel
{
	/**
	 * holds reference to message wrapper
	 */
	ISNMPConfigMessageWrapper messageWrapper;
	
	/**
	 * String constants used to display objects
	 */
	private static final String TITLE = "MIB-II System Information";
	private static final String NO_MIB = "No MIB System Information Available";
	private static final String DESC = "Description";
	private static final String CONTACT = "Contact";
	private static final String NAME = "Name";
	private static final String LOCATION = "Location";
	
/* MEMBER METHODS ============================================================ */
	/**
	 * Consturtor.  Used to create panel with NodeView object
	 */
	
	public SNMPSystemInfoPanel( INodeView aNodeView, ISNMPConfigMessageWrapper aMessage, String aName )
	{
		// The superclass constructor runs before messageWrapper is set. createActPanel, which
		// reads the field, is called only after the assignment.
		super(aNodeView, aMessage, aName);
		//save message wrapper for later use
		messageWrapper = aMessage;
		//call createActpanel to create the fields.
		createActPanel();
	}
	
	/**
	 * Constructor.  Used to create simplified panel.
	 */
	public SNMPSystemInfoPanel( INodeView aNodeView, ISNMPConfigMessageWrapper aMessage )
	{
		// Uses "EditSNMPSystemInfoPanel" as the default panel name.
		this(aNodeView, aMessage, "EditSNMPSystemInfoPanel");
	}
		
	/**
	 * This method gets the MIB system information from wrapper and populates panel
	 */
	private void createActPanel()
	{
		//variables to hold desc, contact, name, location
		String tempDesc = messageWrapper.getSNMP_MIBDesc();
		// Every getter must return non-null, because the emptiness check below calls equals on all
		// four values.
		String tempContact = messageWrapper.getSNMP_MIBContact();
		String tempName = messageWrapper.getSNMP_MIBName();
		String tempLocation = messageWrapper.getSNMP_MIBLocation();
		
		//determine if a system info message was retreived, if so create table
		if(tempDesc.equals("") && tempContact.equals("") && tempName.equals("") && tempLocation.equals(""))
		{
			//if no information was available report no info
			JPanel[] columns = WidgetFactory.createColumns(1,1);
			// If all four values are empty, a one-cell table shows only NO_MIB. If any value is
			// non-empty, all four rows are shown and empty values appear blank.
			super.setTable(columns);
			columns[0].add(WidgetFactory.createDisplayFieldLabel(NO_MIB));
		}
		else
		{
		
		//create the columns	
		JPanel[] columns = WidgetFactory.createColumns(2,4);
		// Two columns of four rows: labels on the left, values on the right, in the same order.
		super.setTable(columns);
		
		//create label column
		columns[0].add(WidgetFactory.createDisplayLabel(DESC));
		columns[0].add(WidgetFactory.createDisplayLabel(CONTACT));
		columns[0].add(WidgetFactory.createDisplayLabel(NAME));
		columns[0].add(WidgetFactory.createDisplayLabel(LOCATION));
		
		//create value column
		columns[1].add(WidgetFactory.createDisplayFieldLabel(tempDesc));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(tempContact));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(tempName));
		columns[1].add(WidgetFactory.createDisplayFieldLabel(tempLocation));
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
