package com.telvenix.dci.ssu2000.ui.dialogs;

import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.dialogs.commands.CommitEditVlanDialogAction;
import com.telvenix.dci.ssu2000.ui.dialogs.commands.VlanTransportMessageCommand;

import javax.swing.Action;

/**
 * Edit panel that opens a NewVlanInfoDialog in edit mode, pre-filled from the transport command.
 * OK is bound to CommitEditVlanDialogAction, which gets the same vlanInfo, the command and this
 * panel.
 */
public class EditVlanDialog
    extends AbstractEditPanel
{
    // member data
    private NewVlanInfoDialog vlanInfo
        = null;
    private INodeView nodeView
        = null;

    // constants
    private static final String TITLE = "Edit PTP VLAN";
    private static final String OK = "Ok";
    
    /*****************************
    * Constructor
    *   @param aNodeView node view that started this exchange
    *   @param aCommand transport command for this message
    *****************************/
    public EditVlanDialog( INodeView aNodeView,
                           VlanTransportMessageCommand aCommand 
    )
    {
        boolean isEdit = true;
        nodeView = aNodeView;
        vlanInfo = new NewVlanInfoDialog( nodeView, TITLE, isEdit );
        Action editVlanAction = new CommitEditVlanDialogAction(OK, vlanInfo, aCommand, this);

        super.setManager( nodeView.getManager() );
        // Seed every field from the command so the dialog opens showing the entry's current
        // values.
        vlanInfo.setVlanIndex( aCommand.getIndex() );
        vlanInfo.setVlanId( aCommand.getId() );
        vlanInfo.setVlanPrty( aCommand.getPrty() );
        vlanInfo.setVlanIpAddress( aCommand.getipAddr() );
        vlanInfo.setVlanIpMask( aCommand.getipMask() );
        vlanInfo.setVlanIpGateway( aCommand.getipGateway() );

        // Only the content pane is shown here. Adding it to this panel takes it out of any
        // container it was in before.
        super.add( vlanInfo.getContentPane() );
        super.setCancelButtonAction();
        super.setOKButtonAction(editVlanAction);
        super.setDialogHelpButtonAction();
    }

    /*************************************
    *  This is odd. There's no initialization when we 
    *  do the edit. It's handled in the constructor. 
    *  Therefore, we don't need to implement this method.
    *************************************/
    public void initialize( INodeView aNodeView, IMessageWrapper aWrapper)
    { }

    /*************************************
    * @return String title of this dialog
    *************************************/
    public String getTitle()
    {
        return TITLE;
    }
}
