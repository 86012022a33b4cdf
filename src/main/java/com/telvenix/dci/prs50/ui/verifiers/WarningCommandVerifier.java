/*
 * Shows a warning panel with Continue and Cancel buttons, using the text passed to the constructor
 * as its message. The two execute overloads differ only in the proxy used: the no-argument form
 * sets useCurrentProxy, the other stores the given proxy and clears that flag.
 */
package com.telvenix.dci.prs50.ui.verifiers;

import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.uicommands.IVerifierCommand;
import com.telvenix.dci.sm.ui.verifiers.AbstractCommandVerifier;

public class WarningCommandVerifier extends AbstractCommandVerifier implements IVerifierCommand {

	private static final String TITLE = "Warning";
    private static final String ERRORMESSAGE = 
    	"<center><font color=\"red\"><b>WARNING!</b></font><br>"+
    	"<br>This operation may cause reconfiguration or reset in system components.  "+
    	"An impairment of network services is possible.</center>";

    public WarningCommandVerifier(String errMsg){
        super.setButtonCaptions("Continue", "Cancel");
        title = TITLE;
        width=360;
        height=230;
        this.notificationMessage = errMsg; 
    }

    public void execute(){
    	useCurrentProxy = true;
        displayVerifierPanel(360,230);

    }

    public void execute(NodeProxy aProxy){
        this.nodeProxy = aProxy;
        // The flag and proxy are set before the panel is shown.
        useCurrentProxy = false;
        displayVerifierPanel(360,230);

    }


}
