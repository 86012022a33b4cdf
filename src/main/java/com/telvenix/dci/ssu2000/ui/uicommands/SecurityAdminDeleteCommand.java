/*
 * Deletes one user on the node and then asks for the refreshed user list. initialize stores the
 * firing view and the user name, and execute() passes this command to the view's fireCommand.
 * execute(INodeProxy) mails a DeleteUser envelope holding a UserMessage, then a ListUsers envelope
 * to the same return address, and then hides the dialog.
 */
package com.telvenix.dci.ssu2000.ui.uicommands;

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

public class SecurityAdminDeleteCommand extends AbstractCommand implements IClickCommand, IExecuteCommand, ISSU2000
{
    private INodeView 	parentView;
    private String      userName;

    public SecurityAdminDeleteCommand()
    {
    }

    /**
     * Initialize the state of the command.
     * <P>
     * @param theParentView the view that fires this command
     * @param aUserName the user to delete
     */
    public void initialize( INodeView theParentView, String aUserName )
    {
        parentView = theParentView;
        // This name is read only when the delete message is built, so initialize must run before
        // the proxy call.
        userName = aUserName;
    }

    public void execute()
    {
        parentView.fireCommand(this);
    }

    public void execute( INodeProxy aProxy )
    {
        IMessageEnvelope lEnvelope = new MessageEnvelope("DeleteUser");
        lEnvelope.addMessage( getDeleteUserMessage() );
        lEnvelope.setReturnAddress(aProxy.getAddress());
        aProxy.getManager().getRouter().mailEnvelope(lEnvelope);
		// Display updated user List.
		lEnvelope = new MessageEnvelope("ListUsers");
        lEnvelope.setReturnAddress(aProxy.getAddress());
        aProxy.getManager().getRouter().mailEnvelope(lEnvelope);
        aProxy.getManager().getDialog().hideDialog();
    }

    private IStringMessage getDeleteUserMessage()
    {
        IStringMessage lReturn = new StringMessage("UserMessage");
        lReturn.setString( "UserName",     userName );
        // For a delete only the user name is filled in, and the password and level are set to
        // null.
        lReturn.setString( "UserPassword", null );
        lReturn.setString( "UserLevel",    null );
        return lReturn;
    }
}
