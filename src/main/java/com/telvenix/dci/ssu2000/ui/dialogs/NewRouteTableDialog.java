package com.telvenix.dci.ssu2000.ui.dialogs;

import com.telvenix.dci.sm.g11n.impl.G11nFactory;
import com.telvenix.dci.sm.ui.renderers.messagepanels.AbstractEditPanel;
import com.telvenix.dci.sm.ui.renderers.messagepanels.IEditPanel;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.wrappers.IMessageWrapper;
import com.telvenix.dci.ssu2000.ui.dialogs.commands.CommitNewRouteTableDialogAction;
import com.telvenix.dci.ssu2000.ui.dialogs.commands.IRouteTableTransportMessageCommand;

import java.util.ArrayList;

import javax.swing.Action;

/*****************************************************************************
** This class handles creating the new route table dialog, which is a dialog
** with a panel for the route information and the command buttons
** which appear on the dialog's bottom.
**
*****************************************************************************/

public class NewRouteTableDialog extends AbstractEditPanel implements IEditPanel
{

    //constants
    private static final String TITLE = G11nFactory.getPhrase("dialogs.route.new.title");
    /**
     * Dialog for adding a route table entry. The OK label reuses the phrase key of the new NE user
     * dialog.
     */
    private static final String OK = G11nFactory.getPhrase("dialogs.newneuser.ok");

    // private member data
    private RouteTableInfoPanel userInfo = null;

    /****************************************
    * Constructor
    * @param aNodeView node view that started this exchange
    * @param aCommand transport command for this message
    * @param index route table indexes passed to the info panel
    ****************************************/
    public NewRouteTableDialog( INodeView aNodeView, IRouteTableTransportMessageCommand aCommand,
                                ArrayList<String> index)
    {
      super();
      // The index list goes straight to RouteTableInfoPanel. This class does not read it.
      userInfo = new RouteTableInfoPanel( aNodeView, index );  //< Contains panel with input fields/widgets.

        // The action is given the info panel, the command and this dialog.
        Action newUserAction = new CommitNewRouteTableDialogAction( OK, userInfo, aCommand, this);

        // set up the dialog buttons
        super.setManager( aNodeView.getManager() );
        // Only the info panel's content pane is shown. Adding it here takes it out of any
        // container it was in before.
        super.add( userInfo.getContentPane() );
        super.setCancelButtonAction();
        super.setOKButtonAction(newUserAction);
        super.setDialogHelpButtonAction();
    }

    /****************************************
    * Not used; the dialog is set up in the constructor.
    ****************************************/
    public void initialize( INodeView     aNodeView,
                            IMessageWrapper aWrapper)
    { }

    /****************************************
    * @return String title of this dialog
    ****************************************/
    public String getTitle()
    {
        return TITLE;
    }
}
