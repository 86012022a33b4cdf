package com.telvenix.dci.ssu2000.ui.verifiers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.uicommands.IVerifierCommand;
import com.telvenix.dci.sm.ui.verifiers.AbstractCommandVerifier;

/**
 * The verifier panel that will be displayed when user clicks on "Zero Phase Clock B" menu.
 */
public class ZeroClockBVerifier extends AbstractCommandVerifier implements
                                                                    IVerifierCommand, 
                                                                    ISSU2000
{
    /** Verifier's title. */
    private static final String TITLE = "Action Alert";

    /** The error message. */
    private static final String ERRORMESSAGE =  "You are about to zero phase clock B.";
                                                      
    /** The etxt string for the second part of the error message to help it look better. */
    private static final String ERRORQUESTION = "<br><br><font color=\"red\">Are you sure you want to do this?</font>";

    /**
     * Constructor
     */
    public ZeroClockBVerifier()
    {
        // The message is HTML: ERRORQUESTION adds two line breaks and a red confirmation line
        // after the action text.
        super();
        title   = TITLE;
        width   = 360;
        height  = 200;
        notificationMessage = ERRORMESSAGE;
        notificationMessage += ERRORQUESTION;
    }

    /**
     * @see com.telvenix.dci.sm.ui.uicommands.IVerifierCommand#execute()
     */
    public void execute()
    {
        // Acts on the current proxy. The size is passed as literals equal to width and height, so
        // changing only those fields does not resize this dialog.
        useCurrentProxy = true;
        displayVerifierPanel(360, 200);
    }

    public void execute(NodeProxy aProxy)
    {
        // Targets aProxy rather than the current proxy.
        this.nodeProxy = aProxy;
        this.useCurrentProxy = false;
        displayVerifierPanel(360, 200);
    }

    /**
     * Left empty; this confirmation text includes no user or logon name.
     */
    public void setLogonName(String aName)
    {
    }

    public void setUserName(String aName)
    {
    }
}
