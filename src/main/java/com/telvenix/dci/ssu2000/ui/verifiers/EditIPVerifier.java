package com.telvenix.dci.ssu2000.ui.verifiers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.verifiers.AbstractNTPIPVerifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Verifies the IP address is in the "dot" format. For example, 0.0.0.0
 * 
 */
public class EditIPVerifier extends AbstractNTPIPVerifier implements IExecuteCommand, ISSU2000 {
     
    // Title displayed on Error panel
    private static final String TITLE = "Input Error";
  
    // Error text displayed on Error panel
    private static final String ERRORTEXT = "The address must be in dot format e.g.\n192.168.24.41\n\nThere must be four numbers, each between\n0 and 255 and each number must be separated\nby a \'.\' character\n"; 
    protected IEditPanel editPanel;

    /**
     * Create Null String for initial value of component.
     * @param nodeView - the IRefresh node controller
     * @param component - the GUI component for the message
     * @param fieldName - field name in the GUI component
     */    
    public EditIPVerifier(INodeView nodeView, IMessageWrapper aMessage, JComponent component, String fieldName) {
        // Title and panel size are set after the superclass constructor; execute passes the same
        // 360 by 200.
        super(nodeView, aMessage, component, fieldName);
        title = TITLE;
        width = 360;
        height = 200;
    }
    
    /**
     * Save initial value of component, this value may be used to return a
     * component back to its original value if recommended action is selected
     * @param nodeView - the IRefresh node controller
     * @param oldValue - initial value of the component
     * @param component - the GUI component for the message
     * @param fieldName - field name in the GUI component
     */    
    public EditIPVerifier(INodeView nodeView, String oldValue, JComponent component, String fieldName) {
        super(nodeView, oldValue, component, fieldName);
        title = TITLE;
        width = 360;
        height = 200;
    }
    
   /**
    * Creates the Error panel and displays this panel
    */
    public void execute() {
        if (isVerifiedError()) {
            displayVerifierPanel(360, 200);
        }
    }
    /**
     * Determines if the number is between 0 and 255 and is of type Integer
     * @return boolean  - true - the field is an error, false - the field is correct
     * @see: java.util.StringTokenizer
     */    
   public boolean isVerifiedError() {
        boolean errorFound = false;
        // The component must be a JTextField, or this cast throws ClassCastException.
        JTextField editableText = (JTextField) component;    
        String text = editableText.getText();
        // With true, each "." comes back as its own token, which lets the loop count delimiters.
        // "1..2.3" gives three dots but only three numbers and fails.
        StringTokenizer st = new StringTokenizer(text, ".", true); 

        int tokenCount = 0;
        int delimitCount = 0;

        String token;
        while (st.hasMoreTokens()) {
            token = st.nextToken();
            if (token.equals(".")) {
                delimitCount++;
            } else {
                try {
                    // Counted before parsing, so a rejected token still counts.
                    tokenCount++;     
                    Integer i = new Integer(token);
                    if ((i.intValue() < 0) || (i.intValue() > 255)) {
                        errorFound = true;
                        // Leaving early leaves the counts partial, but the count check can only
                        // set errorFound, never clear it.
                        break;
                    }
                } catch (NumberFormatException nfe) {
                    errorFound = true;
                    break;
                }
            }
        }
        // Did we have 4 tokens and delimit by 3 "."s
        if ( tokenCount != 4 || delimitCount != 3 ) errorFound = true;

        // The same fixed message is set whether or not an error was found.
        notificationMessage = ERRORTEXT;
        return errorFound;
    }
}
