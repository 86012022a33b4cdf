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
 * Verifies that the text in the component is a valid Input Port Monitor Alarm Limits. 
 */
public class EditInputPortMonitorAlarmLimitsConfigVerifier extends AbstractVerifier implements IExecuteCommand, ISSU2000 {
     
    // Title displayed on Error panel
    private static final String TITLE = "Input Error";
  
    // Begin error text displayed on Error panel
    private static final String BEGINEERRORTEXT = "The input value <font color=\"red\"><b>";
    /**
     * Each label closes the bold red value opened by BEGINEERRORTEXT before naming the field.
     */
    private static final String ERRORNAMEERRORA = "</b></font> for Error A is incorrect.";
    private static final String ERRORNAMEERRORB = "</b></font> for Error B is incorrect.";
    private static final String ERRORNAMECLEARA = "</b></font> for Clear A is incorrect.";
    private static final String ERRORNAMECLEARB = "</b></font> for Clear B is incorrect.";
    private static final String ERRORNAMETAUA = "</b></font> for TAU A is incorrect.";
    private static final String ERRORNAMETAUB = "</b></font> for TAU B is incorrect.";
    
    // End error text displayed on Error panel
    private static final String ENDERRORTAUTEXT = "  The expected value is between 10 and 1000 pico Sec/Sec.";
    private static final String ENDERRORFREQTEXT = "  The expected value is between 0 and 10,000,000 pico Sec/Sec.";
    private static final String ENDERRORTEXT = "<br><br><font color=\"red\">Are you sure you want to use this value?</font>";
    protected IEditPanel editPanel;

    /**
     * Create Null String for initial value of component.
     * @param nodeView - the IRefresh node controller
     * @param component - the GUI component for the message
     * @param fieldName - field name in the GUI component
     */    
    public EditInputPortMonitorAlarmLimitsConfigVerifier(INodeView nodeView, IMessageWrapper aMessage, JComponent component, String fieldName) {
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
    * Determines if the network Errors and Clears are a number and within its ranges.
    * Determines if the TAU's are a number and within its ranges.
    * 
    * For example:
    * Error A Range is between 0 and 10,000,000 pico Sec/Sec  (ErrorA and ErrorB).
    * Clear A Range is between 0 and 10,000,000 pico Sec/Sec  (ClearA and ClearB).
    * TAU Range is between 10 and 1000 pico Sec/Sec            (TauA and TauB).
    * 
    * @return boolean  - true - the field is an error, false - the field is correct
    */
    public boolean isVerifiedError() {
        // Example: fieldName "TauA" with "500" passes. "5" or "abc" fails, and the message names
        // TAU A with the 10 to 1000 range.
        boolean errorFound = false;
        JTextField editableText = (JTextField) component;    
        String text = editableText.getText();

        notificationMessage = BEGINEERRORTEXT;

        String displaytext = text;
        if (text.length() <= 0) {
            displaytext = "EMPTY";
        }
        notificationMessage += displaytext;
                
        // Each field pairs one label, one range text and one check. The Error and Clear fields
        // share isFrequency, and the TAU fields share isTau. An unmatched fieldName leaves
        // errorFound false.
        if (fieldName.equals("ErrorA")) {
            notificationMessage += ERRORNAMEERRORA;     
            notificationMessage += ENDERRORFREQTEXT;     
            if (isFrequency(text)) errorFound = false; 
            else errorFound = true;   
        } else if (fieldName.equals("ErrorB")) {
            notificationMessage += ERRORNAMEERRORB;     
            notificationMessage += ENDERRORFREQTEXT;     
            if (isFrequency(text)) errorFound = false; 
            else errorFound = true;   
        } else if (fieldName.equals("ClearA")) {
            notificationMessage += ERRORNAMECLEARA;      
            notificationMessage += ENDERRORFREQTEXT;     
            if (isFrequency(text)) errorFound = false; 
            else errorFound = true;   
        } else if (fieldName.equals("ClearB")) {
            notificationMessage += ERRORNAMECLEARB;     
            notificationMessage += ENDERRORFREQTEXT;     
            if (isFrequency(text)) errorFound = false; 
            else errorFound = true;   
        } else if (fieldName.equals("TauA")) {
            notificationMessage += ERRORNAMETAUA;     
            notificationMessage += ENDERRORTAUTEXT;     
            if (isTau(text)) errorFound = false; 
            else errorFound = true;   
        } else if (fieldName.equals("TauB")) {
            notificationMessage += ERRORNAMETAUB;     
            notificationMessage += ENDERRORTAUTEXT;     
            if (isTau(text)) errorFound = false; 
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
            // so " 1e3 " reads as 1000.0. "NaN" fails both range checks.
            return Double.parseDouble(text);
        } catch (NumberFormatException nfe) {
            // -1 lies below the lower bound of both ranges, so non-numeric text always fails. The
            // literal "-1" fails the same way.
            return -1;
        }
    }

    /**
    * Verify that the text in the component is a Frequency (Number between 0 and 10M pico Sec/Sec).
    * @param String text - text in the component to which is being matched 
    */
    protected boolean isFrequency(String text) {
        // Empty text is rejected before parsing.
        if (text.length() > 0) {
            double intValue = -1;
            intValue = getNumber(text) ;
            // Both bounds are inclusive: 0 and 10000000 pass, 10000000.5 fails, and fractions such
            // as 2.5 pass.
            if (intValue >= 0 && intValue <= 10000000) return true;
            return false;
        } 
        return false;
    }
    
    /**
    * Verify that the text in the component is a TAU (Number between 10 and 1000 pico Sec/Sec).
    * @param String text - text in the component to which is being matched 
    */
    protected boolean isTau(String text) {
        if (text.length() > 0) {
            double intValue = -1;
            intValue = getNumber(text) ;
            // Both bounds are inclusive: 10 and 1000 pass, while 9.99 and 1000.01 fail.
            if (intValue >= 10 && intValue <= 1000) return true;
            return false;
        } 
        return false;
    }
}
