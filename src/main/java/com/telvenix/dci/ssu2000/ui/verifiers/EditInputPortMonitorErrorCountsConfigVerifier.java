package com.telvenix.dci.ssu2000.ui.verifiers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.verifiers.AbstractVerifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Verifies that the text in the component is a valid network error and clear limit count time (seconds).
 */
public class EditInputPortMonitorErrorCountsConfigVerifier extends AbstractVerifier implements IExecuteCommand, ISSU2000 {
     
    // Title displayed on Error panel
    private static final String TITLE = "Input Error";
  
    // Begin error text displayed on Error panel
    private static final String BEGINEERRORTEXT = "The input value <font color=\"red\"><b>";
    /**
     * Each label closes the bold red value opened by BEGINEERRORTEXT before naming the limit.
     */
    private static final String ERRORLOSERROR = "</b></font> for LOS Error Limit is incorrect.";
    private static final String ERRORAISERROR = "</b></font> for AIS Error Limit is incorrect.";
    private static final String ERROROOFERROR = "</b></font> for OOF Error Limit is incorrect.";
    private static final String ERRORBPVERROR = "</b></font> for BPV Error Limit is incorrect.";
    private static final String ERRORCRCERROR = "</b></font> for CRC Error Limit is incorrect.";
    private static final String ERRORLOSCLEAR = "</b></font> for LOS Clear Limit is incorrect.";
    private static final String ERRORAISCLEAR = "</b></font> for AIS Clear Limit is incorrect.";
    private static final String ERROROOFCLEAR = "</b></font> for OOF Clear Limit is incorrect.";
    private static final String ERRORBPVCLEAR = "</b></font> for BPV Clear Limit is incorrect.";
    private static final String ERRORCRCCLEAR = "</b></font> for CRC Clear Limit is incorrect.";
    
    // End error text displayed on Error panel
    private static final String ENDERROR1TEXT = "  The expected value is between 1 and 100 seconds";
    private static final String ENDERROR2TEXT = "  The expected value is between 1 and 10,000 seconds";
    private static final String ENDERRORTEXT = "<br><br><font color=\"red\">Are you sure you want to use this value?</font>";
    protected IEditPanel editPanel;
   
    /**
     * Create Null String for initial value of component.
     * @param nodeView - the IRefresh node controller
     * @param component - the GUI component for the message
     * @param fieldName - field name in the GUI component
     */
    public EditInputPortMonitorErrorCountsConfigVerifier(INodeView nodeView, IMessageWrapper aMessage, JComponent component, String fieldName) {
        // Title and panel size are set after the superclass constructor; execute passes the same
        // 360 by 210.
        super(nodeView, aMessage, component, fieldName);
        title = TITLE;
        width = 360;
        height = 210;
    }
    
 
   /**
    * Creates the Error panel and displays this panel
    */
    public void execute() {
        if (isVerifiedError()) {
            displayVerifierPanel(360, 210);
        }
    }

