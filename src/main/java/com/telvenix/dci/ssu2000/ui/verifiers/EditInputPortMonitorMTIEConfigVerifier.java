/*
 * Checks a value typed into a text field for one of twenty level 1 or level 2 alarm and clear
 * thresholds, and shows a confirmation dialog when the value falls outside 0 to 60,000. execute
 * calls isVerifiedError, which first assembles an HTML warning in the inherited
 * notificationMessage from the typed text and a label chosen by fieldName. It then decides the
 * error through isInMTIERange and getNumber. displayVerifierPanel runs only when an error is
 * reported, so the message is always ready before the dialog needs it.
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

public class EditInputPortMonitorMTIEConfigVerifier extends AbstractVerifier implements IExecuteCommand, ISSU2000 {

    private static final String TITLE = "Input Error";
    
    /**
     * Opens a red bold span around the echoed input; ERROR1 closes it, so the two must stay
     * paired.
     */
    private static final String BEGINEERRORTEXT = "The input value <font color=\"red\"><b>";	

    private static final String ERROR1 = "</b></font> for ";
    
    private static final String ERROR2 = " is incorrect.";

    /**
     * Both endings read the same, so the message text does not change between alarm and clear
     * fields even though they are chosen separately.
     */
    private static final String ENDERRORALARM =
        "  The expected value is between 0 and 60,000.";

    private static final String ENDCLEARALARM =
        "  The expected value is between 0 and 60,000.";

    private static final String ENDERRORTEXT = 
        "<br><br><font color=\"red\">Are you sure you want to use this value?</font>";

    /**
     * One label per accepted field name; the chosen label sits between ERROR1 and ERROR2 in the
     * message.
     */
    private static final String LEVEL1ALARMT10TEXT = "Level 1 Alarm T10";
    
    private static final String LEVEL1ALARMT100TEXT = "Level 1 Alarm T100";
    
    private static final String LEVEL1ALARMT100KTEXT = "Level 1 Alarm T100K";
    
    private static final String LEVEL1ALARMT10KTEXT = "Level 1 Alarm T10K";
    
    private static final String LEVEL1ALARMT1KTEXT = "Level 1 Alarm T1K";
    
    private static final String LEVEL1CLEART10TEXT = "Level 1 Clear T10";
    
    private static final String LEVEL1CLEART100TEXT = "Level 1 Clear T100";
    
    private static final String LEVEL1CLEART100KTEXT = "Level 1 Clear T100K";
    
    private static final String LEVEL1CLEART10KTEXT = "Level 1 Clear T10K";
    
    private static final String LEVEL1CLEART1KTEXT = "Level 1 Clear T1K";
    
    private static final String LEVEL2ALARMT10TEXT = "Level 2 Alarm T10";
    
    private static final String LEVEL2ALARMT100TEXT = "Level 2 Alarm T100";
    
    private static final String LEVEL2ALARMT100KTEXT = "Level 2 Alarm T100K";
    
    private static final String LEVEL2ALARMT10KTEXT = "Level 2 Alarm T10K";
    
    private static final String LEVEL2ALARMT1KTEXT = "Level 2 Alarm T1K";
    
    private static final String LEVEL2CLEART10TEXT = "Level 2 Clear T10";
    
    private static final String LEVEL2CLEART100TEXT = "Level 2 Clear T100";
    
    private static final String LEVEL2CLEART100KTEXT = "Level 2 Clear T100K";
    
    private static final String LEVEL2CLEART10KTEXT = "Level 2 Clear T10K";
    
    private static final String LEVEL2CLEART1KTEXT = "Level 2 Clear T1K";
    
    protected IEditPanel editPanel;

    public EditInputPortMonitorMTIEConfigVerifier(
        INodeView nodeView,
        IMessageWrapper aMessage,
        JComponent component,
        String fieldName)
    {
        super(nodeView, aMessage, component, fieldName);

        // title, width and height are inherited dialog settings; this verifier uses a 360 by 210
        // dialog.
        title = TITLE;
        width = 360;
        height = 210;
    }

    public void execute() {
        // The message is rebuilt on every call, so a dialog always shows the text current at the
        // time of the check.
        if (isVerifiedError())
            displayVerifierPanel(360, 210);
    }

    public boolean isVerifiedError() {
            // Stays false for any field name the chain below does not match; such a field then
            // gets the clear ending and no label between the fixed phrases.
            boolean bErrorType = false; // True = Alarm, False = Clear
        boolean errorFound = false;

        // The component must be a JTextField; any other type makes this cast throw
        // ClassCastException.
        JTextField editableText = (JTextField)component;
        
        String text = editableText.getText();

        // notificationMessage is an inherited field; it is overwritten here rather than appended
        // to, so nothing from an earlier check survives.
        notificationMessage = BEGINEERRORTEXT;
        
        String displaytext = text;
        // An empty field is echoed as EMPTY so the message never shows a blank value, though empty
        // input itself passes the range check.
        if ( text.length() <= 0 )
        displaytext = "EMPTY";
        notificationMessage = notificationMessage + displaytext;
        notificationMessage = notificationMessage + ERROR1; 
        
        // Exact, case-sensitive matches: for example Level2ClearT1K picks the label Level 2 Clear
        // T1K and marks a clear threshold.
        if ( fieldName.equals ( "Level1AlarmT10" ) ) {				    bErrorType = true;
                notificationMessage = notificationMessage + LEVEL1ALARMT10TEXT;			
            }
            else if ( fieldName.equals ( "Level1AlarmT100" ) ) {
                bErrorType = true;
                notificationMessage = notificationMessage + LEVEL1ALARMT100TEXT;
            }
            else if ( fieldName.equals ( "Level1AlarmT100K" ) ) {
                bErrorType = true;
                notificationMessage = notificationMessage + LEVEL1ALARMT100KTEXT;
            }
            else if ( fieldName.equals ( "Level1AlarmT10K" ) ) {
                bErrorType = true;
                notificationMessage = notificationMessage + LEVEL1ALARMT10KTEXT;    
            }
            else if ( fieldName.equals ( "Level1AlarmT1K" ) ) {
                bErrorType = true;
                notificationMessage = notificationMessage + LEVEL1ALARMT1KTEXT;    
            }
            else if ( fieldName.equals ( "Level1ClearT10" ) ) {
                bErrorType = false;
                notificationMessage = notificationMessage + LEVEL1CLEART10TEXT;
            }
            else if ( fieldName.equals ( "Level1ClearT100" ) ) {
                bErrorType = false;
                notificationMessage = notificationMessage + LEVEL1CLEART100TEXT;
            }
            else if ( fieldName.equals ( "Level1ClearT100K" ) ) {
                bErrorType = false;
                notificationMessage = notificationMessage + LEVEL1CLEART100KTEXT;
            }
            else if ( fieldName.equals ( "Level1ClearT10K" ) ) {
                bErrorType = false;
                notificationMessage = notificationMessage + LEVEL1CLEART10KTEXT;
            }    
            else if ( fieldName.equals ( "Level1ClearT1K" ) ) {
                bErrorType = false;
                notificationMessage = notificationMessage + LEVEL1CLEART1KTEXT;
            }
            else if ( fieldName.equals ( "Level2AlarmT10" ) ) {
                bErrorType = true;
                notificationMessage = notificationMessage + LEVEL2ALARMT10TEXT;
            }
            else if ( fieldName.equals ( "Level2AlarmT100" ) ) {
                bErrorType = true;
                notificationMessage = notificationMessage + LEVEL2ALARMT100TEXT;            
            }
            else if ( fieldName.equals ( "Level2AlarmT100K" ) ) {
                bErrorType = true;
                notificationMessage = notificationMessage + LEVEL2ALARMT100KTEXT;
        }        
            else if ( fieldName.equals ( "Level2AlarmT10K" ) ) {
                bErrorType = true;
                notificationMessage = notificationMessage + LEVEL2ALARMT10KTEXT;
        }        
            else if ( fieldName.equals ( "Level2AlarmT1K" ) ) {
                bErrorType = true;
                notificationMessage = notificationMessage + LEVEL2ALARMT1KTEXT;
        }        
            else if ( fieldName.equals ( "Level2ClearT10" ) ) {
                bErrorType = false;
                notificationMessage = notificationMessage + LEVEL2CLEART10TEXT;
            }
            else if ( fieldName.equals ( "Level2ClearT100" ) ) {
                bErrorType = false;
                notificationMessage = notificationMessage + LEVEL2CLEART100TEXT;        
            }    
            else if ( fieldName.equals ( "Level2ClearT100K" ) ) {
                bErrorType = false;
                notificationMessage = notificationMessage + LEVEL2CLEART100KTEXT;
            }  
            else if ( fieldName.equals ( "Level2ClearT10K" ) ) {
                bErrorType = false;
                notificationMessage = notificationMessage + LEVEL2CLEART10KTEXT;
            }  
            else if ( fieldName.equals ( "Level2ClearT1K" ) ) {
                bErrorType = false;
                notificationMessage = notificationMessage + LEVEL2CLEART1KTEXT;
            }  
            // The message is completed for every field before the value is checked, whether or not
            // it will be shown.
            notificationMessage = notificationMessage + ERROR2;
            if ( bErrorType == true )
                notificationMessage = notificationMessage + ENDERRORALARM;
            else
                notificationMessage = notificationMessage + ENDCLEARALARM;
            notificationMessage = notificationMessage + ENDERRORTEXT;    

        // The range test answers whether the value is acceptable, so its result is inverted to
        // report an error.
        if (this.isInMTIERange(bErrorType, text) )
            errorFound = false;
        else
            errorFound = true;
        
        return(errorFound);
    }

    /**
     * Returns -1 for text that does not parse, a value the range check always rejects because it
     * requires at least 0.
     */
    protected double getNumber( String text ) {
        try {
            return Double.parseDouble( text);
        }
        catch (NumberFormatException nfe) {
            return -1;
        }
    }

    /**
     * Returns true for empty text or for any number from 0 through the upper limit inclusive,
     * decimals included; for example 59999.5 passes and 60000.1 fails.
     */
    protected boolean isInMTIERange( boolean bErrorType, String text ) {
        
        int upperLimit = 0;

        // Both branches give 60,000, so alarm and clear fields share the same limit.
        if ( bErrorType == true )
            upperLimit = 60000;
        else
            upperLimit = 60000;

        // Empty input counts as in range, so clearing the field never raises the dialog.
        if ( text.length() > 0 ) {

            double intValue = -1;
        
            intValue = getNumber(text);
            // Text such as abc becomes -1 and fails; NaN compares false against both bounds and
            // fails too.
            if ( ( intValue >= 0 ) && ( intValue <= upperLimit ) ) {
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
}
