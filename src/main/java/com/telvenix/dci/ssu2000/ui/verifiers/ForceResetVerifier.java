/*
 * Shows a confirmation dialog before a forced restart, against either the current proxy or one
 * passed in. The message never changes, so it is built once in the constructor and reused by each
 * execute call.
 */
package com.telvenix.dci.ssu2000.ui.verifiers;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.uicommands.IVerifierCommand;
import com.telvenix.dci.sm.ui.verifiers.AbstractCommandVerifier;

public class ForceResetVerifier extends AbstractCommandVerifier implements IVerifierCommand, ISSU2000 {
    private static final String TITLE = "Information";
    private static final String ERRORMESSAGE = "You are about to force a restart.";
    private static final String ERRORQUESTION = "<br><br><font color=\"red\">Are you sure you want to do this?</font>";

    /**
     * constructor
     */
    public ForceResetVerifier() {
        title = TITLE;
        width = 360;
        height = 200;
        notificationMessage = ERRORMESSAGE;
        notificationMessage = notificationMessage + ERRORQUESTION;
    }

    @Override
    public void execute() {
        useCurrentProxy = true;
        displayVerifierPanel(360, 200);
    }

    /**
     *
     * @param aProxy NodeProxy
     */
    public void execute(NodeProxy aProxy) {
        nodeProxy = aProxy;
        useCurrentProxy = false;
        displayVerifierPanel(360, 200);
    }

    /**
     * Required by IVerifierCommand; the message uses no names, so this setter and setUserName do
     * nothing.
     */
    public void setLogonName(String aName) {
    }

    public void setUserName(String aName) {
    }
}
