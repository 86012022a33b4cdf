package com.telvenix.dci.th5500.ui.messagepanels;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel_Threshold;
import com.telvenix.dci.sm.ui.verifiers.Verifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetFactory;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.th5500.ui.verifiers.ReportCrossVerifier;
import com.telvenix.dci.th5500.ui.verifiers.ThresholdVerifier;
import com.telvenix.dci.th5500.ui.wrappers.IInputThresholdMessageWrapper;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Edit panel for the eight MRTIE parameters of one input. Its layout and rules match the LMRTIE
 * panel, but its keys use the "MRTIE-" prefix instead.
 */
public class EditThresholdMRTIEPanel extends AbstractEditPanel_Threshold implements ITIMEHUB5500 {
    
	IInputThresholdMessageWrapper messageWrapper;

    private static final String TITLE = "Monitoring Configuration";
    
    private static final String BLANK_TITLE = "";
    private static final String USEFORQUALIFYING_TITLE = "Use for";
    private static final String USEFORQUALIFYING_TITLE_2 = "Qualifying";
    private static final String THRESHOLD_TITLE = "Threshold";
    private static final String THRESHOLD_TITLE_2 = "(nsec)";
    private static final String REPORTCROSSINGS_TITLE = "Report";
    private static final String REPORTCROSSINGS_TITLE_2 = "Crossings";
    private static final String INCLUDEINAUTOUPLOAD_TITLE = "Include in";
    private static final String INCLUDEINAUTOUPLOAD_TITLE_2 = "Auto-Upload";
    private static final String GOODMEASREQUIRED_TITLE = "Good Meas";
    private static final String GOODMEASREQUIRED_TITLE_2 = "Required";
    
    private static final String[] YESNO_CHOICES = {"Y", "N"};
  
    private static String[]  GOODMEAS_CHOICES;
     
    @Override
    public  void initialize(INodeView aNodeView,IMessageWrapper aMessage)
    {
    	super.setupEditPanelCommon(aNodeView, aMessage);
    	// The cast throws ClassCastException for any other wrapper type. It must be set before
    	// getConfigPanel, which reads each field's starting value from it.
    	messageWrapper = (IInputThresholdMessageWrapper)aMessage;
    	
        super.setEditPanelTitle();
        super.add(getConfigPanel());
    }
    
