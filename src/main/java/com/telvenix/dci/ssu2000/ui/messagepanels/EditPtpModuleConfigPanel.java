/*
 * Builds a five-row form for a PTP module: enable state, an Activate checkbox shown only for
 * redundant modules, bypass, an All checkbox, and Ethernet rate. The panel listens to both
 * checkboxes and to the state combo. Its handlers write PtpRedundantTo and PtpEthrate into the
 * same wrapper as the user acts, restoring from values saved while building. getConfigPanel must
 * run first, since it fills those saved values and isRedundant and creates every widget the
 * handlers touch.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.PtpOutputModuleConfigMessageWrapper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class EditPtpModuleConfigPanel extends AbstractEditPanel implements ItemListener, ActionListener
{
    private PtpOutputModuleConfigMessageWrapper messageWrapper;
    private static final String TITLE = "PTP Module Status Configuration";
    private static final String MODULE_TITLE = "Module Status";
    private static final String ACT_TITLE = "Activate";
    private static final String BYPASS_TITLE = "Bypass";
    private static final String AUTO_TITLE = "All";
    private static final String ETH_TITLE = "Ethernet Rate";
    private static final String[] BYPASS_CHOICES = { "ON", "OFF" };
    private static final String[] ETHRATE_CHOICES = {"100","1000"};
    private JComboBox moduleCombo;
    private JComboBox bypassCombo;
    private JComboBox ethRateCombo;
    /**
     * Starts as an unplaced checkbox with no listener, so code that reads or sets actCheck also
     * works for a non-redundant module. getConfigPanel replaces it when the module is redundant.
     */
    private JCheckBox actCheck = new JCheckBox();
    private JCheckBox autoCheck;
    private JLabel activateLabel = new JLabel();
    private JLabel ethLabel;
    /**
     * Values this panel read when it was built. The handlers
     * restore from them.
     */
    private String strRedundantTo = "";
    private String strEthRate = "";
	/**
	 * Set true when the redundant state is anything other than "NA", compared case-insensitively.
	 * It decides whether the Activate row is built.
	 */
	private boolean isRedundant = false;
       
    /**
     * @see com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel#initialize(com.telvenix.dci.sm.ui.views.INodeView, com.telvenix.dci.sm.ui.wrappers.IMessageWrapper)
     */
    public void initialize(INodeView aNodeView, IMessageWrapper aMessage)
    {
        super.setupEditPanelCommon(aNodeView, aMessage);
        messageWrapper = (PtpOutputModuleConfigMessageWrapper) aMessage;
        super.add(getConfigPanel());
    }

    private JPanel getConfigPanel()
    {
    	int   numberOfColumns = 2;
    	int rowsToCreate = 5;
        JPanel lReturnPanel = WidgetFactory.createTitlePanel(TITLE);
        JPanel[] lcolumns = WidgetFactory.createSpacedColumns(1, rowsToCreate, 0, 1);
        JPanel[] columns = WidgetFactory.createSpacedColumns(numberOfColumns, rowsToCreate, 0, 0);
        WidgetFactory.setColumns(lReturnPanel, lcolumns);
        WidgetFactory.setColumns(lReturnPanel, columns);

        String strModStat = messageWrapper.getPtpState();
        if(strModStat.equalsIgnoreCase("ENA"))
    	{
    		strModStat = "ENABLED";
    	}
    	else
    	{
    		strModStat = "DISABLED";
    	}
        
    
        strRedundantTo = messageWrapper.getPtpRedundantTo();
        
        String strRedundant = messageWrapper.getPtpRedundantState();
	    if(!strRedundant.equalsIgnoreCase("NA"))
	    {
	    	isRedundant = true;
	    
	    }
	    else if(strRedundant.equalsIgnoreCase("NA"))
	    {
	    	isRedundant = false;
	    	
	    }
       
        moduleCombo = WidgetFactory.createComboBox("PtModState", ISSU2000.STATE_CHOICES, strModStat);
        lcolumns[0].add(WidgetFactory.createDisplayLabel(MODULE_TITLE));
        columns[0].add(moduleCombo);
        moduleCombo.addActionListener(this);
        
        if(isRedundant)
        {
        	activateLabel = WidgetFactory.createDisplayLabel(ACT_TITLE);
        	lcolumns[0].add(activateLabel);
        	actCheck = WidgetFactory.createCheckBox("");
            actCheck.addItemListener(this);
            columns[0].add(actCheck);
        }
    
    	// For a redundant module the listener is already attached, so selecting the box here fires
    	// itemStateChanged. For "ACT", that handler writes back the same PtpRedundantTo just read.
    	if (strRedundant.equalsIgnoreCase("ACT"))
	   	{
	   		actCheck.setSelected(true);
	    }
    	else if (strRedundant.equalsIgnoreCase("STDBY"))
    	{
    		actCheck.setSelected(false);
    	}
        
        bypassCombo = WidgetFactory.createComboBox("PtpBypass", BYPASS_CHOICES,
                messageWrapper.getPtpByPass());
        lcolumns[0].add(WidgetFactory.createDisplayLabel(BYPASS_TITLE));
        columns[0].add(bypassCombo);
        
        lcolumns[0].add(WidgetFactory.createDisplayLabel(AUTO_TITLE));
        autoCheck = WidgetFactory.createCheckBox("");
        columns[0].add(autoCheck);
	   	
        // The listener on autoCheck is added only after this preset, so loading "Yes" fires no
        // event. toggleActivate applies the auto state instead.
        if(messageWrapper.getPtpAuto().equalsIgnoreCase("Yes"))
        {
    	    autoCheck.setSelected(true);
        }
     
        strEthRate = messageWrapper.getPtpEthrate(); 
        
        ethRateCombo = WidgetFactory.createComboBox("PtpEthrate", ETHRATE_CHOICES,
                messageWrapper.getPtpEthrate());
        ethLabel = WidgetFactory.createDisplayLabel(ETH_TITLE);
        lcolumns[0].add(ethLabel);
        columns[0].add(ethRateCombo);
        autoCheck.addItemListener(this);
        toggleActivate();

        strModStat = null;
        strRedundant = null;
        return lReturnPanel;
    }
    
    /**
     * @see com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel#getTitle()
     */
    public String getTitle()
    {
        return TITLE;
    }


