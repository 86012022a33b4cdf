/*
 * Edits an NTP module's port bonding state and active port with two combo boxes. getConfigPanel
 * maps the stored bond state to "ENABLED" or "DISABLED" and preselects both combos. It also
 * attaches a handler that keeps the active-port combo enabled only while bonding is enabled.
 * getModifiedMessage later copies both combos' selected text back into the message, so initialize
 * must have built the combos first.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.INtpOutputModuleConfigWrapper;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JPanel;

public class EditNtpPortBondingConfigPanel extends AbstractEditPanel implements IEditPanel, ISSU2000 {

	private INtpOutputModuleConfigWrapper messageWrapper;
	
	private static final String TITLE = "NTP Port Bonding Configuration";
	
	private static final String BONDING_TITLE  = "Port Bonding";
	private static final String ACTIVE_TITLE  = "Active Port";
	/**
	 * Display choices for the active port; the stored active port is passed as the initial
	 * selection.
	 */
	private static final String[] PORT_CHOICES = {"Port A","Port B"};

	private JComboBox bondingCombo;
	private JComboBox activeCombo;

	/******************************************************************************
	 * 
	 *  Initialize the panel.
	 *  
	 *  @param aNodeView - the node view that created this panel and to
	 *                     which the message will be sent to.
	 *  @param aMessage  - the message associated with the panel 
	 ******************************************************************************/  
		public void initialize(INodeView aNodeView, IMessageWrapper aMessage)
		{
			super.setupEditPanelCommon(aNodeView, aMessage);
			this.messageWrapper = (INtpOutputModuleConfigWrapper)aMessage;
			super.add(getConfigPanel());
		}
		
		

		public IMessageWrapper getModifiedMessage()
		{
			
			// Writes the combo's display text, so the bond state goes out as "ENABLED" or
			// "DISABLED" rather than in the "ENA" form read in getConfigPanel.
			super.messageWrapper.setString("NtpBondState",bondingCombo.getSelectedItem().toString());
			
			// The active port is written even while its combo is disabled.
			super.messageWrapper.setString("NtpActivePort", activeCombo.getSelectedItem().toString());
			
			return super.messageWrapper;
		}
		
	/******************************************************************************
	 * 
	 *  Set up the panel with the port bonding state and the active port.
	 *  
	 *  @return pResult - the titled configuration panel
	 ******************************************************************************/  
		private  JPanel  getConfigPanel()
		{
		    int numberOfColumns = 2;	
		    int rowsToCreate    = 2;
		    String strState ="";
	
	
		    JPanel pResult = WidgetFactory.createTitlePanel(TITLE);  
		    
		
		    // One label column holds both row titles beside the control columns, of which only
		    // columns[0] is filled.
		    JPanel [] lcolumns 	   = WidgetFactory.createSpacedColumns(1, rowsToCreate , 0,1);
		    JPanel [] columns 	   = WidgetFactory.createSpacedColumns(numberOfColumns, rowsToCreate , 0,0);
		    WidgetFactory.setColumns(pResult, lcolumns);
		    WidgetFactory.setColumns(pResult, columns);
		    lcolumns[0].add(WidgetFactory.createDisplayLabel(BONDING_TITLE));
		    lcolumns[0].add(WidgetFactory.createDisplayLabel(ACTIVE_TITLE));
		    
		    // Only an exact "ENA" maps to "ENABLED"; every other stored value shows as "DISABLED".
		    if (messageWrapper.getNtpBondState().equals("ENA")) {

				strState = "ENABLED";

			} else {
				
				strState  = "DISABLED";
			}
			bondingCombo = WidgetFactory.createComboBox("NtpBondState",STATE_CHOICES,strState);
			bondingCombo.addItemListener(new PortBondedComboHandler(this));
			columns[0].add(bondingCombo);
			
			activeCombo = WidgetFactory.createComboBox("NtpActivePort",PORT_CHOICES,messageWrapper.getNtpActivePort());
			columns[0].add(activeCombo);
			
			toggleParameters();
		    return pResult;
		}
		
		
		/**
		 * Selecting "DISABLED" greys out the active-port combo and selecting "ENABLED" enables it.
		 * The deselect event a combo also fires for the old item is ignored, so each change acts
		 * once.
		 */
		private class PortBondedComboHandler implements ItemListener {

			EditNtpPortBondingConfigPanel thePanel;
			
			public PortBondedComboHandler(EditNtpPortBondingConfigPanel aPanel)
			{
				thePanel =aPanel;
			}
			public void itemStateChanged(ItemEvent iEvent)
			{
				if (iEvent.getSource() == bondingCombo) 
				{
					if (iEvent.getStateChange() == ItemEvent.SELECTED)
					{
						if(bondingCombo.getSelectedItem().equals("DISABLED") )												
						{
							activeCombo.setEnabled(false);
						} 
						else if (bondingCombo.getSelectedItem().equals("ENABLED")) 
						{
							activeCombo.setEnabled(true);
						}
					}
				}
			}
		}
		
		
		/**
		 * Startup counterpart of the handler's disable branch, needed because the item listener
		 * fires only on later changes.
		 */
		private void toggleParameters()
		{
			if(bondingCombo.getSelectedItem().equals("DISABLED") )
			{
			   activeCombo.setEnabled(false);
			}
		}

		
		public String getTitle()
		{
			return TITLE;
		}
}
