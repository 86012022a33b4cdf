/*
 * Edits a PTP module's DSCP settings through a state combo and a spinner for a value from 0 to 63,
 * both seeded from a PtpOutputModuleConfigMessageWrapper. initialize must run first, since it
 * builds the widgets that getModifiedMessage later reads. getModifiedMessage copies the chosen
 * state text and the spinner value back into the base class's wrapper as strings.
 */
package com.telvenix.dci.ssu2000.ui.messagepanels;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.wrappers.PtpOutputModuleConfigMessageWrapper;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public class EditPtpDSCPConfigPanel extends AbstractEditPanel
{
    private PtpOutputModuleConfigMessageWrapper messageWrapper;
    private static final String TITLE = "PTP Differentiated Service Code Point Configuration";
    private static final String DSCP_TITLE = "State      ";
    private static final String VALUE_TITLE = "Value (0 - 63)      ";
    

   private JSpinner dsSpinner = WidgetFactory.createSizedSpinnerField();
    
   private JComboBox dscpStateCombo;
   
       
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
        // The selected item is written as its display text, for example "ENABLED", not the short
        // code that was read at load.
        super.messageWrapper.setString("PtpDscpState",  dscpStateCombo.getSelectedItem().toString());
        super.messageWrapper.setString("PtpDscpValue", dsSpinner.getValue().toString());
        return super.messageWrapper;
    }
 
    private JPanel getConfigPanel()
    {
    	int   numberOfColumns = 2;
    	int rowsToCreate = 2;

        JPanel lReturnPanel = WidgetFactory.createTitlePanel(TITLE);
        // lcolumns holds the labels and columns holds the editors. Rows are added to both in the
        // same order, so each label lines up with its widget.
        JPanel[] lcolumns = WidgetFactory.createSpacedColumns(numberOfColumns, rowsToCreate, 0, 1);
        JPanel[] columns = WidgetFactory.createSpacedColumns(numberOfColumns, rowsToCreate, 0, 0);
        WidgetFactory.setColumns(lReturnPanel, lcolumns);
        WidgetFactory.setColumns(lReturnPanel, columns);

        
        lcolumns[0].add(WidgetFactory.createDisplayLabel(DSCP_TITLE));
        String strState = messageWrapper.getPtpDscpState();
        // Only an exact, case-sensitive "ENA" maps to "ENABLED". Any other stored state, including
        // "ena", shows as "DISABLED".
        if(strState.equals("ENA"))
        	{
        	strState="ENABLED";
        	}
        else
        	{
        	strState="DISABLED";
        	}
        dscpStateCombo = WidgetFactory.createComboBox("PtpDscpState", ISSU2000.STATE_CHOICES, strState);
        columns[0].add(dscpStateCombo);

        try
        {
            // The stored value must be an integer from 0 to 63, because SpinnerNumberModel rejects
            // a starting value outside its bounds.
            SpinnerNumberModel dsSpinnerModel = new SpinnerNumberModel(Integer.parseInt(messageWrapper.getPtpDscpValue()), 0, 63, 1);
            dsSpinner.setModel(dsSpinnerModel);
        }
        catch (NumberFormatException nfe)
        {
        	// A value that does not parse, including null, falls back to the default model: value
        	// 0, step 1, and no minimum or maximum.
        	SpinnerNumberModel dsSpinnerModel = new SpinnerNumberModel();
            dsSpinner.setModel(dsSpinnerModel);
        }
	
        lcolumns[0].add(WidgetFactory.createDisplayLabel(VALUE_TITLE));
        columns[0].add(dsSpinner);
		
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
