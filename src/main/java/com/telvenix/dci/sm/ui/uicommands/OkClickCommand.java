package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.ui.proxy.INodeProxy;
import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.WidgetModalDialog;

/**
 * Clickable version of the OkCommand
 */
public class OkClickCommand implements IClickCommand {
    
    WidgetModalDialog dialog;
    INodeView nodeView;
    IClickCommand fireCommand;

    /**
     * Constructor for OkClickCommand.
     *
     * @param aNodeView the NodeView
     * @param aCommand the command to fire
     */
    public OkClickCommand(INodeView aNodeView, IClickCommand aCommand) {
        // nodeView must be set before the next line reads the dialog through it; a null view
        // throws here.
        initialize(aNodeView);
        // The dialog is fetched once. A later initialize with another view does not change it.
        dialog = nodeView.getManager().getDialog();
        fireCommand = aCommand;
    }

    public void initialize(INodeView aView) {
        nodeView = aView;
    }

    /**
     * Hides the dialog.
     */
    public void execute() {       
        dialog.hideDialog();
    }

    public void execute(INodeProxy aProxy) {
              // The wrapped command runs first. If it throws, the dialog is not hidden.
              fireCommand.execute(aProxy);
              execute();
    }
    /**
     * Determines whether or not the GUICommand is a valid Clickable Command
     * @return true is Command is valid
     */
    public boolean isValidClickCommand() {
        return true;
    }
}
