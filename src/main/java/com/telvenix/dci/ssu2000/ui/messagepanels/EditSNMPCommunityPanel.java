/*
 * Builds a titled grid that shows the community settings of an SNMP configuration message: a
 * header row, then four rows, each with a level combo box and read and write edit fields filled
 * from the message by row index. initialize keeps the message in a static field, shared by all
 * instances of the class, and adds the grid only when the message is not null.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.SNMPConfigMessageWrapper;

import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * EditSNMPCommunityPanel - This is the Edit panel for SNMP community settings.
 */
public class EditSNMPCommunityPanel 
	extends AbstractEditPanel
	implements IEditPanel
{
	/**
	 * The message wrapper 
	 */
	private static SNMPConfigMessageWrapper messageWrapper;
	
	/**
	 * Delimit character.
	 */
	private static final String DELIMIT = "|";
	
	/**
	 * Title.
	 */
	private static final String TITLE = "SNMP Community";
	

	/*-----------------------------------------------------------------------*/
	/** 
	 * Common panel initialization.
	 * @param aNodeView The node view.
	 * @param aMessage The message.
	 */
	public void initialize(INodeView aNodeView, IMessageWrapper aMessage)
	{
		super.setupEditPanelCommon(aNodeView, aMessage);
		// A message of another wrapper type makes this cast throw ClassCastException; a null
		// message passes and leaves the panel without a grid.
		messageWrapper = (SNMPConfigMessageWrapper) aMessage;
		if (messageWrapper != null)
		{
			super.add(createPanel(messageWrapper));
		}
	}
	
	/*-----------------------------------------------------------------------*/
	/** 
	 * Create the SNMP main panel.
	 * @param messageData the parsed message
	 */
	private JPanel createPanel(SNMPConfigMessageWrapper messageData)
	{
		
		JPanel snmpPanel = WidgetFactory.createTitledWorkArea(TITLE);
		// One header row plus four data rows of three cells; cells fill left to right, so each row
		// must add Level, Read, Write in that order.
		snmpPanel.setLayout(new GridLayout(5,3));
		snmpPanel.add(WidgetFactory.createTitleLabel(" Level:"));
		snmpPanel.add(WidgetFactory.createTitleLabel(" Read:"));
		snmpPanel.add(WidgetFactory.createTitleLabel(" Write:"));
		
		String theTypes[] = {"User", "Craft", "Supervisor"};
		
		// Four iterations fill exactly the four data rows of the grid.
		for (int i = 0; i < 4; i++)
		{
			String theValue = String.valueOf(i);
			
			JComboBox userLevels = new JComboBox(theTypes);
			// Row 2, for example, yields the names "Level|2", "Read|2" and "Write|2".
			userLevels.setName("Level"+DELIMIT+theValue);
			// A value not among the three types leaves the selection unchanged, so "User" stays
			// selected.
			userLevels.setSelectedItem(messageData.getCommunityLevel(i));
			snmpPanel.add(userLevels);
			
			snmpPanel.add(WidgetFactory.createEditField("Read"+DELIMIT+theValue, messageData.getCommunityRead(i)));
			snmpPanel.add(WidgetFactory.createEditField("Write"+DELIMIT+theValue, messageData.getCommunityWrite(i)));
		}
		
		return snmpPanel;
	}
	
	/*-----------------------------------------------------------------------*/
	/**
	 * Get the menu title.
	 * @return The menu title.
	 */
	public String getTitle()
	{
		return "Edit SNMP Community Settings";
	}
}
