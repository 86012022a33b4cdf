/*
 * Validates an NTP MD5 authentication key value against the key ID entered beside it and, on
 * failure, shows a verifier panel with the reason. Only for fieldName "NtpMD5AuthKeyValue",
 * isVerifiedError reads the key from comp1 as a password field and the ID from comp2 as a text
 * field. It then applies four rules in order, stops at the first that matches and sets
 * notificationMessage. execute displays the panel only when an error was found.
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

public class NtpAuthenticationKeyValVerifiers extends THAbstractVerifier implements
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
    public NtpAuthenticationKeyValVerifiers(INodeView nodeView, IMessageWrapper aMessage, JComponent aComponent1, JComponent aComponent2, String aName)
    {

        // The password field passed first is the one handed to the superclass; the key ID field is
        // kept only in comp2.
        super(nodeView, aMessage, aComponent1, aName);
        this.title = TITLE;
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
    public NtpAuthenticationKeyValVerifiers(INodeView nodeView, IMessageWrapper aMessage, String aOldValue,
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
        JPasswordField pwdField = null;
        String strkeyValue = "";
        boolean errorFound = false;
        String text = "";
        
        if (fieldName.equalsIgnoreCase("NtpMD5AuthKeyValue"))
        {   
            // The component roles are the reverse of the key ID verifier: here comp1 must be a
            // JPasswordField and comp2 a JTextField, or the casts throw ClassCastException.
            pwdField = (JPasswordField) comp1;
            // Get the key Value.
            strkeyValue = String.valueOf(pwdField.getPassword());

            editableText = (JTextField) comp2;
            // Get the text of the edit control.
            text = editableText.getText();
     
            // The ID is compared as text, so only exactly "0" counts as zero. Key ID "0" with an
            // empty key matches no rule and passes.
            if (null != text && text.equals("0") && !(strkeyValue.equals("")))
            {
                errorFound = true;
                notificationMessage = "KeyID=0 means no authentication, and does not require a Key Value.";
            }
            else if (null != text && !(text.equals("0")) && strkeyValue.equals(""))
            {
                // Reached when the ID is anything other than "0", including empty text, and no key
                // is given; for example, ID "5" with an empty key.
                errorFound = true;
                notificationMessage = "The KeyValue should not be empty.";
            }
            else if (!strkeyValue.equals("") && (strkeyValue.length() < 8))
            {
                // Length limits apply only to a non-empty key: ID "5" with key "abc" skips the
                // first two rules and lands here, since 3 < 8.
                errorFound = true;
                notificationMessage = "The input value for KeyValue is incorrect. The KeyValue should not be less than 8 characters.";
            }
            else if (!strkeyValue.equals("") && (strkeyValue.length()) > 32)
            {
                // A 40-character key ends here; lengths from 8 to 32 inclusive pass.
                errorFound = true;
                notificationMessage = "The input value for KeyValue is incorrect. The KeyValue cannot exceed 32 characters.";
            }
            // The local key string reference is dropped before returning; errorFound alone carries
            // the outcome.
            strkeyValue = null;
        }
        return errorFound;
    }
}