/**
 * The Activate box sets PtpRedundantTo against the redundant state read from the wrapper. Checking
 * it on an "ACT" module, or clearing it on a "STDBY" or "FAIL" one, restores the loaded target;
 * the opposite change writes the module's own AID. Other states leave the field alone.
 */
public void itemStateChanged(ItemEvent evt) 
{
	Object source = evt.getItemSelectable();
	String strRedState = messageWrapper.getPtpRedundantState();

	if(source == actCheck)
	{
		 if(actCheck.isSelected())
		    {

				if(strRedState.equalsIgnoreCase("ACT"))
				  {
					   messageWrapper.setString("PtpRedundantTo", strRedundantTo);
				  }
				else if(strRedState.equalsIgnoreCase("STDBY") || strRedState.equalsIgnoreCase("FAIL"))
				  {
                		messageWrapper.setString("PtpRedundantTo", messageWrapper.getAID());
				  }
		 }
		else if(!actCheck.isSelected())
		{

				if(strRedState.equalsIgnoreCase("ACT"))
				{
					messageWrapper.setString("PtpRedundantTo", messageWrapper.getAID());
				}
				else if(strRedState.equalsIgnoreCase("STDBY") || strRedState.equalsIgnoreCase("FAIL"))
				{
					messageWrapper.setString("PtpRedundantTo", strRedundantTo);

				}
			
     }
	}
	 
	// Example: the module loads with auto "Yes" and rate "0". Unchecking All removes "0" and,
	// because strEthRate is "0", selects index 0 ("100") and writes it. Rechecking adds "0" back,
	// selects it and writes "0".
	if( source == autoCheck)
	{
	  if(autoCheck.isSelected())
	  {
		  ethRateCombo.addItem("0");
		  ethRateCombo.setSelectedItem("0");
		  ethLabel.setEnabled(false);
		  ethRateCombo.setEnabled(false);
		  messageWrapper.setString("PtpEthrate", "0");
  
	  }
	  else if(! autoCheck.isSelected())
	  {
		  ethRateCombo.removeItem("0");
          if ( strEthRate.equalsIgnoreCase("0"))
          	{
          	 ethRateCombo.setSelectedIndex(0);
          	}
          else
          	{
          	ethRateCombo.setSelectedItem(strEthRate);
          	}
  	      ethLabel.setEnabled(true);
           ethRateCombo.setEnabled(true);
           messageWrapper.setString("PtpEthrate", ethRateCombo.getSelectedItem().toString()); 
      }
  		
	}
}
/**
 * Applies the loaded state once the widgets exist. A disabled module locks the Activate row, and a
 * checked All adds and selects the "0" rate and greys out the rate row.
 */
private void toggleActivate()
{
    
	if((moduleCombo.getSelectedItem().toString().equalsIgnoreCase("DISABLED")) && actCheck.isVisible())
		    {
				 activateLabel.setEnabled(false);
		         actCheck.setSelected(false);
		         actCheck.setEnabled(false);
				 // Clearing the box may fire itemStateChanged, which for an "ACT" module writes
				 // the AID. Setting PtpRedundantTo afterwards restores the loaded target, so this
				 // order matters.
				 messageWrapper.setString("PtpRedundantTo", strRedundantTo);

		    }

	if(autoCheck.isSelected())
	  {
		 ethRateCombo.addItem("0");
	     ethRateCombo.setSelectedItem("0");
	     messageWrapper.setString("PtpEthrate", "0");
		 ethLabel.setEnabled(false);
		 ethRateCombo.setEnabled(false);
     }
	   
}

/**
 * Reacts only to the state combo, and isShowing is false for the unplaced default checkbox.
 * Disabling clears and locks the box and restores the target; enabling unlocks it and reselects it
 * from the redundant state, which runs itemStateChanged.
 */
public void actionPerformed(ActionEvent e) 
{
	   if (e.getSource() == moduleCombo)
	   {
		   if(actCheck.isShowing())
		   {
			   if(moduleCombo.getSelectedItem().toString().equalsIgnoreCase("DISABLED"))
			   {
				   activateLabel.setEnabled(false);
				   actCheck.setSelected(false);
				   actCheck.setEnabled(false);
				   messageWrapper.setString("PtpRedundantTo", strRedundantTo);

			    }
			   else if (moduleCombo.getSelectedItem().toString().equalsIgnoreCase("ENABLED"))
			   {
			       activateLabel.setEnabled(true);
			       actCheck.setEnabled(true);
			       if(messageWrapper.getPtpRedundantState().equalsIgnoreCase("ACT"))
			       {
			       	actCheck.setSelected(true);
			       }
			       else if (messageWrapper.getPtpRedundantState().equalsIgnoreCase("STDBY"))
				   {
			       	actCheck.setSelected(false);
				   }
		    
			   }
	      }
	   }
	
	
}

}
