/*
 * Selects a node in the interface manager's tree by treating the stored string as an address each
 * time the command executes.
 */
package com.telvenix.dci.tp.ui.uicommands;

import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

public class LogicalButtonCommand implements IExecuteCommand {
    IInterfaceManager manager;
    String name;

    public LogicalButtonCommand( IInterfaceManager aManager, String name) {
        manager = aManager;
        this.name = name;
    }

    /**
     * Synchronized on this instance, so overlapping calls on one command run one after another.
     */
    public synchronized void execute() {
      manager.getTree().selectNodeByAddress(this.name);
    }
}