    private JPanel getConfigPanel() {

        String key;   // how the MessageWrapper will look up the property value
        int numberOfRows = 11;    // determines the row sizing, etc. of the spacedColumns
                
        JPanel lReturnPanel = WidgetFactory.createTitlePanel(TITLE);   // the panel to return
        //1 Column for the Parameters, 5 columns for the (Labels, Fields)
        JPanel[] lcolumn = WidgetFactory.createSpacedColumns(1, numberOfRows, 0,2);
        JPanel[] columns = WidgetFactory.createSpacedColumns(5, numberOfRows, 1,0);
        
        WidgetFactory.setColumns(lReturnPanel, lcolumn);
        WidgetFactory.setColumns(lReturnPanel, columns);
      
        // These blank rows pair with the two header lines of every field column and keep the
        // parameter labels aligned with their fields.
        lcolumn[0].add(WidgetFactory.my_createDisplayLabel(BLANK_TITLE));
        lcolumn[0].add(WidgetFactory.my_createDisplayLabel(BLANK_TITLE));
        columns[0].add(WidgetFactory.my_createDisplayLabel(USEFORQUALIFYING_TITLE));
        columns[0].add(WidgetFactory.my_createDisplayLabel(USEFORQUALIFYING_TITLE_2));
        columns[1].add(WidgetFactory.my_createDisplayLabel(THRESHOLD_TITLE));
        columns[1].add(WidgetFactory.my_createDisplayLabel(THRESHOLD_TITLE_2));
        columns[2].add(WidgetFactory.my_createDisplayLabel(REPORTCROSSINGS_TITLE));
        columns[2].add(WidgetFactory.my_createDisplayLabel(REPORTCROSSINGS_TITLE_2));
        columns[3].add(WidgetFactory.my_createDisplayLabel(INCLUDEINAUTOUPLOAD_TITLE));
        columns[3].add(WidgetFactory.my_createDisplayLabel(INCLUDEINAUTOUPLOAD_TITLE_2));
        columns[4].add(WidgetFactory.my_createDisplayLabel(GOODMEASREQUIRED_TITLE));
        columns[4].add(WidgetFactory.my_createDisplayLabel(GOODMEASREQUIRED_TITLE_2));       

	    //Build the List of values to be used in the "Good Meas" Combo Box
	    GOODMEAS_CHOICES = new String[15];
	    // This builds "1" through "15", one more than the loop index.
	    for(int good = 0; good < 15; good ++)
	    {
	    	GOODMEAS_CHOICES[good] = (good + 1) + "";
	    }
        
	    String[]  paramsMRTIE =  new String[] {"1S","1M","15M","30M","1H","2H","8H","24H"};

        // Each pass adds one entry to every column in a fixed order, keeping the rows aligned. For
        // example, key "MRTIE-1S" names the fields "CRIMRTIE-1S", "THRMRTIE-1S", "RPTMRTIE-1S",
        // "PMMRTIE-1S" and "GOODMRTIE-1S".
        for ( int p = 0; p < paramsMRTIE.length;  p++)
        {            
        	// parameter id,  ie: MRTIE-1S
        	key = "MRTIE-" + paramsMRTIE[p];
	
        	lcolumn[0].add(WidgetFactory.createDisplayLabel(paramsMRTIE[p] + " :"));
        	
        	//a panel is formed to hold the combo box in the first of 5 columns   	
        	columns[0].add(WidgetFactory.createComboBox("CRI" + key, YESNO_CHOICES, messageWrapper.getCRI(key)));   	

        	//a panel is formed to hold the threshold edit field 
        	JTextField txt= WidgetFactory.createEditField("THR" + key, messageWrapper.getTHR(key));
        	columns[1].add(txt );
        	
        	//a panel is formed to hold the combo box in the third of 5 columns
        	JComboBox   repCombo = WidgetFactory.createComboBox("RPT" + key, YESNO_CHOICES, messageWrapper.getRPT(key));
        	columns[2].add(repCombo);
        	// The threshold field and report combo are verified together: each verifier holds both
        	// widgets, so the check runs when either one loses focus.
        	ReportCrossVerifier repCrossVerify = new ReportCrossVerifier(nodeView,messageWrapper,txt,repCombo,"RPT" + key);
        	repCombo.setInputVerifier(new Verifier(nodeView,repCrossVerify));
        	
        	ThresholdVerifier theshVer = new ThresholdVerifier(nodeView,messageWrapper,txt,repCombo,"THR" + key);
        	txt.setInputVerifier(new Verifier(nodeView,theshVer));
        	
        	//a panel is formed to hold the combo box in the fourth of 5 columns
        	columns[3].add(WidgetFactory.createComboBox( "PM" + key, YESNO_CHOICES, messageWrapper.getPM(key)));

            //a panel is formed to hold the combo box in the fifth of 5 columns
        	columns[4].add(WidgetFactory.createComboBox("GOOD" + key, GOODMEAS_CHOICES, messageWrapper.getGOOD(key)));

        }    
       return lReturnPanel;
    }

	@Override
	public String getTitle() {
	  return "Edit Monitoring Configuration";
	}
	

	/**
	 * Description - This method creates a slightly more specific Title label for editing the msg
	 * Input -  Active Input Reference
	 * output -  Edit Threshold String
	 */
	@Override
	public String getEditPanelTitle() {
	    
	    // A null aid throws NullPointerException on equals. Unlisted aids pass through as they
	    // are.
	    String aid = messageWrapper.getAid();
	    
	    if(aid.equals("CLK-0"))
	    	aid = "PRS";
	    else if(aid.equals("CLK-1"))
	    	aid = "Input 1";
	    else if (aid.equals("CLK-2"))
	    	aid = "Input 2";
	    else if (aid.equals("CLK-3"))
	    	aid = "Input 3";
	    else if (aid.equals("CLK-4"))
	    	aid = "Input 4";
	    else if (aid.equals("CLK-5"))
	    	aid = "Input 5";
	    else if (aid.equals("CLK-6"))
	    	aid = "Input 6";
	    else if (aid.equals("CLK-7"))
	    	aid = "Input 7";
	    else if (aid.equals("CLK-8"))
	    	aid = "Input 8";

	   // For example, "CLK-0" gives "Edit Monitoring Configuration - PRS - MRTIE".
	   return "Edit Monitoring Configuration" + " - " + aid +  " - " + "MRTIE";
    }   
}
