/*
 * Validates the NTP MD5 authentication key ID typed into a text field and, when it is invalid,
 * shows a verifier panel giving the allowed range. execute asks isVerifiedError, which checks only
 * when fieldName equals "NtpMD5AuthKeyId", ignoring case. It parses comp1's text, stores the range
 * message in notificationMessage on failure and returns the result. execute then opens the panel
 * with the width and height set by the constructors.
 */
package com.telvenix.dci.ssu2000.ui.verifiers;

import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.verifiers.THAbstractVerifier;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;

import javax.swing.JComponent;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * The verifier panel that will be displayed when user set the incorrect values for NTP Authentication.
 */

public class NtpAuthenticationKeyIDVerifiers extends THAbstractVerifier implements
                                                                              IExecuteCommand
{
    /** Verifier's title. */
    private static final String TITLE = "NTP MD5 Authentication";

    /** The edit panel. */
    IEditPanel editPanel = null;

    /**
     * Constructor.
     * 
     * @param nodeView
     * @param aMessage
     * @param aComponent1
     * @param aComponent2
     * @param aName
     */
    public NtpAuthenticationKeyIDVerifiers(INodeView nodeView, IMessageWrapper aMessage, JComponent aComponent1, JComponent aComponent2, String aName)
    {
        // Only the first component goes to the superclass; both are kept in comp1 and comp2 for
        // the casts in isVerifiedError.
        super(nodeView, aMessage, aComponent1, aName);
        this.title = TITLE;
        // Width and height are the panel size later passed to displayVerifierPanel.
        this.width = 275;
        this.height = 150;
        this.comp1 = aComponent1;
        this.comp2 = aComponent2;

    }

    /**
     * Constructor with the old value.
     * 
     * @param nodeView
     * @param aMessage
     * @param aOldValue
     * @param aComponent1
     * @param aComponent2
     * @param aName
     */
    public NtpAuthenticationKeyIDVerifiers(INodeView nodeView, IMessageWrapper aMessage, String aOldValue,
            JComponent aComponent1, JComponent aComponent2, String aName)
    {
        super(nodeView, aMessage, aComponent1, aName);
        this.title = TITLE;
        this.width = 275;
        this.height = 150;
        this.comp1 = aComponent1;
        this.comp2 = aComponent2;
        this.strOldValue = aOldValue;

    }

    /**
     * Old value.
     */
    private String strOldValue = "";

    /**
     * Protected component1.
     */
    protected JComponent comp1;

    /**
     * Protected component2.
     */
    protected JComponent comp2;

    
    public void execute()
    {
        if (isVerifiedError())
        {
            displayVerifierPanel(width, height);
        }
    }

    
    public boolean isVerifiedError()
    {
       
        JTextField editableText = null;
        JPasswordField pwdText = null;
        boolean errorFound = false;
        String text = "", strPW = "";
     
        if (fieldName.equalsIgnoreCase("NtpMD5AuthKeyId"))
        {
            // For this field comp1 must be a JTextField; this cast is outside the try, so any
            // other component type throws ClassCastException to the caller.
            editableText = (JTextField) comp1;
            // Get the text of the edit control.
            text = editableText.getText();

            pwdText =(JPasswordField)comp2;
            strPW=String.valueOf(pwdText.getPassword());
            try
            {
                // Empty text is rejected before parsing. For example, "65534" passes, "65535" and
                // "-1" fail the range test, and "12a" makes parseInt throw.
                if (text.equals("") || (Integer.parseInt(text) < 0) || (Integer.parseInt(text) > 65534))
                {
                    errorFound = true;
                    notificationMessage = "The valid value for Key ID is 0 - 65534";
                }

            } catch (Exception e)
            {
                // Any parse failure, including numbers too large for an int, gets the same range
                // message as an out-of-range value.
                errorFound = true;
                notificationMessage = "The valid value for Key ID is 0 - 65534";
            }
        }

        // For any other field name nothing is checked and false is returned.
        return errorFound;
    }
}
