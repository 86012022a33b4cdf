/*
 * Asks the user to confirm a restore of factory defaults and warns that TCP/IP connections will
 * drop for 30 seconds. The constructor builds the panel text from the notice and a red
 * confirmation question. execute() opens the panel for the current proxy, and execute(NodeProxy)
 * opens it for a given one.
 */
package com.telvenix.dci.prr10.ui.verifiers;

import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.uicommands.IVerifierCommand;
import com.telvenix.dci.sm.ui.verifiers.AbstractCommandVerifier;

/**
 * @cond DOX_FILE 
 */

public class RestoreFactoryFullCommandVerifier extends AbstractCommandVerifier implements IVerifierCommand{

    private static final String TITLE = "Information";   
    /**
     * The underlined "will" presents the connection loss as certain, where the user restore notice
     * says "may".
     */
    private static final String ERRORMESSAGE =
        "You are about to restore the factory defaults." +
        "<br>This restores all configuration settings." + 
        "<br><br>" +
        "<b>This function <u>will</u> result in a 30-second loss of" +
        " current TCP/IP connections!" +"</b>";
    private static final String ERRORQUESTION = "<br><br><font color=\"red\">Are you sure you want to do this?</font>";



    public RestoreFactoryFullCommandVerifier(){
        super();
        title = TITLE;

        width = 360;
        height = 260;

        // The notice and question are joined once here, so the question always appears after the
        // notice.
        notificationMessage = ERRORMESSAGE + ERRORQUESTION;             

    }
    /**
     * This method displays the notification panel for the current proxy.
     */
    public void execute(){
        useCurrentProxy = true; 
        displayVerifierPanel(360, 260);
    }
    /**
     * This method displays the notification panel for the given proxy.
     */
    public void execute(NodeProxy aProxy){
        // Both fields are set before the panel call; 360 by 260 repeats the constructor size.
        nodeProxy = aProxy; 
        useCurrentProxy = false; 
        displayVerifierPanel(360, 260);
    }
}
/**
 * @endcond
 */
