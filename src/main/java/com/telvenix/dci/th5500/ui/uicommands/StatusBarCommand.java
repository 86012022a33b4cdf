package com.telvenix.dci.th5500.ui.uicommands;

import com.telvenix.dci.sm.constants.ITIMEHUB5500;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

/**
 * Command that requests the status bar data.
 */
public class StatusBarCommand implements IExecuteCommand, ITIMEHUB5500 {

    /**
     * Interface manager whose router carries the request. It is set only by the constructor.
     */
    IInterfaceManager utility;
    
    public StatusBarCommand(IInterfaceManager aUtility) 
    {
        super();
        utility=aUtility;
    }
    /**
     * Executes the command, mailing a GetStatusBar envelope whose answer
     * goes to the StatusBarMessage address.
     */
     public void execute() {
              
         MessageEnvelope anEnvelope = new MessageEnvelope("GetStatusBar");
         anEnvelope.setReturnAddress("StatusBarMessage");
         anEnvelope.addMessage(new StringMessage("StatusBarMessage"));
          // The envelope is addressed to GetStatusBar while its reply goes to StatusBarMessage.
          anEnvelope.setAddress("GetStatusBar");
          utility.getRouter().mailEnvelope(anEnvelope);
        
     }
}
