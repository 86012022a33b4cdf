/*
 * Asks the user to confirm saving user settings and warns that the save may overwrite previously
 * saved ones. This panel is 360 by 200, shorter than the two restore panels.
 */
package com.telvenix.dci.prr10.ui.verifiers;

import com.telvenix.dci.sm.ui.proxy.NodeProxy;
import com.telvenix.dci.sm.ui.uicommands.IVerifierCommand;
import com.telvenix.dci.sm.ui.verifiers.AbstractCommandVerifier;

/**
 * @cond DOX_FILE 
 */

public class SaveUserCommandVerifier extends AbstractCommandVerifier implements IVerifierCommand{

	private static final String TITLE = "Information";   
	/**
	 * This is a two-line notice; the constructor appends the question from ERRORQUESTION after it.
	 */
	private static final String ERRORMESSAGE =
		"You are about to save user settings." + 
	"<br>This may overwrite previously saved user settings.";    
	private static final String ERRORQUESTION = "<br><br><font color=\"red\">Are you sure you want to do this?</font>";


           
       public SaveUserCommandVerifier(){
        		 super();
   	             title = TITLE;

                 width = 360;  
                 // Both execute methods also pass 200 as the height.
                 height =  200;            

                 notificationMessage = ERRORMESSAGE + ERRORQUESTION;             
       } 
       public void execute(){
    	   useCurrentProxy = true; 
           displayVerifierPanel(360, 200);
           }
       public void execute(NodeProxy aProxy){   
    	   // Stores the given proxy and clears the flag before opening the panel.
    	   nodeProxy = aProxy; 
           useCurrentProxy = false; 
           displayVerifierPanel(360, 200);    	   
       }
}
/**
 * @endcond
 */
