/*
 * Expands and selects the tree path of the given node view in the manager's tree; the view must
 * also be a DefaultMutableTreeNode.
 */
package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.ui.views.INodeView;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class ExpandNodeCommand implements IExecuteCommand {
private INodeView theView;
    public ExpandNodeCommand(INodeView aView) {
        theView = aView;       
    }
    public void execute() {
        // A null view makes execute do nothing.
        if (theView == null) {
return;
        }       
        // The cast throws ClassCastException for a view that is not a tree node; getPath gives the
        // nodes from the root down to this one.
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) theView;
            theView.getManager().getTree().expandAndSelectPath(new TreePath(node.getPath()));
    }
}
