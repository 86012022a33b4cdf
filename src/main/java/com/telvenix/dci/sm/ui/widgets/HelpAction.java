/*
 * Swing action labelled Help that carries a help ID, given directly or taken from the node view's
 * type; HelpButtonWidget reads it through getHelpID.
 */
package com.telvenix.dci.sm.ui.widgets;

import com.telvenix.dci.sm.ui.views.INodeView;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class HelpAction extends AbstractAction {
    String currentHelpID;


    public HelpAction(String aHelpID) {
        super("Help");
        currentHelpID = aHelpID;
    }

    public HelpAction(INodeView aNodeView) {
        super("Help");
        currentHelpID = aNodeView.getType().getNodeHelpId();
    }

    public String getHelpID() {
        return currentHelpID;
    }

    public void actionPerformed(ActionEvent e) {
    }
}
