/*
 * Asks the user to confirm restoring previously saved user settings and warns that TCP/IP
 * connections may drop for 30 seconds. It uses the same pattern and the same 360 by 260 panel size
 * as the factory restore verifier, with its own notice text.
 */
package com.telvenix.dci.prr10.ui.verifiers;

import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.uicommands.IVerifierCommand;
import com.telvenix.dci.sm.ui.verifiers.AbstractCommandVerifier;

/**
 * @cond DOX_FILE 
 */

public class RestoreUserFullCommandVerifier extends AbstractCommandVerifier implements IVerifierCommand{

	private static final String TITLE = "Information";   
	private static final String ERRORMESSAGE =
		"You are about to restore previously saved user settings." + 
                    "<br>This function restores all configuration settings." + 
                    "<br><br>" + 
                    "<b>This function may result in a 30-second loss of" + 
                " current TCP/IP connections!" +"</b>";    
	private static final String ERRORQUESTION = "<br><br><font color=\"red\">Are you sure you want to do this?</font>";
          
    
           
       public RestoreUserFullCommandVerifier(){
        		 super();
   	             title = TITLE;
                     
                 width = 360;  
                 height =  260;            
                      
                 // The notice and the red question form a single HTML string that the panel shows.
                 notificationMessage = ERRORMESSAGE + ERRORQUESTION;             
                    
       } 
       public void execute(){
    	   // Sets only the flag, so any proxy stored by an earlier execute(NodeProxy) call stays
    	   // in nodeProxy.
    	   useCurrentProxy = true; 
           displayVerifierPanel(360, 260);
           }
       public void execute(NodeProxy aProxy){   
    	   // The given proxy is kept and the flag is cleared, both before displayVerifierPanel
    	   // runs.
    	   nodeProxy = aProxy; 
           useCurrentProxy = false; 
           displayVerifierPanel(360, 260);    	   
       }
}
/**
 * @endcond
 */
