package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel_Threshold;
import com.telvenix.dci.sm.ui.verifiers.Verifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.th5500.ui.verifiers.ReportCrossVerifier;
import com.telvenix.dci.th5500.ui.verifiers.ThresholdVerifier;
import com.telvenix.dci.th5500.ui.wrappers.IMonitoringConfigMessageWrapper;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Edit panel for the six SPREAD parameters. Each row edits the threshold, report-crossings and
 * auto-upload settings. Unlike the input panels, there is no qualifying or good-measurement
 * column.
 */
public class EditThresholdSPRDPanel extends AbstractEditPanel_Threshold  implements ITIMEHUB5500   {
    
	IMonitoringConfigMessageWrapper messageWrapper;

    private static final String TITLE = "Monitoring Configuration";
    
    private static final String BLANK_TITLE = "";
    private static final String THRESHOLD_TITLE = "Threshold";
    private static final String THRESHOLD_TITLE_2 = "(nsec)";
    private static final String REPORTCROSSINGS_TITLE = "Report";
    private static final String REPORTCROSSINGS_TITLE_2 = "Crossings";
    private static final String INCLUDEINAUTOUPLOAD_TITLE = "Include in";
    private static final String INCLUDEINAUTOUPLOAD_TITLE_2 = "Auto-Upload";
    
    private static final String[] YESNO_CHOICES = {"Y", "N"};
  
    private static String[]  GOODMEAS_CHOICES;
    
    @Override
    public  void initialize(INodeView aNodeView,IMessageWrapper aMessage)
    {
    	super.setupEditPanelCommon(aNodeView, aMessage);
    	// The cast requires an IMonitoringConfigMessageWrapper and must come before
    	// getConfigPanel, which reads the starting values from it.
    	messageWrapper = (IMonitoringConfigMessageWrapper)aMessage;
    	
        super.setEditPanelTitle();
        super.add(getConfigPanel());
    }
    
    private JPanel getConfigPanel() {

        String key;   // how the MessageWrapper will look up the property value
        int numberOfRows = 8;        
        JPanel lReturnPanel = WidgetFactory.createTitlePanel(TITLE);   // the panel to return
        //1 Column for the Parameters, 3 columns for the (Labels, Fields)
        JPanel[] lcolumn = WidgetFactory.createSpacedColumns(1, numberOfRows, 0,2);
        JPanel[] columns = WidgetFactory.createSpacedColumns(3, numberOfRows, 1,0);
        
        WidgetFactory.setColumns(lReturnPanel, lcolumn);
        WidgetFactory.setColumns(lReturnPanel, columns);
      
        // Two blank labels offset the two-line column headers so the parameter labels line up with
        // their fields.
        lcolumn[0].add(WidgetFactory.my_createDisplayLabel(BLANK_TITLE));
        lcolumn[0].add(WidgetFactory.my_createDisplayLabel(BLANK_TITLE));
        columns[0].add(WidgetFactory.my_createDisplayLabel(THRESHOLD_TITLE));
        columns[0].add(WidgetFactory.my_createDisplayLabel(THRESHOLD_TITLE_2));
        columns[1].add(WidgetFactory.my_createDisplayLabel(REPORTCROSSINGS_TITLE));
        columns[1].add(WidgetFactory.my_createDisplayLabel(REPORTCROSSINGS_TITLE_2));
        columns[2].add(WidgetFactory.my_createDisplayLabel(INCLUDEINAUTOUPLOAD_TITLE));
        columns[2].add(WidgetFactory.my_createDisplayLabel(INCLUDEINAUTOUPLOAD_TITLE_2));

	    //Build the List of values to be used in the "Good Meas" Combo Box
	    GOODMEAS_CHOICES = new String[15];
	    for(int good = 0; good < 15; good ++)
	    {
	    	GOODMEAS_CHOICES[good] = (good + 1) + "";
	    }
        
        // Each label's count is four times the one before it: 3, 12, 48, 192, 768, 3072.
        String[]  paramsFFOFF = new String[] {"3S","12S","48S","192S","768S","3072S"};

        // Rows must be added to all columns in the same order. For example, key "SPRD-3S" names
        // the fields "THRSPRD-3S", "RPTSPRD-3S" and "PMSPRD-3S".
        for(int p = 0; p < paramsFFOFF.length; p ++)
        {
        	// THR-xxx  xxx = parameter id,  ie: SPRD-3S
        	key = "SPRD-" + paramsFFOFF[p];
	
        	lcolumn[0].add(WidgetFactory.createDisplayLabel(paramsFFOFF[p] + " :"));

        	//a panel is formed to hold the threshold edit field 
        	JTextField txt= WidgetFactory.createEditField("THR" + key, messageWrapper.getTHR(key));
        	columns[0].add(txt );
        	
        	//a panel is formed to hold the combo box in the second of 3 columns
        	JComboBox   repCombo = WidgetFactory.createComboBox("RPT" + key, YESNO_CHOICES, messageWrapper.getRPT(key));
        	columns[1].add(repCombo);
        	
        	// Each verifier gets both the threshold field and the report combo, so their pairing
        	// is checked whichever of the two loses focus.
        	ReportCrossVerifier repCrossVerify = new ReportCrossVerifier(nodeView,messageWrapper,txt,repCombo,"RPT" + key);
        	repCombo.setInputVerifier(new Verifier(nodeView,repCrossVerify));
        	
        	ThresholdVerifier theshVer = new ThresholdVerifier(nodeView,messageWrapper,txt,repCombo,"THR" + key);
        	txt.setInputVerifier(new Verifier(nodeView,theshVer));
        	
        	//a panel is formed to hold the combo box in the third of 3 columns
        	columns[2].add(WidgetFactory.createComboBox( "PM" + key, YESNO_CHOICES, messageWrapper.getPM(key)));

        }    
       return lReturnPanel;
    }

	@Override
	public String getTitle() {
	  return "Edit Monitoring Configuration";
	}

	/**
	 * Description - This method creates a slightly more specific Title label for editing the msg
	 * output -  Edit Threshold String
	 */
    @Override
    public String getEditPanelTitle() {
	    // This title is fixed and does not read the message, so every SPREAD panel shows the same
	    // title.
	    return "Edit Monitoring Configuration" + " - " + "SPREAD";
    } 
    
}
