/*
 * Shows an NTP module's enabled state and, when the module is part of a redundant pair, an
 * Activate check box. Changes are written straight into the message as the controls change.
 * initialize builds the panel through getConfigPanel, which decides isRedundant from the stored
 * state and partner values, then adds a note saying no Apply is needed. Combo changes go to
 * actionPerformed and check box changes go to itemStateChanged. Both set NtpRedundantTo on the
 * shared wrapper, switching between the partner read at setup and the module's own AID.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.INtpOutputModuleConfigWrapper;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class EditNtpModuleConfigPanel extends AbstractEditPanel implements
		IEditPanel, ISSU2000,ItemListener,ActionListener {

	private INtpOutputModuleConfigWrapper messageWrapper;
	private static final String TITLE = "NTP Module Status Configuration";
	private static final String STATE_TITLE = "Module Status";
	private static final String ACT_TITLE = "Activate";
	
	private JComboBox stateCombo;
	/**
	 * Created up front so it is never null; for a non-redundant module it stays this box, which is
	 * never added to the panel.
	 */
	private JCheckBox cardStatus = new JCheckBox();
	private JLabel activateLabel = new JLabel();
	/**
	 * Partner value read by getConfigPanel for this panel's module.
	 */
	private String strRedundantTo = "";
	private boolean mode = false;
    /**
     * Set only in getConfigPanel; true adds the Activate label and check box to the layout.
     */
    private boolean isRedundant = false;
    
	/******************************************************************************
	 * 
	 * Initialize the panel.
	 * 
	 * @param aNodeView -
	 *            the node view that created this panel and to which the message
	 *            will be sent to.
	 * @param aMessage -
	 *            the message associated with the panel
	 ******************************************************************************/
	public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
		super.setupEditPanelCommon(aNodeView, aMessage);
		this.messageWrapper = (INtpOutputModuleConfigWrapper) aMessage;
		super.add(getConfigPanel());
		super.add(notePanel());
	}

	/******************************************************************************
	 * 
	 * Set up the panel with the module state and, for redundant modules,
	 * the activate check box.
	 * 
	 * @return lReturnPanel - the titled configuration panel
	 ******************************************************************************/
	private JPanel getConfigPanel() {
		int numberOfColumns = 2;
		int rowsToCreate = 2;
		String strRedundant = "";

		

		JPanel lReturnPanel = WidgetFactory.createTitlePanel(TITLE);

		JPanel[] lcolumns = WidgetFactory.createSpacedColumns(
				numberOfColumns, rowsToCreate, 0, 1);
		
        JPanel [] columns 	= WidgetFactory.createSpacedColumns(numberOfColumns, rowsToCreate , 0, 0);

		WidgetFactory.setColumns(lReturnPanel, lcolumns);
	    WidgetFactory.setColumns(lReturnPanel, columns);
		// create the labels first

		// Column1
		lcolumns[0].add(WidgetFactory.createDisplayLabel(STATE_TITLE));
		// The stored state is mapped to the combo's display text: "ENA" becomes "ENABLED" and any
		// other value becomes "DISABLED".
		String strState = messageWrapper.getNtpState();
		
		
		if (strState.equals("ENA")) {

			strState = "ENABLED";

		} else {
			
			strState  = "DISABLED";
		}
		
		stateCombo = WidgetFactory.createComboBox("NtpModState",STATE_CHOICES,strState);
		stateCombo.addActionListener(this);
		columns[0].add(stateCombo);
		
		strRedundantTo = messageWrapper.getNtpRedundantTo();
		strRedundant = messageWrapper.getNtpRedundantState();
		
		// An enabled module counts as redundant when its redundant state is non-null and not "NA".
		// A disabled module counts when its partner is non-null and not "S0A00". Otherwise
		// isRedundant keeps its false default.
		if( strState.equalsIgnoreCase("ENABLED") &&strRedundant !=null ){
			if(!strRedundant.equalsIgnoreCase("NA")){
				isRedundant = true;
			}else if(strRedundant.equalsIgnoreCase("NA")){
				isRedundant =  false;
				
			}
			
		}else if(strState.equalsIgnoreCase("DISABLED") &&strRedundantTo!=null){
			if(!strRedundantTo.equalsIgnoreCase("S0A00")){
				isRedundant = true;
			}else if(strRedundantTo.equalsIgnoreCase("S0A00")){
				isRedundant = false;
			}
		}
		

		
		if(isRedundant){
		activateLabel   = WidgetFactory.createDisplayLabel(ACT_TITLE);
		lcolumns[0].add(activateLabel);
		
		cardStatus =WidgetFactory.createCheckBox("");
		// The listener is attached before the preselect below, so setSelected(true) for an "ACT"
		// module fires itemStateChanged and writes the partner into NtpRedundantTo during setup.
		cardStatus.addItemListener(this);
		columns[0].add(cardStatus);
		}
		
		if(strRedundant.equalsIgnoreCase("ACT")){
			
			cardStatus.setSelected(true);
			
		}else if(strRedundant.equalsIgnoreCase("STDBY")){
			
			cardStatus.setSelected(false);
		}
		
		// Needed at startup because the combo's action listener only reacts to later selection
		// changes.
		toggleActivate();
		
		strRedundant = null;
		strState = null;
		
		return lReturnPanel;
	}

	
	public String getTitle()
	{
		return TITLE;
	}

	/**
	 * Compares the check box with the module's current redundant state. The partner is written
	 * when they agree: checked and "ACT", or unchecked and "STDBY"/"FAIL". The module's own AID is
	 * written when they differ, e.g. checking a "STDBY" module writes its AID. Any other state
	 * writes nothing.
	 */
	public void itemStateChanged(ItemEvent evt) {
		

		Object source = evt.getItemSelectable();	 
	 
		String strRedState = messageWrapper.getNtpRedundantState();

        if (source == cardStatus) { 
   	 
			 	if(cardStatus.isSelected()){
			 		 
			 		 if(strRedState.equalsIgnoreCase("ACT")){
			 			 messageWrapper.setString("NtpRedundantTo", strRedundantTo);
			 		 }else if (strRedState.equalsIgnoreCase("STDBY")||strRedState.equalsIgnoreCase("FAIL")){
			 			 messageWrapper.setString("NtpRedundantTo", messageWrapper.getAID());
			 		 }
			 		 
			 	}else  if (!cardStatus.isSelected()) { 

			 		if(strRedState.equalsIgnoreCase("ACT")){

			 			messageWrapper.setString("NtpRedundantTo", messageWrapper.getAID());
			 		}else if (strRedState.equalsIgnoreCase("STDBY")||strRedState.equalsIgnoreCase("FAIL")){
			 			messageWrapper.setString("NtpRedundantTo", strRedundantTo);
			 		}
			 		
			} 
		  } 
		  
	}
	
	/**
	 * For a disabled module it greys out Activate, clears and locks the check box, then restores
	 * the partner value.
	 */
	private void toggleActivate(){
	
		if(stateCombo.getSelectedItem().toString().equalsIgnoreCase("DISABLED") && cardStatus.isVisible() )
		{
			 
			 activateLabel.setEnabled(false);
			 cardStatus.setSelected(false);
			 cardStatus.setEnabled(false);
			 // Comes after setSelected(false), which can fire itemStateChanged and write the
			 // module's own AID for an "ACT" module; this line makes the partner the final value.
			 messageWrapper.setString("NtpRedundantTo",strRedundantTo);
			 
		}
			 
	}
	

	private JPanel notePanel() 
	{
	    	JPanel pResult = new JPanel();
	    	pResult.setBackground(Color.WHITE);
	    	
		 String lbText = "<html> <FONT SIZE= 3> <B>NOTE :</B> User is not required to hit the \"APPLY\" button for these operations.";
		 JLabel lb =   new JLabel(lbText);
	      pResult.add(lb);
	      return pResult;
	} 
	
    /**
     * Acts only while the check box is on screen, which excludes non-redundant modules whose box
     * was never added. Choosing DISABLED repeats toggleActivate's steps. Choosing ENABLED unlocks
     * the box and reselects it from the stored redundant state: "ACT" checked, "STDBY" cleared,
     * anything else left as is.
     */
    public void actionPerformed(ActionEvent e) {
		
		
		if (e.getSource() == stateCombo) {
			
			if(cardStatus.isShowing()){
				
				
				if (stateCombo.getSelectedItem().toString().equalsIgnoreCase("DISABLED")) {
					 
					 
					 activateLabel.setEnabled(false);
					 cardStatus.setSelected(false);
					 cardStatus.setEnabled(false);
					 messageWrapper.setString("NtpRedundantTo",strRedundantTo);
					 
					
				}  else if (stateCombo.getSelectedItem().toString().equalsIgnoreCase("ENABLED")) {
					
					activateLabel.setEnabled(true);
					cardStatus.setEnabled(true);
						
					if(messageWrapper.getNtpRedundantState().equalsIgnoreCase("ACT")){
						// A selection change here fires itemStateChanged, so NtpRedundantTo is
						// rewritten as well; e.g. an "ACT" module cleared by disabling gets its
						// partner back.
						cardStatus.setSelected(true);
					}else if(messageWrapper.getNtpRedundantState().equalsIgnoreCase("STDBY")){
						cardStatus.setSelected(false);
					}
					
				}
				
			}
		}
	}
	

}
