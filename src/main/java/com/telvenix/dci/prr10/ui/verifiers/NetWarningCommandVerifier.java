/*
 * Shows a fixed warning panel that says the operation may reconfigure or reset system components
 * and impair network services. The constructor sets the title, size, button captions and message
 * once. Each execute method only chooses the proxy target and opens the panel.
 */
package com.telvenix.dci.prr10.ui.verifiers;

import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.uicommands.IVerifierCommand;
import com.telvenix.dci.sm.ui.verifiers.AbstractCommandVerifier;

/**
 * @cond DOX_FILE 
 */

public class NetWarningCommandVerifier extends AbstractCommandVerifier implements IVerifierCommand{

    private static final String TITLE = "Warning";   
    private static final String ERRORMESSAGE =
        "<center>" +
        "<font color=\"red\"><b>WARNING!</b></font><br><br>" +
            "This operation may cause reconfiguration or " +
            "reset in system components.  An impairment of " +
            "network services is possible." +
        "</center>";	

    public NetWarningCommandVerifier(){
        super();
        // Relabels the two panel buttons as Continue and Cancel; none of the other verifiers here
        // call this.
        super.setButtonCaptions("Continue", "Cancel");
        title = TITLE;

        width = 360;
        height = 230;

        notificationMessage = ERRORMESSAGE;             

    }
    /**
     * This method displays the notification panel for the current proxy.
     */
    public void execute(){
        // Only the flag changes here; nodeProxy keeps whatever an earlier call to the other
        // execute method stored.
        useCurrentProxy = true; 
        displayVerifierPanel(360, 230);
    }
    /**
     * This method displays the notification panel for the given proxy.
     */
    public void execute(NodeProxy aProxy){
        nodeProxy = aProxy; 
        // The proxy and the cleared flag are both assigned before displayVerifierPanel is called;
        // 360 by 230 matches the width and height set in the constructor.
        useCurrentProxy = false; 
        displayVerifierPanel(360, 230);
    }
}
/**
 * @endcond
 */
