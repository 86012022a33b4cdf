/*
 * Swing action labelled "Expand Node" that keeps the node view passed to its constructor for its
 * handler.
 */
package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.ui.views.INodeView;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class ExpandNodeAction extends AbstractAction {


    //-----------------------------------------------------------------------------------------
    // Public Constructors, 
    //-----------------------------------------------------------------------------------------
    INodeView parentNode;

    public ExpandNodeAction(INodeView aParentNode) {
        // Passes the label to AbstractAction, which stores it as the action's NAME, the text a
        // button or menu item bound to this action displays.
        super("Expand Node");
        // The view is stored as given; nothing here checks it for null.
        parentNode = aParentNode;
    } // constructor    

    //-----------------------------------------------------------------------------------------
    // Operations to override AbstractAction 
    //-----------------------------------------------------------------------------------------
    /**
     * Implements the Action
     */
    public void actionPerformed(ActionEvent e) {
        
    } //actionPerformed

}
