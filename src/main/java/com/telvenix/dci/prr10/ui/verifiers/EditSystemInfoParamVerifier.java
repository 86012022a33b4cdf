package com.telvenix.dci.prr10.ui.verifiers;

import com.telvenix.dci.sm.constants.IOT21;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.verifiers.AbstractVerifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * @cond DOX_FILE 
 */

/**
This class is a parm verifier class for editing system info items. 
It builds an error message for each failed verifier check and, if a check
failed, displays the verifier panel with the <code>YES</code> button hidden.
*/
public class EditSystemInfoParamVerifier extends AbstractVerifier implements IExecuteCommand, IOT21 {

    //Constants
    private static final String TITLE = "Input Error";
    private static final String BEGINEERRORTEXT = "The input value <font color=\"red\"><b>";
    /**
     * The 20 here must match the limit in isNotName, or the message states the wrong length.
     */
    private static final String NAMEERROR = "</b></font> for the System Name is incorrect.  The name cannot exceed " +
                                            20 + " characters ";    
    private static final String NUMBERERROR = "</b></font> for the System Name is incorrect." +
    "The name cannot begin with a number";    
    private static final String NONSPACEERROR = "</b></font> for the System Name is incorrect.  The name cannot contain spaces.";    
    private static final String ENDERRORTEXT = "<br><br><font color=\"red\">Are you sure you want to use this value?</font>";

    protected IEditPanel editPanel;

    /**
     * The constructor sets the title and size of the verifier panel.
     */
    public EditSystemInfoParamVerifier(INodeView nodeView, 
                                           IMessageWrapper aMessage, 
                                           JComponent component,
                                           String fieldName ){		
        super(nodeView,aMessage,component,fieldName);
        title = TITLE;	

        // Keep these in step with the 360 by 210 passed to displayVerifierPanel in execute.
        width = 360;
        height = 210;

    }
    /**
     * If there is an input error, this method displays the notification
     * panel without the <code>YES</code> button.
     */
    public void execute() {
        if (isVerifiedError()) {
            displayVerifierPanel(360, 210);
            super.setYesButtonVisible(false);
        }
    }
    /**
     * Performs the input validation checks, and if any fail,
     * sets the notificationMessage to an appropriate string and signals the error.
     */
    public boolean isVerifiedError() {
        // Starts as an error. Only a Name field that passes every check clears it, so any other
        // field name always reports an error.
        boolean errorFound = true;

        JTextField editableText =((JTextField)component);
        // Trimmed first, so leading and trailing spaces neither count toward the 20 characters nor
        // fail the space check; "  ab " is checked as "ab".
        String text = editableText.getText().trim();
        notificationMessage = BEGINEERRORTEXT;
        String displaytext = text;
        // This if guards only the next line; the appends below run for every input, empty or not.
        if(text.length() <=0)
            displaytext ="EMPTY"; 
            notificationMessage += displaytext;
            if(fieldName.equals("Name")){
                // Length is checked first, so empty text never reaches isFirstCharacterANumber,
                // whose substring(0,1) would throw on it.
                if(isNotName(text)){
                    notificationMessage += NAMEERROR;

                }   else if(isNonSpaceName(text)){
                    notificationMessage += NONSPACEERROR;
                }   else if(isFirstCharacterANumber(text)){
                    notificationMessage += NUMBERERROR;                
                }   else 
                    errorFound = false;  //all tests passed
            }    
            notificationMessage += ENDERRORTEXT;

        return errorFound;
    }

    /**
     * This method assesses whether the name contains a space.
     */    
    protected boolean isNonSpaceName(String text){
        // Only the plain space character counts; tabs and other whitespace pass.
        if (text.indexOf(" ")>-1)
            return true;
        else
            return false;
    }
    /**
     * This method assesses whether the name is empty or longer than 20 characters.
     */  

    protected boolean isNotName(String text){
        if(text.length()>0 && text.length()<=20)
            return false;
        else
            return true;    
    } 
    /**
     * This method assesses whether the first character of the name is a number.
     */    
    private boolean isFirstCharacterANumber(String text){
        // Requires non-empty text. parseInt also accepts non-ASCII digits, so those count as
        // numbers too; a lone "+" or "-" does not.
        String firstCharacter = text.substring(0,1);
        try{
            Integer.parseInt(firstCharacter);    
        }
        catch( NumberFormatException nfe ) {
            return false;
        }
        return true;
    } 
    
}
/**
 * @endcond
 */
