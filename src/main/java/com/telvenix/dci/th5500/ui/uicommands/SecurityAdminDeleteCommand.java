/*
 * Command that deletes one user and then asks for the user list again. initialize must set the
 * parent view and user name before execute is called. The no-argument execute passes this object
 * to the parent view's fireCommand. execute with a proxy mails a DeleteUser envelope and then a
 * ListUsers envelope, both returning to the node's address, and then hides the dialog.
 */
package com.telvenix.dci.th5500.ui.uicommands;

import com.telvenix.dci.sm.constants.ISSU2000;
import com.telvenix.dci.sm.messaging.IMessageEnvelope;
import com.telvenix.dci.sm.messaging.IStringMessage;
import com.telvenix.dci.sm.messaging.MessageEnvelope;
import com.telvenix.dci.sm.messaging.StringMessage;
import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.uicommands.AbstractCommand;
import com.telvenix.dci.sm.ui.uicommands.IClickCommand;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

public class SecurityAdminDeleteCommand extends
        AbstractCommand implements
        IClickCommand, IExecuteCommand, ISSU2000 {
    private INodeView parentView;
    private String userName;

    public void initialize(INodeView theParentView, String aUserName) {
        parentView = theParentView;
        userName = aUserName;
    }

    public void execute() {
        parentView.fireCommand(this);
    }

    public void execute(INodeProxy aProxy) {
        // Delete
        IMessageEnvelope lEnvelope = new MessageEnvelope("DeleteUser");
        lEnvelope.addMessage(getDeleteUserMessage());
        lEnvelope.setReturnAddress(aProxy.getAddress());
        aProxy.getManager().getRouter().mailEnvelope(lEnvelope);
        // List
        lEnvelope = new MessageEnvelope("ListUsers");
        lEnvelope.setReturnAddress(aProxy.getAddress());
        aProxy.getManager().getRouter().mailEnvelope(lEnvelope);
        aProxy.getManager().getDialog().hideDialog();
    }
    /**
     * Only the user name is filled in; password and level are set to null explicitly, and userName
     * is null if initialize was never called.
     */
    private IStringMessage getDeleteUserMessage() {
      IStringMessage lReturn = new StringMessage("UserMessage");
      lReturn.setString("UserName", userName);
      lReturn.setString("UserPassword", null);
      lReturn.setString("UserLevel", null);
      return lReturn;
  }
}
