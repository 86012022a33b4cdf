package com.telvenix.dci.ssu2000.ui.verifiers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.uicommands.IVerifierCommand;
import com.telvenix.dci.sm.ui.verifiers.AbstractCommandVerifier;

/**
 * The verifier panel that will be displayed when user clicks on "Restart Operation" menu.
 */
public class RestartOperationVerifier extends AbstractCommandVerifier implements 
                                                                    IVerifierCommand, 
                                                                    ISSU2000
{
    /** Verifier's title. */
    private static final String TITLE = "Action Alert";

    /** The etxt string for the second part of the error message to help it look better. */
    private static final String ERRORQUESTION = "<br><br><font color=\"red\">Are you sure you want to do this?</font>";

    /**
     * Constructor
     */
    public RestartOperationVerifier(String message)
    {
        // There is no explicit super() call, but the superclass no-argument constructor still runs
        // first. The caller's message is followed by HTML, so it may hold HTML too; a null message
        // becomes the text "null".
        title   = TITLE;
        width   = 360;
        height  = 200;
        notificationMessage = message;
        notificationMessage += ERRORQUESTION;
    }

    /**
     * @see com.telvenix.dci.sm.ui.uicommands.IVerifierCommand#execute()
     */
    public void execute()
    {
        useCurrentProxy = true;
        // Shown 480 wide although width holds 360.
        displayVerifierPanel(480, 200);
    }

    public void execute(NodeProxy aProxy)
    {
        this.nodeProxy = aProxy;
        this.useCurrentProxy = false;
        // Targets aProxy rather than the current proxy, at the same 480 width.
        displayVerifierPanel(480, 200);
    }
}
