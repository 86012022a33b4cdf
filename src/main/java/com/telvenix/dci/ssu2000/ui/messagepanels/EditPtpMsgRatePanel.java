/*
 * Edits three PTP message rates with bounded spinners: sync and delay from -7 to 7, announce from
 * -3 to 4. initialize casts the message, then builds the spinners from the wrapper's stored rates.
 * getModifiedMessage later writes each spinner value back as a decimal string into the base
 * class's wrapper under PtpSyncRate, PtpAnnounceRate and PtpDelayRate.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.PtpOutputModuleConfigMessageWrapper;

import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public class EditPtpMsgRatePanel extends AbstractEditPanel
{
    private PtpOutputModuleConfigMessageWrapper messageWrapper;
    private static final String TITLE = "PTP Message Rates Configuration";
    private static final String SYNC_TITLE = "Sync Msg Rate (-7 To 7)";
    private static final String ANNOUNCE_TITLE = "Announce Msg Rate (-3 To 4)";
    private static final String DELAY_TITLE = "Delay Msg Rate (-7 To 7)";
    
      
   /**
    * The spinners are created with the panel but get their models only in getConfigPanel.
    * getModifiedMessage therefore reads the values set there or changed by the user.
    */
   private JSpinner syncSpin = WidgetFactory.createSizedSpinnerField();
   private JSpinner announceSpin = WidgetFactory.createSizedSpinnerField();
   private JSpinner delaySpin = WidgetFactory.createSizedSpinnerField();
   
       
    /**
     * @see com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel#initialize(com.telvenix.dci.sm.ui.views.INodeView, com.telvenix.dci.sm.ui.wrappers.IMessageWrapper)
     */
    public void initialize(INodeView aNodeView, IMessageWrapper aMessage)
    {
        super.setupEditPanelCommon(aNodeView, aMessage);
        messageWrapper = (PtpOutputModuleConfigMessageWrapper) aMessage;
        super.add(getConfigPanel());       
    }

    /**
     * @see com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel#getModifiedMessage()
     */
     public IMessageWrapper getModifiedMessage()
     {
         // Spinner values are Integers, so a rate of -3, for example, is written as "-3".
         super.messageWrapper.setString("PtpSyncRate", syncSpin.getValue().toString());
         super.messageWrapper.setString("PtpAnnounceRate", announceSpin.getValue().toString());
         super.messageWrapper.setString("PtpDelayRate", delaySpin.getValue().toString());
      
        return super.messageWrapper;
     }
 
    private JPanel getConfigPanel()
    {
    	int   numberOfColumns = 2;
    	int rowsToCreate = 3;

        JPanel lReturnPanel = WidgetFactory.createTitlePanel(TITLE);
        // Labels go into the single label column and spinners into the first editor column, one
        // per row in the same order: sync, announce, delay.
        JPanel[] lcolumns = WidgetFactory.createSpacedColumns(1, rowsToCreate, 0, 1);
        JPanel[] columns = WidgetFactory.createSpacedColumns(numberOfColumns, rowsToCreate, 0, 0);
        WidgetFactory.setColumns(lReturnPanel, lcolumns);
        WidgetFactory.setColumns(lReturnPanel, columns);

        
        // Each rate is parsed on its own, so a bad value for one leaves the other two bounded.
        // Each stored rate must lie within its range, because SpinnerNumberModel rejects a
        // starting value outside its bounds.
        try
        {
        	 SpinnerNumberModel SpinModel = new SpinnerNumberModel(Integer.parseInt(messageWrapper.getPtpSyncRate()), -7, 7, 1);
        	 syncSpin.setModel(SpinModel);
        }
        catch (NumberFormatException nfe)
        {
        	// Unparsable or null text gives the default model: value 0, step 1, and no limits, so
        	// this spinner then accepts any integer.
        	SpinnerNumberModel SpinModel = new SpinnerNumberModel();
            syncSpin.setModel(SpinModel);
        }
	
        try
        {
        	SpinnerNumberModel SpinModel = new SpinnerNumberModel(Integer.parseInt(messageWrapper.getPtpAnnounceRate()), -3, 4, 1);
            announceSpin.setModel(SpinModel);
        }
        catch (NumberFormatException nfe)
        {
        	SpinnerNumberModel SpinModel = new SpinnerNumberModel();
            announceSpin.setModel(SpinModel);
        }

        try
        {
        	SpinnerNumberModel SpinModel = new SpinnerNumberModel(Integer.parseInt(messageWrapper.getPtpDelayRate()), -7, 7, 1);
            delaySpin.setModel(SpinModel);
        }
        catch (NumberFormatException nfe)
        {
        	SpinnerNumberModel SpinModel = new SpinnerNumberModel();
            delaySpin.setModel(SpinModel);
        }
        
        lcolumns[0].add(WidgetFactory.createDisplayLabel(SYNC_TITLE));
        columns[0].add(syncSpin);

        lcolumns[0].add(WidgetFactory.createDisplayLabel(ANNOUNCE_TITLE));
        columns[0].add(announceSpin);
           
        lcolumns[0].add(WidgetFactory.createDisplayLabel(DELAY_TITLE));
        columns[0].add(delaySpin);
		
        return lReturnPanel;
    }
    
    /**
     * @see com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel#getTitle()
     */
    public String getTitle()
    {
        return TITLE;
    }
    
   
}
