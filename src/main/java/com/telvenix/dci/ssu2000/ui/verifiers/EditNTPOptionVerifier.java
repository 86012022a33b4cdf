/*
 * Checks that a value typed into a text field is a dotted IPv4 address, and shows a confirmation
 * dialog if it is not. isVerifiedError builds the HTML warning in the inherited
 * notificationMessage, adding a one-based option number taken from the field name, and delegates
 * the format check to isIpAddress. execute shows the dialog only when an error is reported. Field
 * names not starting with IPAddress are never reported as errors.
 */
package com.telvenix.dci.ssu2000.ui.verifiers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.verifiers.AbstractVerifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class EditNTPOptionVerifier extends AbstractVerifier implements IExecuteCommand, ISSU2000 {

    private static final String TITLE = "Input Error";
    
    private static final String BEGINEERRORTEXT = "The input value <font color=\"red\"><b>";	

    private static final String ERRORNAME = "</b></font> for IP Address NT Option ";
    
    private static final String ERRORMSG = " is not a properly formatted ip address.";

    private static final String ENDERRORTEXT = 
        "<br><br><font color=\"red\">Are you sure you want to use this value?</font>";

    protected IEditPanel editPanel;

    public EditNTPOptionVerifier(
        INodeView nodeView,
        IMessageWrapper aMessage,
        JComponent component,
        String fieldName)
    {
        super(nodeView, aMessage, component, fieldName);

        title = TITLE;
        width = 360;
        height = 200;
    }
    
    public void execute() {
        if (isVerifiedError())
            displayVerifierPanel(360, 200);
    }

    public boolean isVerifiedError() {
        boolean errorFound = false;

        JTextField editableText = (JTextField)component;
        
        String text = editableText.getText();

        notificationMessage = BEGINEERRORTEXT;
        
        String displaytext = text;
        if ( text.length() <= 0 )
        displaytext = "EMPTY";
        notificationMessage = notificationMessage + displaytext;
        notificationMessage = notificationMessage + ERRORNAME; 
        
        if ( fieldName.startsWith ( "IPAddress" ) ) {				    
            // Skips one character after IPAddress and shows the rest as a one-based number, so
            // IPAddress_0 is reported as option 1; a non-numeric rest leaves the number out.
            String lineNumber = fieldName.substring("IPAddress".length() + 1);
            try {
                int lineInt = Integer.parseInt( lineNumber );
                lineInt = lineInt + 1;
                lineNumber = Integer.toString( lineInt);
            } catch (NumberFormatException nfe) {
                lineNumber = "";
            }
            notificationMessage = notificationMessage + lineNumber;
            if (isIpAddress(text))
                errorFound = false;
            else
                errorFound = true;
        }
        
        // Both closing parts are appended for any field name, so the message is complete even when
        // no number was added.
        notificationMessage = notificationMessage + ERRORMSG;    
        notificationMessage = notificationMessage + ENDERRORTEXT;    
        return(errorFound);
    }

    protected double getNumber( String text ) {
        try {
            return Double.parseDouble( text);
        }
        catch (NumberFormatException nfe) {
            return -1;
        }
    }

    private boolean isIpAddress( String ipAddress ) {
        
        if ( ipAddress.length() <= 0 ) return true;
        String delimiter = ".";
        StringTokenizer tokenizer = new StringTokenizer(ipAddress, delimiter, false );
        int octets = tokenizer.countTokens();
        int intToken = 0;
        String token;

        // Wrong number of dots in the IP Address
        if ( octets != 4 ) return false;
                
        while ( tokenizer.hasMoreTokens() ) {
            token = tokenizer.nextToken();
            try {
                // A piece with letters, such as 10.0.x.1, fails here; a piece like -5 parses and
                // is then rejected by the range test.
                intToken = Integer.parseInt(token);
            }
            catch(NumberFormatException nfe) { return false; }
            if ( intToken < 0 || intToken > 255 ) return false;
        }
        return true;
    }
}
