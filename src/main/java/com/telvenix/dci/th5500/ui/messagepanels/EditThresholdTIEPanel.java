/*
 * Builds the Swing edit panel for the TIE threshold settings of one input, laid out as a grid with
 * one row per entry of paramsMRTIE and five editable columns. Each widget is named by a prefix
 * plus a "TIE-" key and is seeded from the IInputThresholdMessageWrapper. initialize must run
 * first: it passes the view and message to the superclass, stores the cast wrapper in
 * messageWrapper, sets the title and adds the grid from getConfigPanel. In each row the threshold
 * field and the report-crossings combo are verified together by a ThresholdVerifier and a
 * ReportCrossVerifier. getEditPanelTitle maps a CLK aid to a readable input name.
 */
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
 * Panel that appears as the command line edit panel for the Threshold command that
 * appears in individual Monitoring Requests.
 */
public class EditThresholdTIEPanel extends AbstractEditPanel_Threshold implements ITIMEHUB5500{

	/**
	 * Holds the message given to initialize, cast to the threshold wrapper. It stays null until
	 * initialize runs, and getConfigPanel and getEditPanelTitle both dereference it.
	 */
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
	private static final String[] YESNO_CHOICES = { "Y", "N"};
	/**
	 * Static and refilled on each getConfigPanel call, so every instance of this panel shares one
	 * array of "1" through "15".
	 */
	private static String[] GOODMEAS_CHOICES;

	@Override
    public void initialize(INodeView aNodeView, IMessageWrapper aMessage) {
        super.setupEditPanelCommon(aNodeView, aMessage);
        // Throws ClassCastException for a message that is not an IInputThresholdMessageWrapper. It
        // has to precede getConfigPanel, which reads messageWrapper for each widget's starting
        // value.
        messageWrapper = (IInputThresholdMessageWrapper) aMessage;
        super.setEditPanelTitle();
        super.add(getConfigPanel());
    }

    private JPanel getConfigPanel() {
    	// Row count passed to createSpacedColumns for each column; below, two header rows are
    	// added and then one row per entry of paramsMRTIE.
    	final int numberOfRows = 11;
    	JPanel lReturnPanel = WidgetFactory.createTitlePanel(TITLE);
        // A single column holds the row labels; five data columns follow, in the order Use for
        // Qualifying, Threshold, Report Crossings, Include in Auto-Upload, Good Meas Required.
        JPanel[] lcolumn    = WidgetFactory.createSpacedColumns(1, numberOfRows, 0, 2);
        JPanel[] columns    = WidgetFactory.createSpacedColumns(5, numberOfRows, 1, 0);
        
        WidgetFactory.setColumns(lReturnPanel, lcolumn);
        WidgetFactory.setColumns(lReturnPanel, columns);
        
        // Two blank labels keep the label column aligned with the two-line headers of the data
        // columns.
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
        
        GOODMEAS_CHOICES = new String[15];
        for(int good = 0; good < 15; good ++){
        	
        	// Index good becomes the text good+1, so 0 gives "1" and 14 gives "15".
        	GOODMEAS_CHOICES[good] = String.valueOf(good+1);
        }
        String [] paramsMRTIE = { "1S", "1M", "15M", "30M", "1H", "2H", "8H", "24H" };
        
        for(int p = 0; p < paramsMRTIE.length; p ++){

        	// For "15M" the key is "TIE-15M", so the widgets are named "CRITIE-15M", "THRTIE-15M",
        	// "RPTTIE-15M", "PMTIE-15M" and "GOODTIE-15M". Their initial values come from the
        	// wrapper getters for that key.
        	String key = ("TIE-" + paramsMRTIE[p]);
            lcolumn[0].add(WidgetFactory.createDisplayLabel(paramsMRTIE[p] + " :"));
            columns[0].add(WidgetFactory.createComboBox("CRI" + key, YESNO_CHOICES, messageWrapper.getCRI(key)));
            
            JTextField txt = WidgetFactory.createEditField("THR" + key, messageWrapper.getTHR(key));
            columns[1].add(txt);
            
            
            JComboBox repCombo = WidgetFactory.createComboBox("RPT" + key, YESNO_CHOICES, messageWrapper.getRPT(key));
            columns[2].add(repCombo);
            
            // Both the threshold field and the report combo are created before either verifier,
            // because each verifier takes both widgets and checks them as a pair.
            ReportCrossVerifier repCrossVerify = new ReportCrossVerifier(nodeView, messageWrapper, txt, repCombo, "RPT" + key);
            repCombo.setInputVerifier(new Verifier(nodeView, repCrossVerify));
            
            ThresholdVerifier theshVer = new ThresholdVerifier(nodeView, messageWrapper, txt, repCombo, "THR" + key);
            txt.setInputVerifier(new Verifier(nodeView, theshVer));
            
            columns[3].add(WidgetFactory.createComboBox("PM" + key, YESNO_CHOICES, messageWrapper.getPM(key)));
            columns[4].add(WidgetFactory.createComboBox("GOOD" + key, GOODMEAS_CHOICES, messageWrapper.getGOOD(key)));
        }
		return lReturnPanel;
	}

	@Override
    public String getTitle() {
        return ("Edit Monitoring Configuration");
    }

	@Override
    public String getEditPanelTitle() {
    	// A null aid would throw NullPointerException at the first equals call.
    	String aid = messageWrapper.getAid();
    	// CLK-0 maps to "PRS" and CLK-1 to CLK-8 map to "Input 1" to "Input 8"; any other aid
    	// passes through unchanged.
    	if(aid.equals("CLK-0")){
    		
    		aid = "PRS";
    	} else if(aid.equals("CLK-1")){
    		
    		aid = "Input 1";
    	} else if(aid.equals("CLK-2")){
    		
    		aid = "Input 2";
    	} else if(aid.equals("CLK-3")){
    		
    		aid = "Input 3";
    	} else if(aid.equals("CLK-4")){
    		
    		aid = "Input 4";
    	} else if(aid.equals("CLK-5")){
    		
    		aid = "Input 5";
    	} else if(aid.equals("CLK-6")){
    		
    		aid = "Input 6";
    	} else if(aid.equals("CLK-7")){
    		
    		aid = "Input 7";
    	} else if(aid.equals("CLK-8")){
    		
    		aid = "Input 8";
    	}
        // For example, aid "CLK-0" gives "Edit Monitoring Configuration - PRS - TIE".
        return("Edit Monitoring Configuration - " + aid + " - TIE");
    }
}
