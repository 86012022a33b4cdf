package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;
import com.telvenix.dci.sm.ui.widgets.WidgetModalDialog;

/**
 * Creates the OK command.
 *
 */
public class OkCommand implements IExecuteCommand {
    WidgetModalDialog dialog;
    INodeView nodeView;
    IClickCommand fireCommand;
    /**
     * Constructor for OkCommand.
     *
     * @param aNodeView the view to execute on.
     * @param aCommand the command to execute.
     */
    public OkCommand(INodeView aNodeView, IClickCommand aCommand) {
        nodeView = aNodeView;
        // The dialog is taken once, at construction, from the view's manager.
        dialog = nodeView.getManager().getDialog();
        fireCommand = aCommand;
    }
    /**
     * @see com.telvenix.dci.sm.ui.widgets.IExecuteCommand#execute()
     */
    public void execute() {
        // Fires through the view, then hides the dialog. An exception while firing leaves the
        // dialog shown.
        nodeView.fireCommand(fireCommand);
        dialog.hideDialog();
    }
}
