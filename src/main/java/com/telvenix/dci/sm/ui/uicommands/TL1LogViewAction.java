/*
 * Swing action, enabled from construction, that opens the TL1 log view through a new
 * ShowTL1LogViewCommand on each activation.
 */
package com.telvenix.dci.sm.ui.uicommands;

import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.widgets.IComponent;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class TL1LogViewAction extends AbstractAction implements IComponent {

  IInterfaceManager manager;
    
    public TL1LogViewAction(IInterfaceManager aManager) {
    	  super("Performance Charting");
        // This replaces the name given to super, so the action is shown as "TL1 Log View" rather
        // than "Performance Charting".
        super.putValue(AbstractAction.NAME, "TL1 Log View");
        manager = aManager;
        setEnabled(true);
    }

    public void actionPerformed(ActionEvent e) {
    	new ShowTL1LogViewCommand(manager).execute();
    }
}