   /**
     * Determines if the text in the component is a correct network error ranges.
     * 
     * For example:
     * LOS Range is between 1 and 100 seconds (LOS Error and LOS Clear).
     * AIS Range is between 1 and 100 seconds (AIS Error and AIS Clear).
     * 
     * Note:  OOF, BPV and CRC share one range.
     * OOF Error Range is between 1 and 10,000 seconds (OOF Error and OOF Clear).
     * BPV Error Range is between 1 and 10,000 seconds (BPV Error and BPV Clear).
     * CRC Error Range is between 1 and 10,000 seconds (CRC Error and CRC Clear).
     * 
     * @return boolean  - true - the field is an error, false - the field is correct
     */
    public boolean isVerifiedError() {
        // Example: "LOSErrorLimit" with "50" passes, and "500" fails with the 1 to 100 range in
        // the message. "OOFErrorLimit" with "500" passes.
        boolean errorFound = false;
        JTextField editableText = (JTextField) component;    
        String text = editableText.getText();

        notificationMessage = BEGINEERRORTEXT;

        String displaytext = text;
        // Empty text is displayed as EMPTY, and both range checks reject it.
        if (text.length() <= 0) {
            displaytext = "EMPTY";
        }
        notificationMessage += displaytext;
                
        // Error and Clear limits for the same signal use the same check. An unmatched fieldName
        // leaves errorFound false, but the message is still built.
        if (fieldName.equals("LOSErrorLimit")) {
            notificationMessage += ERRORLOSERROR;     
            notificationMessage += ENDERROR1TEXT;     
            if (isLosAisRange(text)) errorFound = false; 
            else errorFound = true;   
        } else if (fieldName.equals("AISErrorLimit")) {
            notificationMessage += ERRORAISERROR;     
            notificationMessage += ENDERROR1TEXT;     
            if (isLosAisRange(text)) errorFound = false; 
            else errorFound = true;   
        } else if (fieldName.equals("OOFErrorLimit")) {
            notificationMessage += ERROROOFERROR;     
            notificationMessage += ENDERROR2TEXT;     
            if (isOofBpvCrcRange(text)) errorFound = false; 
            else errorFound = true;   
        } else if (fieldName.equals("BPVErrorLimit")) {
            notificationMessage += ERRORBPVERROR;     
            notificationMessage += ENDERROR2TEXT;     
            if (isOofBpvCrcRange(text)) errorFound = false; 
            else errorFound = true;   
        } else if (fieldName.equals("CRCErrorLimit")) {
            notificationMessage += ERRORCRCERROR;     
            notificationMessage += ENDERROR2TEXT;     
            if (isOofBpvCrcRange(text)) errorFound = false; 
            else errorFound = true;   
        } else if (fieldName.equals("LOSClearLimit")) {
            notificationMessage += ERRORLOSCLEAR;     
            notificationMessage += ENDERROR1TEXT;     
            if (isLosAisRange(text)) errorFound = false; 
            else errorFound = true;   
        } else if (fieldName.equals("AISClearLimit")) {
            notificationMessage += ERRORAISCLEAR;       
            notificationMessage += ENDERROR1TEXT;     
            if (isLosAisRange(text)) errorFound = false; 
            else errorFound = true;   
        } else if (fieldName.equals("OOFClearLimit")) {
            notificationMessage += ERROROOFCLEAR;     
            notificationMessage += ENDERROR2TEXT;     
            if (isOofBpvCrcRange(text)) errorFound = false; 
            else errorFound = true;   
        } else if (fieldName.equals("BPVClearLimit")) {
            notificationMessage += ERRORBPVCLEAR;     
            notificationMessage += ENDERROR2TEXT;     
            if (isOofBpvCrcRange(text)) errorFound = false; 
            else errorFound = true;   
        } else if (fieldName.equals("CRCClearLimit")) {
            notificationMessage += ERRORCRCCLEAR;      
            notificationMessage += ENDERROR2TEXT;     
            if (isOofBpvCrcRange(text)) errorFound = false; 
            else errorFound = true;   
        }
        
        // Appended on every path, so the message is complete whether or not an error was found.
        notificationMessage += ENDERRORTEXT;        //<br><br><font color=\"red\">Are you sure you want to use this value?</font> 
        return errorFound;
    }
    
   /**
    * Parses the text in the component as a number, returning -1 if it is not numeric.
    * @param String text - text in the component to which is being matched
    */
    protected double getNumber(String text) {
        try {
            // Double.parseDouble trims surrounding whitespace and accepts fractions and exponents,
            // so "1e2" reads as 100.0 and passes the LOS/AIS check.
            return Double.parseDouble(text);
        } catch (NumberFormatException nfe) {
            // -1 is not above 0, so non-numeric text fails both range checks, as does the literal
            // "-1".
            return -1;
        }
    }

    /**
    * Verify that the text in the component is a correct LOS/AIS a number and within its range.
    * @param String text - text in the component to which is being matched 
    */
    protected boolean isLosAisRange(String text) {
        if (text.length() > 0) {
            double intValue = -1;
            intValue = getNumber(text) ;
            // The lower bound is exclusive and the upper one inclusive: 0 fails, 0.5 and 100 pass,
            // and 100.5 fails. "NaN" fails both comparisons.
            if (intValue > 0 && intValue <= 100) return true;
            return false;
        } 
        return false;
    }
    
    /**
     * Verify that the text in the component is a correct OOF/BPV/CRC a number and within its range.
     * @param String text - text in the component to which is being matched 
     */    
    protected boolean isOofBpvCrcRange(String text) {
        // Empty text is rejected before parsing.
        if (text.length() > 0) {
            double intValue = -1;
            intValue = getNumber(text) ;
            // The lower bound is exclusive and the upper one inclusive: 0 fails, 0.5 and 10000
            // pass, and 10000.5 fails.
            if (intValue > 0 && intValue <= 10000) return true;
            return false;
        } 
        return false;
    }
}
