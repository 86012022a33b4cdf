/*
 * Shows a confirmation dialog before a user is enabled, naming the user given to setUserName.
 * Either execute builds the message and then shows the panel, against the current proxy or against
 * the one passed in.
 */
package com.telvenix.dci.ssu2000.ui.verifiers;

import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.uicommands.IVerifierCommandSSU;
import com.telvenix.dci.sm.ui.verifiers.AbstractCommandVerifier;

public class EnableUserCommandVerifier extends AbstractCommandVerifier implements IVerifierCommandSSU {
    private static final String TITLE = "Information";
    private static final String ERRORMESSAGE = "You are about to enable user: ";
    private static final String ERRORQUESTION = "<br><br><font color=\"red\">Are you sure you want to do this?</font>";
    /**
     * Static, so one name is shared by every instance; compileMessage clears it after use, so
     * setUserName must be called before each execute.
     */
    private static String userToDelete = "";

    /**
     * constructor
     */
    public EnableUserCommandVerifier() {
        title = TITLE;
        width = 360;
        height = 200;
    }

    /**
     *
     * @param aName String
     */
    public void setUserName(String aName) {
        userToDelete = aName;
    }
    
    /**
     * The logon name is not part of this message.
     */
    @Override
    public void setLogonName(String aName) {
        // Nothing in this implementation
    }

    private void compileMessage() {
        notificationMessage = ERRORMESSAGE + userToDelete;
        notificationMessage = notificationMessage + ERRORQUESTION;
        // Cleared so a later execute without a new setUserName call shows no earlier name.
        userToDelete = "";
    }

    public void execute() {
        compileMessage();
        useCurrentProxy = true;
        displayVerifierPanel(360, 200);
    }

    public void execute(NodeProxy aProxy) {
        compileMessage();
        nodeProxy = aProxy;
        useCurrentProxy = false;
        displayVerifierPanel(360, 200);
    }
}
