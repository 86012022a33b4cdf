package com.telvenix.dci.ssu2000.ui.verifiers;

import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.uicommands.IVerifierCommandSSU;
import com.telvenix.dci.sm.ui.verifiers.AbstractCommandVerifier;

/**
 * The verifier panel that will be displayed when user clicks on "Unlock User" button.
 */
public class UnlockUserCommandVerifier extends AbstractCommandVerifier implements 
                                                                    IVerifierCommandSSU
{
    /** Verifier's title. */
    private static final String TITLE = "Information";

    /** The error message. */
    private static final String ERRORMESSAGE = "You are about to unlock user: ";
                                                      
    /** The etxt string for the second part of the error message to help it look better. */
    private static final String ERRORQUESTION = "<br><br><font color=\"red\">Are you sure you want to do this?</font>";

    /** The user to delete which will become part of the notification message. */
    private static String userToDelete = "";

    /**
     * Constructor
     */
    public UnlockUserCommandVerifier()
    {
        // The message is not built here because the user name is only known later.
        super();
        title   = TITLE;
        width   = 360;
        height  = 200;
    }    

    /**
     * userToDelete is static, so the name set here is shared by every instance and is used by
     * whichever one compiles its message next.
     */
    public void setUserName(String aName)
    {
        userToDelete = aName;
    }    

    /**
     * Built at execute time so it carries the latest name. The name is cleared afterwards, so a
     * second execute without a new setUserName shows an empty name.
     */
    private void compileMessage()
    {
        notificationMessage = ERRORMESSAGE;
        notificationMessage += userToDelete;
        notificationMessage += ERRORQUESTION;

        // Reset the users name.
        userToDelete = "";
    }    

    /**
     * @see com.telvenix.dci.sm.ui.uicommands.IVerifierCommand#execute()
     */
    public void execute()
    {
        compileMessage();
        useCurrentProxy = true;
        displayVerifierPanel(360, 200);
    }

    public void execute(NodeProxy aProxy)
    {
        compileMessage();
        this.nodeProxy = aProxy;
        this.useCurrentProxy = false;
        displayVerifierPanel(360, 200);
    }

    /**
     * Left empty; only the user name goes into the message.
     */
    public void setLogonName(String aName)
    {
    }
}
