/*
 * Confirmation dialog shown before a user is deleted. The name given to setUserName lives in a
 * static field shared by all instances, so the next execute on any instance uses it. Each execute
 * builds the message from that name and then clears it. execute without arguments acts on the
 * current proxy, while execute with a proxy targets that node.
 */
package com.telvenix.dci.tsg3800.ui.verifiers;

import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.uicommands.IVerifierCommand;
import com.telvenix.dci.sm.ui.verifiers.AbstractCommandVerifier;

public class DeleteUserCommandVerifier
    extends AbstractCommandVerifier
    implements IVerifierCommand {
    
    private static final String TITLE = "Information";

    private static final String ERRORMESSAGE = "You are about to delete ";
    private static final String ERRORQUESTION = "<br><br><font color=\"red\">Are you sure you want to do this?</font>";
    
    private static String userToDelete = "";
    
    private static String gFOLLOWING_USER = "the following user:";
    
    private static String gUSER = "a user.";

    
    public DeleteUserCommandVerifier() {
        super();
     
        title = TITLE;
        width = 360;
        height = 200;
    }

    public void setUserName(String aName){
         userToDelete = aName;
     }

    // Builds the confirmation text and clears the remembered user name.
    private void compileMessage() {
        // With no name set, the text reads "You are about to delete a user."; for "bob" it reads
        // "You are about to delete the following user:bob".
        if(userToDelete.equals("")){
            notificationMessage = ERRORMESSAGE + gUSER;
        } else {
            notificationMessage = ERRORMESSAGE + gFOLLOWING_USER + userToDelete;
        }
        notificationMessage += ERRORQUESTION;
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
