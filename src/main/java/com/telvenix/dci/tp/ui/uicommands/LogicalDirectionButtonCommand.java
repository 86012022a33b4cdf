/*
 * Selects a node in the interface manager's tree by matching the stored string against node names
 * whenever the command executes.
 */
package com.telvenix.dci.tp.ui.uicommands;

import com.telvenix.dci.sm.ui.IInterfaceManager;
import com.telvenix.dci.sm.ui.widgets.IExecuteCommand;

public class LogicalDirectionButtonCommand implements IExecuteCommand {
    IInterfaceManager manager;
    String name;

    public LogicalDirectionButtonCommand( IInterfaceManager aManager, String name) {
        manager = aManager;
        this.name = name;
    }

    /**
     * Synchronized on this instance, so overlapping calls on one command are serialized.
     */
    public synchronized void execute() {
      manager.getTree().selectNodeByName(this.name);
    }
}
