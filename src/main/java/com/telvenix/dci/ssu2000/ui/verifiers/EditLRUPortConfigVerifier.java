/*
 * Checks a port circuit ID or slip value typed into a text field, and shows a confirmation dialog
 * when the value is invalid. isVerifiedError selects the rule by fieldName: PortName and any name
 * starting with Name go through isPortName, and SMPSlip goes through isSlip. It builds the HTML
 * warning in the inherited notificationMessage as it goes. execute shows the dialog only when that
 * method reports an error. Fields with any other name get a message with no field text and are
 * never reported as errors.
 */
package com.telvenix.dci.ssu2000.ui.verifiers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.verifiers.AbstractVerifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class EditLRUPortConfigVerifier extends AbstractVerifier implements IExecuteCommand, ISSU2000 {

    private static final String TITLE = "Input Error";
    
    private static final String BEGINEERRORTEXT = "The input value <font color=\"red\"><b>";	

    private static final String PORTNAME = "</b></font> for the Port ";
    private static final String PORTNAMEERROR = " CID is incorrect.  The circuit ID cannot exceed 43 characters.";
    private static final String ENDERRORPORTNAMETEXT = "</b></font> for the Port CID is incorrect.  The circuit ID cannot exceed 43 characters."; 

    private static final String SLIPERROR = " Slip is incorrect.  The Slip should be a number between 0 to 255.";
    private static final String ENDERRORSLIPTEXT = "</b></font> for the Port Slip is incorrect.  The Slip should be a number between 0 to 255."; 
    
    private static final String ENDERRORTEXT = 
        "<br><br><font color=\"red\">Are you sure you want to use this value?</font>";


    protected IEditPanel editPanel;

    public EditLRUPortConfigVerifier(
        INodeView nodeView,
        IMessageWrapper aMessage,
        JComponent component,
        String fieldName)
    {
        super(nodeView, aMessage, component, fieldName);

        title = TITLE;
        width = 360;
        height = 210;
    }

    /**
     * Takes the previous value as a String instead of a message wrapper; otherwise it sets up the
     * dialog exactly as the first constructor does.
     */
    public EditLRUPortConfigVerifier (
        INodeView nodeView,
        String oldValue,
        JComponent component,
        String fieldName)
    {
        super(nodeView, oldValue, component, fieldName);

        title = TITLE;
        width = 360;
        height = 210;
    }
    
    public void execute() {
        if (isVerifiedError())
            displayVerifierPanel(360, 210);
    }

    public boolean isVerifiedError() {
        boolean errorFound = false;

        JTextField editableText = (JTextField)component;
        
        String text = editableText.getText();

        notificationMessage = BEGINEERRORTEXT;
        
        String displaytext = text;
        // Empty input is echoed as EMPTY; both rules below accept empty text.
        if ( text.length() <= 0 )
        displaytext = "EMPTY";
        notificationMessage = notificationMessage + displaytext;

            if ( fieldName.equals ( "PortName" ) ) {				    
                notificationMessage = notificationMessage + ENDERRORPORTNAMETEXT;
                if (isPortName(text))
                    errorFound = false;
                else
                    errorFound = true;
            }
            else if (fieldName.startsWith("Name")) {
                notificationMessage = notificationMessage + PORTNAME;
                // Skips one character after Name and reads the rest as a zero-based index shown
                // one higher: Name_2 yields 2 and the message says Port 3. A non-numeric rest
                // leaves the number out.
                String lineNumber = fieldName.substring("Name".length() + 1);
                try {
                    int lineInt = Integer.parseInt( lineNumber );
                    lineInt = lineInt + 1;
                    lineNumber = Integer.toString( lineInt);
                } catch (NumberFormatException nfe) {
                    lineNumber = "";
                }
                notificationMessage = notificationMessage + lineNumber;
                notificationMessage = notificationMessage + PORTNAMEERROR;
                if (isPortName(text))
                    errorFound = false;
                else
                    errorFound = true;
            }
            else if ( fieldName.equals ( "SMPSlip" ) ) {				    
                notificationMessage = notificationMessage + ENDERRORSLIPTEXT;
                if (isSlip(text))
                    errorFound = false;
                else
                    errorFound = true;
            }
            
            // The closing question is added for every field, matched or not.
            notificationMessage = notificationMessage + ENDERRORTEXT;    
        
        return(errorFound);
    }    

    /**
     * Accepts empty text, or 1 to 43 characters that all lie in the printable ASCII range 32 to
     * 126, so a space passes but a tab or an accented letter does not.
     */
    protected boolean isPortName(String text) {
        
        if ( text.length() > 0 ) {
            if ( text.length() <= 43 ) {
                for (int i = 0; i < text.length();i++) {
                    char c = text.charAt(i);
                    if (c < 32 ||  c > 126 ) {
                        return false;
                    }
                }
                return true ;
            }
            else {
                return false ;
            }
        }
        else {
            return true;
        }
    }
    
    /**
     * Accepts empty text, or up to three characters that parse as an integer from 0 to 255. The
     * length test comes first, so 0255 fails even though its value fits; -1 parses but fails the
     * range.
     */
    protected boolean isSlip(String text) {
        
        if ( text.length() > 0 ) {
            if ( text.length() <= 3 ) {
                try {
                    int n = Integer.parseInt(text);
                    if ((n >= 0) && (n <=255) )
                        return true;
                    else
                        return false;
                }
                catch (NumberFormatException nfe) {
                        return false;
                }
            }
            else {
                return false ;
            }
        }
        else {
            return true;
        }
    }
}
