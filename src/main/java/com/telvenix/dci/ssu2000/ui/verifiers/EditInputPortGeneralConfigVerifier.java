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
 * Verifies that the text in the component is a Port Name.
 */
public class EditInputPortGeneralConfigVerifier extends AbstractVerifier implements IExecuteCommand, ISSU2000 {
     
    // Title displayed on Error panel
    private static final String TITLE = "Input Error";
  
    // Begin error text displayed on Error panel
    private static final String BEGINEERRORTEXT = "The input value <font color=\"red\"><b>";
    /**
     * PORTNAME and PORTNAMEERROR wrap a port number for fields whose name starts with "Name".
     * ENDERRORPORTNAMETEXT is the single-field form for "PortName".
     */
    private static final String PORTNAME = "</b></font> for the Port ";
    private static final String PORTNAMEERROR = " Name is incorrect.  The name cannot exceed 20 characters and should begin with a letter.";
    private static final String ENDERRORPORTNAMETEXT = "</b></font> for the Port Name is incorrect.  The name cannot exceed 20 characters and should begin with a letter."; 
    // End error text displayed on Error panel
    private static final String ENDERRORTEXT = "<br><br><font color=\"red\">Are you sure you want to use this value?</font>";
    protected IEditPanel editPanel;
    
    /**
     * Create Null String for initial value of component.
     * @param nodeView - the IRefresh node controller
     * @param component - the GUI component for the message
     * @param fieldName - field name in the GUI component
     */   
    public EditInputPortGeneralConfigVerifier(INodeView nodeView, IMessageWrapper aMessage, JComponent component, String fieldName) {
        super(nodeView, aMessage, component, fieldName);
        title = TITLE;
        width = 360;
        height = 210;
    }
    
    /**
     * Save initial value of component, this value may be used to return a
     * component back to its original value if recommended action is selected 
     * @param nodeView - the IRefresh node controller
     * @param oldValue - initial value of the component
     * @param component - the GUI component for the message
     * @param fieldName - field name in the GUI component
     */
    public EditInputPortGeneralConfigVerifier(INodeView nodeView, String oldValue, JComponent component, String fieldName) {
        super(nodeView, oldValue, component, fieldName);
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
     * Determines if the text in the component is a correct Port Name
     * @return boolean  - true - the field is an error, false - the field is correct
     */
    public boolean isVerifiedError() {
        // The message is built in full on every call, even when the text is valid.
        boolean errorFound = false;
        JTextField editableText = (JTextField) component;    
        String text = editableText.getText();
        notificationMessage = BEGINEERRORTEXT;

        String displaytext = text;
        // Empty text shows as EMPTY in the message, yet isPortName still accepts it.
        if (text.length() <= 0) {
            displaytext = "EMPTY";
        }
        notificationMessage += displaytext;
                
        // Field names matching neither branch leave errorFound false.
        if (fieldName.equals("PortName")) {
            notificationMessage += ENDERRORPORTNAMETEXT;     
            if (isPortName(text)) errorFound = false; 
            else errorFound = true;   
        } else if (fieldName.startsWith("Name")) {
            notificationMessage += PORTNAME;        // "</b></font> for the Port "        
            // Skips "Name" and one more character, e.g. "Name_2" gives "2". fieldName must be at
            // least five characters long here, or substring throws.
            String lineNumber = fieldName.substring("Name".length()+1);        
            try {
                int lineInt = Integer.parseInt(lineNumber);  
                // Shown one-based, so suffix 2 is reported as Port 3.
                lineInt++;
                lineNumber = Integer.toString(lineInt);
            } catch (NumberFormatException nfe) {
                // A non-numeric suffix leaves the port number out of the message.
                lineNumber = ""; 
            }   
            notificationMessage += lineNumber;      // "<number>" where number is the port name message number
            notificationMessage += PORTNAMEERROR;   //" Name is incorrect.  The name cannot exceed 20 characters and should begin with a letter."                    
            if (isPortName(text)) errorFound = false; 
            else errorFound = true; 
        }
        
        notificationMessage += ENDERRORTEXT;        //<br><br><font color=\"red\">Are you sure you want to use this value?</font> 
        return errorFound;
    }
    
   /**
    * Verify that the text in the component is a Port Name.
    * For example:  "Main Node" returns true, "634!" returns false
    * @param String text - text in the component to which is being matched 
   */  
    protected boolean isPortName(String text) {
        // Empty text is accepted and text over 20 characters is rejected. Otherwise only the first
        // character is checked, so "Main Node" and "!x" pass and "634!" fails.
        if (text.length() > 0) {
            if (text.length() <= 20) {
                String firstCharacter = text.substring(0,1);
                try {
                    // A first character that parses as a digit rejects the name. A non-digit such
                    // as "-" throws here and is accepted.
                    Integer.parseInt(firstCharacter);
                    return false;
                } catch (NumberFormatException nfe) {
                    return true;
                }
            } 
        } else return true;
      // Reached only when the text is longer than 20 characters.
      return false;
    }
}
